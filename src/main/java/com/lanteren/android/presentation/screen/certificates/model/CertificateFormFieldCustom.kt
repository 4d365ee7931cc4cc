/*
 * Form field kind rendered by whatever composable lambda it is given.
 */
package com.lanteren.android.presentation.screen.certificates.model

import androidx.compose.runtime.Composable

class CertificateFormFieldCustom(
    val composable: @Composable () -> Unit,
) : CertificateFormFieldType()
