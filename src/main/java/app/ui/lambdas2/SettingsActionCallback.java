/*
 * Pairs a SettingsViewModel step with a caller-supplied callback, in an order fixed per classId.
 * Case 0 handles back and then runs the callback, and case 1 runs the callback and then tracks the
 * profile click. Any other value tracks the privacy policy click before the callback.
 */
package app.ui.lambdas2;

import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsActionCallback implements Function0 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final SettingsViewModel viewModel;
    public final Function0 callback;

    public SettingsActionCallback(SettingsViewModel settingsViewModel, Function0 callback, int classId) {
        this.classId = classId;
        this.viewModel = settingsViewModel;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.viewModel.onBackClicked();
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                // Tracking follows the callback here, so if the callback throws, the profile click
                // is not tracked. The default branch tracks first and so records its event either
                // way.
                SettingsTrackingUiModel.OpenProfileClickEvent openProfileClickEvent = SettingsTrackingUiModel.OpenProfileClickEvent.INSTANCE;
                this.viewModel.trackSettingChange(openProfileClickEvent);
                return Unit.INSTANCE;
            default:
                SettingsTrackingUiModel.PrivacyPolicyClickEvent privacyPolicyClickEvent = SettingsTrackingUiModel.PrivacyPolicyClickEvent.INSTANCE;
                this.viewModel.trackSettingChange(privacyPolicyClickEvent);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same fields as the other constructor, with the parameters in reverse order and
     * classId fixed at 1.
     */
    public SettingsActionCallback(Function0 callback, SettingsViewModel settingsViewModel) {
        this.classId = 1;
        this.callback = callback;
        this.viewModel = settingsViewModel;
    }
}
