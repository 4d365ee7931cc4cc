/*
 * Wraps a click handler and one CertificateCapucineUiModel into a no-argument action, so the
 * caller can fire the click without supplying the model.
 */
package app.ui.callbacks;

import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CapucineClickAction implements Function0 {

    public final int selector;
    public final Function1 onClick;
    public final CertificateCapucineUiModel model;

    public CapucineClickAction(Function1 onClick, CertificateCapucineUiModel model, int selector) {
        this.selector = selector;
        this.onClick = onClick;
        this.model = model;
    }

    /**
     * For selector 0 and any other value alike, the stored model goes to onClick and Unit.INSTANCE
     * is returned, discarding onClick's own result.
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
