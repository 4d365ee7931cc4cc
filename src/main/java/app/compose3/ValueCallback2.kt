/*
 * Picks one of many single-argument callbacks by kind, for use as Compose semantics blocks and
 * event handlers. Each branch casts its argument first, so an argument of the wrong type throws a
 * ClassCastException. A null argument also throws, except in kind 20. Semantics branches change
 * the receiver they are given, setting its content type, description, role or heading. Kinds 18
 * and 19 are the only ones that return a computed value; every other branch returns Unit.
 */
package app.compose3

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.input.KeyboardType
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.authentication.register.Step
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel

// Most branches are no-op callbacks that only check the type of their argument.
class ValueCallback2(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Because kind is fixed at construction, each instance always runs the same branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as String
            Unit
        }
        1 -> {
            p1 as Long
            Unit
        }
        2 -> {
            p1 as String
            Unit
        }
        3 -> {
            p1 as Step
            Unit
        }
        4 -> {
            p1 as NativeRegisterTrackingUiModel
            Unit
        }
        5 -> {
            p1 as NativeRegisterBottomSheetScreen
            Unit
        }
        6 -> {
            p1 as String
            Unit
        }
        7 -> {
            p1 as NativeRegisterTrackingUiModel
            Unit
        }
        8 -> {
            p1 as FormSectionTypeUiModel
            Unit
        }
        9 -> {
            p1 as NativeRegisterTrackingUiModel
            Unit
        }
        10 -> {
            p1 as Long
            Unit
        }
        11 -> {
            p1 as FormSectionTypeUiModel
            Unit
        }
        12 -> {
            p1 as NativeRegisterTrackingUiModel
            Unit
        }
        13 -> {
            p1 as FormSectionTypeUiModel
            Unit
        }
        14 -> {
            p1 as NativeRegisterTrackingUiModel
            Unit
        }
        15 -> {
            p1 as SemanticsPropertyReceiver
            // Marks the field as holding an SMS one-time code, so autofill can offer it.
            p1.contentType = ContentType.SmsOtpCode
            Unit
        }
        16 -> {
            p1 as SemanticsPropertyReceiver
            // Gives accessibility services a fixed spoken label for the field.
            p1.contentDescription = "OTP Text Field"
            Unit
        }
        17 -> {
            p1 as SemanticsPropertyReceiver
            KeyboardType.Number
            Unit
        }
        // Negates the integer. For example, 40 returns -40, while Int.MIN_VALUE overflows and
        // returns itself.
        18 -> -(p1 as Int)
        19 -> -(p1 as Int)
        20 -> {
            // The nullable cast lets a null argument pass, unlike every other branch.
            p1 as ValmeFenUiModel?
            Unit
        }
        21 -> {
            p1 as Int
            Unit
        }
        22 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        23 -> {
            p1 as SemanticsPropertyReceiver
            // Reports the node to accessibility services as a button.
            p1.role = Role.Button
            Unit
        }
        24 -> {
            p1 as SemanticsPropertyReceiver
            // Marks the node as a heading, so screen readers can jump between headings.
            p1.heading()
            Unit
        }
        25 -> {
            p1 as HistoryItemUiModel.HistoryProductUiModel
            Unit
        }
        26 -> {
            p1 as String
            Unit
        }
        27 -> {
            p1 as SuggestionItemUiModel
            Unit
        }
        28 -> {
            p1 as SuggestionItemUiModel
            Unit
        }
        else -> {
            // Any kind above 28, or any negative kind, falls through to this heading branch.
            p1 as SemanticsPropertyReceiver
            p1.heading()
            Unit
        }
    }
}
