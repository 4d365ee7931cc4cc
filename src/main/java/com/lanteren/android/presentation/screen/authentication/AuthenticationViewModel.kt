/*
 * Declares the contract between the authentication screens and their state holder. Hot results
 * arrive as Flows: login errors and success, the current LoginState, URLs to load, side effects,
 * KISA consents and a loading flag. User actions and web-view callbacks, such as URL changes,
 * redirects, login URLs and back presses, go in through the methods. Tracking calls forward
 * AppsFlyer and authentication events.
 */
package com.lanteren.android.presentation.screen.authentication

import android.net.Uri
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.authentication.base.OauthCredentials
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AuthenticationViewModel {
    val listenLoginError: Flow<Unit>
    val loginSuccessEvent: Flow<Unit>
    /**
     * Being a StateFlow, it always holds a current LoginState that collectors receive at once.
     */
    val listenLoginState: StateFlow<LoginState>

    fun isUserLoggedIn(): Boolean
    fun onWebUrlChanged(url: String)
    fun isKisaRequired(): Boolean

    fun onCreateAccountClicked()
    fun onSignInClicked()
    fun onRegisterSuccess()
    fun observeSideEffects(): Flow<Boolean>
    val useCountry: Boolean

    fun refreshLoginState()
    fun onRedirectUrlReceived(redirectUrl: String)
    fun onLoginError()
    fun onLoginUrlReceived(loginUrl: String?)
    /**
     * Accepts only the Salesforce variant of AuthToken.
     */
    fun loginWithSalesforceToken(authToken: AuthToken.Salesforce)

    fun buildAuthUrl(loginUri: Uri.Builder)
    fun trackAppsFlyerEvent(event: AppsFlyerEvent)
    fun trackAuthentication(event: AuthenticationTrackingUiModel)
    fun onBackPressed()
    fun isLoginInProgress(): Boolean
    fun onLoginSuccess()

    val listenUrl: Flow<String?>
    /**
     * Emits either Event.LogoutSuccess or a Navigation that carries the URL to open.
     */
    val sideEffect: Flow<AuthenticationSideEffect>
    val loadingState: StateFlow<Boolean>
    val oauthCredentials: OauthCredentials
    val kisaConsentsEvent: Flow<KisaConsents>
    val accountCreationUrlLogin: String?
    val accountCreationUrlRegistration: String?
}
