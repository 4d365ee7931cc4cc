package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import javax.inject.Inject

class GetDispatchIdentifierListForFormUseCase @Inject constructor(
    private val formRepository: FormRepository
) {
    /**
     * Returns the repository result unchanged, so failures reach the caller as a failed Result.
     */
    suspend fun run(): Result<LocalizationFormDispatchList> {
        return this.formRepository.fetchFormList()
    }
}
