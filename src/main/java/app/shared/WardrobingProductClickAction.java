/*
 * Turns a call with no arguments into a product click carrying the product's SKU wrapped in
 * SkuIdUiModel, but only when a per-kind check on the product passes. Kind 0 checks
 * availableInCatalog, and any other kind checks the id with StringsKt.y. Unit is returned whether
 * or not the handler was called.
 */
package app.shared;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel;
import com.lanteren.android.presentation.screen.wardrobing.look.components.LookProductItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class WardrobingProductClickAction implements Function0 {
    public final int kind;
    public final WardrobingProductUiModel product;
    public final Function1 onProductClick;

    public WardrobingProductClickAction(WardrobingProductUiModel product, Function1 onProductClick, int kind) {
        this.kind = kind;
        this.product = product;
        this.onProductClick = onProductClick;
    }

    @Override
    public final Object invoke() {
        WardrobingProductUiModel wardrobingProductUiModel = this.product;
        Function1 onProductClick = this.onProductClick;
        switch (this.kind) {
            case 0:
                // If the product is not available in the catalog, the click is dropped silently
                // and the handler is never called.
                if (wardrobingProductUiModel.availableInCatalog) {
                    String sku = wardrobingProductUiModel.getSku_8U_QGhQ();
                    onProductClick.invoke(new SkuIdUiModel(sku));
                }
                return Unit.INSTANCE;
            default:
                float itemSize = LookProductItemKt.itemSize;
                String id = wardrobingProductUiModel.getId();
                // The check runs on the id, yet the handler receives the SKU; it is called only
                // when StringsKt.y returns false.
                if (!StringsKt.y(id)) {
                    String sku2 = wardrobingProductUiModel.getSku_8U_QGhQ();
                    onProductClick.invoke(new SkuIdUiModel(sku2));
                }
                return Unit.INSTANCE;
        }
    }
}
