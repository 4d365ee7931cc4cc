/*
 * Exercises SpotlightViewModelImpl over in-memory fakes. A SpotlightRepository returns the given
 * Spotlight and reports every pre-cache as already succeeded, a ProductRepository knows a single
 * product, and an AppConfig has its VAT label setting patched by reflection. Each view model gets
 * a collector on viewState in its own viewModelScope. The tests move the Robolectric main looper's
 * clock by a second so that loading, product lookup and pre-cache results land before the state is
 * read. Together they check slide and hotspot mapping, the error state, and the sets
 * hotspotAlreadyAnimated and focusAlreadyDownloaded after animation and click events.
 */
package com.lanteren.android.presentation.screen.spotlight

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.ProductRepository
import com.lanteren.android.domain.repository.SpotlightRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetProductShortListUseCase
import com.lanteren.android.domain.usecase.spotlight.CancelCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.GetSpotlightUseCase
import com.lanteren.android.domain.usecase.spotlight.ListenPreCacheUseCase
import com.lanteren.android.domain.usecase.spotlight.PreCacheUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.VatIncludedConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.spotlight.HotspotContent
import com.lanteren.foundation.model.domain.model.spotlight.Spotlight
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightHotspot
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightPosition
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightSlide
import com.lanteren.foundation.model.domain.model.spotlight.SpotlightTheme
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.lanteren.foundation.model.domain.model.common.AssetVideo
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResultState
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResult
import kotlinx.coroutines.flow.flowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SpotlightViewModelImplTest {

    private val image = Asset(AssetImage("https://img/look.jpg", 10, 10), null)
    /**
     * Every hotspot sits at 25 and 80, which the first test expects to come out as 0.25 and 0.8 in
     * the view state. Its content points to the SKU of the same text.
     */
    private fun hotspot(sku: String) = SpotlightHotspot(sku, SpotlightPosition(25f, 80f), image, HotspotContent(SkuId(sku), null))
    /**
     * Slide "look1" holds hotspots on M1 and M2. Its id, not its index, is what the animation and
     * download sets record.
     */
    private val look = SpotlightSlide("look1", "Look", image, 1f, null, null, listOf(hotspot("M1"), hotspot("M2")), SpotlightTheme.DARK, null)
    /**
     * The only product the fake ProductRepository knows: SKU M1, named "Bag", priced "1 000 €".
     */
    private val bag = ProductShort(
        null, "Bag", image, null, SkuId("M1"), emptyList(), null, false, "", emptyList(), ProductBackground.DEFAULT,
        emptyList(), null, null, ProductShortPrice(false, "1 000 €"), false, null, false,
    )

    /**
     * spotlight is what getSpotlight returns, whatever id is asked for.
     */
    private fun viewModel(spotlight: Result<Spotlight>): SpotlightViewModelImpl {
        val wrapper = fake<AnalyticsWrapperRepository> { _, _ -> null }
        val dispatch = RequireUserInAppDispatchUseCase(fake<InAppDispatchRepository> { _, _ -> frenchDispatch })
        // appConfigWith() is called without arguments, and displayVatIncludedLabel is then written
        // through reflection. With product = true, the first test expects shouldDisplayVat to be
        // true.
        val config = appConfigWith().also {
            AppConfig::class.java.getDeclaredField("displayVatIncludedLabel").apply { isAccessible = true }
                .set(it, VatIncludedConfig(product = true, orderReview = false))
        }
        val spotlights = object : SpotlightRepository by fake<SpotlightRepository>({ _, _ -> null }) {
            override suspend fun getSpotlight(id: String) = spotlight
            // A name-based UUID from the id's bytes, so the same id always maps to the same UUID.
            override fun createSpotlightId(id: String): UUID = UUID.nameUUIDFromBytes(id.toByteArray())
            // Every pre-cache is reported as SUCCEEDED at once, in a flow holding that single
            // item.
            override fun listenPreCache(id: UUID) = flowOf(WorkInfoResult(id, WorkInfoResultState.SUCCEEDED))
        }
        val products = object : ProductRepository by fake<ProductRepository>({ _, _ -> null }) {
            // Returns only the products whose SKU was requested. Asking for M1 and M2 yields just
            // the bag, so the M2 hotspot gets no product.
            override suspend fun getProductShortList(skuIds: ArrayList<SkuId>) =
                Result.success(listOf(bag).filter { it.sku in skuIds })
        }
        // Robolectric SharedPreferences named "spotlight", handed over through a lambda.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("spotlight", Context.MODE_PRIVATE)
        return SpotlightViewModelImpl(
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(mapOf("COLLECTION_ID" to "summer")),
            { prefs },
            fake<Logger> { _, _ -> null },
            AnalyticsTracker(SetUserPropertyUseCase { wrapper }, SendHitUseCase(dispatch, { wrapper })),
            PreCacheUseCase(spotlights),
            ListenPreCacheUseCase(spotlights),
            CancelCacheUseCase(spotlights),
            RequireCachedAppConfigUseCase(FakeAppConfigs(config)),
            GetSpotlightUseCase(spotlights),
            GetProductShortListUseCase(products),
        ).also { it.viewModelScope.launch { it.viewState.collect {} } }
    }

    @Test
    fun theSpotlightLoadsIntoSlidesWithTheirProductsAndAFailureShowsTheError() {
        val viewModel = viewModel(Result.success(Spotlight("summer", listOf(look))))
        // Advances the main looper's clock by one second and runs every task due by then.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        val state = viewModel.viewState.value
        assertEquals(false, state.isLoading)
        assertEquals(true, state.shouldDisplayVat)
        val slide = state.spotlights.single()
        // No intro/outro video: the look plays in degraded mode.
        assertTrue(slide.isDegradedMode)
        // The hotspot whose product came back keeps it; the one without product or detail is dropped.
        val spot = slide.hotspots.single()
        assertEquals("Bag", spot.content.product?.name)
        assertEquals("1 000 €", spot.content.product?.price)
        assertEquals(0.25f, spot.position.left)
        assertEquals(0.8f, spot.position.top)

        // A second view model over a failing spotlight. Its state must leave loading and raise the
        // error flag.
        val failed = viewModel(Result.failure(IllegalStateException("offline")))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(true, failed.viewState.value.isError)
        assertEquals(false, failed.viewState.value.isLoading)
    }

    @Test
    fun aHotspotClickUncoversTheFocusViewOnceItsVideosAreCached() {
        val focus = Asset(image.image, AssetVideo("https://img/focus.mp4", "", "", 10, 10))
        // A single slide whose only hotspot, on M1, carries a video in its asset.
        val viewModel = viewModel(Result.success(Spotlight("summer", listOf(look.copy(hotspots = listOf(hotspot("M1").copy(asset = focus)))))))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // Index 0 is the slide; the set stores that slide's id "look1".
        viewModel.onHotspotAnimationOneByOneFinished(0)
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("look1"), viewModel.viewState.value.hotspotAlreadyAnimated)
        assertEquals(emptySet<String>(), viewModel.viewState.value.focusAlreadyDownloaded)

        // The click replays the hotspot animation; the focus view is uncovered once its videos are cached.
        viewModel.onHotspotClick(0, 0)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(emptySet<String>(), viewModel.viewState.value.hotspotAlreadyAnimated)
        assertEquals(setOf("look1"), viewModel.viewState.value.focusAlreadyDownloaded)
    }

    @Test
    fun aHotspotWithoutAFocusVideoDoesNotKeepTheFocusViewCovered() {
        val focus = Asset(image.image, AssetVideo("https://img/focus.mp4", "", "", 10, 10))
        // Both hotspots are on M1, so both keep the bag product and neither is dropped.
        val hotspots = listOf(hotspot("M1").copy(asset = focus), hotspot("M1"))
        val viewModel = viewModel(Result.success(Spotlight("summer", listOf(look.copy(hotspots = hotspots)))))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)

        // Only the first hotspot has a video to cache; once it is cached the focus view is uncovered.
        viewModel.onHotspotClick(0, 0)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(setOf("look1"), viewModel.viewState.value.focusAlreadyDownloaded)
    }
}
