/*
 * Turns one integer value into a device command chosen by kind. Kinds 0, 1 and 3 and up write text
 * commands to the fragment's passthrough channel; kind 2 asks the player to seek. invoke always
 * casts its argument to LPDevice first, so every kind fails on a non-device argument, even though
 * only kind 2 uses it.
 */
package app.meltalin

import com.zentalia.core.device.LPDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SeekProgressCallback
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import unnamed.StringFormats

class EqualizerCommandHandler(
    @JvmField val fragment: SpeakerTrunkEqualizerFragment,
    @JvmField val value: Int,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Shortcut for kind 2, the seek command.
     */
    constructor(value: Int, fragment: SpeakerTrunkEqualizerFragment) :
        this(fragment, value, 2)

    override fun invoke(arg: Any?): Any? {
        val device = arg as LPDevice
        when (kind) {
            0 -> {
                val passthrough = fragment.passthrough
                // A null passthrough drops the command without any error.
                if (passthrough != null) {
                    // Values 0..10 map to codes 201..211, anything else to 206
                    val code = if (value in 0 until 11) value + 201 else 206
                    passthrough.write("MCU+PAS+" + code + "&")
                }
                return Unit
            }

            1 -> {
                val passthrough = fragment.passthrough
                if (passthrough != null) {
                    // Values 0..10 map to codes 101..111, anything else to 106
                    val code = if (value in 0 until 11) value + 101 else 106
                    passthrough.write("MCU+PAS+" + code + "&")
                }
                return Unit
            }

            2 -> {
                // The value goes to the player unchanged; a missing player skips the seek.
                device.player?.setProgress(value, SeekProgressCallback(fragment))
                return Unit
            }

            else -> {
                val passthrough = fragment.passthrough
                if (passthrough != null) {
                    // Volume is sent as a three-digit value, capped at 100
                    val volume = when {
                        value < 10 -> StringFormats.concat(value, "00")
                        value >= 100 -> "100"
                        else -> StringFormats.concat(value, "0")
                    }
                    passthrough.write("MCU+VOL+" + volume + "&")
                }
                return Unit
            }
        }
    }
}
