/*
 * Function objects that hold a CertificateActivity, for code expecting plain lambdas: one forwards
 * errors to its quit-error handler, the other navigates with a ValmeFen model.
 */
package com.lanteren.android.presentation.screen.certificates

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

class CertificateActivityCallback(
  private val activity: CertificateActivity
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    activity.handleQuitError(error)
  }
}

class ValmeFenCallback(
  private val activity: CertificateActivity
) : (ValmeFenUiModel) -> Unit {
  override fun invoke(model: ValmeFenUiModel) {
    activity.valmeFenNavigator.navigate(activity, model)
  }
}
