/*
 * Wraps a screen-view tracking call on OptOutPrivacyMenuViewModel as a Kotlin no-argument
 * function. The variant fixed at construction decides which screen object is handed to trackEvent.
 */
package app.privacy;

import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptOutTrackingAction implements Function0 {
    // selects which screen event is tracked
    public final int variant;
    public final OptOutPrivacyMenuViewModel viewModel;

    public OptOutTrackingAction(OptOutPrivacyMenuViewModel optOutPrivacyMenuViewModel, int variant) {
        this.variant = variant;
        this.viewModel = optOutPrivacyMenuViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 reports the privacy menu screen, and every other value, not just 1, reports
        // the others screen. Both return Unit, as a Unit-returning Kotlin lambda must.
        switch (this.variant) {
            case 0:
                this.viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OptOutPrivacyMenuScreen.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OptOutOthersScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
