/*
 * Fetches a registration form layout for the language tag of the best dispatch id, found without
 * an edit region code. Unlike its sibling use cases, it checks the lookup by hand and returns the
 * repository's Result directly.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.models.RegistrationForm
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

class GetRegistrationFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {
    suspend fun run(inAppDispatch: InAppDispatch): Result<RegistrationForm> {
        val bisIdResult = this.bestFormDispatchIdUseCase.run(dispatch = inAppDispatch, editAddressRegionCode = null)
        // Propagate the failure of the dispatch id lookup as is
        bisIdResult.exceptionOrNull()?.let { return Result.failure(it) }
        // This getOrThrow cannot throw, since a failed lookup has already returned above.
        val bisId = bisIdResult.getOrThrow()
        // Anything thrown, rather than returned, by fetchFormLayout propagates to the caller.
        return this.formRepository.fetchFormLayout(languageTag = bisId.languageTagWithUnderscore)
    }
}
