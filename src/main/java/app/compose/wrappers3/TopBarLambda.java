/*
 * Restart lambda for two top bars that each take the same contact model, one Function1 and two
 * Function0 callbacks. Kind 0 restarts the repair list top bar, and any other kind restarts the
 * certificate top bar. The two constructors differ only in parameter order and the kind they set,
 * and invoke reads the same four fields for either kind.
 */
package app.compose.wrappers3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposableKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    // 0 restarts the repair list top bar, any other kind the certificate top bar
    public final int kind;
    public final Function0 onBack;
    public final Function1 onContactUs;
    public final ContactUsUiModel contactUs;
    public final Function0 onNavigate;
    public final int changedFlags;

    /**
     * Kind 0: the Function1 comes second, before the two Function0 callbacks.
     */
    public TopBarLambda(ContactUsUiModel contactUsUiModel,
                        Function1 onContactUs,
                        Function0 onBack,
                        Function0 onNavigate,
                        int changedFlags) {
        this.kind = 0;
        this.contactUs = contactUsUiModel;
        this.onContactUs = onContactUs;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: the Function0 onBack comes second and the Function1 third; the fields end up the
     * same as with the kind 0 constructor.
     */
    public TopBarLambda(ContactUsUiModel contactUsUiModel,
                        Function0 onBack,
                        Function1 onContactUs,
                        Function0 onNavigate,
                        int changedFlags) {
        this.kind = 1;
        this.contactUs = contactUsUiModel;
        this.onBack = onBack;
        this.onContactUs = onContactUs;
        this.onNavigate = onNavigate;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                ContactUsUiModel contactUsUiModel = contactUs;
                Function1 onContactUs = this.onContactUs;
                // The stored onBack goes out as the third argument and onNavigate as the fourth,
                // and the local names are swapped relative to the fields.
                Function0 onNavigate = this.onBack;
                Function0 onBack = this.onNavigate;
                // Sets bit 0 before updateChangedFlags; for example, a stored 2 becomes 3.
                int i = this.changedFlags | 1;
                RepairListComposableKt.RepairListTopBarWithContactUs(
                        contactUsUiModel,
                        onContactUs,
                        onNavigate,
                        onBack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(i));

                return Unit.INSTANCE;
            }

            default: {
                Composer compose = (Composer) p1;
                ((Number) p2).intValue();
                ContactUsUiModel contactUsUiModel = contactUs;
                // The same field-to-position mapping as case 0: the stored onBack goes third and
                // onNavigate fourth.
                Function0 onNavigate = this.onBack;
                Function1 onContactUs = this.onContactUs;
                Function0 onBack = this.onNavigate;
                // This branch passes the stored mask straight to the callee, with no bit set and
                // no call to updateChangedFlags.
                int flags = this.changedFlags;

                // Returns the callee's result directly, whereas case 0 returns Unit.INSTANCE.
                return CertificateComposableKt.CertificateTopAppBarWithFlags(contactUsUiModel, onNavigate, onContactUs, onBack, compose, flags);

            }
        }
    }
}
