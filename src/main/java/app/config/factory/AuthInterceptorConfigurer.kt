/*
 * Adds one authentication piece to an OkHttp client builder, chosen by mode, using services held
 * by the RetrofitFactory. Mode 0 installs a RefreshAuthenticator given an ordered list of updaters
 * that write refreshed tokens into a retried request. Mode 1 adds guest authentication followed by
 * sfid and slas token headers, mode 2 only the sfid access token, and any other mode the
 * twist-only token interceptor. Config values reach the interceptors through FactoryConfigSupplier
 * functions, read when called rather than when the client is built.
 */
package app.config.factory

import app.net.TokenRefreshRequestUpdater
import com.lanteren.android.data.net.interceptor.AddSfidAccessTokenInterceptor
import com.lanteren.android.data.net.interceptor.AddSfidAndSlasTokenInterceptor
import com.lanteren.android.data.net.interceptor.AddTwistOnlySfidAndSlasTokenInterceptor
import com.lanteren.android.data.net.interceptor.GuestAuthenticatorInterceptor
import com.lanteren.android.data.net.interceptor.addTokenHeaders
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.RefreshAuthenticator
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.tryUpdateSalesforceAuthHeaders
import com.lanteren.foundation.model.domain.model.config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The FactoryConfigSupplier casts to function types cannot check their return type, so a mismatch
 * would surface only when the supplier is called.
 */
@Suppress("UNCHECKED_CAST")
class AuthInterceptorConfigurer(
    val factory: RetrofitFactory,
    val mode: Int
) : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        when (mode) {
            0 -> {
                // OkHttp keeps a single authenticator per builder, so this replaces any one set
                // earlier; it is consulted when a response asks for authentication.
                builder.authenticator(
                    RefreshAuthenticator(
                        factory.logger,
                        FactoryConfigSupplier(factory, 1) as () -> AppConfig?,
                        factory.twistAuthRepository,
                        factory.salesforceAuthRepository,
                        factory.authTokenRepository,
                        listOf(
                            { request: Request, slasAccessToken: String, sfidAccessToken: String ->
                                // Tokens are only filled in when the request already carries one
                                // of the token headers
                                if (request.headers["slas_access_token"] != null ||
                                    request.headers["sfid_access_token"] != null
                                ) {
                                    // The refreshed slas and sfid tokens are passed on in the same
                                    // order they arrive.
                                    request.addTokenHeaders(factory.logger, slasAccessToken, sfidAccessToken)
                                } else {
                                    // The request is returned untouched, leaving the other
                                    // updaters in the list to handle it.
                                    request
                                }
                            },
                            tryUpdateSalesforceAuthHeaders,
                            TokenRefreshRequestUpdater(factory.json, 1),
                            TokenRefreshRequestUpdater(factory.json, 0)
                        )
                    )
                )
            }
            1 -> {
                // Application interceptors run in the order added, so guest authentication runs
                // before the token headers are added on each request.
                builder.addInterceptor(
                    GuestAuthenticatorInterceptor(
                        factory.twistAuthRepository,
                        factory.authTokenRepository,
                        FactoryConfigSupplier(factory, 0) as () -> Boolean
                    )
                )
                builder.addInterceptor(
                    AddSfidAndSlasTokenInterceptor(
                        factory.logger,
                        factory.authTokenRepository
                    )
                )
            }
            2 -> {
                // Only the sfid access token is added here, with no guest step.
                builder.addInterceptor(
                    AddSfidAccessTokenInterceptor(
                        factory.logger,
                        factory.authTokenRepository
                    )
                )
            }
            else -> {
                // Every mode other than 0, 1 and 2 falls through to this interceptor.
                builder.addInterceptor(
                    AddTwistOnlySfidAndSlasTokenInterceptor(
                        factory.logger,
                        factory.authTokenRepository
                    )
                )
            }
        }
    }
}
