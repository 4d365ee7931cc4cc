/*
 * Loads a form in two steps: it resolves the best dispatch id for the given dispatch without an
 * edit region code, then fetches form defaults for that id's underscore language tag.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.forms.Form
import javax.inject.Inject

class GetGuestAppointmentFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {

    // Fetches the best form dispatch id, then the form associated with it
    suspend fun run(inAppDispatch: InAppDispatch): Result<Form> {
        // mapCatching turns both a failed id lookup and a repository failure raised by getOrThrow
        // into one failed Result, instead of a Result nested in a Result.
        return this.bestFormDispatchIdUseCase.run(dispatch = inAppDispatch, editAddressRegionCode = null).mapCatching { bisId ->
            this.formRepository.fetchFormDefaults(languageTag = bisId.languageTagWithUnderscore).getOrThrow()
        }
    }
}
