/*
 * Exercises the wishlist view model against faked account calls, and the wishlist screens inside a
 * Compose test host. The fakes' answers, keyed by call name, set the defaults: no RMS code, an
 * empty wishlist, failing account details, and successful removal and accessibility updates. A
 * test replaces entries before it builds the view model. The view-model tests run on unconfined
 * dispatchers, so launched work has finished by the time each call returns. The Compose tests
 * drive WishlistScreen and WishlistNavHost through the rule chain that composeHost puts around the
 * compose rule.
 */
package com.lanteren.android.presentation.screen.wishlist

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.wishlist.components.WishlistScreen
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import com.lanteren.android.presentation.screen.wishlist.model.mockWishlistItem
import com.lanteren.android.start.composeHost
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItem
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WishlistViewModelImplTest {

    /**
     * Not a rule on its own: it runs inside the chain below, which first registers the
     * ComponentActivity host and, after the rule closes, idles the main looper.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    private val fakes = AccountFakes().apply {
        answers["getRmsCode"] = Result.success<String?>(null)
        // The first lambda supplies the fetched wishlist; a test that swaps this entry changes
        // what the next fetch returns.
        answers["getWishlist"] = ResultStrategyLazy<Wishlist?>({ Result.success(Wishlist(emptyList(), null)) }, { null })
        answers["getAccountDetails"] = ResultStrategyLazy<Any>({ Result.failure(IllegalStateException("offline")) }, { null })
        answers["removeFromWishlist"] = Result.success(Unit)
        answers["updateAccessibilityMode"] = Result.success(emptyMap<Any, Boolean>())
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun deletingAProductRemovesItFromTheWishlistAndTellsTheScreen() = runTest(UnconfinedTestDispatcher()) {
        val bag = WishlistItem(WishlistItemId("1"), SkuId("M41234"), "Bag", "", "")
        fakes.answers["getWishlist"] = ResultStrategyLazy<Wishlist?>({ Result.success(Wishlist(listOf(bag), null)) }, { null })
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)
        // The collector keeps the view state subscribed while the test reads value, and
        // backgroundScope cancels it when the test ends.
        backgroundScope.launch { viewModel.viewState.collect {} }
        assertEquals(1, viewModel.viewState.value.wishlist?.items?.size)
        // Armed before the delete so that the event sent during deleteProduct is caught rather
        // than missed.
        val event = async { viewModel.events.first() }

        // The server no longer holds the bag once it is removed.
        fakes.answers["getWishlist"] = ResultStrategyLazy<Wishlist?>({ Result.success(Wishlist(emptyList(), null)) }, { null })
        // Three things follow: the event carries the SKU as a string, the removal call gets the
        // SKU as its first argument, and the refreshed state is empty because the wishlist answer
        // was swapped.
        viewModel.deleteProduct(SkuIdUiModel("M41234"))

        assertEquals(WishlistEvent.DeleteProduct("M41234"), event.await())
        assertEquals("M41234", fakes.argsOf("removeFromWishlist")[0])
        assertEquals(0, viewModel.viewState.value.wishlist?.items?.size)
    }

    @Test
    fun sharingByEmailNeedsAValidAddressAndAName() = runTest(UnconfinedTestDispatcher()) {
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)

        // The notification listener must wait before shareWishlist runs, or the message would go
        // by unseen.
        val badEmail = async { viewModel.notification.first() }
        // "alex@" has no domain, so the email check fails before the name is looked at.
        viewModel.shareWishlist("Alex", "alex@")
        assertEquals(StringResourceUiModel.ResId(CoreR.string.mylv_accountcreation_pleaseenteravalidemailaddress), badEmail.await().message)

        val noName = async { viewModel.notification.first() }
        // A blank name with a valid address gives the missing-fields message instead.
        viewModel.shareWishlist(" ", "alex@example.com")
        assertEquals(StringResourceUiModel.ResId(CoreR.string.error_missing_fields), noName.await().message)

        // Neither failed attempt dispatched a wishlist event.
        assertTrue(fakes.calls.none { it.first == "dispatchWishlistEvent" })
    }

    @Test
    fun aSharedWishlistStaysShownWhenTheOwnWishlistArrivesLater() = runTest(UnconfinedTestDispatcher()) {
        // Keeps the view model's initial wishlist fetch suspended until the test completes it.
        val ownWishlist = CompletableDeferred<Result<Wishlist?>>()
        fakes.answers["getWishlist"] = ResultStrategyLazy<Wishlist?>({ ownWishlist.await() }, { null })
        val scarf = ProductShort(
            null, "Scarf", Asset(AssetImage("https://img/scarf.jpg", 10, 10), null), null, SkuId("M70001"), emptyList(), null, false, "",
            emptyList(), ProductBackground.DEFAULT, emptyList(), null, null, null, false, null, false,
        )
        // The product list returned for the SKUs handed to removeItems is what the state is
        // expected to show.
        fakes.answers["getProductListForSkus"] = ProductShortList(listOf(scarf), emptyList(), 1)
        fakes.answers["startRootAction"] = DynatraceMonitorAction()
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)
        backgroundScope.launch { viewModel.viewState.collect {} }

        // The screen opens a shared wishlist while the own one, asked for at start, is still on its way.
        viewModel.removeItems(listOf("M70001"))
        // The own wishlist, holding the bag M41234, arrives only after the scarf list is in place.
        ownWishlist.complete(Result.success(Wishlist(listOf(WishlistItem(WishlistItemId("1"), SkuId("M41234"), "Bag", "", "")), null)))

        // Only the scarf remains, so the late own wishlist did not overwrite the state.
        assertEquals(listOf(SkuIdUiModel("M70001")), viewModel.viewState.value.wishlist?.items?.map { it.skuId })
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun onlyAnEditableWishlistRowSwipesOpenToItsRemoveAction() {
        // Compose state, so setting it to true recomposes the screen with isEditable on, without a
        // second setContent.
        var editable by mutableStateOf(false)
        // Records each SKU passed to onItemExpanded, the only sign that a row opened.
        val expanded = mutableListOf<SkuIdUiModel>()
        val item = mockWishlistItem.copy(image = "")
        composeRule.setContent {
            LVAppDalteTiaTheme {
                WishlistScreen(
                    snackbarHostState = SnackbarHostState(),
                    viewState = WishlistViewState(inAppDispatchMock, wishlist = WishlistUiModel(mutableStateListOf(item), null)),
                    topBar = {},
                    isEditable = editable,
                    showShareButton = false,
                    shareWishlist = {},
                    onItemExpanded = { _, sku -> expanded += sku },
                    onItemCollapsed = {},
                    openProductDetail = {},
                    deleteProduct = {},
                )
            }
        }
        // While not editable, a left swipe must not report any row as expanded.
        composeRule.onNodeWithTag("wishlist_item_view").performTouchInput { swipeLeft() }
        composeRule.waitForIdle()
        assertTrue(expanded.isEmpty())

        editable = true
        composeRule.onNodeWithTag("wishlist_item_view").performTouchInput { swipeLeft() }
        composeRule.waitForIdle()
        // Once editable, the same swipe expands the row, which is reported exactly once with the
        // item's SKU.
        assertEquals(listOf(item.skuId), expanded)
    }

    @Test
    fun aSuccessfulShareGoesBackToTheWishlistWithoutLeavingTheShareScreenBehindIt() {
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)
        // Provided through LocalContactUsTracker to the nav host's content, which runs inside that
        // provider.
        val contactUsTracker = fakes.build(ContactUsTracker::class.java)
        // Assigned during composition, so it can be read only after setContent has run.
        lateinit var navController: NavHostController
        composeRule.setContent {
            navController = rememberNavController()
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides contactUsTracker) {
                    WishlistNavHost(
                        navController = navController,
                        viewModel = viewModel,
                        isTopBarVisible = false,
                        isShareEnabled = true,
                        closeWishlist = {},
                        startWishlist = {},
                        openProductDetails = { _, _ -> },
                        deleteProduct = {},
                        onExitStoreMode = {},
                        onShareWishlistClicked = { _, _ -> },
                    )
                }
            }
        }
        // Run on idle so that the graph exists; the back stack then holds Wishlist with Share
        // above it.
        composeRule.runOnIdle { navController.navigate(WishlistRoutes.Share) }

        // The share from the share screen has gone through.
        composeRule.runOnIdle { viewModel.errorState.value = Result.success(true) }
        composeRule.waitForIdle()

        // The wishlist is back on top with nothing under it, so back leaves instead of reopening the share screen.
        assertEquals(true, navController.currentDestination?.hasRoute<WishlistRoutes.Wishlist>())
        // No previous entry means Wishlist is the only entry left, so the Share screen was popped,
        // not kept under it.
        assertNull(navController.previousBackStackEntry)
    }
}
