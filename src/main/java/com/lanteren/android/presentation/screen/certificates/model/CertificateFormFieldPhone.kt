/*
 * Singleton marker for phone-number fields among the CertificateFormFieldType kinds.
 */
package com.lanteren.android.presentation.screen.certificates.model

object CertificateFormFieldPhone : CertificateFormFieldType()
