/*
 * Resolves the best dispatch id, passing the caller's purpose as the edit region code, then
 * fetches the form schema for that id's underscore language tag.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.forms.Form
import javax.inject.Inject

class GetMainAddressFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {
    suspend fun run(inAppDispatch: InAppDispatch, purpose: String?): Result<Form> {
        // With a null purpose this lookup is the same call the guest and profile use cases make,
        // and a failure in either step ends as a failed Result.
        return this.bestFormDispatchIdUseCase.run(dispatch = inAppDispatch, editAddressRegionCode = purpose).mapCatching { bisId ->
            this.formRepository.fetchFormSchema(languageTag = bisId.languageTagWithUnderscore).getOrThrow()
        }
    }
}
