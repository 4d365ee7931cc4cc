/*
 * Runs a native login by unpacking Param and forwarding its NativeLogin to the Twist auth
 * repository, returning that Result as is.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import javax.inject.Inject

class NativeLoginUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
) {
    suspend fun run(param: Param): Result<Unit> {
        val (locale, nativeLogin) = param
        return twistAuthRepository.nativeLogin(nativeLogin)
    }

    /**
     * Carries a locale string together with the native login data in one argument.
     */
    data class Param(
        val locale: String,
        val nativeLogin: NativeLogin,
    )
}
