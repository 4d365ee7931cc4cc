/*
 * Plays a live video full-screen. onCreate reads the orientation and live extras and builds a
 * player, which it attaches to the view model before any content is composed. The view model's
 * state then supplies the stream URL, and an effect loads that URL into the player. createIntent
 * writes the three extras this screen and its view model read.
 */
package com.lanteren.android.presentation.screen.livevideo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.media3.common.MediaItem
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.screen.livevideo.component.LiveVideoComposable
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Full-screen live (or replayed) fashion show video. The view model reads the video id from the
 * "VIDEO_ID" extra; a landscape show turns the screen, and closing turns it back to portrait.
 */
@AndroidEntryPoint
class LiveVideoActivity : Hilt_LiveVideoActivity() {

    private val viewModel: LiveVideoViewModelImpl by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is requested before the content is set. When the extra is absent or
        // false, the orientation is left unchanged.
        if (intent.getBooleanExtra(EXTRA_IS_LANDSCAPE, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        val isLive = intent.getBooleanExtra(EXTRA_IS_LIVE, false)
        // Each onCreate builds a new player, so a recreated activity attaches a fresh one to the
        // view model.
        val player = LvExoPlayer(this).player
        viewModel.attachPlayer(player)

        setContent {
            LVAppDalteTiaTheme {
                val state by viewModel.viewState.collectAsState()
                // A new stream address replaces what the player holds and starts it.
                LaunchedEffect(state.videoUrl) {
                    // A null URL loads nothing. Because the effect is keyed on the URL, a
                    // recomposition with the same URL does not reload the stream.
                    state.videoUrl?.let {
                        player.setMediaItem(MediaItem.fromUri(it))
                        player.prepare()
                        player.play()
                    }
                }
                // On close, the player held in view state is released (nothing happens if it is
                // null), portrait is restored, and then the activity finishes.
                LiveVideoComposable(
                    liveVideoViewModel = viewModel,
                    videoPlayer = player,
                    isLive = isLive,
                    onClose = {
                        state.videoPlayer?.release()
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        finish()
                    },
                )
            }
        }
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "VIDEO_ID"
        private const val EXTRA_IS_LANDSCAPE = "IS_LANDSCAPE"
        private const val EXTRA_IS_LIVE = "IS_LIVE"

        /**
         * putExtra with liveVideoId only compiles if LiveVideoIdUiModel is Parcelable or
         * Serializable, which is also how the view model gets it back.
         */
        fun createIntent(
            context: Context,
            liveVideoId: LiveVideoIdUiModel,
            isLandscape: Boolean = false,
            isLive: Boolean = false,
        ): Intent = Intent(context, LiveVideoActivity::class.java)
            .putExtra(EXTRA_VIDEO_ID, liveVideoId)
            .putExtra(EXTRA_IS_LANDSCAPE, isLandscape)
            .putExtra(EXTRA_IS_LIVE, isLive)
    }
}
