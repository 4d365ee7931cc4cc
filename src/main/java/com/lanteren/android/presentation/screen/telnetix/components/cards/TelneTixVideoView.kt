/*
 * Shows an autoplaying video for an article section, or nothing when the section has no usable
 * video URL. A single remembered LvExoPlayer is shared by the video surface and the play/pause
 * button overlaid at the bottom end. The player's aspect ratio comes from the section's ratio,
 * except for FULLSCREEN. Sound is off unless hasSound is true.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import com.lanteren.android.presentation.compose.togglePlayPause
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.withMediumScrim
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.screen.telnetix.TelneTixHelper
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSizeCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoArticleSectionUiModel

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun TelneTixVideoView(
    modifier: Modifier = Modifier,
    videoSection: VideoArticleSectionUiModel,
    hasSound: Boolean = false,
) {
    // The context is read at composable scope so the remember block below can hand it to the
    // player it creates.
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        val video = videoSection.asset?.video
        // If the asset, its video or a valid non-blank URL is missing, the Box stays empty.
        if (video != null && video.url.isValidNonBlankUrl()) {
            // remember keeps the same player instance across recompositions of this call site.
            val exoPlayer = remember { LvExoPlayer(context) }
            val videoAspectRatio =
                if (videoSection.ratio != TelneTixSizeCardUiModel.FULLSCREEN) {
                    TelneTixHelper.aspectRatio(videoSection.ratio)
                } else null
            LvVideoPlayer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .withMediumScrim(),
                aspectRatio = videoAspectRatio,
                autoPlay = true,
                player = exoPlayer.player,
                url = video.url,
                isMuted = !hasSound,
                resizeMode = 4
            )
            // Reading isPlaying.value here keeps the button in step with the player, and the click
            // lambda is remembered per player so it stays the same instance.
            LVPlayPauseButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                isPlaying = exoPlayer.isPlaying.value,
                onClick = remember(exoPlayer) {
                    { exoPlayer.togglePlayPause() }
                }
            )
        }
    }
}
