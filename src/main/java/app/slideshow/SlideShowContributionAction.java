/*
 * Zero-argument callback that passes a slideshow item's link value to a supplied Function1 when
 * invoked.
 */
package app.slideshow;

import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SlideShowContributionAction implements Function0 {
    // Both variants forward the item's contribution link to the callback.
    public final int variant;
    public final SlideShowItemUiModel item;
    public final Function1 onValmeFen;

    public SlideShowContributionAction(Function1 onValmeFen, SlideShowItemUiModel slideShowItemUiModel, int variant) {
        this.variant = variant;
        this.onValmeFen = onValmeFen;
        this.item = slideShowItemUiModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function1 = this.onValmeFen;
                // getValmeFen is read on each invoke rather than at construction, so the value
                // sent is whatever the item returns at call time; the callback's result is dropped
                // and Unit returned.
                function1.invoke(this.item.getValmeFen());
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.onValmeFen;
                function12.invoke(this.item.getValmeFen());
                return Unit.INSTANCE;
        }
    }
}
