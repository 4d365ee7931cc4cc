/*
 * Drives the category product list composable in a Compose test host, with the real filter view
 * model and faked page and quick-access view models, and checks what the UI asks of them. The fake
 * catalog records each getCategoryPLP call as "id/sort" in requested. It answers with options that
 * mark the asked sort selected, and Black selected when the id is "bags~black". The filter view
 * model reaches it through the real category use case. The page view model's fake serves fixed
 * flows and records updateWishlist calls in wishlistUpdates. Each test composes the list through
 * showList, then acts on nodes found by text or content description.
 */
package com.lanteren.android.presentation.screen.plp

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.paging.PagingData
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.plp.GetCategoryPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSearchPLPUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposable
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel.SkuDataUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.AppCompatComposeHost
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The category product list as its screen, filter sheet and view models join it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class PLPCategoryComposableTest {

    /**
     * This is not a rule of its own: composeHost wraps it inside the RuleChain below, so the app
     * is marked initialized before the host activity starts.
     */
    private val composeRule = createAndroidComposeRule<AppCompatComposeHost>()

    // The host starts as a screen after the app's start, which the app lets through once marked done.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // The outer rule runs its before step ahead of the inner one, so the app is marked
        // initialized before the host launches.
        override fun before() = (RuntimeEnvironment.getApplication() as LVApplication).markAppInitialized()
    }).around(composeHost(composeRule, AppCompatComposeHost::class.java))

    /** The lists asked for, as "id/sortBy". */
    private val requested = mutableListOf<String>()
    /**
     * Holds each argument the fake page view model receives through updateWishlist, in call order.
     */
    private val wishlistUpdates = mutableListOf<PLPWishlistUpdateUiModel>()

    /**
     * Builds the options answered for a request. Each sort is selected when its id equals sortId.
     * The single Black value points to "bags~black" while unselected and back to "bags" while
     * selected, so tapping it asks for the filtered list and tapping it again for the unfiltered
     * one. Example: options("price-desc", false) selects "Price: high to low" and has
     * currentFiltersId "bags".
     */
    private fun options(sortId: String?, blackSelected: Boolean) = ProductListOption(
        sortList = listOf("price-asc" to "Price: low to high", "price-desc" to "Price: high to low")
            .map { (id, title) -> ProductSort(id, title, isSelected = id == sortId, isEnabled = true) },
        filters = ProductFilters(
            currentFiltersId = if (blackSelected) "bags~black" else "bags",
            categoryList = listOf(
                ProductFiltersCategory(
                    "colour", "Colour", ProductFiltersCategoryType.SIMPLE,
                    ProductFilterDataType.Simple(
                        listOf(ProductFilterValue("black", "Black", null, if (blackSelected) "bags" else "bags~black", blackSelected, true, null)),
                        multiSelect = true, clearAllFiltersId = "bags",
                    ),
                ),
            ),
            booleanList = emptyList(),
        ),
    )

    // Its getCategoryPLP answers a Result, which Kotlin reads unboxed from the proxy: a success is its value.
    private val catalog = fake<CatalogRepository> { name, args ->
        check(name.startsWith("getCategoryPLP")) { name }
        // Arguments 0 and 3 are taken as the category id and the sort id, so a call for "bags"
        // sorted by "price-desc" is recorded as "bags/price-desc", and one with no sort as
        // "bags/null".
        requested += "${args!![0]}/${args[3]}"
        // Black counts as selected only when the asked id is "bags~black"; the page carries no
        // items but a total count of 2.
        PLPPagination(emptyList(), options(args[3] as String?, args[0] == "bags~black"), totalCount = 2, currentPage = 0)
    }

    /**
     * Dagger's Lazy defers getting the repository until an analytics use case first asks for it.
     */
    private val analytics = Lazy { unused<AnalyticsWrapperRepository>() }
    /**
     * One tracker is shared by the filter view model and the contact-us tracker provided in
     * showList.
     */
    private val tracker = AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), analytics))

    /**
     * Built on first access, which happens when showList's content composes.
     */
    private val filterViewModel by lazy {
        val config = appConfigWith().also {
            // Reflection sets the private displayVatIncludedLabel field, turning on the VAT label
            // for product and order review; if AppConfig has no field of that name,
            // getDeclaredField throws NoSuchFieldException.
            AppConfig::class.java.getDeclaredField("displayVatIncludedLabel").apply { isAccessible = true }.set(it, VatIncludedConfig(product = true, orderReview = true))
        }
        val configs = RequireCachedAppConfigUseCase(FakeAppConfigs(config))
        // Category requests go to the recording catalog, while the search use case gets an unused
        // repository, so only the category path is recorded.
        ProductFilterViewModel(unused<Logger>(), GetCategoryPLPUseCase(catalog, configs), GetSearchPLPUseCase(unused(), configs), tracker)
    }

    /**
     * Product B1, named "Tote", is neither in the wishlist nor loading; its name appears in the
     * heart's content description that the wishlist test looks for.
     */
    private val product = PLPItemUiModel.ProductUiModel(
        mutableStateOf(
            SkuDataUiModel(
                SkuIdUiModel("B1"), null, "Tote", AssetUiModel(null, null), emptyList(), 0,
                mutableStateOf(SkuDataUiModel.PLPWishlistStateUiModel(isInWishlist = false, isLoading = false)), false, false, false,
            ),
        ),
        colorList = emptyList(), price = null, commercialTags = emptyList(), isVATIncluded = false,
    )
    /**
     * One fixed page holding just this product, emitted once.
     */
    private val pageState = MutableStateFlow(PLPViewState(items = flowOf(PagingData.from(listOf<PLPItemUiModel>(product)))))
    /**
     * Filters start out shown, so the sheet's entry point can be tapped.
     */
    private val filtersState = MutableStateFlow(PLPFiltersViewState(showFilters = true))
    /**
     * Nothing is ever emitted here, so no wishlist feedback is shown during the tests.
     */
    private val feedback = MutableSharedFlow<PLPWishlistFeedbackUiModel>()
    private val categoryId = MutableStateFlow<String?>("bags")
    /**
     * Answers calls by method name: getters return the flows above, updateWishlist records its
     * argument and returns null, and canLoadMore is false. Equals compares by identity and
     * hashCode is fixed, so comparisons of the proxy stay consistent; any other call returns null.
     */
    private val plpViewModel: PLPCategoryViewModel = fake { name, args ->
        when (name) {
            "getViewState" -> pageState
            "getFiltersViewState" -> filtersState
            "getWishlistFeedback" -> feedback
            "getContactUsUiModel" -> flowOf(ContactUsUiModel())
            "getCurrentCategoryId" -> categoryId
            "canLoadMore" -> false
            "updateWishlist" -> wishlistUpdates.add(args!![0] as PLPWishlistUpdateUiModel).let { null }
            "equals" -> args!![0] === plpViewModel
            "hashCode" -> 0
            else -> null
        }
    }
    /**
     * The quick-access bar is told not to handle the navigation bar.
     */
    private val quickAccessState = MutableStateFlow(QuickAccessFiltersViewState(shouldHandleNavBar = false))
    /**
     * Answers only getViewState, equals and hashCode, in the same way as the page view model's
     * fake; everything else returns null.
     */
    private val quickAccessViewModel: QuickAccessFiltersViewModel = fake { name, args ->
        when (name) {
            "getViewState" -> quickAccessState
            "equals" -> args!![0] === quickAccessViewModel
            "hashCode" -> 0
            else -> null
        }
    }

    // The app's activity callbacks give the host a content view first, so the list is set on the activity itself.
    private fun showList() = composeRule.activity.setContent {
        LVAppDalteTiaTheme {
            // The composable reads a contact-us tracker through LocalContactUsTracker, so one
            // built on the same analytics tracker is provided.
            CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
            // Every callback is a no-op; the tests observe only catalog requests and wishlist
            // updates.
            PLPCategoryComposable(
                viewModel = plpViewModel,
                filterViewModel = filterViewModel,
                quickAccessFiltersViewModel = quickAccessViewModel,
                categoryId = "bags",
                onBackClick = {},
                onNativeShare = { _, _, _ -> },
                onProductClick = { _, _ -> },
                onUpdateQuickAccessFiltersButtonState = {},
                onUpdateFiltersContainerVisibility = {},
                trackQuickAccessFilterVisibility = {},
                trackSimpleFiltersSwipe = {},
                trackCloseFiltersEvent = {},
                trackFilterError = {},
                trackClearAllFilters = {},
                onContactUsSelected = {},
                onAcceptTermsAndConditionsClicked = {},
            )
            }
        }
    }

    @Test
    fun aSortAndAFilterChosenInTheSheetAskForTheListSortedAndFiltered() {
        showList()
        // Opens the filter sheet through the control described as "Category filters".
        composeRule.onNodeWithContentDescription("Category filters").performClick()
        // The sheet's rows are tapped through their click actions: the sheet may still be sliding in.
        listOf("Price: high to low", "Colour", "Black").forEach {
            // The sort is chosen first, then the Colour row is opened, then Black is tapped, each
            // followed by waitForIdle so its request finishes before the next tap.
            composeRule.onNodeWithText(it).performSemanticsAction(SemanticsActions.OnClick)
            composeRule.waitForIdle()
        }

        // Only the last two requests are pinned, because requests made earlier, while the list and
        // sheet open, are not checked. The sort asks for "bags" sorted descending, then Black asks
        // for "bags~black" with the same sort kept.
        assertEquals(listOf("bags/price-desc", "bags~black/price-desc"), requested.takeLast(2))
    }

    @Test
    fun theHeartOfAProductNotInTheWishlistPutsItIn() {
        showList()
        // The heart is found by a description made of "Alt add to wishlist" and the product name.
        composeRule.onNodeWithContentDescription("Alt add to wishlist Tote").performClick()

        // Exactly one update is expected: B1 with putInWishlist true, because the product starts
        // out of the wishlist.
        assertEquals(listOf(SkuIdUiModel("B1") to true), wishlistUpdates.map { it.product.sku to it.putInWishlist })
    }

    companion object {
        /**
         * JUnit 4 needs a static BeforeClass method, which JvmStatic gives this companion
         * function.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
