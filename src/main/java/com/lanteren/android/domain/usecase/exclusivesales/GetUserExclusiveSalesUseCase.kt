/*
 * Fetches the user's exclusive sales with a token from the SoT token use case, returning a failed
 * Result instead of calling the repository when no token is available.
 */
package com.lanteren.android.domain.usecase.exclusivesales

import com.lanteren.android.domain.repository.ExclusiveSalesRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import javax.inject.Inject

class GetUserExclusiveSalesUseCase @Inject constructor(
    private val exclusiveSalesRepository: ExclusiveSalesRepository,
    private val getSotTokenForTwistUserOrNullUseCase: GetSotTokenForTwistUserOrNullUseCase,
) {
    /**
     * The safe call gives null both when no token object is returned and when its value is null,
     * so one check covers both.
     */
    suspend fun run() = getSotTokenForTwistUserOrNullUseCase.run()?.value.let { token ->
        if (token == null) {
            Result.failure<Nothing>(IllegalStateException("SotToken is null"))
        } else {
            exclusiveSalesRepository.fetchExclusiveSales(token)
        }
    }
}
