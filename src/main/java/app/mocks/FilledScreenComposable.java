/*
 * Wraps the filled native cart screen as a Kotlin Function2 of (Composer, Int). It captures every
 * argument the screen needs at construction and replays them on each invoke. Variant 0 calls
 * NativeCartFilledScreen directly after normalising the changed masks. Any other variant passes
 * the raw masks to nativeCartFilledScreenRestart and returns that function's result. All fields
 * are final, so repeated invocations render with the state and callbacks captured when the
 * instance was built.
 */
package app.mocks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreenKt;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable callback for the filled cart screen; variant selects which entry point is invoked.
public final class FilledScreenComposable implements Function2 {
    /**
     * 0 selects the direct screen call; any other value, not only 1, selects the restart function.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * Screen state is captured once. Rendering different state needs a new instance, because these
     * fields cannot be replaced.
     */
    public final NativeCartViewState viewState;
    public final ReinsuranceUiModel reinsuranceUiModel;
    public final ReinsuranceViewModelImpl.ReinsuranceState reinsuranceState;
    /**
     * The callbacks from here on are forwarded positionally, in declaration order, to both cart
     * functions. Their order in the constructor must therefore match those functions' parameter
     * order.
     */
    public final Function1 onBack;
    public final Function0 onClose;
    public final Function0 onEditItem;
    public final Function0 onQuantityChange;
    public final Function0 onApplyGift;
    public final Function1 onGiftMessageChange;
    public final Function0 onRemoveGift;
    public final Function2 onRemoveItem;
    public final Function1 onToggleRemoveGift;
    public final Function3 onDetails;
    public final Function1 onCheckout;
    public final Function1 onSizeSelect;
    public final Function1 onPark;
    public final Function1 onMoveToWishlist;
    public final Function1 onViewMore;
    /**
     * Two Compose changed masks and a defaults mask. The defaults mask reaches both targets
     * unchanged, while the changed masks are normalised only on variant 0.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The last four parameters are all ints, in the order changed, changed1, defaults, variant, so
     * a mix-up still compiles. Variant comes last here, unlike in ComposableRouter.
     */
    public FilledScreenComposable(Modifier modifier, NativeCartViewState viewState, ReinsuranceUiModel reinsuranceUiModel, ReinsuranceViewModelImpl.ReinsuranceState reinsuranceState, Function1 onBack, Function0 onClose, Function0 onEditItem, Function0 onQuantityChange, Function0 onApplyGift, Function1 onGiftMessageChange, Function0 onRemoveGift, Function2 onRemoveItem, Function1 onToggleRemoveGift, Function3 onDetails, Function1 onCheckout, Function1 onSizeSelect, Function1 onPark, Function1 onMoveToWishlist, Function1 onViewMore, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.viewState = viewState;
        this.reinsuranceUiModel = reinsuranceUiModel;
        this.reinsuranceState = reinsuranceState;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onEditItem = onEditItem;
        this.onQuantityChange = onQuantityChange;
        this.onApplyGift = onApplyGift;
        this.onGiftMessageChange = onGiftMessageChange;
        this.onRemoveGift = onRemoveGift;
        this.onRemoveItem = onRemoveItem;
        this.onToggleRemoveGift = onToggleRemoveGift;
        this.onDetails = onDetails;
        this.onCheckout = onCheckout;
        this.onSizeSelect = onSizeSelect;
        this.onPark = onPark;
        this.onMoveToWishlist = onMoveToWishlist;
        this.onViewMore = onViewMore;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException if the argument is not a Composer. The
                // unboxing below requires a non-null Integer, and its value is discarded.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Bit 0 is set on the first mask only, then both masks go through
                // updateChangedFlags. For example, a stored changed of 0 enters as 1, while a
                // changed1 of 0 enters as 0.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                NativeCartFilledScreenKt.NativeCartFilledScreen(this.modifier, this.viewState, this.reinsuranceUiModel, this.reinsuranceState, this.onBack, this.onClose, this.onEditItem, this.onQuantityChange, this.onApplyGift, this.onGiftMessageChange, this.onRemoveGift, this.onRemoveItem, this.onToggleRemoveGift, this.onDetails, this.onCheckout, this.onSizeSelect, this.onPark, this.onMoveToWishlist, this.onViewMore, composer, updatedChanged, updatedChanged1, this.defaults);
                // The screen call's own result is not used; this branch always yields Unit.
                return Unit.INSTANCE;
            default:
                // Here getClass replaces the unboxing. The flag must still be a non-null Integer,
                // and its value is again ignored.
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The masks pass through unmodified, and whatever the restart function returns
                // becomes invoke's result.
                return NativeCartFilledScreenKt.nativeCartFilledScreenRestart(this.modifier, this.viewState, this.reinsuranceUiModel, this.reinsuranceState, this.onBack, this.onClose, this.onEditItem, this.onQuantityChange, this.onApplyGift, this.onGiftMessageChange, this.onRemoveGift, this.onRemoveItem, this.onToggleRemoveGift, this.onDetails, this.onCheckout, this.onSizeSelect, this.onPark, this.onMoveToWishlist, this.onViewMore, composer2, this.changed, this.changed1, this.defaults);
        }
    }
}
