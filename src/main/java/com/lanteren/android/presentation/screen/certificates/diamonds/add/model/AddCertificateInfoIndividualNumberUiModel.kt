/*
 * Singleton info variant holding CoreR string ids for title and subtitle, and the default
 * infoUiModel of AddCertificateUiModel.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add.model

import com.lanteren.foundation.resources.phrase.CoreR

data object AddCertificateInfoIndividualNumberUiModel : AddCertificateInfoUiModel(
    title = CoreR.string.certificate_activation_picto_title,
    subtitle = CoreR.string.certificate_activation_picto_subtitle
)
