/*
 * Exposes the confirmation screen's state as a read-only flow that the activity collects.
 */
package com.lanteren.android.presentation.screen.thankyou

import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import kotlinx.coroutines.flow.StateFlow

internal interface ThankYouViewModel {
    val viewState: StateFlow<ThankYouViewState>
}
