/*
 * Packs many unrelated one-argument lambdas into one class, with the body chosen by the mode fixed
 * at construction. Each branch casts the untyped argument to the type it expects, so an argument
 * of the wrong type throws ClassCastException. The semantics branches mark nodes as headings, hide
 * them from accessibility or give them a button role. Other branches build strings, unwrap a
 * Context, turn off content transitions or forward to the calendar state classes. Branches without
 * their own return give back Unit.
 */
package app.actions3

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.AnimBuilder
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.ItemPlacementInfo
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel

class MultiCaseFunction1(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as SemanticsPropertyReceiver

                p1.heading()
            }

            1 -> {
                p1 as SemanticsPropertyReceiver

                p1.hideFromAccessibility()
            }

            2 -> {
                p1 as SemanticsPropertyReceiver

                p1.heading()
            }

            3 -> {
                p1 as SemanticsPropertyReceiver

                p1.heading()
            }

            4 -> {
                return CalendarState.a(p1 as List<*>)
            }

            5 -> {
                return ItemPlacementInfo.a(p1 as Long)
            }

            6 -> {
                p1 as SemanticsPropertyReceiver

                p1.heading()
            }

            7 -> {
                p1 as ValmeFenUiModel?
            }

            8 -> {
                p1 as ValmeFenUiModel?
            }

            9 -> {
                p1 as ValmeFenUiModel?
            }

            10 -> {
                p1 as ValmeFenUiModel?
            }

            11 -> {
                p1 as ValmeFenUiModel
            }

            12 -> {
                p1 as Char
            }

            13 -> {
                p1 as TextFieldValue
            }

            14 -> {
                p1 as String

                // Every string passes, so used as a predicate this accepts all input.
                return true
            }

            15 -> {
                p1 as AnimatedContentTransitionScope<*>

                // Neither side animates, so the new content replaces the old at once.
                return EnterTransition.None togetherWith ExitTransition.None
            }

            16 -> {
                return HeatMapCalendarState.d(p1 as List<*>)
            }

            17 -> {
                p1 as SemanticsPropertyReceiver

                p1.role = Role.Button
            }

            18 -> {
                p1 as SemanticsPropertyReceiver

                p1.heading()
            }

            19 -> {
                p1 as ValmeFenUiModel?
            }

            20 -> {
                p1 as ValmeFenUiModel?
            }

            21 -> {
                p1 as ValmeFenUiModel?
            }

            22 -> {
                p1 as ValmeFenUiModel?
            }

            23 -> {
                p1 as NativeRegisterExceptionUiModel

                // A null message becomes an empty string, so the caller always gets a non-null
                // String.
                return p1.message.orEmpty()
            }

            // Joins key and value with a colon and no space, so Accept and text/html give
            // "Accept:text/html"; mode 25 does the same.
            24 -> {
                (p1 as Map.Entry<String, String>).let { header -> return "${header.key}:${header.value}" }
            }

            25 -> {
                (p1 as Map.Entry<String, String>).let { header -> return "${header.key}:${header.value}" }
            }

            // Indents non-blank text by four spaces, pads short blank text to four spaces
            26 -> {
                // The non-blank check comes first, so "ab" becomes "    ab" of six characters. A
                // blank "  " of length 2 becomes four spaces, while a blank string of six spaces
                // is returned as is.
                p1 as String

                return when {
                    !p1.isBlank() -> "    " + p1
                    p1.length < 4 -> "    "
                    else -> p1
                }
            }

            27 -> {
                p1 as Context

                // Unwraps only one layer: a wrapper yields its base context, which may itself be a
                // wrapper, and a plain Context yields null; mode 28 is identical.
                return if (p1 is ContextWrapper) p1.baseContext else null
            }

            28 -> {
                val context = p1 as Context
                return if (context is ContextWrapper) context.baseContext else null
            }

            else -> {
                (p1 as AnimBuilder).apply {
                    // Modes above 28 or below 0 land here and need an AnimBuilder, which is
                    // changed in place while Unit is returned.
                    enter = 0
                    exit = 0
                }
            }
        }
        // Branches without their own return, including all the semantics ones, end here and hand
        // back Unit.
        return Unit
    }
}
