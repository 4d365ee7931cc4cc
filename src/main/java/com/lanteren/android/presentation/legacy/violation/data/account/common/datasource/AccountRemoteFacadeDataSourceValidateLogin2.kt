package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.dto.profile.legacy.LoginParamBodyDto
import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed

/**
 * Performs the login-validation block through the ATG session manager: tries to log in with [loginBody]
 * and reports whether the call was successful. Returns false on any failure.
 */
internal suspend fun AccountRemoteFacadeDataSource.validateLoginBlock(
    loginBody: LoginParamBodyDto,
    dispatch: InAppDispatch,
    appConfig: AppConfig,
): Boolean {
    // runCatching also turns coroutine cancellation into false, so a cancelled caller sees a
    // failed validation.
    return runCatching {
        // The check runs inside the session continuation so the request carries the current ATG
        // session.
        atgSessionManager.withSessionContinuation { atgStatus: ATGSessionStatus ->
            val response =
                sessionApi.validateLogin(
                    url = endpointFactory.resolveUrl("account/login").getOrDefault(""),
                    body = loginBody,
                    locale = dispatch.resourceLocale.toLanguageTagBcp47().value,
                    dispatchRegionCodeIso31661Alpha2 = dispatch.getDispatchRegionCodeIfAllowed(appConfig.useCountry),
                )

            // Only the HTTP status counts; the response body is never read, so any 2xx means the
            // login is valid.
            response.raw().isSuccessful
        }
    }.getOrDefault(false)
}
