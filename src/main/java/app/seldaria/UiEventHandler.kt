/*
 * Sends one untyped argument to a branch chosen by the constructor index, so a single class can
 * serve as many different one-argument lambdas. Each branch casts the argument first, so a value
 * of the wrong type throws ClassCastException. Results vary by branch: Unit from the empty lets,
 * Booleans, iterators, the argument itself, or a change to semantics.
 */
package app.seldaria

import android.content.Context
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import com.dynatrace.agent.util.RootDetector
import com.zentalia.core.device.LPDevice
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.portal.PortalSwipeType
import com.lanteren.android.presentation.screen.wardrobing.detail.components.BottomSheetScreen
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel

// Handles a single-argument callback chosen by [index]; most entries are no-ops.
class UiEventHandler(
    private val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            // The sheet state is only type-checked; the result is false for every value.
            0 -> (p1 as SheetValue).let { false }
            // The nullable cast lets a null device through, and the result is Unit.
            1 -> (p1 as LPDevice?).let {}
            2 -> (p1 as PortalSwipeType).let {}
            3 -> (p1 as ValmeFenUiModel).let {}
            4 -> (p1 as PortalSwipeType).let {}
            5 -> (p1 as ValmeFenUiModel).let {}
            6 -> (p1 as WardrobingBoardProductUiModel).let {}
            7 -> (p1 as String).let {}
            8 -> (p1 as WardrobingTrackingUiModel).let {}
            9 -> (p1 as WardrobingBoardProductUiModel).let {}
            10 -> (p1 as String).let {}
            11 -> (p1 as WardrobingTrackingUiModel).let {}
            12 -> (p1 as BottomSheetScreen).let {}
            13 -> (p1 as BottomSheetScreen).let {}
            14 -> (p1 as WardrobingBoardProductUiModel).let {}
            15 -> (p1 as String).let {}
            // True for every sheet value except PartiallyExpanded; the identity comparison works
            // because enum entries are single instances.
            16 -> (p1 as SheetValue) !== SheetValue.PartiallyExpanded
            // Turns a sequence, or an iterable in branch 19, into its iterator.
            17 -> (p1 as Sequence<*>).iterator()
            // Returns the argument unchanged, of any type.
            18 -> p1
            19 -> (p1 as Iterable<*>).iterator()
            // This is the only branch with no cast, so it accepts any type and returns true just
            // for null.
            20 -> p1 == null
            // The result comes straight from RootDetector.c on the cast Context.
            21 -> RootDetector.c(p1 as Context)
            // Branches 22–24 and 27–28 mark the node as a heading; 25–26 leave its semantics
            // unchanged.
            22 -> (p1 as SemanticsPropertyReceiver).let { property -> property.heading() }
            23 -> (p1 as SemanticsPropertyReceiver).let { property -> property.heading() }
            24 -> (p1 as SemanticsPropertyReceiver).let { property -> property.heading() }
            25 -> (p1 as SemanticsPropertyReceiver).let {}
            26 -> (p1 as SemanticsPropertyReceiver).let {}
            27 -> (p1 as SemanticsPropertyReceiver).let { property -> property.heading() }
            // Any index above 28, or any negative index, falls to the else branch, which hides the
            // node from accessibility.
            28 -> (p1 as SemanticsPropertyReceiver).let { property -> property.heading() }
            else -> (p1 as SemanticsPropertyReceiver).let { property -> property.hideFromAccessibility() }
        }
    }
}
