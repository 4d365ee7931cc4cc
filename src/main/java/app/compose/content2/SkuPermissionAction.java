/*
 * Wraps a beauty add-to-cart action as a no-argument callback. It stores the product's SKU,
 * wrapped in SkuIdUiModel, into a shared MutableState, then asks the permissions view model to
 * show permissions through DefaultImpls.showPermissions with the argument 2. Every caseIndex value
 * runs the same two steps.
 */
package app.compose.content2;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkuPermissionAction implements Function0 {
    public final BeautyAddToCartUiModel addToCartModel;
    public final PermissionsViewModel permissionsViewModel;
    /**
     * Shared with the caller and overwritten on each invoke, with null when the product has no
     * SKU.
     */
    public final MutableState skuState;

    public final int caseIndex;

    public SkuPermissionAction(BeautyAddToCartUiModel addToCartModel, PermissionsViewModel permissionsViewModel, MutableState skuState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.addToCartModel = addToCartModel;
        this.permissionsViewModel = permissionsViewModel;
        this.skuState = skuState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
        case 0:
            BeautyAddToCartUiModel product = this.addToCartModel;

            String sku = product.getSku_8U_QGhQ();

            SkuIdUiModel uiModel = null;
            // A null SKU is not wrapped; the state then holds null rather than an SkuIdUiModel
            // around a null value.
            if (sku != null) {
                SkuIdUiModel newModel = new SkuIdUiModel(sku);
                uiModel = newModel;
            }

            MutableState state = this.skuState;
            state.setValue(uiModel);

            // The state is written before showPermissions runs, so it already holds this product's
            // SKU, or null, when the permission step starts.
            PermissionsViewModel viewModel = this.permissionsViewModel;
            PermissionsViewModel.DefaultImpls.showPermissions(viewModel, 2);

            return Unit.INSTANCE;

        default:
            BeautyAddToCartUiModel product2 = this.addToCartModel;

            String sku2 = product2.getSku_8U_QGhQ();

            SkuIdUiModel uiModel2 = null;
            if (sku2 != null) {
                SkuIdUiModel newModel2 = new SkuIdUiModel(sku2);
                uiModel2 = newModel2;
            }

            MutableState state2 = this.skuState;
            state2.setValue(uiModel2);

            PermissionsViewModel viewModel2 = this.permissionsViewModel;
            PermissionsViewModel.DefaultImpls.showPermissions(viewModel2, 2);

            return Unit.INSTANCE;
        }
    }
}
