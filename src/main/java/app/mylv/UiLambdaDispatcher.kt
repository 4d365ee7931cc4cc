/*
 * Implements many single-argument callbacks in one Function1, picking the behaviour from the
 * caseIndex fixed at construction. Each invoke casts its argument to the type that case expects,
 * so a wrong or null argument throws before anything else happens. A few cases change semantics on
 * a SemanticsPropertyReceiver by setting an autofill content type or marking a heading. Three
 * cases compute a value from the argument, and the others only perform the cast.
 */
package app.mylv

import androidx.compose.material3.SheetValue
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.TextLayoutResult
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import unnamed.Cause
import kotlin.text.MatchResult

/**
 * Shared implementation of several single-argument UI callbacks; [caseIndex] selects the callback.
 */
internal class UiLambdaDispatcher(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * The return value is Unit except in cases 16, 20 and 21, which return a Boolean, the matched
     * text and the cause's human_readable value respectively.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The cast alone is the whole body: it throws on a non-String argument and
                // otherwise does nothing.
                p1 as String
                Unit
            }

            1 -> {
                p1 as Int
                Unit
            }

            2 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }

            3 -> {
                p1 as FormEnumValueUiModel
                Unit
            }

            4 -> {
                p1 as Boolean
                Unit
            }

            5 -> {
                p1 as String
                Unit
            }

            6 -> {
                p1 as String
                Unit
            }

            7 -> {
                p1 as Boolean
                Unit
            }

            8 -> {
                p1 as Boolean
                Unit
            }

            9 -> {
                p1 as Boolean
                Unit
            }

            10 -> {
                p1 as Boolean
                Unit
            }

            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Tags this semantics node so autofill treats it as a national phone number field.
                receiver.contentType = ContentType.PhoneNumberNational
                Unit
            }

            12 -> {
                p1 as FormSectionTypeUiModel
                Unit
            }

            13 -> {
                p1 as Boolean
                Unit
            }

            14 -> {
                p1 as Error3dType
                Unit
            }

            15 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                Unit
            }

            // Example: PartiallyExpanded gives false, while any other sheet value, such as
            // Expanded or Hidden, gives true.
            16 -> (p1 as SheetValue) != SheetValue.PartiallyExpanded

            17 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                Unit
            }

            18 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                Unit
            }

            19 -> {
                (p1 as SemanticsPropertyReceiver).heading()
                Unit
            }

            // Returns the whole matched substring, for example "12" when the pattern \d+ is
            // matched against "ab12".
            20 -> (p1 as MatchResult).value

            21 -> (p1 as Cause).human_readable

            22 -> {
                p1 as TextLayoutResult
                Unit
            }

            23 -> {
                p1 as String
                Unit
            }

            24 -> {
                p1 as TextLayoutResult
                Unit
            }

            25 -> {
                p1 as TextLayoutResult
                Unit
            }

            26 -> {
                p1 as String
                Unit
            }

            27 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Tags this semantics node for autofill as a person's full name.
                receiver.contentType = ContentType.PersonFullName
                Unit
            }

            28 -> {
                p1 as IconLauncherType
                Unit
            }

            else -> {
                // Any caseIndex outside 0 to 28, including a negative one, lands here and only
                // checks that the argument is a String.
                p1 as String
                Unit
            }
        }
    }
}
