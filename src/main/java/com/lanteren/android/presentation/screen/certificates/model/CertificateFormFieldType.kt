/*
 * Open base with no members; subclasses distinguish form field kinds.
 */
package com.lanteren.android.presentation.screen.certificates.model

open class CertificateFormFieldType
