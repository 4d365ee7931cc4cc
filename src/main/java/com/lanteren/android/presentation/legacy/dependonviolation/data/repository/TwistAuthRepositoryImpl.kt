/*
 * Implements the Twist authentication repository by calling the auth API for registration and
 * login URLs, code exchange, native and social login and registration, password reset, guest
 * authentication, checkout cookie exchange and token refresh, and turning the HTTP responses into
 * Result values. Successful user logins meet in onLogin, which saves the token through the token
 * data source and only then sets the logged-in state. Guest tokens are saved through
 * internalSaveTokens alone. Each save, and onLogout, also pushes an analytics user-id property
 * built from the stored token and the cached profile. Error bodies are decoded into ErrorDto with
 * the injected Json, and their error codes are mapped to domain exceptions.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import com.lanteren.android.data.api.bff.user.TwistAuthApi
import com.lanteren.android.data.datasource.analytic.AnalyticLocalDataSource
import com.lanteren.android.data.datasource.analytic.AnalyticRemoteDataSource
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.data.dto.authentication.common.toUserInformationDto
import com.lanteren.android.data.dto.authentication.oauth.ApiTokenDto
import com.lanteren.android.data.dto.authentication.oauth.ClientCodeDto
import com.lanteren.android.data.dto.authentication.oauth.CookieExchangeEntryDto
import com.lanteren.android.data.dto.authentication.oauth.CookieExchangeRequestDto
import com.lanteren.android.data.dto.authentication.oauth.ForgetPasswordInitiateDto
import com.lanteren.android.data.dto.authentication.oauth.ForgetPasswordValidationDto
import com.lanteren.android.data.dto.authentication.oauth.NativeLoginDto
import com.lanteren.android.data.dto.authentication.oauth.RefreshTokenDto
import com.lanteren.android.data.dto.authentication.oauth.RefreshTokenGuestDto
import com.lanteren.android.data.dto.authentication.oauth.RegisterInitiateBodyDto
import com.lanteren.android.data.dto.authentication.oauth.RegisterValidateBodyDto
import com.lanteren.android.data.dto.authentication.oauth.mapper.toAuthenticationUrls
import com.lanteren.android.data.dto.authentication.social.SocialLoginBodyDto
import com.lanteren.android.data.dto.authentication.social.SocialRegisterBodyDto
import com.lanteren.android.data.dto.error.ErrorDto
import com.lanteren.android.data.dto.profile.toRegisterConsentsDto
import com.lanteren.android.data.exception.SocialAuthException
import com.lanteren.android.data.net.interceptor.mapRefreshResponseOrThrow
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.legacy.violation.data.net.cookiejar.WebkitCookieManagerProxy
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.AuthToken.Twist
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.authentication.SotToken
import com.lanteren.foundation.model.domain.model.authentication.forgetpassword.ForgetPasswordError
import com.lanteren.foundation.model.domain.model.authentication.forgetpassword.ForgetPasswordException
import com.lanteren.foundation.model.domain.model.authentication.oauth.AuthenticationUrls
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCode
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
import com.lanteren.foundation.model.domain.model.authentication.oauth.InvalidNameScope
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLoginError
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLoginException
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterError
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterErrorListException
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterException
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterInitiateBody
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterValidateBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialLoginBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialLoginError
import com.lanteren.foundation.model.domain.model.authentication.social.SocialRegisterBody
import java.net.URI
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * Holds no mutable state of its own: the current token lives in twistTokenDataSource and the login
 * state in loginStateRepository, so every method reads and writes those shared stores rather than
 * fields here.
 */
internal class TwistAuthRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val twistAuthApi: TwistAuthApi,
    private val twistTokenDataSource: TwistTokenDataSource,
    private val loginStateRepository: LoginStateRepository,
    internal val cookieManagerProxy: WebkitCookieManagerProxy,
    private val analyticLocalDataSource: AnalyticLocalDataSource,
    private val analyticRemoteDataSource: AnalyticRemoteDataSource,
    private val profileLocalDataSource: ProfileLocalDataSource,
    private val json: Json,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) : TwistAuthRepository {

    override suspend fun registration(credential: LoginRegistrationCredentials): Result<AuthenticationUrls> {
        // runCatching also catches CancellationException, so each onFailure below rethrows it to
        // let coroutine cancellation propagate. Any other error stays inside the returned Result.
        // A non-null cid is URL-encoded as UTF-8, so "a b" is sent as "a+b". A null cid is sent as
        // an empty string.
        return runCatching {
            twistAuthApi.register(
                codeChallenge = credential.codeChallenge,
                state = credential.state,
                cid = credential.cid?.let { URLEncoder.encode(it, Charsets.UTF_8.name()) } ?: ""
            ).toAuthenticationUrls()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Only maps the exchange response to a User token, with each missing field becoming an empty
     * string. Nothing is saved and the login state is untouched unless the caller passes the
     * result to onLogin.
     */
    override suspend fun authenticateCodeExchange(code: ClientCode): Result<AuthToken.Twist.User> =
        runCatching {
            val oauthResponse = twistAuthApi.authenticateCodeExchange(
                ClientCodeDto(code.codeVerifier, code.state, code.code, code.guestSlasAccessToken)
            )
            AuthToken.Twist.User(
                sfidUserId = oauthResponse.userIdSFID.orEmpty(),
                sfidAccessToken = oauthResponse.accessTokenSFID.orEmpty(),
                refreshToken = oauthResponse.refreshTokenSFID.orEmpty(),
                slasAccessToken = oauthResponse.accessTokenSLAS.orEmpty(),
                sotToken = SotToken(oauthResponse.sotToken.orEmpty()),
            )
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Same flow as registration but without a cid, so the API returns the login variant of the
     * authentication URLs.
     */
    override suspend fun login(credential: LoginRegistrationCredentials): Result<AuthenticationUrls> {
        return runCatching {
            twistAuthApi.login(
                codeChallenge = credential.codeChallenge,
                state = credential.state
            ).toAuthenticationUrls()
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun logout(): Result<Unit> {
        // Only a stored User token can log out. With a guest token or no token, this returns a
        // failure before any server call, and local state is left untouched.
        val oldToken = twistTokenDataSource.getToken()
        if (oldToken !is AuthToken.Twist.User) {
            return Result.failure(IllegalStateException("Not authenticated with Twist"))
        }
        // Invalidate session on the server, ignoring the outcome
        runCatching {
            twistAuthApi.logout(oldToken.sfidAccessToken, oldToken.slasAccessToken)
        }.onFailure { if (it is CancellationException) throw it }
        // Runs whether or not the server call failed, so local tokens are cleared and the state
        // becomes LOGGED_OUT even when offline.
        return onLogout()
    }

    /**
     * Order matters: the token is saved first, and LOGGED_IN is set only if the save succeeded.
     * mapCatching turns a thrown setLoginState failure into a failed Result instead of letting it
     * escape.
     */
    override suspend fun onLogin(user: AuthToken.Twist.User): Result<Unit> {
        return internalSaveTokens(user).mapCatching {
            loginStateRepository.setLoginState(LoginState.LOGGED_IN).getOrThrow()
        }
    }

    override suspend fun forgetPasswordValidate(data: ForgetPasswordValidation): Result<Unit> {
        // Not wrapped in runCatching, so a network exception from this call propagates to the
        // caller instead of becoming a failed Result.
        val response = twistAuthApi.forgetPasswordValidate(
            ForgetPasswordValidationDto(
                login = data.login,
                newPassword = data.newPassword,
                verificationCode = data.verificationCode
            )
        )

        return if (response.isSuccessful) {
            // On a 2xx response each token field comes from the body through orEmpty, so a null
            // body yields a User whose fields are all empty strings, and it is still passed to
            // onLogin.
            val oauthResponse = response.body()
            val authTokenResponse = AuthToken.Twist.User(
                sfidUserId = oauthResponse?.userIdSFID.orEmpty(),
                sfidAccessToken = oauthResponse?.accessTokenSFID.orEmpty(),
                refreshToken = oauthResponse?.refreshTokenSFID.orEmpty(),
                slasAccessToken = oauthResponse?.accessTokenSLAS.orEmpty(),
                sotToken = SotToken(oauthResponse?.sotToken.orEmpty()),
            )
            onLogin(authTokenResponse)
        } else {
            // Only the first error in the body is used. A missing, blank or undecodable body gives
            // a null error, which falls to the null branch below.
            val errorResponse = response.errorBody()?.string().parseErrorIgnoreCase()
            val error = errorResponse?.errors?.firstOrNull()
            // Matches the server's error code against the enum codes. For example, a first error
            // whose code equals INVALID_OTP's code becomes InvalidOtp carrying the server message,
            // and an unrecognised code becomes UnknownError with that message.
            val exception: Exception = when (error?.errorCode) {
                ForgetPasswordError.PASSWORD_ALREADY_USED.errorCode -> ForgetPasswordException.PasswordAlreadyUsed(
                    error.message
                )

                ForgetPasswordError.INVALID_OTP.errorCode -> ForgetPasswordException.InvalidOtp(error.message)
                ForgetPasswordError.EXPIRED_OTP.errorCode -> ForgetPasswordException.ExpiredOtp(error.message)
                null -> ForgetPasswordException.UnknownError("Unknown error occurred")
                else -> ForgetPasswordException.UnknownError(error.message)
            }
            Result.failure(exception)
        }
    }

    override suspend fun authenticateGuest(): Result<AuthToken.Twist.Guest> = runCatching {
        // execute() runs the call synchronously on the current thread. A non-2xx status or a null
        // body is thrown as SessionAuthenticationFailException and ends up as a failed Result.
        val response = twistAuthApi.authenticateGuest().execute()

        if (!response.isSuccessful) {
            throw SessionException.SessionAuthenticationFailException()
        }

        val guestToken = response.body()?.let {
            AuthToken.Twist.Guest(it.accessTokenSLAS.orEmpty(), it.userIdSLAS.orEmpty())
        } ?: throw SessionException.SessionAuthenticationFailException()
        // A guest token is stored without touching the login state. A failed save makes the whole
        // result a failure even though the server issued a token.
        internalSaveTokens(guestToken).getOrThrow()
        guestToken
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun nativeLogin(nativeLogin: NativeLogin): Result<Unit> {
        // If the stored token is a guest, its SLAS access token is sent along with the login. With
        // a user token or no token, null is passed instead.
        val guestToken = twistTokenDataSource.getToken() as? AuthToken.Twist.Guest
        val response = twistAuthApi.nativeLogin(
            nativeLoginDto = NativeLoginDto(
                login = nativeLogin.login,
                password = nativeLogin.password
            ),
            guestSlasToken = guestToken?.slasAccessToken
        )

        if (response.isSuccessful) {
            val oauthResponse = response.body()
            val authTokenResponse = AuthToken.Twist.User(
                sfidUserId = oauthResponse?.userIdSFID.orEmpty(),
                sfidAccessToken = oauthResponse?.accessTokenSFID.orEmpty(),
                refreshToken = oauthResponse?.refreshTokenSFID.orEmpty(),
                slasAccessToken = oauthResponse?.accessTokenSLAS.orEmpty(),
                sotToken = SotToken(oauthResponse?.sotToken.orEmpty()),
            )
            return onLogin(authTokenResponse)
        } else {
            val errorResponse = response.errorBody()?.string().parseErrorIgnoreCase()
            val error = errorResponse?.errors?.firstOrNull()

            // Only INVALID_PASSWORD is told apart. Every other code, and an unreadable body,
            // becomes UnknownError, with a null message in the unreadable case.
            val exception: Exception = when (error?.errorCode) {
                NativeLoginError.INVALID_PASSWORD.errorCode -> NativeLoginException.InvalidPassword(error.message)
                null -> NativeLoginException.UnknownError(null)
                else -> NativeLoginException.UnknownError(error.message)
            }
            return Result.failure(exception)
        }
    }

    override suspend fun registerValidate(data: RegisterValidateBody): Result<Unit> {
        val response = twistAuthApi.registerValidate(
            RegisterValidateBodyDto(
                registrationIdentifier = data.registrationIdentifier,
                verificationCode = data.verificationCode
            )
        )
        // Shares the response handling of socialRegister: a success logs the user in through
        // onLogin, and a failure maps every listed error.
        return response.processRegisterResponse()
    }

    override suspend fun socialLogin(
        brand: String,
        env: String,
        credentials: SocialLoginBody,
    ): Result<Unit> {
        // brand is passed to the API as provider and env as locale. The guest SLAS token is
        // attached only when the stored token is a guest.
        val guestToken = twistTokenDataSource.getToken() as? AuthToken.Twist.Guest
        val response = twistAuthApi.socialLogin(
            guestSlasToken = guestToken?.slasAccessToken,
            provider = brand,
            locale = env,
            body = SocialLoginBodyDto(
                identityToken = credentials.identityToken,
                authorizationCode = credentials.authorizationCode,
                rawNonce = credentials.rawNonce
            )
        )
        if (!response.isSuccessful) {
            val errorResponse = response.errorBody()?.string().parseErrorIgnoreCase()
            val error = errorResponse?.errors?.firstOrNull()
            val exception: Exception = when (error?.errorCode) {
                // REGISTRATION_NEEDED is the only code told apart, letting the caller switch to
                // socialRegister. Everything else becomes UnknownError.
                SocialLoginError.REGISTRATION_NEEDED.errorCode -> SocialAuthException.RegistrationNeeded(error.message)
                null -> SocialAuthException.UnknownError(null)
                else -> SocialAuthException.UnknownError(error.message)
            }
            return Result.failure(exception)
        } else {
            // The return inside getOrElse leaves socialLogin itself, so a save or login-state
            // failure is returned as is. A 2xx response with a null body fails with
            // UnknownError("No credentials found").
            response.body()?.let {
                val authTokenResponse = AuthToken.Twist.User(
                    sfidUserId = it.userIdSFID.orEmpty(),
                    sfidAccessToken = it.accessTokenSFID.orEmpty(),
                    refreshToken = it.refreshTokenSFID.orEmpty(),
                    slasAccessToken = it.accessTokenSLAS.orEmpty(),
                    sotToken = SotToken(it.sotToken.orEmpty()),
                )
                onLogin(authTokenResponse).getOrElse { return Result.failure(it) }
            } ?: return Result.failure(SocialAuthException.UnknownError("No credentials found"))
            return Result.success(Unit)
        }
    }

    override suspend fun forgetPasswordInitiate(login: String): Result<Unit> {
        // Succeeds whenever the API call returns without throwing. Apart from rethrowing
        // cancellation, this method does not inspect the outcome any further.
        return runCatching {
            twistAuthApi.forgetPasswordInitiate(
                ForgetPasswordInitiateDto(
                    login = login
                )
            )
        }.onFailure { if (it is CancellationException) throw it }
    }

    override suspend fun socialRegister(
        brand: String,
        env: String,
        credentials: SocialRegisterBody,
    ): Result<Unit> {
        // Works like socialLogin, but the body carries the user's information and consents mapped
        // to DTOs. Any successful response is then handled by processRegisterResponse.
        val guestToken = twistTokenDataSource.getToken() as? AuthToken.Twist.Guest
        val response = twistAuthApi.socialRegister(
            guestSlasToken = guestToken?.slasAccessToken,
            provider = brand,
            locale = env,
            body = SocialRegisterBodyDto(
                userInformation = credentials.userInformation.toUserInformationDto(),
                consents = credentials.consents.toRegisterConsentsDto(),
                identityToken = credentials.identityToken,
                rawNonce = credentials.rawNonce
            )
        )
        return response.processRegisterResponse()
    }

    override suspend fun registerInitiate(data: RegisterInitiateBody): Result<String> {
        val response = twistAuthApi.registerInitiate(
            body = RegisterInitiateBodyDto(
                userInformation = data.userInformation.toUserInformationDto(),
                credentials = RegisterInitiateBodyDto.CredentialsDto(
                    login = data.credentials.login,
                    password = data.credentials.password
                ),
                consents = data.consents.toRegisterConsentsDto()
            )
        )

        // The registration identifier returned here is what registerValidate later sends back with
        // the verification code. A missing body or identifier gives an empty string.
        if (response.isSuccessful) {
            val verificationId = response.body()?.registrationIdentifier.orEmpty()
            return Result.success(verificationId)
        } else {
            // An absent error body yields a list holding a single UnknownError, so callers always
            // see at least one entry in this case.
            val errorResponse = response.errorBody()?.string() ?: return Result.failure(
                NativeRegisterErrorListException(
                    errorList = listOf(NativeRegisterException.UnknownError(null))
                )
            )
            val parseErrorIgnoreCase = errorResponse.parseErrorIgnoreCase()
            // Unlike the login flows, every error in the body is mapped, so one response can
            // report several field problems at once. A body that cannot be decoded gives an empty
            // errorList.
            val exceptions = parseErrorIgnoreCase?.errors?.map { error ->
                when (error.errorCode) {
                    NativeRegisterError.INVALID_PASSWORD.errorCode -> NativeRegisterException.InvalidPassword(error.message)
                    NativeRegisterError.PHONE_NUMBER_TOO_SHORT.errorCode -> NativeRegisterException.PhoneNumberTooShort(
                        error.message
                    )

                    NativeRegisterError.PHONE_NUMBER_TOO_LONG.errorCode -> NativeRegisterException.PhoneNumberTooLong(
                        error.message
                    )

                    NativeRegisterError.PHONE_NUMBER_INVALID_COUNTRY.errorCode -> NativeRegisterException.PhoneNumberInvalidCountry(
                        error.message
                    )

                    NativeRegisterError.PHONE_NUMBER_INVALID.errorCode -> NativeRegisterException.PhoneNumberInvalid(
                        error.message
                    )

                    null -> NativeRegisterException.UnknownError(null)
                    else -> NativeRegisterException.UnknownError(error.message)
                }
            } ?: emptyList()
            return Result.failure(
                NativeRegisterErrorListException(
                    errorList = exceptions
                )
            )
        }
    }

    override suspend fun cookieExchangeFromCheckout(invoiceUrl: String): Result<AuthToken.Twist.User> =
        runCatching {
            // Cookies are read from the cookie store for the invoice URL and then for the
            // configured base API URL. Pairs are appended as found, so a name seen under both URLs
            // is sent twice.
            val cookies = fetchCheckoutCookies(invoiceUrl).getOrThrow()

            // If we see sfid_access_token, we're logged in. If not, we are guest.
            if (cookies.none { it.first == "sfid_access_token" }) {
                throw SessionException.SessionAuthenticationFailException()
            }

            val response =
                twistAuthApi.cookieExchange(CookieExchangeRequestDto(cookies.map {
                    CookieExchangeEntryDto(it.first, it.second)
                }))

            // The body is mapped to a User token, and the refreshSession lambda is handed to
            // mapRefreshResponseOrThrow. The cast requires the mapped value to be a User. The new
            // token is not saved here.
            response.mapRefreshResponseOrThrow(
                mapBody = { oauth ->
                    AuthToken.Twist.User(
                        sfidUserId = oauth.userIdSFID.orEmpty(),
                        sfidAccessToken = oauth.accessTokenSFID.orEmpty(),
                        refreshToken = oauth.refreshTokenSFID.orEmpty(),
                        slasAccessToken = oauth.accessTokenSLAS.orEmpty(),
                        sotToken = SotToken(oauth.sotToken.orEmpty()),
                    )
                },
                refreshSession = { cookieExchangeNewTokensLogout() }
            ) as AuthToken.Twist.User
        }.onFailure { if (it is CancellationException) throw it }

    override suspend fun refreshToken(oldToken: AuthToken.Twist): Result<AuthToken.Twist> =
        runCatching {
            // Guests refresh through refreshTokenGuest, sending their refresh token as id, and
            // users through refreshToken. Both calls are executed synchronously.
            logger.logSafeD(
                message = "Requesting new Token with refreshToken",
                tag = "TwistAuthRepositoryImpl"
            )
            val response = if (oldToken is Twist.Guest) {
                twistAuthApi.refreshTokenGuest(
                    RefreshTokenGuestDto(
                        id = oldToken.refreshToken
                    )
                )
            } else {
                twistAuthApi.refreshToken(
                    RefreshTokenDto(
                        refreshToken = oldToken.refreshToken
                    )
                )
            }.execute()

            response.mapRefreshResponseOrThrow(
                mapBody = { newToken ->
                    when (oldToken) {
                        is Twist.User -> {
                            // copy keeps sfidUserId from the old token, so a refresh changes only
                            // the tokens and never the user identity.
                            oldToken.copy(
                                sfidAccessToken = newToken.accessTokenSFID.orEmpty(),
                                refreshToken = newToken.refreshTokenSFID.orEmpty(),
                                slasAccessToken = newToken.accessTokenSLAS.orEmpty(),
                                sotToken = SotToken(newToken.sotToken.orEmpty())
                            )
                        }

                        is Twist.Guest -> {
                            oldToken.copy(
                                slasAccessToken = newToken.accessTokenSLAS.orEmpty(),
                                refreshToken = newToken.userIdSLAS.orEmpty()
                            )
                        }
                    }
                },
                refreshSession = { refreshTokenNewTokensLogout() }
            ).also { newToken ->
                when (newToken) {
                    is Twist.User -> {
                        // Refreshed tokens are persisted before being returned. Users go through
                        // onLogin, which also sets LOGGED_IN again, and guests are only saved. A
                        // failed save turns the whole refresh into a failure.
                        onLogin(newToken).getOrThrow()
                    }

                    is Twist.Guest -> {
                        internalSaveTokens(newToken).getOrThrow()
                    }
                }
            }
        }.onFailure { if (it is CancellationException) throw it }

    // ---- Private helper methods ----

    private fun parseCookies(cookieHeader: String?): List<Pair<String, String>> {
        // Splits a Cookie header into name/value pairs. For example, "a=1; b=x=y; c" gives (a,1)
        // and (b,x=y): the limit of 2 keeps "=" inside values, and "c" is dropped because it has
        // no "=".
        if (cookieHeader.isNullOrBlank()) return emptyList()
        return cookieHeader.split(";").map { it.trim() }.filter { it.isNotEmpty() }
            .mapNotNull { part ->
                val kv = part.split("=", limit = 2)
                if (kv.size == 2) kv[0].trim() to kv[1].trim() else null
            }
    }

    /**
     * Not a suspend function. RuntimeExceptions thrown while reading cookies are logged and
     * returned as a failed Result rather than thrown.
     */
    private fun fetchCheckoutCookies(invoiceUrl: String?): Result<List<Pair<String, String>>> =
        try {
            val cookiesList = mutableListOf<Pair<String, String>>()

            // A null invoice URL skips this step, so only the configured URL is consulted.
            if (invoiceUrl != null) {
                val headers = cookieManagerProxy.get(URI(invoiceUrl), emptyMap())
                val cookieHeader = headers["Cookie"]?.firstOrNull()
                cookiesList.addAll(parseCookies(cookieHeader))
            }

            // If the app config cannot be read, the failure is logged as a warning and the list
            // stays empty, so only the invoice URL's cookies are collected.
            val urlsToTry = buildList {
                try {
                    add(requireCachedAppConfigUseCase.getAppConfig().myCertificates.baseApiUrl)
                } catch (e: RuntimeException) {
                    logger.logSafeW(
                        tag = "TwistAuthRepositoryImpl", message = "Could not access certificate config", throwable = e
                    )
                }
            }

            for (url in urlsToTry) {
                val headers = cookieManagerProxy.get(URI(url), emptyMap())
                val cookieHeader = headers["Cookie"]?.firstOrNull()
                val parsed = parseCookies(cookieHeader)
                // Empty headers add nothing, and the loop keeps going over the remaining URLs.
                if (parsed.isNotEmpty()) {
                    cookiesList.addAll(parsed)
                }
            }

            Result.success(cookiesList)
        } catch (e: RuntimeException) {
            logger.logSafeE(
                message = "Error retrieving cookies from checkout",
                tag = "TwistAuthRepositoryImpl",
                throwable = e
            )
            Result.failure(e)
        }

    private suspend fun internalSaveTokens(tokens: Twist): Result<Unit> {
        // Analytics are sent after the save attempt whatever its outcome, while the returned
        // Result still reflects the save alone.
        return twistTokenDataSource.saveToken(tokens).also {
            sendAnalyticUserIdProperty()
        }
    }

    /**
     * Each step runs only if the one before succeeded: clear the token, set LOGGED_OUT, then
     * refresh analytics. Analytics run last so they read the token store after it was cleared.
     */
    internal suspend fun onLogout(): Result<Unit> = twistTokenDataSource.clearToken()
        .mapCatching { loginStateRepository.setLoginState(LoginState.LOGGED_OUT).getOrThrow() }
        .mapCatching { sendAnalyticUserIdProperty() }

    // Parses an error body into ErrorDto; blank or unparsable bodies give null
    private fun String?.parseErrorIgnoreCase(): ErrorDto? {
        if (this == null) return null
        return runCatching {
            // Decoding uses whatever settings the injected Json carries. Any decoding exception is
            // swallowed into null by getOrNull, except cancellation.
            if (isBlank()) null else json.decodeFromString(ErrorDto.serializer(), this)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * On success the tokens are logged in through onLogin, exactly as in nativeLogin. A null error
     * body yields a list holding a single UnknownError, and an undecodable body yields an empty
     * list.
     */
    private suspend fun Response<ApiTokenDto>.processRegisterResponse(): Result<Unit> {
        return if (!isSuccessful) {
            val errorBodyString = errorBody()?.string() ?: return Result.failure(
                NativeRegisterErrorListException(
                    errorList = listOf(NativeRegisterException.UnknownError(null))
                )
            )
            val errorResponse = errorBodyString.parseErrorIgnoreCase()
            val errors = errorResponse?.errors?.map { error ->
                when (error.errorCode) {
                    NativeRegisterError.INVALID_PASSWORD_RULES.errorCode -> NativeRegisterException.InvalidPasswordRules(
                        error.message
                    )

                    NativeRegisterError.INVALID_PASSWORD_CONTAINS_NAME.errorCode -> NativeRegisterException.InvalidPasswordContainsName(
                        error.message
                    )

                    NativeRegisterError.INVALID_PASSWORD_CONTAINS_EMAIL.errorCode -> NativeRegisterException.InvalidPasswordContainsEmail(
                        error.message
                    )

                    NativeRegisterError.INVALID_EMAIL.errorCode -> NativeRegisterException.InvalidEmail(error.message)
                    NativeRegisterError.USER_ALREADY_EXISTS.errorCode -> NativeRegisterException.UserAlreadyExists(
                        error.message
                    )

                    NativeRegisterError.BIRTHDATE_INCONSISTENT.errorCode -> NativeRegisterException.BirthdateInconsistent(
                        error.message
                    )

                    NativeRegisterError.LEGAL_AGE_BLOCKED.errorCode -> NativeRegisterException.LegalAgeBlocked(
                        error.message
                    )

                    NativeRegisterError.LEGAL_AGE_TO_BE_BLOCKED.errorCode -> NativeRegisterException.LegalAgeToBeBlocked(
                        error.message
                    )

                    NativeRegisterError.INVALID_PHONE.errorCode -> NativeRegisterException.InvalidPhone(error.message)
                    NativeRegisterError.INVALID_CALLING_CODE.errorCode -> NativeRegisterException.InvalidCallingCode(
                        error.message
                    )

                    NativeRegisterError.INVALID_TITLE.errorCode -> NativeRegisterException.InvalidTitle(error.message)
                    NativeRegisterError.INVALID_NAME.errorCode -> {
                        // The scope match is exact and case-sensitive. "lastname2" becomes
                        // LAST_NAME2, while "FirstName" or a null scope becomes UNDEFINED.
                        val scope = when (error.scope) {
                            "firstname" -> InvalidNameScope.FIRST_NAME
                            "lastname" -> InvalidNameScope.LAST_NAME
                            "firstname2" -> InvalidNameScope.FIRST_NAME2
                            "lastname2" -> InvalidNameScope.LAST_NAME2
                            else -> InvalidNameScope.UNDEFINED
                        }
                        NativeRegisterException.InvalidName(
                            error.message, scope = scope
                        )
                    }

                    NativeRegisterError.EMAIL_AND_USERNAME_NOT_MATCH.errorCode -> NativeRegisterException.EmailAndUsernameNotMatch(
                        error.message
                    )

                    NativeRegisterError.INVALID_OTP.errorCode -> NativeRegisterException.InvalidOtp(error.message)
                    null -> NativeRegisterException.UnknownError(null)
                    else -> NativeRegisterException.UnknownError(error.message)
                }
            } ?: emptyList()
            Result.failure(NativeRegisterErrorListException(errorList = errors))
        } else {
            val oauthResponse = body()
            val authTokenResponse = AuthToken.Twist.User(
                sfidUserId = oauthResponse?.userIdSFID.orEmpty(),
                sfidAccessToken = oauthResponse?.accessTokenSFID.orEmpty(),
                refreshToken = oauthResponse?.refreshTokenSFID.orEmpty(),
                slasAccessToken = oauthResponse?.accessTokenSLAS.orEmpty(),
                sotToken = SotToken(oauthResponse?.sotToken.orEmpty()),
            )
            onLogin(authTokenResponse)
        }
    }

    private suspend fun sendAnalyticUserIdProperty() {
        // Reads the token back from the store rather than taking it as a parameter. Only a User
        // token gives a hash, so guests and logged-out sessions send null.
        val oAuthUserId: String? = (twistTokenDataSource.getToken() as? AuthToken.Twist.User)?.sfidUserId
        // A failed profile read gives a null CRM identifier instead of failing.
        val crmIdentifier: String? = profileLocalDataSource.getProfile().getOrNull()?.identifier?.id
        // If building the property fails, nothing is sent and the error is not reported. The
        // outcome of the remote upsert is ignored as well.
        analyticLocalDataSource.getUserIdProperty(
            userIdHash = oAuthUserId,
            userId = crmIdentifier
        ).onSuccess {
            analyticRemoteDataSource.upsertUserIdProperty(it)
        }
    }

    private companion object
}
