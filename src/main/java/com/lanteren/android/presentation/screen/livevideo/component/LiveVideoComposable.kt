/*
 * Picks what the live video screen shows from the view model's current state. LiveVideoComposable
 * collects the view model's viewState, routes the system back button to onClose, and passes a
 * plain state snapshot to LiveVideoScreen. LiveVideoScreen then shows one of three layouts: the
 * video player for live or replay playback, a waiting message with a close button, or a loading
 * spinner. Every close path ends in the same onClose callback.
 */
package com.lanteren.android.presentation.screen.livevideo.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.livevideo.LiveVideoViewModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoState
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
@Composable
fun LiveVideoComposable(
    liveVideoViewModel: LiveVideoViewModel,
    videoPlayer: ExoPlayer,
    isLive: Boolean,
    onClose: () -> Unit,
) {
    // collectAsState subscribes to the viewState flow and recomposes on each new value, so the
    // screen below always reflects the latest state.
    val state by liveVideoViewModel.viewState.collectAsState()

    // While this composable is in composition, the system back press is caught here and sent to
    // the same onClose used by the close buttons.
    BackHandler { onClose() }

    LiveVideoScreen(
        viewState = state,
        videoPlayer = videoPlayer,
        isLive = isLive,
        onClose = onClose,
    )
}

/**
 * Takes a state snapshot rather than the view model, so the screen can be driven by any
 * LiveVideoViewState.
 */
@Suppress("LongMethod")
@Composable
internal fun LiveVideoScreen(
    viewState: LiveVideoViewState,
    videoPlayer: ExoPlayer,
    isLive: Boolean,
    onClose: () -> Unit,
) {
    // TopStart is the fallback position for children that do not set their own align.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.accentColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        when (viewState.liveVideoState) {
            // Live and replay share one player layout; the only difference between them is whether
            // isLive enables clicks.
            LiveVideoState.LIVE_VIDEO_PLAYING,
            LiveVideoState.REPLAY_VIDEO_PLAYING,
            -> {
                LiveVideoPlayerComponent(
                    videoPlayer = videoPlayer,
                    isClickable = isLive,
                    onClose = onClose,
                )
            }

            // The player is absent in these states, so this branch supplies its own close button.
            LiveVideoState.WAITING,
            LiveVideoState.LIVE_SHOW_ENDED,
            -> {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(id = CoreR.string.live_fashion_show_replay_waiting_text),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                )
                // navigationBarsPadding comes before padding, so the spacing24 offsets are added
                // on top of the system inset.
                LVIconButton(
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .navigationBarsPadding()
                            .padding(
                                start = LVAppDalteTiaTheme.spacings.spacing24,
                                top = LVAppDalteTiaTheme.spacings.spacing24,
                            ),
                    configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                    iconRes = LVAppDalteTiaTheme.icons.close,
                    contentDescription = stringResource(id = CoreR.string.alt_close),
                    onClick = onClose,
                )
            }

            // Centred spinner, drawn in the same inverted content colour as the waiting text.
            LiveVideoState.LOADING -> {
                ProgressView(
                    modifier = Modifier.align(Alignment.Center),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                )
            }
        }
    }
}
