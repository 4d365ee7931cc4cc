/*
 * Sealed set of serializable certificate routes; argument-free screens are singleton objects,
 * while routes that need data carry the certificate id as a string.
 */
package com.lanteren.android.presentation.screen.certificates

import kotlinx.serialization.Serializable

sealed class CertificateRoute {

  @Serializable
  data object List : CertificateRoute()

  @Serializable
  data object Add : CertificateRoute()

  @Serializable
  data object AddConfirmation : CertificateRoute()

  @Serializable
  data class NfcScan(val certificateId: String) : CertificateRoute()

  /**
   * The flag records whether this screen is reached right after a successful scan.
   */
  @Serializable
  data class Visionnaire(
    val certificateId: String,
    val isNavigatingAfterScanSuccess: Boolean
  ) : CertificateRoute()

  @Serializable
  data class Capucine(val certificateId: String) : CertificateRoute()

  @Serializable
  data object Transfer : CertificateRoute()

  @Serializable
  data object TransferConfirmation : CertificateRoute()
}
