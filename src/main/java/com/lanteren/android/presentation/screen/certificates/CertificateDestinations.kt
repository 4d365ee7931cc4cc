/*
 * Sealed navigation targets; the only one carries a certificate URL.
 */
package com.lanteren.android.presentation.screen.certificates

sealed interface CertificateDestinations {
  data class ToCertificateWebView(val certificateUrl: String) : CertificateDestinations
}
