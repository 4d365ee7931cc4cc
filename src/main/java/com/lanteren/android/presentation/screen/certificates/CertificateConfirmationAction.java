/*
 * Invokable action that sends one of two tracking events to AddCertificateViewModel.track, chosen
 * by the caseId fixed at construction, and always returns Unit.
 */
package com.lanteren.android.presentation.screen.certificates;

import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CertificateConfirmationAction implements Function0 {

    public final int caseId;
    public final AddCertificateViewModel viewModel;

    public CertificateConfirmationAction(AddCertificateViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Case 0 tracks the activation confirmation screen. Case 1 and every other value, such as
        // 7 or -1, fall to the certificate-list event, so an unexpected id still tracks something
        // rather than throwing.
        switch (caseId) {
            case 0:
                viewModel.track(CertificateTrackingUiModel.CertificateActivationConfirmationScreen.INSTANCE);
                return Unit.INSTANCE;
            case 1:
            default:
                viewModel.track(CertificateTrackingUiModel.OpenCertificateListFromContifrmationEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
