package com.lanteren.android.domain.service.authentication

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.LocalCacheRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.ShortcutRepository
import com.lanteren.android.domain.service.feature.TwistFeature
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UserSessionService @Inject constructor(
    dispatcher: CoroutineDispatchers,
    private val localCacheRepository: LocalCacheRepository,
    private val loginStateRepository: LoginStateRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val shortcutRepository: ShortcutRepository,
    private val twist: TwistFeature,
) {
    /**
     * SupervisorJob keeps one failed child, such as a cache clear, from cancelling the scope and
     * stopping the eagerly shared login state flow.
     */
    private val scope = CoroutineScope(dispatcher.default + SupervisorJob())

    /**
     * Only ever read here; the main screen's view model sets it when a session is to be created.
     */
    var shouldRefreshUserSession = false
    /**
     * Null until the first emission, so the first LOGGED_OUT value never clears the cache.
     */
    private var currentLoginState: LoginState? = null

    /**
     * Listens to the login state from the login state repository.
     */
    val loginStateFlow =
        loginStateRepository.getLoginState().onEach { loginState ->
            onLoginStateChanged(loginState)
        }.stateIn(scope, SharingStarted.Eagerly, loginStateRepository.getLoginState().value)

    /**
     * Runs the token check once so the stored login state matches the current Twist setting.
     */
    suspend fun init() {
        refreshLoadingState()
    }

    val isLoggedIn: Boolean
        get() = loginStateFlow.value.isLoggedIn

    /**
     * Refreshes and updates the login state by checking the authentication token.
     */
    suspend fun refreshLoadingState(): Result<LoginState> = runCatching {
        // The stored token's subtype decides the state: a Salesforce token under Twist, or a Twist
        // user token without it, is treated as a logged out user.
        val authToken = authTokenRepository.get()
        val loginState = if (twist.enabled) {
            //if twist is enabled but authentication type is Salesforce means user is not logged
            //in through Twist so logout user
            when (authToken) {
                is AuthToken.Salesforce -> {
                    // Clears the Salesforce tokens before reporting logged out; a failure here
                    // throws and skips setting the login state.
                    authTokenRepository.clearSalesforceTokens().getOrThrow()
                    LoginState.LOGGED_OUT
                }

                is AuthToken.Twist.User -> {
                    LoginState.LOGGED_IN
                }

                else -> {
                    LoginState.LOGGED_OUT
                }
            }
        } else {
            //if twist is disabled but authentication type is Twist means user is not logged
            //in through Salesforce so logout user
            when (authToken) {
                is AuthToken.Salesforce -> {
                    LoginState.LOGGED_IN
                }

                is AuthToken.Twist.User -> {
                    // Same pattern as the Twist branch: a failed clear aborts before the login
                    // state is written.
                    authTokenRepository.clearTwistTokens().getOrThrow()
                    LoginState.LOGGED_OUT
                }

                else -> {
                    LoginState.LOGGED_OUT
                }
            }
        }

        // Writing the state feeds loginStateFlow, which runs onLoginStateChanged for shortcuts and
        // cache clearing.
        loginStateRepository.setLoginState(loginState)
        loginState
    }.onFailure {
        // let coroutine cancellation propagate
        if (it is CancellationException) throw it
    }

    /**
     * Shortcuts follow every emission, but the cache is cleared only on a LOGGED_IN to LOGGED_OUT
     * transition.
     */
    private fun onLoginStateChanged(loginState: LoginState) {
        when (loginState) {
            LoginState.LOGGED_IN -> shortcutRepository.addShortcuts()
            LoginState.LOGGED_OUT -> {
                shortcutRepository.removeShortcuts()
            }
        }

        if (currentLoginState == LoginState.LOGGED_IN &&
            loginState == LoginState.LOGGED_OUT
        ) {
            // Launched on the service scope so clearing the cache never blocks the flow collector.
            scope.launch {
                localCacheRepository.clearLocalCache()
            }
        }

        // Updated after the transition check so the comparison sees the previous state.
        this.currentLoginState = loginState
    }
}
