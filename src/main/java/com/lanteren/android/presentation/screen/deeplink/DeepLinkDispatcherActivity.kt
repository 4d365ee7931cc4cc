/*
 * Acts as a pass-through activity that decides where an incoming deep-link intent should go, then
 * finishes on every path. If the application reports it is initialized and the intent carries a
 * URI, it waits for routing data from the view model. It then lets LinkHandler open a screen,
 * falling back to MainActivity when the link is not handled or the data fails to load. Otherwise
 * it forwards the intent's data and extras to the splash screen for a cold start. Both onCreate
 * and onNewIntent run the same routing.
 */
package com.lanteren.android.presentation.screen.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.domain.repository.AppInitializationStateHolder
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.link.models.LaunchContext
import com.lanteren.android.presentation.push.UtmNotificationTracker
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import com.lanteren.foundation.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@AndroidEntryPoint
class DeepLinkDispatcherActivity : Hilt_DeepLinkDispatcherActivity() {

    @Inject
    internal lateinit var linkHandler: LinkHandler

    @Inject
    internal lateinit var logger: Logger

    private val viewModel by viewModels<DeepLinkDispatcherViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLaunchIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent is required because handleLaunchIntent reads `intent`;
        // without it the previous deep link would be routed again.
        setIntent(intent)
        handleLaunchIntent()
    }

    private fun launchMainActivity(reason: String) {
        logger.logSafeD(tag = TAG, message = reason)
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                // Copies the current intent's URI and extras so MainActivity receives the same
                // link payload the dispatcher got.
                data = intent.data
                intent.extras?.let { putExtras(it) }
            },
        )
    }

    private fun handleLaunchIntent() {
        logger.logSafeD(tag = TAG, message = "Launched with intent: $intent")

        // If the application class is not an AppInitializationStateHolder, this evaluates to
        // false, which sends the intent down the cold-start path.
        val isAlreadyInitialized = (applicationContext as? AppInitializationStateHolder)?.isAppInitialized() ?: run {
            logger.logSafeW(tag = TAG, message = "Application does not implement AppInitializationStateHolder, defaulting to cold start.")
            false
        }

        if (isAlreadyInitialized) {
            // The warm path needs a URI; an intent with no data skips the wait and goes straight
            // to the fallback below.
            intent.data?.toString()?.let { deepLink ->
                logger.logSafeD(tag = TAG, message = "Handling warm start deep link routing.")
                // Waits for the routing data before dispatching the deep link
                viewModel.routingDataState
                    .onEach { state ->
                        when (state) {
                            // Loading only logs, and collection keeps running until a Success or
                            // Failure arrives. Both terminal branches call finish(), which ends
                            // collection tied to lifecycleScope.
                            RoutingDataState.Loading -> logger.logSafeD(tag = TAG, message = "Data loading...")
                            is RoutingDataState.Success -> {
                                logger.logSafeD(tag = TAG, message = "Routing data loaded successfully, proceeding with deep link routing.")
                                // A true result means the link handler routed the link itself
                                // using the warm routing data. A false result falls through to
                                // MainActivity.
                                if (linkHandler.handleLink(deepLink, this, launchContext = LaunchContext.Warm(routingData = state.routingData))) {
                                    logger.logSafeD(tag = TAG, message = "Routing to standalone screen.")
                                    // Campaign tracking happens only when the link handler took
                                    // the link, not on any MainActivity fallback.
                                    intent.data?.let { uri -> UtmNotificationTracker.trackCampaign(this@DeepLinkDispatcherActivity, uri) }
                                } else {
                                    launchMainActivity(reason = "Intent not handled by linkHandler, routing to MainActivity for existing flow handling.")
                                }
                                finish()
                            }
                            is RoutingDataState.Failure -> {
                                launchMainActivity(reason = "Routing data loading failed, forwarding to MainActivity as fallback.")
                                finish()
                            }
                        }
                    }.launchIn(lifecycleScope)
            } ?: run {
                launchMainActivity(reason = "Intent doesn't contain an URI, forwarding to MainActivity as fallback.")
                finish()
            }
        } else {
            logger.logSafeD(tag = TAG, message = "Handling cold start deep link routing.")
            // The cold start hands over the same URI and extras, leaving the routing decision to
            // the splash screen flow.
            startActivity(Intent(this, SplashScreenActivity::class.java).apply {
                data = intent.data
                intent.extras?.let { putExtras(it) }
            },)
            finish()
        }
    }

    private companion object {
        const val TAG = "DeepLinkDispatcherActivity"
        const val DEFAULT_VALUE = 0
    }
}
