/*
 * Checks the legacy repair list through a view model wired to a real care-services repository that
 * talks to a MockWebServer, plus a catalog that supplies product images. The app config is edited
 * by reflection so care-service calls go to the mock server, and settledState waits until the list
 * and images have loaded. The first test checks the grouping, order, images and flags of the
 * loaded repairs. The second renders the list composable with the cyletra features on and checks
 * that the promotion, tutorial and request taps reach their callbacks in order.
 */
package com.lanteren.android.presentation.screen.repairs

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.data.api.legacymulesoft.CareServicesApi
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.android.domain.usecase.account.accessibility.GetAccessibilityValueUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceByIdUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListUseCase
import com.lanteren.android.domain.usecase.careservices.UpdateCareServiceUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.products.GetSkusProductsListUseCase
import com.lanteren.android.domain.usecase.repairs.GetRepairStatusMapUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.legacy.violation.data.repository.CareServicesRepositoryImpl
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListComposable
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.config.CyleTraConfig
import com.lanteren.foundation.model.domain.model.config.FeaturesConfig
import com.lanteren.foundation.model.domain.model.product.ProductShortList
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class RepairViewModelImplTest {

    /**
     * Started when the test instance is built and shut down after each test, and each list load
     * takes the next enqueued response.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * Not annotated itself; it runs through the chain returned by composeHost below.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds one care service as raw JSON with the field names the API decodes. transactionId is
     * the id prefixed with T, and the generic-SKU and not-repaired flags are both false.
     */
    private fun repair(id: String, status: String, created: String, sku: String) =
        """{"id":"$id","transactionId":"T$id","myLV_Care_Status":"$status","createdDate":"$created","sku":"$sku",
           "is_Generic_SKU":false,"is_Not_Repaired":false}"""

    // the catalog knows the image of M1 only
    private val catalog = object : CatalogRepository by fake<CatalogRepository>({ _, _ -> null }) {
        // Returns the single M1 product only when M1 is among the requested SKUs, so other repairs
        // get no image.
        override suspend fun getProductListForSkus(skuIds: List<SkuId>) = ProductShortList(
            listOf(
                ProductShort(
                    null, "Bag", Asset(AssetImage("https://img/m1.jpg", 10, 10), null), null, SkuId("M1"), emptyList(), null,
                    false, "", emptyList(), ProductBackground.DEFAULT, emptyList(), null, null, null, false, null, false,
                ),
            ).filter { it.sku in skuIds },
            emptyList(), 1,
        )
    }

    /**
     * Uses a default FeaturesConfig and no promotion key unless given. The second test turns on
     * three cyletra flags and passes a key.
     */
    private fun viewModel(flags: FeaturesConfig = FeaturesConfig(), promotionKey: String? = null): RepairViewModelImpl {
        val config = appConfigWith(flags).also {
            // The config's cyleTraConfig field is set by reflection to carry the mock server's
            // /repairs URL and the promotion key. The request path check below relies on that URL.
            AppConfig::class.java.getDeclaredField("cyleTraConfig").apply { isAccessible = true }
                .set(it, CyleTraConfig(null, null, null, null, server.url("/repairs").toString(), null, null, "", null, null, promotionKey))
        }
        val appConfig = RequireCachedAppConfigUseCase(FakeAppConfigs(config))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(CareServicesApi::class.java)
        // The repository gets a token repository that always succeeds with a fixed token, and a
        // fake that answers "key" to every call.
        val careServices = CareServicesRepositoryImpl(
            api,
            object : AuthTokenRepository by fake<AuthTokenRepository>({ _, _ -> null }) {
                override suspend fun getSalesforceAccessToken() = Result.success("token")
            },
            fake { _, _ -> "key" },
        )
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        return RepairViewModelImpl(
            SavedStateHandle(),
            fake<Logger> { _, _ -> null },
            AnalyticsTracker(
                SetUserPropertyUseCase { fake<AnalyticsWrapperRepository> { _, _ -> null } },
                SendHitUseCase(dispatch, { fake<AnalyticsWrapperRepository> { _, _ -> null } }),
            ),
            fake<Monitor> { _, _ -> DynatraceMonitorAction() },
            LVEventSender(fake { _, _ -> null }),
            dispatch,
            featureAvailability(FakeAppConfigs(config)),
            GetSkusProductsListUseCase(catalog),
            GetCareServiceListUseCase(appConfig, careServices),
            GetCareServiceByIdUseCase(appConfig, careServices),
            UpdateCareServiceUseCase(appConfig, careServices),
            GetRepairStatusMapUseCase(fake<RepairRepository> { _, _ -> emptyList<Any>() }, dispatch),
            appConfig,
            fake<ContactUsDelegate> { name, _ -> if (name == "getContactUsUiModel") flowOf(null) else Unit },
            NotificationBuilder(GetAccessibilityValueUseCase(fake { _, _ -> emptyMap<Any, Boolean>() })),
        )
    }

    /**
     * Keeps a collector on viewState, then polls up to 100 times, about 20 ms apart, until loading
     * is over and some ongoing repair has an image, which needs the catalog lookup to have
     * finished. After the cap it returns the current value and leaves the assertions to decide.
     */
    private fun RepairViewModelImpl.settledState(): RepairsViewState {
        CoroutineScope(Dispatchers.Unconfined).launch { viewState.collect { } }
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val state = viewState.value
            if (!state.isLoading && state.repairsOnGoing.any { it.productImage.isNotEmpty() }) return state
            Thread.sleep(20)
        }
        return viewState.value
    }

    @Test
    fun theListHoldsTheServerRepairsNewestFirstWithTheirProductImages() {
        // every list load (the screen starts two) gets the same answer
        repeat(2) {
            server.enqueue(
                MockResponse().setBody(
                    """{"careServices":[
                        ${repair("r1", "repair_in_progress", "2024-01-01T10:00:00", "M1")},
                        ${repair("r2", "confirm_address", "2024-03-01T10:00:00", "M2")},
                        ${repair("r3", "delivered_to_client", "2023-05-01T10:00:00", "M3")},
                        ${repair("r4", "cancelled", "2024-02-01T10:00:00", "M4")}]}"""
                )
            )
        }
        val state = viewModel().settledState()

        // Only the first recorded request is checked; it shows the list call went to the
        // care-services path under the configured /repairs URL.
        assertEquals("/repairs/care-services", server.takeRequest().path)
        // Worked example: r1 (January 2024) and r2 (March 2024) are ongoing, and newest first puts
        // r2 ahead. r3, delivered to the client, is history, and the cancelled r4 is in neither
        // list.
        assertEquals(listOf("r2", "r1"), state.repairsOnGoing.map { it.id.value })
        assertEquals(listOf("r3"), state.repairsHistory.map { it.id.value })
        // M2 is not in the catalog, so r2 gets an empty image while r1 gets the M1 image.
        assertEquals(listOf("", "https://img/m1.jpg"), state.repairsOnGoing.map { it.productImage })
        assertEquals(listOf(true, true), state.repairsOnGoing.map { it.isOnGoing })
        // Only r2, whose status is confirm_address, asks for the address to be confirmed.
        assertEquals(listOf(true, false), state.repairsOnGoing.map { it.shouldShowConfirmAddress })
    }

    @Test
    fun theListShowsPromotionTutorialAndRequestButtonAndTheirTapsReachTheCallbacks() {
        repeat(2) { server.enqueue(MockResponse().setBody("{\"careServices\":[${repair("r1", "repair_in_progress", "2024-01-01T10:00:00", "M1")}]}")) }
        // settledState runs before setContent, so the composable starts from a loaded list.
        val viewModel = viewModel(
            FeaturesConfig(isCyleTraEnabled = true, isCyleTraInteractionEnabled = true, isCyleTraTutorialEnabled = true), "promo",
        ).also { it.settledState() }
        val taps = mutableListOf<String>()
        // The composable gets its own analytics tracker through LocalContactUsTracker, and only
        // the tutorial, request and promotion callbacks record anything.
        composeRule.setContent {
            val analytics = fake<AnalyticsWrapperRepository> { _, _ -> null }
            val tracker = AnalyticsTracker(SetUserPropertyUseCase { analytics }, SendHitUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), { analytics }))
            LVAppDalteTiaTheme {
                CompositionLocalProvider(LocalContactUsTracker provides ContactUsTracker(tracker)) {
                    // The callbacks are positional: the second, third and ninth lambdas are the
                    // ones tagged, and the rest do nothing.
                    RepairListComposable(
                        viewModel, { taps += "tutorial" }, { taps += "request" }, {}, {}, {}, {}, {}, { taps += "promotion" }, {},
                    )
                }
            }
        }
        composeRule.onNodeWithText("Dr promotion card title").performClick()
        // The tutorial button is scrolled into view before the click.
        composeRule.onNodeWithText("Dr cta tuto repairs").performScrollTo().performClick()
        composeRule.onNodeWithText("Dr cta request new repair").performClick()
        // Taps are recorded in click order, so this checks that each control reached its own
        // callback.
        assertEquals(listOf("promotion", "tutorial", "request"), taps)
    }
}
