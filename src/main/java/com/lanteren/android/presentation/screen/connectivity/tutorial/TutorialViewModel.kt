/*
 * Contract for the tutorial screen: set a type, observe tutorialList for success or failure, and
 * send tracking events.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial

import androidx.lifecycle.MutableLiveData
import com.lanteren.android.presentation.screen.connectivity.earphone.models.EarphoneTrackingUiModel

interface TutorialViewModel {

    val tutorialList: MutableLiveData<Result<List<Any>>>

    fun setTutorialType(type: TutorialType)

    fun trackEvent(event: EarphoneTrackingUiModel)
}
