package com.lanteren.android.presentation.screen.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedAccessTokenUseCase
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.cart.GetCheckoutUrlUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {

    private val calls = mutableListOf<String>()
    private val view = object : WebViewView {
        override fun showUrl(url: String) { calls += "show $url" }
        override fun showError(error: Throwable) { calls += "error ${error.message}" }
        override fun showInAppDispatch(inAppDispatch: InAppDispatch, config: AppConfig, consentList: ArrayList<ConsentUiModel>) {
            calls += "dispatch $consentList"
        }
    }
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    private fun viewModel(loginState: LoginState, reloadFails: Boolean = false): WebViewViewModel {
        val configs = FakeAppConfigs(appConfigWith())
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        val appConfig = RequireCachedAppConfigUseCase(configs)
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        val accounts = fake<AccountRepository> { name, _ ->
            calls += name
            if (reloadFails) throw IllegalStateException("offline") else Unit
        }
        val carts = object : CartRepository by fake<CartRepository>({ _, _ -> null }) {
            override suspend fun getCheckoutUrl(isTwist: Boolean): Result<String> = Result.success("https://a.shop.example/checkout")
        }
        return WebViewViewModel(
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(loginState) },
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            dispatch,
            appConfig,
            RefreshFacadeUserSessionUseCase(dispatch, appConfig, accounts),
            GetConsentListUseCase(fake<ConsentRepository> { _, _ -> listOf(Consent.AnalyticsConsent(ConsentValue.GIVEN)) }),
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
            GetCachedUserIdUseCase(FakeUserPreferences()),
            GetCachedAccessTokenUseCase(FakeUserPreferences()),
            GetCheckoutUrlUseCase(carts, featureAvailability(configs)),
        ).apply { addView(owner, view) }
    }

    @Test
    fun pageUrlIsLoadedAfterTheSessionCheck() {
        // signed out: the URL goes straight to the web view
        viewModel(LoginState.LOGGED_OUT).checkSSOForWebView("https://a.shop.example/cart")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show https://a.shop.example/cart"), calls)

        // signed in: the session is reloaded first
        calls.clear()
        viewModel(LoginState.LOGGED_IN).checkSSOForWebView("https://a.shop.example/cart")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("reloadAccount", "show https://a.shop.example/cart"), calls)

        // a failed reload shows an error and loads nothing
        calls.clear()
        viewModel(LoginState.LOGGED_IN, reloadFails = true).checkSSOForWebView("https://a.shop.example/cart")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("reloadAccount", "error offline"), calls)
    }

    @Test
    fun consentsAreHandedToTheWebViewWithTheDispatch() {
        viewModel(LoginState.LOGGED_OUT).getGdprConsents()
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("dispatch ${listOf(ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.GIVEN))}"),
            calls,
        )
    }
}
