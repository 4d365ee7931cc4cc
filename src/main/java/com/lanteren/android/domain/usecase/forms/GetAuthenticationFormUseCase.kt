/*
 * Loads authentication form options for a dispatch. It asks BestFormDispatchIdUseCase for an
 * identifier without an address region code, then fetches the options by that identifier's
 * underscore language tag.
 */
package com.lanteren.android.domain.usecase.forms

import com.lanteren.core.infrastructure.data.forms.models.AuthenticationForm
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

class GetAuthenticationFormUseCase @Inject constructor(
    private val bestFormDispatchIdUseCase: BestFormDispatchIdUseCase,
    private val formRepository: FormRepository
) {
    suspend fun run(dispatch: InAppDispatch): Result<AuthenticationForm> {
        // A selection failure is returned as the same failure, so the repository is not called.
        val formDispatchId = bestFormDispatchIdUseCase.run(dispatch, null).getOrElse {
            return Result.failure(it)
        }

        return formRepository.fetchFormOptions(formDispatchId.languageTagWithUnderscore)
    }
}
