/*
 * Loads form validation data for completing a profile. It picks the identifier through
 * BestFormDispatchIdUseCase without an address region, then fetches validation by its underscore
 * language tag; a success may carry a null form.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.models.CompleteProfileForm
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

class GetCompleteProfileFormUseCase @Inject  constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {
    suspend fun run(
        dispatch: InAppDispatch
    ): Result<CompleteProfileForm?> {
        // If no identifier can be chosen, that failure is returned early and fetchFormValidation
        // is skipped.
        val formDispatchId = bestFormDispatchIdUseCase.run(dispatch, null).getOrElse {
            return Result.failure(it)
        }

        return formRepository.fetchFormValidation(formDispatchId.languageTagWithUnderscore)
    }
}
