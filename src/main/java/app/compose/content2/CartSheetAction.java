/*
 * Builds a no-argument click handler for the cart and beauty add-to-cart sheets, and which of two
 * behaviours it has is fixed by the constructor used. One form forwards a product model to a
 * callback or else runs a fallback. The other opens a bottom sheet or starts classic checkout,
 * depending on a flag and on the current cart state. Both forms return Unit, so callers get
 * nothing back from invoke.
 */
package app.compose.content2;

import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen;
import com.lanteren.android.presentation.screen.cart.models.CartUiModel;
import com.lanteren.android.presentation.screen.cart.models.CartUiModelKtKt;
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState;
import com.lanteren.android.presentation.screen.cart.models.PaymentOption;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CartSheetAction implements Function0 {
    /**
     * Set to 0 by the first constructor and to 1 by the second; invoke treats any nonzero value as
     * the checkout form.
     */
    public final int variant;
    public final boolean condition;
    public final Function1 onAction;
    /**
     * Typed as Object because each form stores a different value here: a product model for variant
     * 0 and a three-argument sheet trigger for variant 1. invoke casts it back to that type.
     */
    public final Object primary;
    public final Object secondary;

    public CartSheetAction(boolean condition, Function1 onAction, BeautyAddToCartUiModel primary, Function0 secondary) {
        this.variant = 0;
        this.condition = condition;
        this.onAction = onAction;
        this.primary = primary;
        this.secondary = secondary;
    }

    public CartSheetAction(boolean condition, Function3 primary, NativeCartViewState secondary, Function1 onAction) {
        this.variant = 1;
        this.condition = condition;
        this.primary = primary;
        this.secondary = secondary;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.variant != 0) {
            boolean empty = this.condition;
            Function3 triggerAction = (Function3) this.primary;
            if (empty) {
                triggerAction.invoke(NativeCartBottomSheetScreen.BottomSheetProceedCheckout.INSTANCE, null, null);
            } else {
                // A null cart ends the call with neither a sheet nor a checkout.
                CartUiModel cartOrNull = ((NativeCartViewState) this.secondary).getCart();
                if (cartOrNull != null) {
                    // Any flagged item leads to the out-of-stock sheet instead of checkout; only a
                    // cart with no flagged items reaches onAction.
                    if (CartUiModelKtKt.anyItemFlagged(cartOrNull)) {
                        triggerAction.invoke(NativeCartBottomSheetScreen.BottomSheetOutOfStock.INSTANCE, null, null);
                    } else {
                        PaymentOption.ClassicCheckout classicCheckout = PaymentOption.ClassicCheckout.INSTANCE;
                        Function1 function1 = this.onAction;
                        function1.invoke(classicCheckout);
                    }
                }
            }
            return Unit.INSTANCE;
        }
        Function1 addToCart = this.onAction;
        boolean empty2 = this.condition;
        // With the flag set, the stored product model goes to onAction; otherwise the stored
        // no-argument callback runs and onAction is not called.
        if (empty2) {
            BeautyAddToCartUiModel beautyAddToCart = (BeautyAddToCartUiModel) this.primary;
            addToCart.invoke(beautyAddToCart);
        } else {
            Function0<Unit> onNotify = (Function0) this.secondary;
            onNotify.invoke();
        }
        return Unit.INSTANCE;
    }
}
