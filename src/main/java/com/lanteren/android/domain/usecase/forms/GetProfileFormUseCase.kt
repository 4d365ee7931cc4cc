/*
 * Fetches form fields for the language tag of the best dispatch id, which is looked up without an
 * edit region code.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.forms.Form
import javax.inject.Inject

class GetProfileFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {
    suspend fun run(inAppDispatch: InAppDispatch): Result<Form> {
        // getOrThrow inside mapCatching converts a repository failure into the returned failure
        // rather than nesting one Result inside another.
        return this.bestFormDispatchIdUseCase.run(dispatch = inAppDispatch, editAddressRegionCode = null).mapCatching { bisId ->
            this.formRepository.fetchFormFields(languageTag = bisId.languageTagWithUnderscore).getOrThrow()
        }
    }
}
