/*
 * Click action for a product variation that reports the selection through onSelected. Kind 0 sends
 * the variation model itself, and any other kind sends a SkuIdUiModel built from the variation's
 * SKU.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VariationSelectionAction implements Function0 {
    public final ProductVariationUiModel variation;
    public final Function1 onSelected;

    public VariationSelectionAction(Function1 onSelected, ProductVariationUiModel variation, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.variation = variation;
    }

    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelected.invoke(this.variation);
                return Unit.INSTANCE;
            default:
                // onSelected receives a different type per kind, so the callback supplied must
                // accept the type its kind sends.
                String sku = this.variation.getSku();
                SkuIdUiModel skuIdUiModel = new SkuIdUiModel(sku);
                this.onSelected.invoke(skuIdUiModel);
                return Unit.INSTANCE;
        }
    }
}
