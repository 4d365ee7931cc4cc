package app.ui.lambdas2;

import com.lanteren.android.presentation.screen.mylv.models.MarketingUserConsentsUiModel;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that flips one marketing opt-in flag in the temporary consents held by the view state,
 * leaving the other flags unchanged.
 */
public final class MarketingConsentToggle implements Function1 {
    // Selects which marketing consent is toggled.
    public final int classId;
    public final SettingsViewState viewState;

    public MarketingConsentToggle(SettingsViewState settingsViewState, int i) {
        this.classId = i;
        this.viewState = settingsViewState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        ((Boolean) obj).booleanValue();
        SettingsViewState settingsViewState = this.viewState;
        // The last argument is the copy mask: every field not in the mask keeps its current value.
        switch (i) {
            case 0:
                // Mask 62 leaves only bit 0 clear, so only the calls flag takes the passed value;
                // for example, true becomes false.
                settingsViewState.getTmpConsents().getMarketing().setValue(MarketingUserConsentsUiModel.copy$default((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue(), !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveCalls, false, false, false, null, null, 62));
                return Unit.INSTANCE;
            case 1:
                // Mask 55 leaves bit 3 clear, so only the SMS flag, the fourth argument, is
                // replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(MarketingUserConsentsUiModel.copy$default((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue(), false, false, false, !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveSms, null, null, 55));
                return Unit.INSTANCE;
            case 2:
                // Mask 61 leaves bit 1 clear, so only the mails flag is replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(MarketingUserConsentsUiModel.copy$default((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue(), false, !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMails, false, false, null, null, 61));
                return Unit.INSTANCE;
            default:
                // Mask 59 leaves bit 2 clear, so only the newsletter flag is replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(MarketingUserConsentsUiModel.copy$default((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue(), false, false, !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveNewsletterEmails, false, null, null, 59));
                return Unit.INSTANCE;
        }
    }
}
