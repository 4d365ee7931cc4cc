/*
 * Closed set of info contents whose title and subtitle hold Android string resource ids.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add.model

sealed class AddCertificateInfoUiModel(
    val title: Int,
    val subtitle: Int
)
