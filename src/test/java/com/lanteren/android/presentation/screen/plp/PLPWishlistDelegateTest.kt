/*
 * Drives the PLP wishlist delegate through three updates: a login request, a failed add and a
 * successful remove. After each one it checks the emitted feedback, the item's shared wishlist
 * state, the repository calls and the analytics hits. A hand-written wishlist repository records
 * "add" or "remove" with the SKU, failing every add with the max-SKU-quantity error and accepting
 * every remove. Login state lives in a real LoginStateRepositoryImpl, so the test can switch it
 * between calls. The delegate's scope and all three dispatchers are unconfined, so each update's
 * work runs in the calling thread and the assertions can follow it directly.
 */
package com.lanteren.android.presentation.screen.plp

import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.wishlist.DeleteProductFromWishlistUseCase
import com.lanteren.android.domain.usecase.wishlist.GetWishlistUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.domain.usecase.wishlist.AddProductToWishlistUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.PLPWishlistDelegate
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.ProductForWishlist
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.error.wishlist.WishlistError
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PLPWishlistDelegateTest {

    private val hits = mutableListOf<Hit>()
    private val calls = mutableListOf<String>()
    /**
     * Only trackHitWrapper calls are kept, taking the hit from the second argument, and every call
     * on this fake answers null.
     */
    private val wrapper = fake<AnalyticsWrapperRepository> { name, args ->
        if (name == "trackHitWrapper") hits += args!![1] as Hit
        null
    }
    /**
     * The first update must ask for login, so the session service reads this repository's initial
     * state as not logged in until setLoginState changes it.
     */
    private val loginState = LoginStateRepositoryImpl()
    private val wishlist = object : WishlistRepository {
        override suspend fun dispatchWishlistEvent(
            dispatch: com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch,
            salesforceId: String, senderName: String, recipientName: String, recipientEmail: String, skuIds: List<String>,
        ): Result<Boolean> = error("not used")
        override suspend fun addToWishlist(productId: String): Result<Unit?> {
            calls += "add $productId"
            // Every add fails with the per-SKU limit error, which sends the delegate down its
            // error branch.
            return Result.failure(WishlistError.WishlistMaxSkuQuantityReached())
        }
        override suspend fun removeFromWishlist(productId: String): Result<Unit?> {
            // Every remove succeeds, so the remove path reaches its success feedback.
            calls += "remove $productId"
            return Result.success(Unit)
        }
        override suspend fun addAllToWishlist(productIds: List<String>) = error("not used")
        override suspend fun clearWishlist() = error("not used")
        override fun getWishlist() = error("not used")
        override suspend fun refreshWishlist(): Result<Unit> = Result.success(Unit)
    }

    @Test
    fun updatesAskForLoginThenAddAndRemoveWithTheirFeedback() {
        // The delegate launches on this scope, and it is cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        // Hits reach the wrapper through SendHitUseCase, whose dispatch lookup always returns
        // frenchDispatch. The other services are built from fakes that answer null, or false for
        // the last one.
        val delegate = PLPWishlistDelegate(
            LVEventSender(fake { _, _ -> null }),
            UserSessionService(dispatchers, fake { _, _ -> null }, loginState, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false }),
            GetWishlistUseCase(wishlist),
            AddProductToWishlistUseCase(wishlist),
            DeleteProductFromWishlistUseCase(wishlist),
            frenchDispatch,
            AnalyticsTracker(
                SetUserPropertyUseCase { wrapper },
                SendHitUseCase(RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch }), { wrapper }),
            ),
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            // No accessibility preference set (the repository's Result is its bare value on the JVM).
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            scope,
        )
        // The same MutableState object goes into the product and is read back after each update,
        // so it shows exactly what the delegate wrote to that item's heart.
        val state = mutableStateOf(PLPWishlistStateUiModel(isInWishlist = false, isLoading = false))
        val product = ProductForWishlist(SkuIdUiModel("M123"), state)

        // Logged out: the update comes back to be retried after login, nothing is sent.
        val update = PLPWishlistUpdateUiModel(product, putInWishlist = true)
        delegate.updateWishlist(update)
        // replayCache.last() gives the latest feedback the flow holds for replay. RequestAuth
        // carries the same update object, so the update can be sent again after login.
        assertEquals(PLPWishlistFeedbackUiModel.RequestAuth(update), delegate.feedback.replayCache.last())
        // No repository call was made while logged out.
        assertTrue(calls.isEmpty())

        // The per-SKU limit means it is already there: the heart stays filled.
        loginState.setLoginState(LoginState.LOGGED_IN)
        delegate.updateWishlist(update)
        // A failed add comes back as Error feedback, not Message.
        val error = delegate.feedback.replayCache.last() as PLPWishlistFeedbackUiModel.Error
        // resetIsInWishlist is true here because the limit error means the SKU counts as already
        // in the wishlist.
        assertEquals(true, error.resetIsInWishlist)
        // Loading is cleared and the heart is left filled even though the add failed.
        assertEquals(PLPWishlistStateUiModel(isInWishlist = true, isLoading = false), state.value)
        assertEquals(listOf("add M123"), calls)
        // The add attempt sends one hit even though the repository rejected it.
        assertEquals(1, hits.size)

        // Removing the same product succeeds, so the feedback becomes a Message, the heart empties
        // and a second hit is sent.
        delegate.updateWishlist(PLPWishlistUpdateUiModel(product, putInWishlist = false))
        assertTrue(delegate.feedback.replayCache.last() is PLPWishlistFeedbackUiModel.Message)
        assertEquals(PLPWishlistStateUiModel(isInWishlist = false, isLoading = false), state.value)
        assertEquals(listOf("add M123", "remove M123"), calls)
        assertEquals(2, hits.size)
        // Cancelling stops any coroutine the delegate still holds in the scope.
        scope.cancel()
    }
}
