/*
 * Loads a form for an in-app dispatch in two steps: BestFormDispatchIdUseCase picks a dispatch id
 * for the form key, then FormRepository fetches the form by that id's underscore language tag.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.forms.Form
import javax.inject.Inject

class GetSecondaryAddressFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository,
) {

    suspend operator fun invoke(inAppDispatch: InAppDispatch, formKey: String): Result<Form> {
        val bestFormDispatchId = bestFormDispatchIdUseCase.run(inAppDispatch, formKey)

        // If the id lookup failed, that failure is returned and no fetch happens. If fetching
        // fails, getOrThrow throws and mapCatching turns the error into a failed Result.
        return bestFormDispatchId.mapCatching {
            formRepository.fetchForm(it.languageTagWithUnderscore).getOrThrow()
        }
    }
}
