/*
 * Wraps a click handler and one CertificateDiamondUiModel into a no-argument action, so the caller
 * can fire the click without supplying the model.
 */
package app.ui.callbacks;

import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiamondClickAction implements Function0 {

    public final int selector;
    public final Function1 onClick;
    public final CertificateDiamondUiModel model;

    public DiamondClickAction(Function1 onClick, CertificateDiamondUiModel model, int selector) {
        this.selector = selector;
        this.onClick = onClick;
        this.model = model;
    }

    /**
     * Selector 0 and any other value both pass the stored model to onClick and return
     * Unit.INSTANCE; onClick's own result is discarded.
     */
    public Object invoke() {
        if (selector == 0) {
            onClick.invoke(model);
            return Unit.INSTANCE;
        }

        onClick.invoke(model);
        return Unit.INSTANCE;
    }
}
