/*
 * Acts as the no-argument click handler for a carousel item and forwards to a one-argument
 * callback. classId decides what is sent: 0 sends only the item's SKU id, wrapped in a
 * SkuIdUiModel, and any other value sends the item itself.
 */
package app.compose.lambdas;

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CarouselItemClickLambda implements Function0 {
    /**
     * Selects the branch in invoke. Only 0 is special-cased, so 1, 7 or -1 all forward the whole
     * item.
     */
    public final int classId;
    public final Function1 onClick;
    public final CarouselSItemUiModel item;

    public CarouselItemClickLambda(Function1 onClick, CarouselSItemUiModel item, int classId) {
        this.classId = classId;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                {
                    // Passes only the item's SKU id to the callback
                    String skuId = item.getSkuId_8U_QGhQ();
                    // The id is read when the click happens, not when the handler is built, so the
                    // callback sees the item's SKU id at that moment.
                    SkuIdUiModel model = new SkuIdUiModel(skuId);
                    onClick.invoke(model);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The callback receives the CarouselSItemUiModel itself, so the consumer for
                    // this branch must accept that type and not SkuIdUiModel.
                    onClick.invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
