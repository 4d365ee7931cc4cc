/*
 * Packs many unrelated single-argument lambdas into one class, and the constructor index chooses
 * which body runs. Each branch casts its argument to the type that branch expects. It then sets
 * Compose semantics properties, draws the shared onboarding paths, maps a size-guide DTO, reads a
 * gesture target, or just returns Unit. The result type is Any?, so the same class can serve both
 * Unit-returning callbacks and mapping functions.
 */
package app.onboarding.icon

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.traversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.lanteren.android.data.dto.product.sizeguide.SizeGuideDropDownDto
import com.lanteren.android.data.dto.product.sizeguide.mapper.toModel
import com.lanteren.android.presentation.ar.gesture.BaseGesture
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.components.pathMeasure
import com.lanteren.android.presentation.screen.onboarding.components.paths
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel

// The index selects which of the shared single-argument callbacks this instance runs.
class OnboardingCallbacks(val index: Int) : (Any?) -> Any? {

    /**
     * If the argument has the wrong type for the chosen index, the cast throws ClassCastException
     * before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                // Indices 0 to 2 take an OnboardingStateUiModel and return Unit after the cast.
                val p1 = p1 as OnboardingStateUiModel
                return Unit
            }
            1 -> {
                val p1 = p1 as OnboardingStateUiModel
                return Unit
            }
            2 -> {
                val p1 = p1 as OnboardingStateUiModel
                return Unit
            }
            3 -> {
                val drawScope = p1 as DrawScope
                val measure = pathMeasure
                // Strokes every path in the shared list in Color.Transparent. 5.dp.value is the
                // plain number 5, so the stroke is 5 pixels wide with no density scaling.
                paths.forEach { p ->
                    drawScope.drawPath(p, Color.Transparent, style = Stroke(width = 5.dp.value))
                }
                return Unit
            }
            4 -> {
                val p1 = p1 as String
                return Unit
            }
            5 -> {
                val p1 = p1 as Int
                return Unit
            }
            6 -> {
                val p1 = p1 as Throwable
                return Unit
            }
            7 -> {
                // Returns the gesture's target instead of Unit.
                return (p1 as BaseGesture).target
            }
            8 -> {
                // Indices 8 and 9 both map the drop-down DTO to its model through toModel.
                return (p1 as SizeGuideDropDownDto).toModel()
            }
            9 -> {
                return (p1 as SizeGuideDropDownDto).toModel()
            }
            10 -> {
                val p1 = p1 as String
                return Unit
            }
            11 -> {
                val p1 = p1 as ForgetPasswordTrackingUiModel
                return Unit
            }
            12 -> {
                val p1 = p1 as String
                return Unit
            }
            13 -> {
                val p1 = p1 as ForgetPasswordTrackingUiModel
                return Unit
            }
            14 -> {
                val p1 = p1 as ForgetPasswordTrackingUiModel
                return Unit
            }
            15 -> {
                val p1 = p1 as String
                return Unit
            }
            16 -> {
                val p1 = p1 as String
                return Unit
            }
            17 -> {
                val p1 = p1 as ForgetPasswordTrackingUiModel
                return Unit
            }
            18 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                // Marks the field as an SMS one-time code for autofill.
                p1.contentType = ContentType.SmsOtpCode
                return Unit
            }
            19 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                // Hides the node from accessibility services.
                p1.hideFromAccessibility()
                return Unit
            }
            20 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                // Among siblings, accessibility traversal visits lower indices first. This node
                // (1.0) therefore comes before nodes set to 2.0 by indices 23 and 24. Index 26
                // sets the same 1.0.
                p1.traversalIndex = 1.0f
                return Unit
            }
            21 -> {
                val p1 = p1 as Int
                return Unit
            }
            22 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                // Makes this node a traversal group, so its children's traversalIndex values are
                // ordered within it. Index 25 does the same.
                p1.traversalGroup = true
                return Unit
            }
            23 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                p1.traversalIndex = 2.0f
                return Unit
            }
            24 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                p1.traversalIndex = 2.0f
                return Unit
            }
            25 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                p1.traversalGroup = true
                return Unit
            }
            26 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                p1.traversalIndex = 1.0f
                return Unit
            }
            27 -> {
                val p1 = p1 as String
                return Unit
            }
            28 -> {
                val p1 = p1 as SemanticsPropertyReceiver
                return Unit
            }
            else -> {
                // Any index outside 0 to 28 falls here and expects a SemanticsPropertyReceiver.
                val p1 = p1 as SemanticsPropertyReceiver
                return Unit
            }
        }
    }
}
