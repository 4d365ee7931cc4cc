/*
 * Tests the gift message view model and the cart's signature box link under Robolectric. Each view
 * model gets its route arguments from a SavedStateHandle and a real AnalyticsTracker whose
 * repositories are JDK dynamic proxies answered by method name, so each Hit passed to
 * trackHitWrapper is appended to hits. The draft tests drive updateDraftMessage, updateBlankCard
 * or validateDraft, then wait on viewState or validatedGiftOption for the matching emission. The
 * last test renders NativeCartFilledScreen from a fixed view state and records what the packaging
 * link hands to its callback.
 */
package com.lanteren.android.presentation.screen.cart

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreen
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModelImpl
import com.lanteren.android.presentation.screen.cart.models.CartContributionUiModel
import com.lanteren.android.presentation.screen.cart.models.CartUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionGiftingUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionPackagingUiModel
import com.lanteren.android.presentation.screen.cart.models.ContributionShoppingBagUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.ShoppingBag
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import java.lang.reflect.Proxy
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GiftMessageViewModelTest {

    /**
     * Not annotated as a rule itself: composeHost wraps it into the chain below, which is the
     * class's only registered rule.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    /**
     * Shared by the analytics proxy of every view model built in a test, so hits.last() is the
     * most recent hit across them.
     */
    private val hits = mutableListOf<Hit>()

    /**
     * Returned by the dispatch proxy for getDispatch, so the hit path through
     * RequireUserInAppDispatchUseCase has a dispatch to work with.
     */
    private val france = InAppDispatch(
        id = InAppDispatch.Id("fr_FR"),
        dispatchLocale = DispatchLocale(LanguageCode.parse("fr")!!, regionCode = RegionCode.FRANCE),
        boLocaleId = BoLocaleId("fr_FR"),
        resourceLocale = ResourceLocale.FRANCE,
        order = 0,
        displayName = "France",
        name = "France",
        isECommerce = true,
        flagUrl = null,
    )

    /**
     * Builds a java.lang.reflect.Proxy implementing interface T and routes every call to answer
     * with the method name and arguments, returning its result. T is reified so T::class.java is
     * available, and answer is noinline because the InvocationHandler lambda captures it.
     */
    private inline fun <reified T> proxy(noinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private fun viewModel(draftText: String, isBlank: Boolean): GiftMessageViewModelImpl {
        // Only getDispatch is answered; every other method of the repository returns null.
        val dispatch = proxy<InAppDispatchRepository> { name, _ -> if (name == "getDispatch") france else null }
        // The Hit is the second argument of trackHitWrapper; the lambda returns null for every
        // call, including that one.
        val analytics = proxy<AnalyticsWrapperRepository> { name, args -> if (name == "trackHitWrapper") hits += args!![1] as Hit; null }
        // Built from the real use cases, so tracking goes through the same path as the app and
        // only the repositories are faked.
        val tracker = AnalyticsTracker(
            SetUserPropertyUseCase { analytics },
            SendHitUseCase(RequireUserInAppDispatchUseCase(dispatch), { analytics }),
        )
        // The handle's keys stand for the route arguments: draftText seeds the draft and isBlank
        // preselects the blank card.
        return GiftMessageViewModelImpl(
            ApplicationProvider.getApplicationContext<Application>(),
            SavedStateHandle(mapOf("draftText" to draftText, "isBlank" to isBlank)),
            tracker,
        )
    }

    @Test
    fun writingAndConfirmingAMessageEmitsItAndTracksTheConfirmation() = runBlocking {
        val viewModel = viewModel(draftText = "", isBlank = false)
        // An empty draft that is not marked blank starts with confirm disabled.
        assertFalse(viewModel.viewState.first().giftDraftUiModel.isConfirmEnabled)

        viewModel.updateDraftMessage("Happy\nbirthday")
        // Waits for the first state carrying text, as the update may reach viewState after the
        // call returns. Two lines of a six-line limit leave 4.
        val draft = viewModel.viewState.first { it.giftDraftUiModel.draftText.isNotEmpty() }.giftDraftUiModel
        assertEquals(4, draft.linesLeft)

        // The collector is started before validateDraft so the emitted option can't be missed;
        // yield lets it run on runBlocking's single thread and subscribe first.
        val validated = async { viewModel.validatedGiftOption.first() }
        yield()
        viewModel.validateDraft()
        // Runs any work validateDraft posted to the Robolectric main looper before the result and
        // the hit are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Happy\nbirthday", (validated.await() as GiftOption.Message).message)
        assertEquals("confirm_gift_message", (hits.last() as Hit.EventHit).eventCategory)
    }

    @Test
    fun routeArgumentsAndInvalidDrafts() = runBlocking {
        // The blank flag wins over the passed text and can be confirmed at once.
        assertTrue(viewModel(draftText = "Hi", isBlank = true).viewState.first().giftDraftUiModel.let { it.isBlank && it.isConfirmEnabled })

        // More than six lines is refused; an empty draft is flagged invalid instead of emitted.
        val viewModel = viewModel(draftText = "", isBlank = false)
        // Seven lines, one over the limit, so the update is refused and the draft stays empty.
        viewModel.updateDraftMessage("1\n2\n3\n4\n5\n6\n7")
        viewModel.validateDraft()
        // The empty draft is what validateDraft sees, so the expected state is an invalid one with
        // no text.
        val state = viewModel.viewState.first { !it.giftDraftUiModel.isValid }.giftDraftUiModel
        assertEquals("", state.draftText)
    }

    @Test
    fun choosingTheBlankCardOnAnEmptyDraftEnablesConfirm() = runBlocking {
        // An empty draft, which alone leaves confirm disabled.
        val viewModel = viewModel(draftText = "", isBlank = false)
        viewModel.updateBlankCard(true)
        // Waits for the blank flag, then checks that it alone enables confirm.
        assertTrue(viewModel.viewState.first { it.giftDraftUiModel.isBlank }.giftDraftUiModel.isConfirmEnabled)
    }

    @Test
    fun theSignatureBoxLinkOpensThePackagingArticle() {
        val opened = mutableListOf<String>()
        // A cart with no items, so the list holds mainly the contribution cards; only the
        // packaging contribution has an article, the value the link should pass on.
        val state = NativeCartViewState(
            cart = CartUiModel("c1", 0, emptyList(), null, GiftOption.None, shoppingBag = ShoppingBag(false, false), containsPerfume = false, cartSamples = null, isPaypalEnabled = false),
            cartContribution = CartContributionUiModel(
                ContributionGiftingUiModel("", "", ""),
                ContributionShoppingBagUiModel("", "", ""),
                ContributionPackagingUiModel("Signature box", "", "", article = "gift-wrapping"),
            ),
        )
        // Every callback other than onPackagingCardLinkClicked is a no-op, so opened records only
        // link clicks.
        composeRule.setContent {
            LVAppDalteTiaTheme {
                NativeCartFilledScreen(
                    viewState = state,
                    removedItemReinsuranceDetails = ReinsuranceUiModel(ReinsuranceTypeUiModel.PAYMENT, "Packaging", null, ""),
                    reinsurance = ReinsuranceViewModelImpl.ReinsuranceState.Empty,
                    openProductDetails = {}, onGiftMessageClicked = {}, onRemoveGiftClicked = {}, onPackagingClicked = {},
                    onSamplesClicked = {}, onRemoveSampleClicked = {}, requestShoppingBag = {}, updateQuantity = { _, _ -> },
                    trackReinsuranceClicked = {}, openSheet = { _, _, _ -> }, onItemExpanded = {}, onItemCollapsed = {},
                    removeItemFromCart = {}, addItemToWishlist = {},
                    onPackagingCardLinkClicked = { opened += it },
                )
            }
        }
        // Lazy list items are not composed until scrolled near, so the link is brought into the
        // list's view before it is looked up by tag.
        composeRule.onNodeWithTag("cart_itemList_lazyColumn").performScrollToNode(hasTestTag("cartSignatureBox_link_text"))
        composeRule.onNodeWithTag("cartSignatureBox_link_text").performClick()
        // Exactly one click, carrying the packaging contribution's article.
        assertEquals(listOf("gift-wrapping"), opened)
    }
}
