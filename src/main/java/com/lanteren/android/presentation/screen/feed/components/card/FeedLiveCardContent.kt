/*
 * Draws the overlay of a live-video feed card inside its Box, showing either a live tag or a
 * countdown to the start.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVLiveCountdown
import com.lanteren.android.presentation.extensions.visibilityModifier
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveInfoUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel

@Composable
fun BoxScope.FeedLiveCardContent(
    showCountdown: Boolean,
    liveInfo: LiveInfoUiModel,
    onCountdownFinished: () -> Unit,
) {
    // LIVE status wins, so the tag shows even when showCountdown is true. For any other status the
    // countdown needs both showCountdown and a non-null countdownTimestamp. Otherwise nothing is
    // drawn.
    if (liveInfo.status == LiveVideoStatusUiModel.LIVE) {
        // live tag
        FeedLiveTag(
            modifier = Modifier
                .padding(LVAppDalteTiaTheme.spacings.spacing16)
                .visibilityModifier()
        )
    } else if (showCountdown) {
        // countdown
        liveInfo.countdownTimestamp?.let {
            // align comes from the BoxScope receiver and centres the countdown.
            // onCountdownFinished is passed through unchanged.
            LVLiveCountdown(
                modifier = Modifier.align(Alignment.Center),
                eventStartTimestampInSecondsInUTC = it,
                onCountdownFinished = onCountdownFinished,
            )
        }
    }
}
