/*
 * Contract for the splash screen's state holder: state is exposed as StateFlows, inputs as
 * methods. showSecurityBreachNotice pairs with dismissSecurityBreachNotice, and splashScreenAction
 * carries the next SplashScreenAction.
 */
package com.lanteren.android.presentation.screen.splash

import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutesName
import kotlinx.coroutines.flow.StateFlow

interface SplashScreenViewModel {
    val onboardingStartScreen: StateFlow<OnboardingRoutesName>
    val showSecurityBreachNotice: StateFlow<Boolean>
    fun dismissSecurityBreachNotice()
    fun handleAppsFlyerEvent(event: AppsFlyerEvent)
    /**
     * Star-projected, so callers cannot rely on the element type of this flow.
     */
    fun getSplashLoadingState(): StateFlow<*>
    fun startSplash()
    fun handleDeepLink(uri: String?, config: AutomatedTestConfig?)
    val splashScreenAction: StateFlow<SplashScreenAction>
}
