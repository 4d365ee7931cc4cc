/*
 * Tests ProductFilterViewModel against a hand-written CatalogRepository that logs each category
 * request and answers through a replaceable function. Tests can therefore see which category, sort
 * and rms code were asked for, and can switch between success and failure. Loading the filters,
 * selecting one, clearing all and recovering from an error are each driven by one view model call,
 * after which viewState is read at once. The main dispatcher is unconfined and viewState has a
 * subscriber, so the state is current by then.
 */
package com.lanteren.android.presentation.screen.filter

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.SearchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSearchPLPUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterDataType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilterValue
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFilters
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategory
import com.lanteren.foundation.model.domain.model.productshortlist.ProductFiltersCategoryType
import com.lanteren.foundation.model.domain.model.productshortlist.ProductListOption
import com.lanteren.foundation.model.domain.model.productshortlist.ProductSort
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProductFilterViewModelTest {

    /**
     * Each entry is categoryId/sortId/rmsCode, with a null printed as null, for example
     * cat-1/null/R1.
     */
    private val requested = mutableListOf<String>()
    /**
     * This is read on every request, so a test can reassign it between calls. By default a request
     * for t-black returns a page where Black is selected with a count of 3, and any other id
     * returns Black unselected with a count of 12.
     */
    private var answer: (String) -> Result<PLPPagination> = { Result.success(page(it == "t-black")) }

    /**
     * The only sort, price_asc, is marked selected, and the colour category holds a single value
     * whose filter id is t-black.
     */
    private fun page(blackSelected: Boolean) = PLPPagination(
        items = emptyList(),
        optionList = ProductListOption(
            sortList = listOf(ProductSort("price_asc", "Price", isSelected = true, isEnabled = true)),
            filters = ProductFilters(
                currentFiltersId = null,
                categoryList = listOf(
                    ProductFiltersCategory(
                        "colour", "Colour", ProductFiltersCategoryType.SIMPLE,
                        ProductFilterDataType.Simple(
                            listOf(ProductFilterValue("black", "Black", null, "t-black", blackSelected, true, null)),
                            multiSelect = true, clearAllFiltersId = "all",
                        ),
                    )
                ),
                booleanList = emptyList(),
            ),
        ),
        totalCount = if (blackSelected) 3 else 12,
        currentPage = 0,
    )

    /**
     * Only getCategoryPLP is answered; every other member throws through error, so the view model
     * paths under test must not call them.
     */
    private val catalog = object : CatalogRepository {
        override suspend fun getCategoryPLP(categoryId: String, page: Int, rmsCode: String?, sortId: String?, shouldDisplayPrice: Boolean): Result<PLPPagination> {
            requested += "$categoryId/$sortId/$rmsCode"
            return answer(categoryId)
        }
        override suspend fun getReinsurance() = error("unused")
        override suspend fun getProductAvailabilities(productId: String, skuList: List<com.lanteren.foundation.model.domain.model.product.SkuId>, concatTwist: Boolean) = error("unused")
        override fun clearCatalogCache() = error("unused")
        override suspend fun getSizeGuide(appConfig: AppConfig, productId: String) = error("unused")
        override suspend fun getExclusiveCategoryPLP(dimId: String, page: Int, sotToken: String?, shouldDisplayPrice: Boolean) = error("unused")
        override suspend fun getPLPBySkus(skuIds: ArrayList<String>, active: Boolean) = error("unused")
        override fun setHasSeenQuaroVoTutorials() = error("unused")
        override fun getCatalog() = error("unused")
        override fun getHasSeenQuaroVoTutorials() = error("unused")
        override suspend fun getStoreModeCatalog(storeId: String) = error("unused")
        override suspend fun getQuaroVoThemes(categoryId: String) = error("unused")
        override suspend fun getProductListForSkus(skuIds: List<com.lanteren.foundation.model.domain.model.product.SkuId>) = error("unused")
        override fun prefetchCatalog() = error("unused")
        override suspend fun getProduct(customizationId: com.lanteren.foundation.model.domain.model.product.universal.CustomizationId?, productId: String, storeId: String?, countryCode: String?, refreshCache: Boolean) = error("unused")
        override suspend fun getQuaroVoTheme(productId: String, storeId: String, page: Int) = error("unused")
    }

    /**
     * Built on first access, which happens inside a test body after setUp has installed the test
     * main dispatcher. JUnit makes a new instance for each test, so each test gets its own view
     * model and request log.
     */
    private val viewModel by lazy {
        val config = appConfigWith().also {
            // Sets displayVatIncludedLabel by reflection; getDeclaredField throws if the field is
            // renamed.
            AppConfig::class.java.getDeclaredField("displayVatIncludedLabel").apply { isAccessible = true }.set(it, VatIncludedConfig(product = true, orderReview = true))
        }
        val configs = RequireCachedAppConfigUseCase(FakeAppConfigs(config))
        val analytics = Lazy { unused<AnalyticsWrapperRepository>() }
        ProductFilterViewModel(
            unused<Logger>(),
            GetCategoryPLPUseCase(catalog, configs),
            GetSearchPLPUseCase(unused<SearchRepository>(), configs),
            AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics)),
        )
    }

    /**
     * Coroutines the view model starts on Main run eagerly, so the state can be read right after
     * each call without advancing time.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun filtersLoadThenASelectedFilterReloadsTheCountWithItsId() = runTest {
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        // The first request carries the given category and rms code with no sort, cat-1/null/R1,
        // and is answered with the count-12 page.
        viewModel.loadFilterList(categoryId = "cat-1", sortId = null, isSearch = false, rmsParam = "R1")
        val loaded = viewModel.viewState.value
        assertEquals(12, loaded.productCount)
        assertEquals("price_asc", loaded.sortId)
        assertEquals(false, loaded.optionList!!.filters!!.categoryList.single().let { (it.data as com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel.Simple).values.single().isSelected })

        // The filter id t-black is requested as the category, the selected sort price_asc from the
        // loaded page replaces the null passed here, and R1 is kept from the first load. That
        // gives t-black/price_asc/R1 and the count-3 page.
        viewModel.updateFilter("Colour", "Black", filterId = "t-black", sortId = null, isSearch = false, isSort = false)
        val filtered = viewModel.viewState.value
        assertEquals(listOf("cat-1/null/R1", "t-black/price_asc/R1"), requested)
        assertEquals(3, filtered.productCount)
    }

    @Test
    fun clearAllReloadsTheCategoryTheFiltersWereLoadedFor() = runTest {
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        viewModel.loadFilterList(categoryId = "cat-1", sortId = null, isSearch = false)
        viewModel.updateFilter("Colour", "Black", filterId = "t-black", sortId = null, isSearch = false, isSort = false)

        // After loading cat-1 and selecting t-black, clearing all requests cat-1 again with no
        // sort and no rms code, and the count returns to the unfiltered 12.
        viewModel.resetAllFilters(isSearch = false)
        assertEquals("cat-1/null/null", requested.last())
        assertEquals(12, viewModel.viewState.value.productCount)
    }

    @Test
    fun aFailedLoadShowsTheError() = runTest {
        // Swapped before the view model first runs, so the very first request fails.
        answer = { Result.failure(IllegalStateException("offline")) }
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        viewModel.loadFilterList(categoryId = "cat-1", sortId = null, isSearch = false)
        val state = viewModel.viewState.value
        assertTrue(state.isError)
    }

    @Test
    fun aSuccessfulLoadAfterAFailedOneClearsTheError() = runTest {
        answer = { Result.failure(IllegalStateException("offline")) }
        backgroundScope.launch(Dispatchers.Main) { viewModel.viewState.collect {} }
        viewModel.loadFilterList(categoryId = "cat-1", sortId = null, isSearch = false)
        // Because answer is read per request, swapping it here makes only the second load succeed,
        // and that success must reset the isError set by the first.
        answer = { Result.success(page(false)) }
        viewModel.loadFilterList(categoryId = "cat-1", sortId = null, isSearch = false)
        assertEquals(false, viewModel.viewState.value.isError)
    }
}
