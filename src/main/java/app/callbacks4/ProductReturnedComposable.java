/*
 * Forwards a stored modifier, title, body and item list to one of two composables when Compose
 * invokes it with a Composer and an Integer. The Integer is ignored. Selector 0 renders
 * OrderReturnOrExchangeProductReturned and returns Unit, and any other value calls
 * ThankYouScreenKt.showComplimentarySection and returns that call's result.
 */
package app.callbacks4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductReturnedComposable implements Function2 {
    public final int selector;
    public final int $changed;
    public final int $changed1;
    public final Modifier $modifier;
    public final List $productItems;
    public final String $productReturnBody;
    public final String $productReturnTitle;

    /**
     * The three ints arrive in this order: first flag word, second flag word, then selector.
     */
    public ProductReturnedComposable(Modifier modifier, String str, String str2, List list, int i, int i2, int i3) {
        this.selector = i3;
        this.$modifier = modifier;
        this.$productReturnTitle = str;
        this.$productReturnBody = str2;
        this.$productItems = list;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the first flag word gets its lowest bit set and goes through
                // updateChangedFlags, while $changed1 is passed unchanged. For example, $changed 2
                // becomes updateChangedFlags(3), but $changed1 2 stays 2.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int i = this.$changed1;
                OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeProductReturned(this.$modifier, this.$productReturnTitle, this.$productReturnBody, this.$productItems, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch passes both flag words raw, with no bit set and no
                // updateChangedFlags call.
                int i2 = this.$changed;
                int i3 = this.$changed1;
                return ThankYouScreenKt.showComplimentarySection(this.$modifier, this.$productReturnTitle, this.$productReturnBody, this.$productItems, composer2, i2, i3);
        }
    }
}
