/*
 * Tests the QuaroVo view model in two ways: against an in-memory catalog repository, and against
 * repositories taken from an app component started by StartApp on a local server. viewModel wires
 * the view model with unconfined dispatchers, with proxy fakes for dispatch, monitoring and
 * session services, and with the given catalog and wishlist repositories. Calling updateThemeItems
 * with a level-3 category loads that category's themes into allThemes and currentTheme.
 * onBackPressed marks the tutorials as seen. The key store is installed once, before any test in
 * the class.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo

import androidx.lifecycle.viewModelScope
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.catalog.GetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemeUseCase
import com.lanteren.android.domain.usecase.catalog.GetQuaroVoThemesUseCase
import com.lanteren.android.domain.usecase.catalog.SetHasSeenQuaroVoTutorialsUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.standin.StandInServer
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.unused
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoThemes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class QuaroVoViewModelImplTest {

    /**
     * Filled in call order by the in-memory catalog, so one assert checks both which members ran
     * and in what order.
     */
    private val calls = mutableListOf<String>()

    /**
     * Only the tutorial flag and theme-list members have answers; every other member throws
     * "unused", so reaching one fails the test.
     */
    private val catalog = object : CatalogRepository {
        override fun getHasSeenQuaroVoTutorials() = false
        override fun setHasSeenQuaroVoTutorials() { calls += "setHasSeenQuaroVoTutorials" }
        // The second theme has no items and no next page: it is left out.
        override suspend fun getQuaroVoThemes(categoryId: String) = Result.success(
            QuaroVoThemes(categoryId, listOf(QuaroVoTheme("t1", nextPage = 1, items = emptyList()), QuaroVoTheme("t2", nextPage = null, items = emptyList())))
        ).also { calls += "getQuaroVoThemes $categoryId" }
        override suspend fun getProductAvailabilities(productId: String, skuList: List<com.lanteren.foundation.model.domain.model.product.SkuId>, concatTwist: Boolean) = error("unused")
        override fun clearCatalogCache() = error("unused")
        override suspend fun getSizeGuide(appConfig: com.lanteren.foundation.model.domain.model.config.AppConfig, productId: String) = error("unused")
        override suspend fun getCategoryPLP(categoryId: String, page: Int, rmsCode: String?, sortId: String?, shouldDisplayPrice: Boolean) = error("unused")
        override suspend fun getExclusiveCategoryPLP(dimId: String, page: Int, sotToken: String?, shouldDisplayPrice: Boolean) = error("unused")
        override suspend fun getPLPBySkus(skuIds: ArrayList<String>, active: Boolean) = error("unused")
        override fun getCatalog() = error("unused")
        override suspend fun getStoreModeCatalog(storeId: String) = error("unused")
        override suspend fun getProductListForSkus(skuIds: List<com.lanteren.foundation.model.domain.model.product.SkuId>) = error("unused")
        override suspend fun getReinsurance() = error("unused")
        override fun prefetchCatalog() = error("unused")
        override suspend fun getProduct(customizationId: com.lanteren.foundation.model.domain.model.product.universal.CustomizationId?, productId: String, storeId: String?, countryCode: String?, refreshCache: Boolean) = error("unused")
        override suspend fun getQuaroVoTheme(productId: String, storeId: String, page: Int) = error("unused")
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Only the catalog and wishlist vary between tests; every other dependency is built here the
     * same way each time.
     */
    private fun viewModel(catalog: CatalogRepository, wishlist: WishlistRepository): QuaroVoViewModelImpl {
        // All three dispatchers are unconfined, so work the view model starts runs on the calling
        // thread until it first suspends.
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        // One wrapper is shared by both analytics use cases; each InAppDispatchRepository fake
        // answers frenchDispatch to every call.
        val wrapper = unused<AnalyticsWrapperRepository>()
        return QuaroVoViewModelImpl(
            RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }),
            GetWishlistUseCase(wishlist),
            AddProductToWishlistUseCase(wishlist),
            DeleteProductFromWishlistUseCase(wishlist),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            AnalyticsTracker(
                SetUserPropertyUseCase { wrapper },
                SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
            ),
            LVEventSender(fake { _, _ -> null }),
            UserSessionService(dispatchers, fake { _, _ -> null }, LoginStateRepositoryImpl(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false }),
            IsProductInWishlistUseCase(wishlist),
            GetHasSeenQuaroVoTutorialsUseCase(catalog),
            SetHasSeenQuaroVoTutorialsUseCase(catalog),
            GetQuaroVoThemesUseCase(catalog),
            GetQuaroVoThemeUseCase(catalog),
        )
    }

    @Test
    fun categoryLoadsItsThemesAndLeavingMarksTheTutorialSeen() = runTest {
        // Main must be replaced before the view model is built, and tearDown restores it after
        // each test.
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        val viewModel = viewModel(catalog, unused<WishlistRepository>())
        // Keeps viewState collected, so the value reads below reflect the latest state.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.viewState.collect {} }
        // False comes from the in-memory catalog's getHasSeenQuaroVoTutorials.
        assertFalse(viewModel.viewState.value.hasSeenTutorials)

        // The themes are keyed on the category's fourth value, "plp1": it becomes currentL3Id and
        // shows up in the log as "getQuaroVoThemes plp1".
        viewModel.updateThemeItems(listOf(CategoryL3UiModel("l3", "Gifts", null, "plp1")))
        val state = viewModel.viewState.value
        assertEquals("plp1", state.currentL3Id)
        // Only t1 is kept: t2 has no items and a null nextPage. t1 has no items either but has
        // nextPage 1.
        assertEquals(listOf("t1"), state.allThemes.map { it.id })
        assertEquals("t1", state.currentTheme?.id)
        // With the unconfined dispatchers the load has already finished here, so the loading flag
        // is already off.
        assertFalse(state.isLoadingThemes)

        // Leaving the screen writes the tutorial flag through the repository; the write is logged
        // after the earlier theme load.
        viewModel.onBackPressed()
        assertEquals(listOf("getQuaroVoThemes plp1", "setHasSeenQuaroVoTutorials"), calls)
        assertTrue(viewModel.viewState.value.hasSeenTutorials)
    }

    @Test
    @Config(application = LVApplication::class)
    fun aThemedCategoryOnTheAppsServersOpensItsThemesAndASecondTheme() {
        // The component below is started against this server's baseUrl, so the repositories it
        // provides talk to this server.
        val server = StandInServer().start(0)
        val component = StartApp.started(server.baseUrl)
        // The catalog and wishlist repositories are pulled from the started component's providers
        // and cast to their interfaces.
        val viewModel = viewModel(component.bindingProvider119.get() as CatalogRepository, component.bindingProvider105.get() as WishlistRepository)
        // Without a replaced Main, collection runs in the view model's own scope.
        viewModel.viewModelScope.launch { viewModel.viewState.collect {} }

        viewModel.updateThemeItems(listOf(CategoryL3UiModel("gifts", "All Gifts", null, "gifts")))
        // Here the load runs through the app's real repository stack, so the test polls the state
        // instead of reading it straight away.
        ConnectivityViewModelTest.waitUntil { viewModel.viewState.value.allThemes.isNotEmpty() }
        val themes = viewModel.viewState.value.allThemes
        assertEquals(listOf("for-her", "for-him", "scents"), themes.map { it.id })
        // After this call the current theme becomes the second theme, "for-him", and its items are
        // loaded.
        viewModel.setThemeFavorite(themes[1], false)
        ConnectivityViewModelTest.waitUntil { viewModel.viewState.value.currentTheme?.id == "for-him" }
        // Three items in the second theme prove that its contents, not only its header, came back
        // from the server.
        assertEquals(3, viewModel.viewState.value.currentTheme?.items?.size)
        server.stop()
    }

    companion object {
        /**
         * Runs once, before any test in the class, through AndroidKeyStoreStandIn.install.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
