/*
 * Applies one fixed privacy choice to PrivacyViewModel when invoked; since nothing is passed in,
 * classId picks both the setter and the boolean.
 */
package app.ui.lambdas2;

import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyToggleAction implements Function0 {
    // Selects which privacy setting is changed and to which value.
    public final int classId;
    public final PrivacyViewModel viewModel;

    public PrivacyToggleAction(PrivacyViewModel privacyViewModel, int classId) {
        this.classId = classId;
        this.viewModel = privacyViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // classIds 0 and 4 set the agreement to true and 2 sets it to false. 1 and every
                // unmatched value set notification opting to true, and 3 sets it to false.
                this.viewModel.setPiplCbdtAgreement(true);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setNotificationOpting(true);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setPiplCbdtAgreement(false);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.setNotificationOpting(false);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.setPiplCbdtAgreement(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.setNotificationOpting(true);
                return Unit.INSTANCE;
        }
    }
}
