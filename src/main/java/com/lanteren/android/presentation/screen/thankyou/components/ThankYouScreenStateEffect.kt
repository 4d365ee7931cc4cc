/*
 * Once the state is anything other than Loading, shows the content at once and marks it ready one
 * second later, the same length as the 1000 ms fades.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import kotlinx.coroutines.delay

internal suspend fun ThankYouScreenStateEffect(
    state: ThankYouViewState,
    contentVisible: MutableState<Boolean>,
    contentReady: MutableState<Boolean>
) {
    if (state !is ThankYouViewState.Loading) {
        contentVisible.value = true
        delay(1000)
        contentReady.value = true
    }
}
