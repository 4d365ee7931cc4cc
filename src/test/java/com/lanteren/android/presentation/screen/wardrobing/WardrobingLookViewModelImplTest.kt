/*
 * Drives the wardrobing look view model through showing a look's products and liking one of them.
 * The backends are a catalog that knows only M1 and a wardrobing repository that records likes and
 * returns a fixed interaction. Both sit behind the real use cases, and all three coroutine
 * dispatchers are Unconfined, so launched work starts in the calling thread. The test first picks
 * a board product listing M1 and M2, then opens a look that carries M2 itself and a like of M1. It
 * checks the merged products, their like ids, and that liking M2 posts the like and stores the
 * returned id.
 */
package com.lanteren.android.presentation.screen.wardrobing

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.repository.LoginStateRepositoryImpl
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.WardrobingRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.wardrobing.DeleteInteractionUseCase
import com.lanteren.android.domain.usecase.wardrobing.PostInteractionUseCase
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModelImpl
import com.lanteren.android.presentation.screen.wardrobing.models.InteractionTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.InteractionUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.RecipientKeyUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.RecipientTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetScopeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingSharingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.toProductUiModel
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.mapper.toWardrobingProduct
import com.lanteren.foundation.model.domain.model.wardrobing.Interaction
import com.lanteren.foundation.model.domain.model.wardrobing.InteractionType
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientKey
import com.lanteren.foundation.model.domain.model.wardrobing.RecipientType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WardrobingLookViewModelImplTest {

    /**
     * One 10 by 10 image shared by every product.
     */
    private val image = Asset(AssetImage("https://img/bag.jpg", 10, 10), null)
    /**
     * Only the title, image and sku differ between products: product("M1") is titled "Bag M1" with
     * sku M1, and every other field is empty, null, false or a default.
     */
    private fun product(sku: String) = ProductShort(
        null, "Bag $sku", image, null, SkuId(sku), emptyList(), null, false, "", emptyList(), ProductBackground.DEFAULT,
        emptyList(), null, null, null, false, null, false,
    )

    /**
     * One (productId, sharingId) pair per postInteraction call, in call order.
     */
    private val liked = mutableListOf<Pair<String, String>>()
    /**
     * Kotlin delegation: every CatalogRepository member not overridden goes to a fake that answers
     * null.
     */
    private val catalog = object : CatalogRepository by fake<CatalogRepository>({ _, _ -> null }) {
        // the catalog knows only M1
        override suspend fun getProductListForSkus(skuIds: List<SkuId>) =
            ProductShortList(listOf(product("M1")).filter { it.sku in skuIds }, emptyList(), 1)
    }
    /**
     * Only postInteraction is overridden; every other member, deletion included, goes to a fake
     * that answers null.
     */
    private val wardrobings = object : WardrobingRepository by fake<WardrobingRepository>({ _, _ -> null }) {
        // The pair is recorded before the result is built, so liked shows every post that was
        // attempted.
        override suspend fun postInteraction(config: AppConfig, productId: String, sharingId: String): Result<Interaction> {
            liked += productId to sharingId
            // Every post returns interaction I10 for the given product and sharing; the last
            // assert expects that id on M2.
            return Result.success(Interaction("I10", RecipientKey.SKU, RecipientType.PRODUCT, InteractionType.LIKE, productId, sharingId))
        }
    }

    @Test
    fun aLookShowsItsProductsWithTheirLikesAndAProductCanBeLiked() {
        // One cached-config use case is shared by the post and delete use cases.
        val appConfig = RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith()))
        // All three dispatchers are Unconfined, so work the view model or session service launches
        // on them runs at once, up to its first suspension.
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        val viewModel = WardrobingLookViewModelImpl(
            fake<Logger> { _, _ -> null },
            AnalyticsTracker(
                SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
                SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
            ),
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
            GetSkusProductsListUseCase(catalog),
            PostInteractionUseCase(appConfig, wardrobings),
            DeleteInteractionUseCase(appConfig, wardrobings),
            UserSessionService(dispatchers, fake { _, _ -> null }, LoginStateRepositoryImpl(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> false }),
        )
        // Subscribes to viewState on an Unconfined scope so it keeps following its sources; the
        // job is never cancelled and ends with the test.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect { } }

        // The board product lists skus M1 and M2; the expected product order below follows this
        // list.
        viewModel.onBoardProductClick(
            WardrobingBoardProductUiModel(
                WardrobingAssetTypeUiModel.PICTURE, "https://img/look.jpg", "Look", WardrobingAssetScopeUiModel.GLOBAL,
                listOf(SkuIdUiModel("M1"), SkuIdUiModel("M2")), 10, 10,
            ),
        )
        // Like I9 on M1 within sharing SH1; it matches a product by the M1 id.
        val likeOfM1 = InteractionUiModel("I9", RecipientKeyUiModel.SKU, RecipientTypeUiModel.PRODUCT, InteractionTypeUiModel.LIKE, "M1", "SH1")
        // The look holds sharing SH1 with the like of M1, and its own product list carries only
        // M2.
        viewModel.onLookClick(
            WardrobingUiModel(
                "W1", "2025-03-01", "Spring", "Anna", "S1", "", "Paris", true,
                // M2 is missing from the catalog: the look's own entry stands in for it
                listOf(product("M2").toWardrobingProduct().toProductUiModel()),
                emptyList(),
                WardrobingSharingUiModel("SH1", "R1", listOf(likeOfM1)),
            ),
        )
        // Lets the product fetch and the merge finish on the main looper before the state is read.
        ShadowLooper.idleMainLooper()
        var state = viewModel.viewState.value
        // M1 comes from the catalog and M2 from the look's own entry, in the board product's sku
        // order.
        assertEquals(listOf("M1", "M2"), state.products.map { it.sku.id })
        // M1 takes I9 from the matching like; M2 has no like, so its id is the empty string.
        assertEquals(listOf("I9", ""), state.products.map { it.interactionId })
        assertTrue(state.displayLikes)

        // Selecting M2 is expected to post a like for it within the look's sharing.
        viewModel.onLookSelected("M2")
        ShadowLooper.idleMainLooper()
        // Exactly one post, pairing M2 with SH1 from the look's sharing.
        assertEquals(listOf("M2" to "SH1"), liked)
        state = viewModel.viewState.value
        // The I10 returned by the repository replaces M2's empty interaction id.
        assertEquals("I10", state.products.single { it.sku.id == "M2" }.interactionId)
    }
}
