/*
 * Forwards the stored board product to the stored click handler when called with one argument,
 * returning Unit; the argument's value is not used.
 */
package app.shared;

import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WardrobingBoardProductClickAction implements Function1 {
    public final int kind;
    public final Function1 onProductClick;
    public final WardrobingBoardProductUiModel product;

    public WardrobingBoardProductClickAction(Function1 onProductClick, WardrobingBoardProductUiModel product, int kind) {
        this.kind = kind;
        this.onProductClick = onProductClick;
        this.product = product;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches first unbox the argument as a Long, so a non-Long throws
        // ClassCastException and null throws NullPointerException before the handler runs.
        switch (this.kind) {
            case 0:
                ((Long) obj).longValue();
                this.onProductClick.invoke(this.product);
                return Unit.INSTANCE;
            default:
                ((Long) obj).longValue();
                this.onProductClick.invoke(this.product);
                return Unit.INSTANCE;
        }
    }
}
