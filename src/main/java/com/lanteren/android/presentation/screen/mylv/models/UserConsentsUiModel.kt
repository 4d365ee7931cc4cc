/*
 * Groups consents. kisa defaults to null, while marketing is Compose MutableState, so assigning
 * its value recomposes any composable that reads it.
 */
package com.lanteren.android.presentation.screen.mylv.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UserConsentsUiModel(
    val kisa: KisaUserConsentsUiModel? = null,
    val marketing: MutableState<MarketingUserConsentsUiModel> = mutableStateOf(MarketingUserConsentsUiModel())
)
