package app.compose.wrappers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * Observer of the life cycle events driving the [ExoPlayer].
 *
 * @property player the [ExoPlayer].
 * @property resumeOnStart start the player once resumed.
 * @property pauseOnStop pause the player once stopped.
 * @property playingState whether the playing state is recorded when pausing.
 * @property wasPlayingState was the [ExoPlayer] playing before pausing.
 */
internal class PlayerLifecycleObserver(
    private val player: ExoPlayer,
    private val resumeOnStart: Boolean,
    private val pauseOnStop: Boolean,
    private val playingState: MutableState<Boolean>,
    private val wasPlayingState: MutableState<Boolean>
) : LifecycleEventObserver {

    /**
     * Notification of the life cycle events.
     *
     * @param source the [LifecycleOwner].
     * @param event the [Lifecycle.Event] that occurred.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Playing is remembered only when playingState is set; otherwise the flag is
                // cleared, so a later resume depends on resumeOnStart alone.
                wasPlayingState.value = if (playingState.value) player.isPlaying else false
                player.pause()
            }

            Lifecycle.Event.ON_RESUME -> {
                // Playback restarts either unconditionally through resumeOnStart or because the
                // player was playing when paused.
                if (resumeOnStart || wasPlayingState.value) {
                    player.play()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                if (pauseOnStop) {
                    player.pause()
                }
            }

            // The player is released here, so it must not be reused after the owner is destroyed.
            Lifecycle.Event.ON_DESTROY -> player.release()

            else -> {
                // Do nothing
            }
        }
    }
}
