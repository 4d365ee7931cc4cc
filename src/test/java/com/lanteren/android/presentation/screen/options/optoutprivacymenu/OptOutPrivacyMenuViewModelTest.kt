/*
 * Checks that the opt-out privacy menu shows contacts from the cached app config and sends the
 * expected analytics hits. Configs come from appConfigWith with single fields set by reflection.
 * viewModelOn wires the view model to a fake config source and to an AnalyticsTracker whose
 * repository is a dynamic proxy. That proxy records each hit passed to trackHitWrapper, so the
 * assertions compare the exact hits sent, in order.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.HelpConfig
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class OptOutPrivacyMenuViewModelTest {

    @Test
    fun theMenuShowsTheConfiguredContactsAndReportsScreensAndClicks() {
        val config = appConfigWith().also {
            AppConfig::class.java.getDeclaredField("personalDataEmail").apply { isAccessible = true }.set(it, "privacy@example.com")
        }
        val sent = mutableListOf<Hit>()
        val viewModel = viewModelOn(config, sent)

        assertEquals("privacy@example.com", viewModel.viewState.value.emailUsAddress)
        // With no help config set, the contact URL is empty.
        assertEquals("", viewModel.viewState.value.contactUsUrl)

        viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OptOutPrivacyMenuScreen)
        viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OnEmailUsEvent)
        // One screen hit, then one event hit, both under privacy_choices, in the order the two
        // events were tracked.
        assertEquals(
            listOf(
                Hit.ScreenHit.DefaultScreenHit(screenName = "privacy_choices", pageName = "privacy_choices", pageType = "consent_manager"),
                Hit.EventHit.DefaultEventHit(eventScreen = "privacy_choices", eventLabel = null, eventCategory = "privacy_choices", eventAction = "email_us"),
            ),
            sent,
        )
    }

    @Test
    fun contactUsOpensTheConfiguredContactPageNotTheCustomerServiceEmail() {
        val config = appConfigWith().also {
            AppConfig::class.java.getDeclaredField("help").apply { isAccessible = true }
                .set(it, HelpConfig("https://example.com/contact", null, null, null, null))
            // A customer-service email is set as well, so the test shows the URL comes from the
            // help config and not from that email.
            AppConfig::class.java.getDeclaredField("customerServiceEmail").apply { isAccessible = true }.set(it, "care@example.com")
        }

        assertEquals("https://example.com/contact", viewModelOn(config).viewState.value.contactUsUrl)
    }

    /** The menu on [config]; the hits it sends go to [sent]. */
    private fun viewModelOn(config: AppConfig, sent: MutableList<Hit> = mutableListOf()): OptOutPrivacyMenuViewModelImpl {
        // dagger.Lazy defers building the proxy until a use case first asks for the repository.
        val analytics = Lazy {
            Proxy.newProxyInstance(AnalyticsWrapperRepository::class.java.classLoader, arrayOf(AnalyticsWrapperRepository::class.java)) { _, method, args ->
                if (method.name == "trackHitWrapper") sent += args[1] as Hit
                Unit
            } as AnalyticsWrapperRepository
        }
        // The same analytics instance backs both the user-property use case and the hit use case.
        return OptOutPrivacyMenuViewModelImpl(
            RequireCachedAppConfigUseCase(FakeAppConfigs(config)),
            AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics)),
        )
    }
}
