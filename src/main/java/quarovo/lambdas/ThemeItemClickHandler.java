/*
 * Turns a tap on a theme item into one call of onAction, with the payload and second argument
 * picked by kind; the argument passed to invoke is ignored. Kinds 0 and 2 send the SKU as
 * SkuIdUiModel with DOUBLE_CLICK. Kind 1 and any other kind send the product with a Boolean. Kind
 * 2 does nothing when the item has brand content.
 */
package quarovo.lambdas;

import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeItemClickHandler implements Function1 {
    public final QuaroVoThemeItemUiModel item;
    // Invoked as onAction(sku or product, click type or flag).
    public final Function2 onAction;
    // Selects which of the click actions this instance performs.
    public final int kind;

    /**
     * This two-argument form fixes kind at 2, the double click that is skipped when the item has
     * brand content.
     */
    public ThemeItemClickHandler(QuaroVoThemeItemUiModel item, Function2 onAction) {
        this.kind = 2;
        this.item = item;
        this.onAction = onAction;
    }

    /**
     * The argument order differs from the other constructor: callback first, then item, then kind.
     */
    public ThemeItemClickHandler(Function2 onAction, QuaroVoThemeItemUiModel item, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        Function2 onAction;
        Object uiModel;
        Object type;
        switch (this.kind) {
            case 0: {
                onAction = this.onAction;
                uiModel = new SkuIdUiModel(this.item.getProduct().getSku_8U_QGhQ());
                type = TrackingClickType.DOUBLE_CLICK;
                break;
            }
            case 1: {
                onAction = this.onAction;
                uiModel = this.item.getProduct();
                // Kind 1 always sends false, whereas the default branch sends whether brand
                // content exists.
                type = Boolean.FALSE;
                break;
            }
            case 2: {
                if (this.item.getBrandContent() == null) {
                    onAction = this.onAction;
                    uiModel = new SkuIdUiModel(this.item.getProduct().getSku_8U_QGhQ());
                    type = TrackingClickType.DOUBLE_CLICK;
                    break;
                }
                return Unit.INSTANCE;
            }
            default: {
                onAction = this.onAction;
                uiModel = this.item.getProduct();
                // Any kind other than 0 to 2, for example 3, sends true when getBrandContent is
                // non-null. The Boolean is autoboxed.
                type = this.item.getBrandContent() != null;
                break;
            }
        }
        onAction.invoke(uiModel, type);
        return Unit.INSTANCE;
    }
}
