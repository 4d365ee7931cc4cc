/*
 * Wraps a click handler and one CertificateRubyUiModel into a no-argument action, so the caller
 * can fire the click without supplying the model.
 */
package app.ui.callbacks;

import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RubyClickAction implements Function0 {

    public final int selector;
    public final Function1 onClick;
    public final CertificateRubyUiModel model;

    public RubyClickAction(Function1 onClick, CertificateRubyUiModel model, int selector) {
        this.selector = selector;
        this.onClick = onClick;
        this.model = model;
    }

    /**
     * All three branches, selector 0, selector 1 and any other value, pass the stored model to
     * onClick and return Unit.INSTANCE, discarding onClick's own result.
     */
    public Object invoke() {
        if (selector == 0) {
            onClick.invoke(model);
            return Unit.INSTANCE;
        }
        if (selector == 1) {
            onClick.invoke(model);
            return Unit.INSTANCE;
        }

        onClick.invoke(model);
        return Unit.INSTANCE;
    }
}
