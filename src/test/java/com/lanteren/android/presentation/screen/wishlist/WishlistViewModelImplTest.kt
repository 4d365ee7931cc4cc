package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
class WishlistViewModelImplTest {

    private val fakes = AccountFakes().apply {
        answers["getRmsCode"] = Result.success<String?>(null)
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
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)
        val event = async { viewModel.events.first() }

        viewModel.deleteProduct(SkuIdUiModel("M41234"))

        assertEquals(WishlistEvent.DeleteProduct("M41234"), event.await())
        assertEquals("M41234", fakes.argsOf("removeFromWishlist")[0])
    }

    @Test
    fun sharingByEmailNeedsAValidAddressAndAName() = runTest(UnconfinedTestDispatcher()) {
        val viewModel = fakes.build(WishlistViewModelImpl::class.java)

        val badEmail = async { viewModel.notification.first() }
        viewModel.shareWishlist("Alex", "alex@")
        assertEquals(StringResourceUiModel.ResId(CoreR.string.mylv_accountcreation_pleaseenteravalidemailaddress), badEmail.await().message)

        val noName = async { viewModel.notification.first() }
        viewModel.shareWishlist(" ", "alex@example.com")
        assertEquals(StringResourceUiModel.ResId(CoreR.string.error_missing_fields), noName.await().message)

        assertTrue(fakes.calls.none { it.first == "dispatchWishlistEvent" })
    }
}
