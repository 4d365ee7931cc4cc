/*
 * Defines two parameterless composable lambdas that each render PodcastComposable with the same
 * article key, immersive-article type, mock audio item and default controller state. The two
 * lambdas differ only in the expanded flag and in the integers passed to their callback objects.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.audioplayer.mock.audioPlayerItemMock
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import uiactions.ActionLambda
import welvozo.IndexedCallback

// Sample content for PodcastComposable, collapsed and expanded.
internal object ComposableSingletons {
    @Suppress("ktlint:standard:property-naming")
    val `false-State`: @Composable () -> Unit =
        @Composable {
            // Each callback is built inside remember, so recompositions reuse the same object,
            // while AudioPlayerControllerUiState is rebuilt on every pass.
            PodcastComposable(
                isPodcastExpand = false,
                articleKey = "articleKey",
                telneTixType = TelneTixType.IMMERSIVE_ARTICLE,
                audioPlayerControllerUiState = AudioPlayerControllerUiState(),
                audioPlayerItem = audioPlayerItemMock,
                onSeekTo = remember { IndexedCallback(3) },
                onPlayPlayerClicked = remember { ActionLambda(8) },
                onPausePlayerClicked = remember { ActionLambda(9) },
                onExpandCollapseClicked = remember { IndexedCallback(4) },
            )
        }

    /**
     * Takes the same arguments as false-State except that isPodcastExpand is true and the
     * callbacks get different integers.
     */
    val trueStateLambda: @Composable () -> Unit =
        @Composable {
            PodcastComposable(
                isPodcastExpand = true,
                articleKey = "articleKey",
                telneTixType = TelneTixType.IMMERSIVE_ARTICLE,
                audioPlayerControllerUiState = AudioPlayerControllerUiState(),
                audioPlayerItem = audioPlayerItemMock,
                onSeekTo = remember { IndexedCallback(1) },
                onPlayPlayerClicked = remember { ActionLambda(6) },
                onPausePlayerClicked = remember { ActionLambda(7) },
                onExpandCollapseClicked = remember { IndexedCallback(2) },
            )
        }
}
