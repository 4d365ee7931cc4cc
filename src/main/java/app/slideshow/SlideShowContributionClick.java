/*
 * Single-argument counterpart of the zero-argument contribution action: invoked with a Long, it
 * passes the item's link value to the supplied Function1.
 */
package app.slideshow;

import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlideShowContributionClick implements Function1 {
    // Both variants forward the item's contribution link to the callback.
    public final int variant;
    public final SlideShowItemUiModel item;
    public final Function1 onValmeFen;

    public SlideShowContributionClick(Function1 onValmeFen, SlideShowItemUiModel slideShowItemUiModel, int variant) {
        this.variant = variant;
        this.onValmeFen = onValmeFen;
        this.item = slideShowItemUiModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Long) obj).longValue();
                Function1 function1 = this.onValmeFen;
                function1.invoke(this.item.getValmeFen());
                return Unit.INSTANCE;
            default:
                ((Long) obj).longValue();
                Function1 function12 = this.onValmeFen;
                function12.invoke(this.item.getValmeFen());
                return Unit.INSTANCE;
        }
    }
}
