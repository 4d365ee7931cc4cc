/*
 * A Validator rule that holds its error message, an entry string and a CertificateFormState;
 * because it is open, it can be subclassed.
 */
package com.lanteren.android.presentation.screen.certificates.model

import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState

open class CompareTo(
    val message: String,
    val entry: String,
    val formState: CertificateFormState
) : Validator
