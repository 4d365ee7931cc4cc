/*
 * Tests the article view model with hand-written repositories that log what they do. The article
 * and landing-page repositories append to fetched, and the analytics wrapper appends each tracked
 * hit to hits. The catalog, accessibility and session fakes fix the products, preferences and
 * login state. The helper builds the view model for a TelneTixType, starts collecting viewState
 * and idles the looper; shown() then waits until loading ends, because the page is fetched off the
 * main thread. Tests compare the fetch log, the shown page with its audio and products, the 3D
 * error state and the hit sent by a tracking call.
 */
package com.lanteren.android.presentation.screen.telnetix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LandingPageRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.TelneTixRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.audioplayer.AddMediaItemUseCase
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.landingpage.GetLandingPageDetailsByIdUseCase
import com.lanteren.android.domain.usecase.model3dasset.GetModel3dAssetUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.telnetix.GetTelneTixDetailByKeyUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.config.GetLanguageTagOfFacadeMyLVApiUrlUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.common.Sound
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.telnetix.ImmersiveAudio
import com.lanteren.foundation.model.domain.model.telnetix.ProductsArticleSection
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductDisplayStyle
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixProductImageStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TelneTixViewModelTest {

    /**
     * Filled by the analytics fake in the order hits are sent, so the last entry is the latest
     * hit.
     */
    private val hits = mutableListOf<Hit>()
    /**
     * A copy-on-write list, because the fake repositories append from the fetching coroutine while
     * the test thread reads it.
     */
    private val fetched = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * The only catalog product: SKU M1, name Travel Duffle, displayed price 2 600 €. The landing
     * page's products section refers to it by that SKU.
     */
    private val duffle = ProductShort(
        null, "Travel Duffle", Asset(null, null), null, SkuId("M1"), emptyList(), null, false, "", emptyList(), ProductBackground.DEFAULT,
        emptyList(), null, null, ProductShortPrice(false, "2 600 €"), false, null, false,
    )

    private fun viewModel(type: TelneTixType = TelneTixType.IMMERSIVE_ARTICLE): TelneTixViewModelImpl {
        // Only trackHitWrapper calls are recorded, taking the Hit from the second argument; every
        // call answers null.
        val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
            if (name == "trackHitWrapper") hits += args!![1] as Hit
            null
        }
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        // Only DISABLE_AUTOPLAY is true in the preference map, and the first test expects autoplay
        // disabled and simplified navigation off accordingly.
        val accessibility = GetAccessibilityValueUseCase(object : AccessibilityPreferencesRepository {
            override fun isHighContrastEnabled() = false
            override fun updateAccessibilityMode(storedOnly: Boolean) =
                Result.success(AccessibilityPreferenceType.entries.associateWith { it == AccessibilityPreferenceType.DISABLE_AUTOPLAY })
            override fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>) = Result.success(Unit)
        })
        val features = IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(
                GetUserInAppDispatchOrNullUseCase(fake<InAppDispatchRepository> { _, _ -> null }),
                CachedAppConfigOrNullUseCase(fake<AppConfigRepository> { _, _ -> null }),
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            ),
            fake { _, _ -> false }, fake { _, _ -> null },
        )
        val logger = fake<Logger> { _, _ -> null }
        // type.type goes in under ARTICLE_TYPE, and the fetch logs in the two tests show it picks
        // the repository: the article one for IMMERSIVE_ARTICLE, the landing-page one for
        // SEO_LANDING_PAGE.
        return TelneTixViewModelImpl(
            SavedStateHandle(mapOf("ARTICLE_KEY" to "a1", "ARTICLE_TYPE" to type.type)),
            logger,
            RuntimeEnvironment.getApplication(),
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            features,
            GetTelneTixDetailByKeyUseCase(object : TelneTixRepository {
                // Logs the bare key and answers a page titled Show with no sections and an audio
                // titled Listen.
                override suspend fun fetchArticle(id: String): Result<Any> {
                    fetched += id
                    return Result.success(TelneTixPage(id, "Show", mutableListOf(), ImmersiveAudio(null, "Listen", null, Sound("s1", "https://audio.example/s1.mp3", 90)), null))
                }
            }),
            GetSkusProductsListUseCase(object : CatalogRepository by fake<CatalogRepository>({ _, _ -> null }) {
                // Every other catalog call goes to the null-answering fake; this one filters the
                // single duffle by the requested SKUs, so an unknown SKU gets an empty list.
                override suspend fun getProductListForSkus(skuIds: List<SkuId>) = ProductShortList(listOf(duffle).filter { it.sku in skuIds }, emptyList(), 1)
            }),
            IsProductInWishlistUseCase(fake { _, _ -> ResultStrategyLazy<Any>({ Result.failure(IllegalStateException("no wishlist")) }, { null }) }),
            AddProductToWishlistUseCase(fake { _, _ -> null }),
            DeleteProductFromWishlistUseCase(fake { _, _ -> null }),
            GetLandingPageDetailsByIdUseCase(object : LandingPageRepository {
                // Prefixes the log entry with landing, so a test can tell which repository ran for
                // the same key. The page has one products section naming M1 and no audio.
                override suspend fun fetchLandingPage(id: String): Result<Any> {
                    fetched += "landing $id"
                    val shop = ProductsArticleSection("shop", listOf(ProductsArticleSection.Product(SkuId("M1"), null)),
                        TelneTixProductImageStyle.REGULAR, TelneTixProductDisplayStyle.FULL_DETAILS, null, null)
                    return Result.success(TelneTixPage(id, "Gifts", mutableListOf(shop), null, null))
                }
            }),
            UserSessionService(
                fake<CoroutineDispatchers> { _, _ -> Dispatchers.Unconfined }, fake { _, _ -> null },
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
                fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false },
            ),
            LVEventSender(logger),
            GetModel3dAssetUseCase(fake { _, _ -> null }),
            PassAppLinkBuilder(GetLanguageTagOfFacadeMyLVApiUrlUseCase(RequireCachedAppConfigUseCase(fake { _, _ -> null }))),
            AddMediaItemUseCase(fake { _, _ -> null }),
            accessibility,
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            NotificationBuilder(accessibility),
            dispatch,
        ).also {
            // viewState is shared lazily: it follows the flows only while collected, as by the screen.
            it.viewModelScope.launch { it.viewState.collect {} }
            // Lets the collector start and the first state updates run before the view model is
            // returned; the login flow is fixed at LOGGED_IN with an Unconfined dispatcher, which
            // the first test reads as isUserLoggedIn.
            ShadowLooper.idleMainLooper()
        }
    }

    /** The state once the page shows: it is fetched (an article on the IO dispatcher), then shown after the loader's least time. */
    private fun TelneTixViewModelImpl.shown(): TelneTixViewState {
        // Idling the looper once is not enough, because the fetch runs off the main thread and the
        // loader has a least display time, so this polls until isLoading turns false.
        ConnectivityViewModelTest.waitUntil { !viewState.value.isLoading }
        return viewState.value
    }

    @Test
    fun openingAnArticleShowsItWithItsAudioAndTheStateCarriesTheUserSettings() {
        val viewModel = viewModel()
        val state = viewModel.shown()
        // Exactly one fetch, for the key held in the handle.
        assertEquals(listOf("a1"), fetched)
        assertFalse(state.isLoading)
        assertEquals("Show", state.immersivePage?.title)
        assertEquals("Listen", state.podcast?.title)
        assertTrue(state.isUserLoggedIn)
        assertTrue(state.isAutoPlayDisabled)
        assertEquals(false, state.isNavigationSimplified)

        // A 3D error shows until the wishlist is clicked.
        viewModel.showError3d(Error3dType.MissingModel)
        ShadowLooper.idleMainLooper()
        assertEquals(Error3dType.MissingModel, viewModel.viewState.value.immersive3DUiModel.error3dType)
        // Clicking the wishlist clears the 3D error back to None.
        viewModel.onWishlistClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(Error3dType.None, viewModel.viewState.value.immersive3DUiModel.error3dType)

        viewModel.trackArticle(TelneTixTrackingUiModel.ShareButtonClickEvent("a1", TelneTixType.IMMERSIVE_ARTICLE))
        // The cast fails the test if the latest hit is not an event hit.
        val hit = hits.last() as Hit.EventHit
        assertEquals("share_intention", hit.eventAction)
        // The screen path joins fashion_show with the article key a1.
        assertEquals("LVPass/fashion_show/a1", hit.eventScreen)
    }

    @Test
    fun openingAnSeoLandingPageShowsItWithItsProductsNamesAndPricesWithoutAudio() {
        val state = viewModel(TelneTixType.SEO_LANDING_PAGE).shown()
        // The landing repository ran, with the same key a1 from the handle.
        assertEquals(listOf("landing a1"), fetched)
        assertFalse(state.isLoading)
        assertEquals("Gifts", state.immersivePage?.title)
        assertNull(state.podcast)
        // single() also checks that there is exactly one products section holding exactly one
        // product.
        val product = state.immersivePage?.sections?.filterIsInstance<ProductsArticleSectionUiModel>()?.single()?.products?.single()
        // Name and price come from the catalog's product for M1, since the section itself carries
        // only the SKU.
        assertEquals("Travel Duffle" to "2 600 €", product?.info?.let { it.name to it.price })
    }
}
