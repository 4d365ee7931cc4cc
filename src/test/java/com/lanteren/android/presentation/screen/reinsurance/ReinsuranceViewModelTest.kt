/*
 * Tests how the reinsurance view model turns the catalog's reinsurance section into UI state: a
 * sorted list, a packaging entry and empty or error states. A hand-written CatalogRepository
 * returns the mutable answer field from getReinsurance and raises an error from every other
 * member. Logging and tracking are built from unused() objects. The load helper calls
 * loadReinsurance, idles the main looper so the launched work finishes, and returns the resulting
 * state.
 */
package com.lanteren.android.presentation.screen.reinsurance

import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetReinsuranceUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl.ReinsuranceState
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceTypeUiModel
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.product.Reinsurance
import com.lanteren.foundation.model.domain.model.product.ReinsuranceErrorException
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.model.domain.model.product.ReinsuranceSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReinsuranceViewModelTest {

    /**
     * Starts as a failure. Each test assigns its own answer before calling load, and can change it
     * between loads.
     */
    private var answer: Result<ReinsuranceSection> = Result.failure(IllegalStateException())

    private val catalog = object : CatalogRepository {
        override suspend fun getReinsurance() = answer
        override suspend fun getProductAvailabilities(productId: String, skuList: List<com.lanteren.foundation.model.domain.model.product.SkuId>, concatTwist: Boolean) = error("unused")
        override fun clearCatalogCache() = error("unused")
        override suspend fun getSizeGuide(appConfig: com.lanteren.foundation.model.domain.model.config.AppConfig, productId: String) = error("unused")
        override suspend fun getCategoryPLP(categoryId: String, page: Int, rmsCode: String?, sortId: String?, shouldDisplayPrice: Boolean) = error("unused")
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

    private val viewModel = ReinsuranceViewModelImpl(
        unused<Logger>(),
        ReinsuranceTracker(
            AnalyticsTracker(
                SetUserPropertyUseCase { unused<AnalyticsWrapperRepository>() },
                SendHitUseCase(RequireUserInAppDispatchUseCase(unused()), { unused<AnalyticsWrapperRepository>() }),
            )
        ),
        GetReinsuranceUseCase(catalog),
    )

    /**
     * Builds an entry whose title equals its identifier and whose text is empty. Variations and
     * variationId are null unless given.
     */
    private fun item(identifier: String, variations: List<Reinsurance>? = null, variationId: String? = null) =
        Reinsurance(identifier = identifier, title = identifier, subtitle = null, text = "", variations = variations, variationId = variationId)

    /**
     * The page defaults to CART, so the tests read only the CART list of the section.
     */
    private fun load(packaging: Boolean, page: ReinsurancePageType = ReinsurancePageType.CART): ReinsuranceState {
        viewModel.loadReinsurance(packaging, page)
        ShadowLooper.idleMainLooper()
        return viewModel.reinsuranceState.value
    }

    @Test
    fun cartSectionIsSortedWithoutOthersAndPackagingPrefersTheBabyVariation() {
        // A packaging entry whose variationId is new_born. It is nested as the only variation of
        // the CART packaging entry.
        val baby = item("packaging", variationId = "new_born")
        answer = Result.success(
            ReinsuranceSection(
                hashMapOf(
                    ReinsurancePageType.CART to listOf(item("returnexchange"), item("unknown"), item("packaging", listOf(baby)), item("payment")),
                    ReinsurancePageType.PDP to listOf(item("delivery")),
                )
            )
        )

        // The CART input is returnexchange, unknown, packaging, payment. The list comes out as
        // PAYMENT then RETURN_EXCHANGE: the unknown entry is dropped, packaging is held apart in
        // packagingState, and the PDP entry is ignored.
        val loaded = load(packaging = true) as ReinsuranceState.Loaded
        assertEquals(listOf(ReinsuranceTypeUiModel.PAYMENT, ReinsuranceTypeUiModel.RETURN_EXCHANGE), loaded.reinsuranceList.map { it.type })
        // With packaging set to true, the new_born variation is chosen over its parent entry.
        assertEquals("new_born", viewModel.packagingState.value?.variationId)

        // Without packaging the entry itself is kept, not its variation.
        load(packaging = false)
        assertNull(viewModel.packagingState.value?.variationId)
        // The kept entry is still typed as packaging, and its variationId is null.
        assertEquals(ReinsuranceTypeUiModel.PACKAGING, viewModel.packagingState.value?.type)
    }

    @Test
    fun knownReinsuranceErrorsShowNothingAndOthersShowAnError() {
        answer = Result.failure(ReinsuranceErrorException.NotFound("none"))
        // A NotFound reinsurance error counts as a known error and gives the Empty state, not an
        // error.
        assertEquals(ReinsuranceState.Empty, load(packaging = false))

        answer = Result.failure(IllegalStateException("boom"))
        // Any other failure gives Error carrying the exception's message, here "boom".
        assertEquals(ReinsuranceState.Error("boom"), load(packaging = false))
    }
}
