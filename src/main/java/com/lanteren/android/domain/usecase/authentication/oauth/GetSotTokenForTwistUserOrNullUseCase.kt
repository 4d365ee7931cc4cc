package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.foundation.model.domain.extensions.takeIfValid
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.SotToken
import javax.inject.Inject

/**
 * Gets the SOT token for Twist users.
 * Returns null when there is no authenticated Twist user SOT token available.
 */
class GetSotTokenForTwistUserOrNullUseCase @Inject constructor(
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) {
    /**
     * Guest or non-Twist tokens yield null; only a value passing takeIfValid is rewrapped as a new
     * SotToken.
     */
    suspend fun run(): SotToken? =
        (getAuthTokenUseCase.run() as? AuthToken.Twist.User)?.sotToken?.value
            .takeIfValid()
            ?.let(::SotToken)
}
