/*
 * After a successful step three, advances to the next step and then records the birth-info success
 * hit.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel

internal suspend fun NativeRegisterViewModelImpl.confirmStepThreeSuccess() {
    goToNextStep()
    trackHit(NativeRegisterTrackingUiModel.OnConfirmBirthInfoSuccess)
}
