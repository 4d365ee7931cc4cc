/*
 * Adapts AddCertificateIcon to the two-argument composable lambda form. It passes the stored
 * resource id, long value, flags and changed mask, together with the Composer supplied by the
 * runtime.
 */
package app.ui.actions2;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;

import kotlin.jvm.functions.Function2;

public final class CertificateComposableWrapper implements Function2 {
    public final int resourceId;
    public final long value;
    public final int flags;
    public final int changed;

    /**
     * Parameter order is resourceId, flags, changed, then the long value. The incoming Integer is
     * only type-checked, and the stored changed value is passed on unmodified.
     */
    public CertificateComposableWrapper(int i, int i2, int i3, long j) {
        this.resourceId = i;
        this.value = j;
        this.flags = i2;
        this.changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return AddCertificateComposableKt.AddCertificateIcon(this.resourceId, this.value, this.flags, composer, this.changed);
    }
}
