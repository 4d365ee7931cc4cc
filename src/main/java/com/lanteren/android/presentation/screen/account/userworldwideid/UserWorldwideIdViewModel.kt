/*
 * Lets a screen send tracking hits, start or cancel a store mode access check, and collect the
 * affiliation results that check emits.
 */
package com.lanteren.android.presentation.screen.account.userworldwideid

import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import kotlinx.coroutines.flow.SharedFlow

interface UserWorldwideIdViewModel {
    fun trackMyLvEvent(hit: MyLvTrackingUiModel)
    fun checkStoreModeAccess()
    fun cancelStoreModeCheck()

    val affiliationFlow: SharedFlow<StoreModeAffiliation>
}
