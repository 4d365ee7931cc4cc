/*
 * Routes clicks on the connection type screen to the listener's bottom sheet. Modes 0 and 1 choose
 * Bluetooth or Wi-Fi as the connection type. The listener's speaker type then decides which setup
 * screen opens next. Any other mode closes the sheet. Nothing happens when the fragment has no
 * listener.
 */
package app.meltalin.handlers

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinConnectionTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectionTypeFragment

/**
 * Click action helper for ConnectionTypeFragment
 */
class ConnectionTypeClickAction(val fragment: ConnectionTypeFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        val view = (v as View)
        when(mode) {
            0 -> {
                fragment.listener?.let {
                    val type = it.type
                    val bottomSheet = it.sheet
                    // ordinal + 1 maps the first speaker type constant to 1 and the second to 2.
                    // For example, ordinal 0 opens the power-on screen, ordinal 1 opens the
                    // switch-on screen, and any later constant throws
                    // NoWhenBranchMatchedException.
                    when (type.ordinal + 1) {
                        1 ->  {
                            bottomSheet.openPowerOnYourSpeakerFragment(type,
                                MeltaLinConnectionTypeEnum.BLUETOOTH)
                        }
                        // Both branches pass the original speaker type along with the chosen
                        // connection type, so the next screen gets both.
                        2 -> {
                            bottomSheet.openSwitchOnSpeakerFragment(type,
                                MeltaLinConnectionTypeEnum.BLUETOOTH)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Same routing as mode 0, but WIFI is passed as the connection type.
            1 -> {
                fragment.listener?.let {
                    val type = it.type
                    val bottomSheet = it.sheet
                    when (type.ordinal + 1) {
                        1 ->  {
                            bottomSheet.openPowerOnYourSpeakerFragment(type,
                                MeltaLinConnectionTypeEnum.WIFI)
                        }
                        2 -> {
                            bottomSheet.openSwitchOnSpeakerFragment(type,
                                MeltaLinConnectionTypeEnum.WIFI)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                // A mode other than 0 or 1 only closes the listener's sheet and opens no other
                // screen.
                fragment.listener?.let {
                    val bottomSheet = it.sheet
                    bottomSheet.finishSheet()
                }
            }
        }

    }
}
