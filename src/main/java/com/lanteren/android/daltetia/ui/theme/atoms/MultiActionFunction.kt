/*
 * Picks one lambda body by kind and casts the two captured values, primary and secondary, to what
 * that branch needs. The branches give click semantics with an optional label, a one-dp divider
 * line drawn in a draw scope, or a Boolean change that fires a long-press haptic before passing
 * the value to the callback. The types primary and secondary must hold depend entirely on kind,
 * and a mismatch throws ClassCastException when the function is invoked.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.GuardedThunk
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationLink

class MultiActionFunction(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                p1 as SemanticsPropertyReceiver
                val description = primary as String?
                if (description != null) {
                    p1.contentDescription = description
                }
                (secondary as (() -> Unit)?)?.let {
                    // The click action is registered only when a callback was given; the callback
                    // is wrapped in GuardedThunk and used as the Boolean action.
                    p1.onClick(
                        label = description,
                        action = GuardedThunk(it, 6) as () -> Boolean
                    )
                }
                Unit
            }

            1 -> {
                p1 as DrawScope
                val w = p1.size.width
                // The line sits verticalSpacing above the bottom edge: a height of 100 px with 8
                // px spacing gives y = 92.
                val y = p1.size.height - with(p1) { (primary as ConfigurationLink).verticalSpacing.toPx() }
                val color = (secondary as MutableState<Color>).value
                val pxAmount = with(p1) { Dp(1f).toPx() }
                val cap = Stroke.DefaultCap
                p1.drawLine(
                    color = color,
                    start = Offset(x = 0f, y = y),
                    end = Offset(x = w, y = y),
                    strokeWidth = pxAmount,
                    cap = cap
                )
            }

            else -> {
                (p1 as Boolean)
                    .let {
                        (primary as HapticFeedback)
                            .performHapticFeedback(
                                hapticFeedbackType = HapticFeedbackType.LongPress
                            )
                        (secondary as (Boolean) -> Unit).invoke(p1)
                    }
            }
        }
}
