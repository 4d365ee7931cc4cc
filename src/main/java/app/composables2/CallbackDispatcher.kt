/*
 * Acts as a one-argument function whose behaviour is fixed by caseId at construction. Most cases
 * only cast the argument to an expected type and return Unit, so a wrong type fails at the call.
 * Cases 3, 6 and 7 compute a value instead. Any unmatched caseId, negatives included, falls to the
 * last branch, and no state is kept between calls.
 */
package app.composables2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import animations.OffsetTransform
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

/** Default no-op callbacks and small transforms, selected by [caseId]. */
class CallbackDispatcher(val caseId: Int) : (Any?) -> Any? {
    /**
     * A cast to a non-null type throws on null or on a value of another type; its result is
     * discarded, so a passing cast has no further effect.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> { p1 as BeautyLegalConsentUiModel; Unit }
        1 -> { p1 as String; Unit }
        2 -> { p1 as Int; Unit }
        // Quarters the float, for example 8f gives 2f.
        3 -> (p1 as Float) * 0.25f
        // The nullable cast lets null through, unlike the other cast-only cases.
        4 -> { p1 as SystemIcons?; Unit }
        5 -> { p1 as String; Unit }
        // Doubles the value with Int wraparound, for example 5 gives 10 and Int.MAX_VALUE gives
        // -2.
        6 -> (p1 as Int) * 2
        7 -> {
            p1 as AnimatedContentTransitionScope<*>
            // The scope argument is only checked by the cast. The returned content transform pairs
            // an entering and an exiting vertical slide, both with default tween timing and the
            // same offset transform.
            slideInVertically(tween(), OffsetTransform(9)) togetherWith
                slideOutVertically(tween(), OffsetTransform(9))
        }
        8 -> { p1 as CarouselSItemUiModel; Unit }
        9 -> { p1 as String; Unit }
        10 -> { p1 as PdpBottomSheetType.Permissions; Unit }
        11 -> { p1 as String; Unit }
        12 -> { p1 as PdpBottomSheetType; Unit }
        13 -> { p1 as PermissionsBottomSheet; Unit }
        14 -> { p1 as ProductUiModel; Unit }
        15 -> { p1 as BeautyLegalConsentUiModel; Unit }
        16 -> { p1 as BeautyLegalConsentUiModel; Unit }
        17 -> { p1 as BeautyLegalConsentUiModel; Unit }
        18 -> { p1 as ValmeFenUiModel; Unit }
        19 -> { p1 as ProductUiModel; Unit }
        20 -> { p1 as String; Unit }
        21 -> { p1 as String; Unit }
        22 -> { p1 as String; Unit }
        23 -> { p1 as ContactUsMethod; Unit }
        24 -> { p1 as ReinsuranceUiModel; Unit }
        25 -> { p1 as Boolean; Unit }
        26 -> { p1 as ContactUsMethod; Unit }
        27 -> { p1 as ProductUiModel; Unit }
        28 -> { p1 as PdpTrackingUiModel; Unit }
        else -> { p1 as PdpVirtualStudioConfigValues; Unit }
    }
}
