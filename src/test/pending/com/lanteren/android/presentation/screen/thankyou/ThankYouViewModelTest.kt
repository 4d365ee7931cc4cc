package com.lanteren.android.presentation.screen.thankyou

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.SharedPreferencesRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.HandleChatSystemUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.presentation.chat.ChatCoordinator
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.testing.fake
import com.lanteren.core.infrastructure.chat.AndroidPlatformContract
import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import com.lanteren.foundation.model.domain.model.account.orders.Timeline
import com.lanteren.foundation.model.domain.model.account.orders.Validation
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.cart.CartPrice
import com.lanteren.foundation.model.domain.model.cart.CartPriceInfo
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.cart.CheckoutItem
import com.lanteren.foundation.model.domain.model.cart.ShippingMethod
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.product.ProductImage
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.profile.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThankYouViewModelTest {

    private val hits = mutableListOf<Hit>()
    private val chatSearches = mutableListOf<Any?>()
    private val appsFlyerEvents = mutableListOf<AppsFlyerEvent>()

    private val config: AppConfig = appConfigWith().also {
        AppConfig::class.java.getDeclaredField("displayVatIncludedLabel").apply { isAccessible = true }
            .set(it, VatIncludedConfig(product = true, orderReview = false))
    }

    private fun price(raw: Double) = CartPrice(priceRaw = raw, price = "$raw €", currency = "EUR")

    private val address = Address(addressId = AddressId("A1"), firstName = "Ana", lastName = "Diaz", city = "Paris", phoneNumberType = "MOBILE")

    private val confirmation = CheckoutConfirmationDetail(
        orderId = "O-42",
        cartId = "C-7",
        email = "ana@example.com",
        shippingMethod = ShippingMethod("Standard", "2-3 days", 0, null, null),
        deliveryAddress = address,
        billingAddress = address,
        items = listOf(
            CheckoutItem(SkuId("M1"), "Bag", 2, ProductImage("https://img/m1"), price(900.0), null, "MM", null, null),
            CheckoutItem(SkuId("M2"), "Belt", 1, ProductImage("https://img/m2"), price(300.0), "Black", null, "", null),
        ),
        cartPriceInfo = CartPriceInfo(price(0.0), price(2100.0), price(2100.0), emptyList()),
        shoppingBag = true,
        giftMessage = null,
        paymentMethod = "card",
        timeline = Timeline(Validation.PENDING, emptyList()),
        perfumeSamples = emptyList(),
        isClickAndCollect = false,
    )

    private fun viewModel(result: Result<CheckoutConfirmationDetail>): ThankYouViewModelImpl {
        val appConfigs = FakeAppConfigs(config)
        val cartRepository = fake<CartRepository> { name, _ -> if (name == "getConfirmationDetails") result else null }
        val analytics = fake<AnalyticsWrapperRepository> { name, args -> if (name == "trackHitWrapper") hits += args!![1] as Hit; null }
        val chatCoordinator = ChatCoordinator(
            fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined },
            HandleChatSystemUseCase(fake<ChatManager> { _, _ -> null }),
            fake<AndroidPlatformContract> { _, _ -> null },
            RequireCachedAppConfigUseCase(appConfigs),
            IsFeatureAvailableUseCase(
                DetermineFeatureStatusFromConfigsUseCase(
                    GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                    CachedAppConfigOrNullUseCase(appConfigs),
                    appConfigs,
                    fake<SharedPreferencesRepository> { _, _ -> null },
                    fake<BuildConfigProvider> { _, _ -> null },
                ),
                fake<UserPreferencesRepository> { _, _ -> null },
                fake<BuildConfigProvider> { _, _ -> null },
            ),
            HasChatConsentUseCase(fake<ConsentRepository> { _, _ -> emptyList<Any>() }),
            GetConfirmationDetailsUseCase(cartRepository),
            ChatTrackerUseCase(fake<ChatTracker> { name, args -> if (name == "trackSearch") chatSearches += args?.first(); null }),
        )
        return ThankYouViewModelImpl(
            SavedStateHandle(mapOf("PREVIOUS_SCREEN" to 1)),
            GetConfirmationDetailsUseCase(cartRepository),
            RequireCachedAppConfigUseCase(appConfigs),
            chatCoordinator,
            AnalyticsTracker(
                SetUserPropertyUseCase { analytics },
                SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics }),
            ),
            fake<AppsFlyerTracker> { _, args -> appsFlyerEvents += args!![1] as AppsFlyerEvent; null },
        )
    }

    @Test
    fun aConfirmedOrderIsShownTrackedAndHandedToChatAndAppsFlyer() = runBlocking {
        val viewModel = viewModel(Result.success(confirmation))
        ShadowLooper.idleMainLooper()

        val state = viewModel.viewState.first { it !is ThankYouViewState.Loading } as ThankYouViewState.Success
        assertEquals("O-42", state.checkoutConfirmationDetail.orderId)
        assertEquals(3, state.checkoutConfirmationDetail.itemsQuantity)
        assertEquals(listOf("MM"), state.checkoutConfirmationDetail.items[0].variations)
        assertEquals(listOf("Black"), state.checkoutConfirmationDetail.items[1].variations)
        assertTrue(state.featureFlags.isVatIncluded)
        assertEquals(listOf<Any?>("O-42"), chatSearches)
        assertEquals(1, appsFlyerEvents.size)

        // Screen then purchase hit, both carrying the order for the PDP entry point.
        val order = hits.map { it.additionalProperties.single() as AdditionalProperty.OrderConfirmation }
        assertEquals(2, order.size)
        assertEquals(listOf(SkuId("M1"), SkuId("M2")), order[1].skus)
        assertEquals(listOf(2, 1), order[1].quantities)
        assertEquals("pdp", order[1].contentId)
        assertEquals("O-42", order[1].transactionId)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndStillTracksWithoutOrder() = runBlocking {
        val viewModel = viewModel(Result.failure(IllegalStateException("offline")))
        ShadowLooper.idleMainLooper()

        assertEquals(ThankYouViewState.Error, viewModel.viewState.first { it !is ThankYouViewState.Loading })
        assertEquals(2, hits.size)
        assertTrue(hits.all { it.additionalProperties.isEmpty() })
        assertTrue(chatSearches.isEmpty() && appsFlyerEvents.isEmpty())
    }
}
