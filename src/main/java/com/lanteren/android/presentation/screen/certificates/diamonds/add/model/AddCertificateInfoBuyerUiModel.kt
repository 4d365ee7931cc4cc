/*
 * Singleton info variant that passes two CoreR string resource ids to the sealed parent as title
 * and subtitle.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add.model

import com.lanteren.foundation.resources.phrase.CoreR

data object AddCertificateInfoBuyerUiModel : AddCertificateInfoUiModel(
    title = CoreR.string.certificate_activation_picto2_title,
    subtitle = CoreR.string.certificate_activation_picto2_subtitle
)
