/*
 * Maps a fixed caseId to one CertificateTrackingUiModel event built around the certificate model
 * and passes it to CertificateViewModel.openTracking. The two constructors take the same three
 * values with viewModel and model in swapped order, and both set every field. Cases 0 to 2 skip
 * tracking when model is null. Cases 3 to 6, and any other id, build their event even if model is
 * null.
 */
package com.lanteren.android.presentation.screen.certificates;

import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CertificateVisionnaireEventAction implements Function0 {

    public final int caseId;
    public final CertificateViewModel viewModel;
    public final CertificateVisionnaireUiModel model;

    public CertificateVisionnaireEventAction(CertificateViewModel viewModel, CertificateVisionnaireUiModel model, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
        this.model = model;
    }

    public CertificateVisionnaireEventAction(CertificateVisionnaireUiModel model, CertificateViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.model = model;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Example: caseId 1 with a null model returns Unit without calling openTracking, while
        // caseId 9 falls to the default and sends a DetailsSectionEvent.
        switch (caseId) {
            case 0: {
                // Copying the field into a local lets the null check and the event constructor use
                // the same value.
                CertificateVisionnaireUiModel model = this.model;
                if (model != null) {
                    viewModel.openTracking(new CertificateTrackingUiModel.StartDetectionNfcEvent(model));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CertificateVisionnaireUiModel model = this.model;
                if (model != null) {
                    viewModel.openTracking(new CertificateTrackingUiModel.NeedHelpNfcEvent(model));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CertificateVisionnaireUiModel model = this.model;
                if (model != null) {
                    viewModel.openTracking(new CertificateTrackingUiModel.ActivateCertificateSuccessEvent(model));
                }
                return Unit.INSTANCE;
            }
            // From this case on, model reaches the event constructor without a null check.
            case 3:
                viewModel.openTracking(new CertificateTrackingUiModel.CertificateVisionnaireDetailsScreen(model));
                return Unit.INSTANCE;
            case 4:
                viewModel.openTracking(new CertificateTrackingUiModel.ViewJourneyEvent(model));
                return Unit.INSTANCE;
            case 5:
                viewModel.openTracking(new CertificateTrackingUiModel.ProductSummarySectionEvent(model));
                return Unit.INSTANCE;
            case 6:
            default:
                viewModel.openTracking(new CertificateTrackingUiModel.DetailsSectionEvent(model));
                return Unit.INSTANCE;
        }
    }
}
