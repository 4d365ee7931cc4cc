/*
 * A Function0 with no arguments that passes the title of a DescriptionDetailUiModel to a Function1
 * callback and returns Unit. Both kind branches do the same thing, so the value of kind does not
 * change the result.
 */
package product.detail.description;

import com.lanteren.android.presentation.screen.pdp.models.uimodels.DetailedFeatureUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DescriptionTitleCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final DetailedFeatureUiModel.DescriptionDetailUiModel model;

    public DescriptionTitleCallback(Function1 callback, DetailedFeatureUiModel.DescriptionDetailUiModel descriptionDetailUiModel, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.model = descriptionDetailUiModel;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        DetailedFeatureUiModel.DescriptionDetailUiModel descriptionDetailUiModel = this.model;
        switch (this.kind) {
            case 0:
                ProductUiModel.Companion companion1 = ProductUiModel.Companion;
                // Whatever the callback returns is discarded, and invoke returns Unit.INSTANCE, as
                // a Kotlin () -> Unit function is expected to.
                callback.invoke(descriptionDetailUiModel.getTitle());
                return Unit.INSTANCE;
            default:
                ProductUiModel.Companion companion2 = ProductUiModel.Companion;
                callback.invoke(descriptionDetailUiModel.getTitle());
                return Unit.INSTANCE;
        }
    }
}
