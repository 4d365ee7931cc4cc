/*
 * Wraps a click handler and one CertificateVisionnaireUiModel into a no-argument action, so the
 * caller can fire the click without supplying the model.
 */
package app.ui.callbacks;

import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VisionnaireClickAction implements Function0 {

    public final int selector;
    public final Function1 onClick;
    public final CertificateVisionnaireUiModel model;

    public VisionnaireClickAction(Function1 onClick, CertificateVisionnaireUiModel model, int selector) {
        this.selector = selector;
        this.onClick = onClick;
        this.model = model;
    }

    /**
     * Both branches pass the stored model to onClick and return Unit.INSTANCE, so the selector
     * value does not change the call; onClick's own result is discarded.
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
