package com.lanteren.android.domain.usecase.locale

import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isEuroLandRegionCode

import javax.inject.Inject

class ShouldResetGdprPreferencesUseCase @Inject constructor(
    private val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase
) {

    // No reset without a saved dispatch, nor when both old and new dispatch are in the Euro region
    operator fun invoke(newInAppDispatch: InAppDispatch): Boolean {
        val oldInAppDispatch = getUserInAppDispatchOrNullUseCase.getUserInAppDispatchOrNull() ?: return false
        // Negates the case where both the old and new dispatch are Euro-region codes.
        return !(oldInAppDispatch.isEuroLandRegionCode() && newInAppDispatch.isEuroLandRegionCode())
    }
}
