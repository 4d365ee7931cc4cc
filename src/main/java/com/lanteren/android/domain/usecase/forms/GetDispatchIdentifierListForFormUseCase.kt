/*
 * Exposes the repository's form dispatch id list as a use case, handing back the repository's
 * Result unchanged so failures reach callers unwrapped.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.forms.FormDispatchId
import javax.inject.Inject

class GetDispatchIdentifierListForFormUseCase @Inject constructor(
    private val formRepository: FormRepository
) {
    suspend fun run(): Result<List<FormDispatchId>> {
        return this.formRepository.fetchFormList()
    }
}
