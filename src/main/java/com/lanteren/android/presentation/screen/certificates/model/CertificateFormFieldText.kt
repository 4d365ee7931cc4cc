/*
 * Singleton marker for plain text fields among CertificateFormFieldType kinds.
 */
package com.lanteren.android.presentation.screen.certificates.model

object CertificateFormFieldText : CertificateFormFieldType()
