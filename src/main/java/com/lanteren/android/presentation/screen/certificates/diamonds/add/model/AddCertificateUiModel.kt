/*
 * Immutable snapshot of the add-certificate screen in which only inAppDispatch must be supplied;
 * the first state therefore shows the individual-number info with the default form state, not
 * loading, not created and not CN.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add.model

import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

data class AddCertificateUiModel(
    val inAppDispatch: InAppDispatch,
    val infoUiModel: AddCertificateInfoUiModel = AddCertificateInfoIndividualNumberUiModel,
    val formState: CertificateFormState = CertificateFormState(),
    val isLoading: Boolean = false,
    val isCreated: Boolean = false,
    val isCN: Boolean = false
)
