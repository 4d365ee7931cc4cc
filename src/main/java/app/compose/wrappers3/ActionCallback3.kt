/*
 * Gives one function object many behaviours, chosen by kind when it is built. Most branches only
 * cast the argument to a UI model, string, boolean, date or number and return Unit, so a value of
 * the wrong type throws and null fails the cast too. Kind 6 marks a semantics node as a heading.
 * Kinds 13 and 14 build FastOutSlowIn tweens whose length scales with a Float, and kind 15 answers
 * true.
 */
package app.compose.wrappers3

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import com.lanteren.android.presentation.compose.components.dismissThreshold
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import java.time.LocalDate

// Shared callbacks selected by kind: mostly no-ops, plus heading semantics and tween specs scaled by the input.
class ActionCallback3(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> value as CareServiceUiModel
            1 -> value as String
            2 -> value as ContactUsMethod
            3 -> value as CareServiceUiModel
            4 -> value as String
            5 -> value as ContactUsMethod
            6 -> (value as SemanticsPropertyReceiver).heading()
            7 -> value as Boolean
            8 -> value as Boolean
            9 -> value as Boolean
            10 -> value as Boolean
            11 -> value as LocalDate
            12 -> {
                value as Boolean
                dismissThreshold
            }
            // Duration is 300 ms times the factor, truncated by toInt: 0.5f gives 150 ms and
            // 0.333f gives 99 ms.
            13 -> return tween<Any?>((300 * (value as Float)).toInt(), easing = FastOutSlowInEasing)
            // Same tween with a 400 ms base: 1f gives 400 ms and 0.25f gives 100 ms.
            14 -> return tween<Any?>((400 * (value as Float)).toInt(), easing = FastOutSlowInEasing)
            // Returns true for any Int; the cast rejects other types first.
            15 -> {
                value as Int
                return true
            }
            16 -> value as CertificateUiModel
            17 -> value as CertificateUiModel
            18 -> value as CertificateCapucineUiModel
            19 -> value as CertificateDiamondUiModel
            20 -> value as CertificateRubyUiModel
            21 -> value as CertificateDiamondUiModel
            22 -> value as CertificateVisionnaireUiModel
            23 -> value as CertificateVisionnaireUiModel
            24 -> value as CertificateRubyUiModel
            25 -> value as CertificateRubyUiModel
            26 -> value as CertificateVisionnaireUiModel
            27 -> value as CertificateVisionnaireUiModel
            28 -> value as CertificateCapucineUiModel
            else -> value as CertificateUiModel
        }
        // Reached by every branch that does not return early, including else, which takes any kind
        // outside 0 to 28.
        return Unit
    }
}
