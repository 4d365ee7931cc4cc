/*
 * Runs a Google sign-in from a web view screen and turns the credential into an app login. The
 * flow runs as one coroutine in the activity's lifecycle scope, so it is cancelled if the activity
 * is destroyed partway through. A successful credential becomes login parameters for the social
 * login use case. That login either sends a log-in event, opens social registration, or is logged
 * as an error. Cancelled and failed credential results are only logged.
 */
package com.lanteren.android.presentation.link

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.data.exception.SocialAuthException
import com.lanteren.android.domain.usecase.authentication.social.SocialLoginUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleCredentialResult
import com.lanteren.android.presentation.screen.authentication.accountmanager.GoogleSignInManager
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.webview.WebViewSocialAuthenticationHandler
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.social.GoogleAuthParams
import javax.inject.Inject
import kotlinx.coroutines.launch

class WebViewSocialAuthenticationHandlerImpl @Inject constructor(
    private val googleSignInManager: GoogleSignInManager,

    private val socialLoginUseCase: SocialLoginUseCase,

    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,

    private val authenticationActivityRouter: AuthenticationActivityRouter,

    private val logger: Logger,
    private val eventSender: LVEventSender
) : WebViewSocialAuthenticationHandler {

    override fun startSocialLogin(activity: FragmentActivity) {
        activity ?: return

        // The sign-in and login calls suspend, so launching here keeps them bound to the activity;
        // the router below reuses the same activity.
        activity.lifecycleScope.launch {
            // Origin and entry point are fixed for this flow and are passed to both the sign-in
            // call and the registration screen, so both steps report the same values.
            val trackingAuthOrigin = TrackingAuthOrigin.MY_LV
            val trackingAuthEntryPoint = TrackingAuthEntryPoint.LOG_IN

            when (val credentialResult = googleSignInManager.signIn(activity, trackingAuthOrigin, trackingAuthEntryPoint)) {
                is GoogleCredentialResult.Success -> {
                    val uiModel = credentialResult.socialLoginUiModel

                    val socialLoginParams = GoogleAuthParams(
                        token = uiModel.identityToken,
                        rawNonce = uiModel.rawNonce,
                        email = uiModel.email,
                        firstName = uiModel.firstName,
                        lastName = uiModel.lastName,
                        locale = requireUserInAppDispatchUseCase().id.value
                    )

                    val loginResult = socialLoginUseCase.run(socialLoginParams)

                    // Only success sends the log-in event; nothing else is done here on success.
                    if (loginResult.isSuccess) {
                        eventSender.sendEvent(AppEvent.LogInEvent)
                    }

                    // exceptionOrNull is null on success, so the branch below runs only for failed
                    // logins.
                    val exception = loginResult.exceptionOrNull()

                    if (exception != null) {
                        // RegistrationNeeded sends the user to social registration with the Google
                        // profile, identity token and raw nonce from the credential instead of
                        // treating it as an error.
                        if (exception is SocialAuthException.RegistrationNeeded) {
                            authenticationActivityRouter.showSocialRegister(
                                activity = activity,
                                email = uiModel.email,
                                firstName = uiModel.firstName,
                                lastName = uiModel.lastName,
                                identityToken = uiModel.identityToken,
                                rawNonce = uiModel.rawNonce,
                                origin = trackingAuthOrigin,
                                entryPoint = trackingAuthEntryPoint,
                            )
                        } else {
                            // Any other login failure is only logged, and this method gives the
                            // user no feedback.
                            logger.logSafeE(LOG_TAG, "Social Login Failed: ${exception.message}", exception)
                        }
                    }
                }

                is GoogleCredentialResult.Cancelled -> {
                    // Cancellation is logged at debug level, not as an error.
                    logger.logSafeD(LOG_TAG, "Google authentication was cancelled by user.")
                }

                is GoogleCredentialResult.Failure -> {
                    logger.logSafeE(
                        LOG_TAG,
                        "Google authentication failed: ${credentialResult.errorMessage}",
                    )
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "WebViewSocialAuthenticationHandler"
    }
}
