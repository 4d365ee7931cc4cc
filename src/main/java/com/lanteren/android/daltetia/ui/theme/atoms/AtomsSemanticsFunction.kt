/*
 * Turns one input into a result chosen by the integer kind. Kind 0 maps a Lottie frame to a color
 * filter tinted with the icon button's content color. Kind 1 marks a snackbar's semantics as a
 * polite live region and, when enabled, as a button whose click runs the snackbar action handler.
 * Any other kind sets a content description. The target's type must match the kind, or the cast
 * throws.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.material3.SnackbarData
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import com.airbnb.lottie.value.LottieFrameInfo
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationIconButton
import com.lanteren.android.daltetia.ui.theme.molecules.SnackbarActionHandler

/**
 * Function shared by the atoms: depending on [kind] it builds the Lottie icon color filter
 * or applies semantics to a receiver, using [enabled] and [target].
 */
class AtomsSemanticsFunction(
    val enabled: Boolean,
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any {
        // Kind 0 yields a filter and the other kinds yield Unit, so the return type is Any.
        return when (kind) {
            0 -> {
                value as LottieFrameInfo<*>
                // SRC_ATOP recolors only the pixels each frame draws and keeps their alpha; when
                // disabled, the Unspecified color's ARGB is used.
                PorterDuffColorFilter(
                    if (enabled) (target as ConfigurationIconButton).contentColor.toArgb() else Color.Unspecified.toArgb(),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Set whether or not enabled, so accessibility services announce the snackbar
                // without interrupting current speech.
                receiver.liveRegion = LiveRegionMode.Polite
                if (enabled) {
                    receiver.role = Role.Button
                    val data = target as SnackbarData
                    // The click is labelled with the snackbar's action label.
                    receiver.onClick(
                        label = data.visuals.actionLabel,
                        action = SnackbarActionHandler(data, 0) as () -> Boolean
                    )
                }
                Unit
            }

            else -> {
                val receiver = value as SemanticsPropertyReceiver
                if (enabled) {
                    receiver.contentDescription = target as String
                }
                Unit
            }
        }
    }
}
