/*
 * Runs one of twelve fragment actions picked by an integer kind, so one class can serve as many
 * different click or device callbacks. The fragment and kind are fixed at construction. invoke
 * casts its argument to the type that branch needs and either calls a fragment static or method
 * directly, or starts an asynchronous player command whose callback reports back to the fragment.
 */
package app.meltalin

import android.view.View
import com.zentalia.core.device.LPDevice
import com.zentalia.core.status.LPPlayStatus
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.PlayNextSongCallback
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.PlayPreviousSongCallback
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.PauseCallback
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.PlayCallback

/**
 * Kinds 0–3, 8 and any kind outside 0–10 expect a View; kinds 4–7, 9 and 10 expect an LPDevice.
 * Passing the other type throws ClassCastException before anything runs.
 */
class EqualizerActionHandler(
    @JvmField val kind: Int,
    @JvmField val fragment: SpeakerTrunkEqualizerFragment
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return SpeakerTrunkEqualizerFragment.onPlayerActionClick(fragment, arg as View)

            1 -> return SpeakerTrunkEqualizerFragment.onDeviceSettingsClick(fragment, arg as View)
            2 -> {
                val it = arg as View
                // Kind 2 moves by -15 and kind 3 by +15; the View is cast only to check its type.
                fragment.seekBy(-15)
                return Unit
            }
            3 -> {
                val it = arg as View
                fragment.seekBy(15)
                return Unit
            }
            4 -> {
                val device = arg as LPDevice
                // If the device has no player, the call is skipped and PlayPreviousSongCallback
                // never fires.
                device.player?.previous(PlayPreviousSongCallback(fragment))
                return Unit
            }
            5 -> {
                val it = arg as LPDevice
                // A null context means the fragment is detached, so all UI updates are skipped
                // rather than failing.
                if (fragment.context != null) {
                    fragment.updateSongInfo()
                    // The lock is held only while posting; EqualizerUiTask kind 2 runs later on
                    // the UI thread, so updatePlayStatus may run before it.
                    synchronized(fragment) {
                        fragment.activity?.runOnUiThread(EqualizerUiTask(2, fragment))
                    }
                    fragment.updatePlayStatus()
                }
                return Unit
            }
            6 -> {
                val device = arg as LPDevice
                if (fragment.context != null) {
                    // With no media present, neither play nor pause is sent, and EqualizerUiTask
                    // kind 3 is posted instead; requireActivity throws if no activity is attached.
                    if (device.deviceInfo.playStatus != LPPlayStatus.LP_PLAY_STATUS_NO_MEDIA_PRESENT) {
                        // Toggle playback: pause while playing, otherwise start playing
                        if (device.deviceInfo.playStatus == LPPlayStatus.LP_PLAY_STATUS_PLAYING) {
                            // PlaybackResultHandler kinds 2 and 3 handle pause success and
                            // failure; kinds 4 and 5 do the same for play.
                            val success = PlaybackResultHandler(2, fragment)
                            val fail = PlaybackResultHandler(3, fragment)
                            device.player?.pause(PauseCallback(success, fail))
                        } else {
                            val success = PlaybackResultHandler(4, fragment)
                            val fail = PlaybackResultHandler(5, fragment)
                            device.player?.play(PlayCallback(success, fail))
                        }
                    } else {
                        fragment.requireActivity().runOnUiThread(EqualizerUiTask(3, fragment))
                    }
                }
                return Unit
            }
            7 -> {
                val device = arg as LPDevice
                device.player?.next(PlayNextSongCallback(fragment))
                return Unit
            }
            8 -> {
                val it = arg as View
                // Any View works as the argument; this returns to the previous back-stack entry,
                // or does nothing when there is no activity.
                fragment.activity?.supportFragmentManager?.popBackStack()
                return Unit
            }
            // Kinds 9 and 10, like 0 and 1, return whatever the fragment static returns rather
            // than Unit.
            9 -> return SpeakerTrunkEqualizerFragment.updateVolumeFromDevice(fragment, arg as LPDevice)
            10 -> return SpeakerTrunkEqualizerFragment.connectPassthrough(fragment, arg as LPDevice)
            else -> return SpeakerTrunkEqualizerFragment.onSkipSongClick(fragment, arg as View)
        }
    }
}
