/*
 * Sends one fixed tracking event to SettingsViewModel.trackSettingChange when invoked, with
 * classId choosing the singleton. 0 sends the missing phone number bottom sheet screen and 1 sends
 * closing that sheet. 2 sends the via partners click, and any other value sends the Google
 * customer match sheet screen.
 */
package app.ui.lambdas2;

import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsBottomSheetEventCallback implements Function0 {
    // Selects which tracking event is sent.
    public final int classId;
    /**
     * Only trackSettingChange is called on it, once per invoke.
     */
    public final SettingsViewModel viewModel;

    public SettingsBottomSheetEventCallback(SettingsViewModel settingsViewModel, int classId) {
        this.classId = classId;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                SettingsTrackingUiModel.MissingPhoneNumberBottomSheetScreen missingPhoneNumberBottomSheetScreen = SettingsTrackingUiModel.MissingPhoneNumberBottomSheetScreen.INSTANCE;
                this.viewModel.trackSettingChange(missingPhoneNumberBottomSheetScreen);
                return Unit.INSTANCE;
            case 1:
                SettingsTrackingUiModel.CloseMissingPhoneNumberBottomSheetEvent closeMissingPhoneNumberBottomSheetEvent = SettingsTrackingUiModel.CloseMissingPhoneNumberBottomSheetEvent.INSTANCE;
                this.viewModel.trackSettingChange(closeMissingPhoneNumberBottomSheetEvent);
                return Unit.INSTANCE;
            case 2:
                SettingsTrackingUiModel.ViaPartnersClickEvent viaPartnersClickEvent = SettingsTrackingUiModel.ViaPartnersClickEvent.INSTANCE;
                this.viewModel.trackSettingChange(viaPartnersClickEvent);
                return Unit.INSTANCE;
            // Every classId other than 0, 1 and 2, including negatives, lands here.
            default:
                SettingsTrackingUiModel.GoogleCustomerMatchBottomSheetScreen googleCustomerMatchBottomSheetScreen = SettingsTrackingUiModel.GoogleCustomerMatchBottomSheetScreen.INSTANCE;
                this.viewModel.trackSettingChange(googleCustomerMatchBottomSheetScreen);
                return Unit.INSTANCE;
        }
    }
}
