/*
 * Holds a CertificateCapucineUiModel and Compose changed flags as a Function2 that, when called
 * with a Composer, returns the result of one of three CertificateCapucineScreenKt functions. The
 * kind set at construction chooses the function. Kind 0 gives the content, 1 gives the details,
 * and any other value gives the header.
 */
package certificates.capucine;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.certificates.components.capucine.CertificateCapucineScreenKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel;

import kotlin.jvm.functions.Function2;

public final class CertificateCapucineScreenInvoker implements Function2 {
    public final int changed;
    public final int kind;
    public final CertificateCapucineUiModel model;

    /**
     * The int parameters arrive as changed and then kind, so a caller that wants the details
     * passes (model, flags, 1).
     */
    public CertificateCapucineScreenInvoker(CertificateCapucineUiModel certificateCapucineUiModel, int i, int i2) {
        this.kind = i2;
        this.model = certificateCapucineUiModel;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CertificateCapucineUiModel certificateCapucineUiModel = this.model;
        int i = this.changed;
        switch (this.kind) {
            case 0:
                return CertificateCapucineScreenKt.invokeCapucineContent(certificateCapucineUiModel, composer, i);
            case 1:
                return CertificateCapucineScreenKt.invokeCapucineDetails(certificateCapucineUiModel, composer, i);
            default:
                return CertificateCapucineScreenKt.invokeCapucineHeader(certificateCapucineUiModel, composer, i);
        }
    }
}
