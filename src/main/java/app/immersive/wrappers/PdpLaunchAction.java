/*
 * Click handler that takes a product position, reads that product's SKU from products and starts
 * the product detail activity with an intent from PdpActivity.Companion.createIntent. Both mode
 * branches perform the same lookup and launch.
 */
package app.immersive.wrappers;

import android.content.Context;

import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel;
import com.lanteren.android.presentation.screen.pdp.PdpActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PdpLaunchAction implements Function1 {

    public final int mode;
    public final List products;
    public final Context context;

    public PdpLaunchAction(int mode, Context context, List products) {
        this.mode = mode;
        this.products = products;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument must be a boxed Integer, so null or any other type throws here. Index 2
        // opens the third entry. An index outside 0 to size minus 1 throws from List.get, and each
        // entry must be an ImmersiveProductUiModel or the cast below throws.
        int i = (int) obj;
        switch (mode) {
            case 0: {
                String sku = ((ProductsArticleSectionUiModel.ImmersiveProductUiModel) this.products.get(i)).getSku_8U_QGhQ();
                PdpActivity.Companion.getClass();
                this.context.startActivity(PdpActivity.Companion.createIntent(this.context, sku));
                return Unit.INSTANCE;
            }
            default: {
                String sku = ((ProductsArticleSectionUiModel.ImmersiveProductUiModel) this.products.get(i)).getSku_8U_QGhQ();
                PdpActivity.Companion.getClass();
                this.context.startActivity(PdpActivity.Companion.createIntent(this.context, sku));
                return Unit.INSTANCE;
            }
        }
    }
}
