/*
 * Forwards the stored wardrobing board product to the stored click handler when called with no
 * arguments, then returns Unit.
 */
package app.shared;

import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WardrobingBoardProductAction implements Function0 {
    public final int kind;
    public final Function1 onProductClick;
    public final WardrobingBoardProductUiModel product;

    public WardrobingBoardProductAction(Function1 onProductClick, WardrobingBoardProductUiModel product, int kind) {
        this.kind = kind;
        this.onProductClick = onProductClick;
        this.product = product;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other value take identical paths, each invoking onProductClick exactly
        // once with product, so kind has no effect on the outcome.
        switch (this.kind) {
            case 0:
                this.onProductClick.invoke(this.product);
                return Unit.INSTANCE;
            default:
                this.onProductClick.invoke(this.product);
                return Unit.INSTANCE;
        }
    }
}
