/*
 * Packs the arguments for one of three composable calls into a Function2 for Compose to invoke
 * with a Composer and an Integer. Each call takes three booleans plus one model and one lambda.
 * The constructor picks variant 0 to 2, and invoke() casts item and content back to the types that
 * constructor accepted. It then passes the stored changedFlags unchanged and returns the called
 * function's result.
 */
package app.selratia;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.filter.components.TextFilterComponentKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds a Function0 in variant 0, a String in variant 1 and a PurchasedOrderUiModel in variant
     * 2.
     */
    public final Object item;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final boolean isExpanded;
    /**
     * Holds a Function0 in variant 0 and a Function2 in the other two variants.
     */
    public final Function content;
    public final int changedFlags;

    /**
     * Variant 0 passes its first lambda through item, since that slot is typed Object.
     */
    public ComponentContentLambda(boolean isLoading, boolean isEnabled, boolean isExpanded, Function0 item, Function0 content, int changedFlags) {
        this.variant = 0;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.item = item;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ComponentContentLambda(boolean isLoading, String item, boolean isEnabled, boolean isExpanded, Function2 content, int changedFlags) {
        this.variant = 1;
        this.isLoading = isLoading;
        this.item = item;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ComponentContentLambda(PurchasedOrderUiModel item, boolean isLoading, boolean isEnabled, boolean isExpanded, Function2 content, int changedFlags) {
        this.variant = 2;
        this.item = item;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return SelraTiaResultScreenKt.rerunSelraTiaResultBottomBar(this.isLoading, this.isEnabled, this.isExpanded, (Function0) this.item, (Function0) this.content, composer, this.changedFlags);
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return TextFilterComponentKt.updateFilterCheckboxItem(this.isLoading, (String) this.item, this.isEnabled, this.isExpanded, (Function2) this.content, composer2, this.changedFlags);
            // Only variant 2 reaches here, since no constructor sets any other value.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return OrderListScreenKt.rerunOrderListOrderCard((PurchasedOrderUiModel) this.item, this.isLoading, this.isEnabled, this.isExpanded, (Function2) this.content, composer3, this.changedFlags);
        }
    }
}
