/*
 * Wraps a click handler and one CertificateUiModel into a no-argument action, so the caller can
 * fire the click without supplying the model.
 */
package app.ui.callbacks;

import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CertificateClickAction implements Function0 {

    public final int selector;
    public final Function1 onClick;
    public final CertificateUiModel model;

    public CertificateClickAction(Function1 onClick, CertificateUiModel model, int selector) {
        this.selector = selector;
        this.onClick = onClick;
        this.model = model;
    }

    /**
     * Both branches pass the stored model to onClick and return Unit.INSTANCE, so any selector
     * value gives the same call; onClick's own result is discarded.
     */
    public Object invoke() {
        if (selector == 0) {
            onClick.invoke(model);
            return Unit.INSTANCE;
        } else {
            onClick.invoke(model);
            return Unit.INSTANCE;
        }
    }
}
