/*
 * Returns the dispatch region code read straight from the view model's in-app dispatch, with no
 * computing or caching here.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode

internal class OsaContactFormViewModelImplAppointment(val viewModel: OsaContactFormViewModelImpl) {
    suspend operator fun invoke(): DispatchRegionCode {
        return viewModel.inAppDispatch.dispatchRegionCode
    }
}
