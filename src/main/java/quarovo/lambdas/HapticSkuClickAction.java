/*
 * Handles a tap on a theme grid item. It plays long-press haptic feedback, then reports the item's
 * product SKU to onSkuClick, wrapped in SkuIdUiModel and paired with
 * TrackingClickType.SIMPLE_CLICK.
 */
package quarovo.lambdas;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridItemKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HapticSkuClickAction implements Function0 {
    public final HapticFeedback hapticFeedback;
    public final Function2 onSkuClick;
    public final QuaroVoThemeItemUiModel item;
    /**
     * The haptic feedback and the click report happen for every value of kind.
     */
    public final int kind;

    public HapticSkuClickAction(HapticFeedback hapticFeedback, Function2 onSkuClick, QuaroVoThemeItemUiModel item, int kind) {
        this.kind = kind;
        this.hapticFeedback = hapticFeedback;
        this.onSkuClick = onSkuClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            float dimension = StaggeredGridItemKt.itemDimension;
        }
        // The haptic feedback runs first, so it still happens if the click callback is slow or
        // throws.
        hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        String sku = this.item.getProduct().getSku_8U_QGhQ();
        onSkuClick.invoke(new SkuIdUiModel(sku), TrackingClickType.SIMPLE_CLICK);
        return Unit.INSTANCE;
    }
}
