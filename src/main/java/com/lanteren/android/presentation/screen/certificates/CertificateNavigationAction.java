/*
 * Invokable action that pairs a CertificateViewModel call with a NavHostController move, chosen by
 * the caseId fixed at construction. Case 0 records the add-certificate tracking event and
 * navigates to the Add route. Every other id, including 2 and the default, asks the view model for
 * the certificate list and then pops back to the List route. It always returns Unit.
 */
package com.lanteren.android.presentation.screen.certificates;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CertificateNavigationAction implements Function0 {

    public final int caseId;
    public final CertificateViewModel viewModel;
    public final NavHostController navController;

    public CertificateNavigationAction(CertificateViewModel viewModel, NavHostController navController, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                viewModel.openTracking(CertificateTrackingUiModel.AddCertificateEvent.INSTANCE);
                navController.navigate(CertificateRoute.Add.INSTANCE, null, null);
                return Unit.INSTANCE;
            case 1:
                viewModel.getCertificatesList();
                // With inclusive set to false, the List entry stays on the back stack and only the
                // entries above it are popped; saveState false keeps no saved state for the popped
                // entries.
                navController.popBackStack(CertificateRoute.List.INSTANCE, false, false);
                return Unit.INSTANCE;
            // Case 2 and the default do exactly what case 1 does.
            case 2:
            default:
                viewModel.getCertificatesList();
                navController.popBackStack(CertificateRoute.List.INSTANCE, false, false);
                return Unit.INSTANCE;
        }
    }
}
