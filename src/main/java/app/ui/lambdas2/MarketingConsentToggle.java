/*
 * Flips one opt-in flag of the marketing consents held in SettingsViewState whenever a switch
 * reports a change. invoke reads the current MarketingUserConsentsUiModel from
 * getTmpConsents().getMarketing(), builds a copy with the chosen flag negated and stores it with a
 * single setValue, so observers see one new value per call. The Boolean argument is unboxed, which
 * throws on null. The new flag comes from negating the stored one, not from that argument.
 */
package app.ui.lambdas2;

import com.lanteren.android.presentation.screen.mylv.models.MarketingUserConsentsUiModel;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarketingConsentToggle implements Function1 {
    // Selects which marketing consent is toggled.
    public final int classId;
    /**
     * The only state touched; every branch reads and writes the same marketing holder under its
     * tmp consents.
     */
    public final SettingsViewState viewState;

    /**
     * classId 0 maps to calls, 1 to SMS, 2 to mails and any other value to newsletter emails.
     */
    public MarketingConsentToggle(SettingsViewState settingsViewState, int classId) {
        this.classId = classId;
        this.viewState = settingsViewState;
    }

    /**
     * Every getValue read in a branch happens while the copy is built, before the single setValue
     * call, so no copy argument sees the new value.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checked) {
        int classId = this.classId;
        ((Boolean) checked).booleanValue();
        SettingsViewState settingsViewState = this.viewState;
        // Each copy passes every other field at its current value.
        switch (classId) {
            // Calling this twice restores the original state, since each call negates whatever is
            // stored: true becomes false, then true again.
            case 0:
                // Only the calls flag is flipped; for example, true becomes false.
                settingsViewState.getTmpConsents().getMarketing().setValue(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).copy(!((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveCalls(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveNewsletterEmails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMarketingSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceivePartnerEmails()));
                return Unit.INSTANCE;
            // The six copy arguments run calls, mails, newsletter, SMS, marketing SMS, partner
            // emails, so a stored SMS false becomes true here.
            case 1:
                // Only the SMS flag, the fourth argument, is replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).copy(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveCalls(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveNewsletterEmails(), !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMarketingSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceivePartnerEmails()));
                return Unit.INSTANCE;
            // The mails flag is the second copy argument; a stored true becomes false.
            case 2:
                // Only the mails flag is replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).copy(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveCalls(), !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveNewsletterEmails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMarketingSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceivePartnerEmails()));
                return Unit.INSTANCE;
            // Reached for every classId except 0, 1 and 2. No branch negates the marketing SMS or
            // partner email flags.
            default:
                // Only the newsletter flag is replaced.
                settingsViewState.getTmpConsents().getMarketing().setValue(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).copy(((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveCalls(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMails(), !((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveNewsletterEmails(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceiveMarketingSms(), ((MarketingUserConsentsUiModel) settingsViewState.getTmpConsents().getMarketing().getValue()).isOptInToReceivePartnerEmails()));
                return Unit.INSTANCE;
        }
    }
}
