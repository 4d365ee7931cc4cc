/*
 * Plays the intro, focus or outro clip in one shared video player, chosen from the container state
 * flags, and reports when the intro or outro clip ends. The player is remembered across
 * recompositions, so moving between stages only changes the URL it is given. Visibility and sound
 * both follow shouldShowVideos, and only the focus clip starts playing on its own.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.util.UnstableApi
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel

@OptIn(UnstableApi::class)
@Composable
fun SpotlightVideoScreen(
    modifier: Modifier = Modifier,
    introUrl: String,
    focusUrl: String,
    outroUrl: String,
    containerState: SpotlightContainerStateUiModel,
    onIntroFinished: () -> Unit,
    onOutroFinished: () -> Unit
) {
    val context = LocalContext.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // remember keeps one player for this composition; without it every recomposition would
        // build a new player and restart playback.
        val player = remember { LvExoPlayer(context).player }
        // Flags are checked in priority order intro, focus, outro: the default state (intro true,
        // others false) selects introUrl, and all three false gives an empty URL.
        val url = when {
            containerState.shouldShowIntroPlayer -> introUrl
            containerState.shouldShowFocusPlayer -> focusUrl
            containerState.shouldShowOutroPlayer -> outroUrl
            else -> ""
        }
        // The player is always composed; when videos are off it is hidden with alpha 0 and muted
        // rather than removed.
        LvVideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .alpha(if (containerState.shouldShowVideos) 1F else 0F),
            player = player,
            url = url,
            autoPlay = containerState.shouldShowFocusPlayer,
            showControls = false,
            isMuted = !containerState.shouldShowVideos,
            resizeMode = 4,
            onEnded = remember(containerState, onIntroFinished, onOutroFinished) {
                {
                    // The callback is rebuilt whenever containerState changes, so it checks the
                    // current stage; the end of the focus clip calls nothing.
                    when {
                        containerState.shouldShowIntroPlayer -> onIntroFinished()
                        containerState.shouldShowOutroPlayer -> onOutroFinished()
                        else -> {
                            // Do nothing
                        }
                    }
                }
            },
        )
    }
}
