/*
 * Forwards a social sign-in to the auth repository. The provider's API value and the locale are
 * passed as the first two arguments, and the token and raw nonce are wrapped in a SocialLoginBody.
 * The repository's result is returned unchanged.
 */
package com.lanteren.android.domain.usecase.authentication.social

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.social.GoogleAuthParams
import com.lanteren.foundation.model.domain.model.authentication.social.SocialLoginBody
import javax.inject.Inject

class SocialLoginUseCase @Inject constructor(
    private val repository: TwistAuthRepository
) {
    
    suspend fun run(params: GoogleAuthParams) = repository.socialLogin(
        params.provider.apiValue,
        params.locale,
        SocialLoginBody(
            identityToken = params.token,
            rawNonce = params.rawNonce
        )
    )
}
