/*
 * Applies the lifecycle event held in shared Compose state to a PlayerView each time it is
 * invoked. On pause it sets the shared paused flag, clears the playing flag, pauses a GL surface
 * and pauses the player. On destroy it releases the player, and other events do nothing.
 */
package app.player.controls

import android.opengl.GLSurfaceView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView

class PlayerLifecycleHandler(
    private val lifecycleState: MutableState<Lifecycle.Event>,
    private val isPaused: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
) : Function1<PlayerView, Unit> {

    override fun invoke(playerView: PlayerView) {
        when (lifecycleState.value) {
            Lifecycle.Event.ON_PAUSE -> {
                isPaused.value = true
                isPlaying.value = false
                // Only a GLSurfaceView gets onPause here; other surface view types are not
                // touched.
                when (playerView.videoSurfaceView) {
                    is GLSurfaceView -> (playerView.videoSurfaceView as GLSurfaceView).onPause()
                }
                playerView.player?.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Leaves the paused and playing flags as they were.
                playerView.player?.release()
            }

            else -> {}
        }
    }
}
