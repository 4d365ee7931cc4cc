/*
 * Wraps a carousel item action as a Kotlin no-argument function. On invoke it reads the item's
 * getValmeFen value and passes it to the stored one-argument callback, then returns Unit.
 */
package app.carousel;

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel;
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CarouselValmeFenAction implements Function0 {
    // selects which of the merged actions runs
    public final int variant;
    public final Function1 callback;
    public final CarouselMItemUiModel model;

    public CarouselValmeFenAction(Function1 callback, CarouselMItemUiModel carouselMItemUiModel, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.model = carouselMItemUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches read the value from the model at invoke time and hand it to the same
        // callback, so the result does not depend on the variant.
        switch (this.variant) {
            case 0:
                {
                    ValmeFenUiModel valmeFen = this.model.getValmeFen();
                    this.callback.invoke(valmeFen);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ValmeFenUiModel valmeFen = this.model.getValmeFen();
                    this.callback.invoke(valmeFen);
                    return Unit.INSTANCE;
                }
        }
    }
}
