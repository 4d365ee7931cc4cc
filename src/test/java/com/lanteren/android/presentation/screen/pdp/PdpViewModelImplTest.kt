package com.lanteren.android.presentation.screen.pdp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.lanteren.android.R
import com.lanteren.android.domain.repository.BeautyConsentRepository
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity
import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.ViewModelCImpl
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class PdpViewModelImplTest {

    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    // The app's server on this machine: configuration, catalog and stock, cart and wishlist. The wishlist
    // keeps what is added; SKUs in failingProducts, a failing cart, consent or back-in-stock answer 500;
    // productJson edits the products served, inStock their stock.
    private val requests = CopyOnWriteArrayList<String>()
    private val bodies = CopyOnWriteArrayList<String>()
    private val wishlist = CopyOnWriteArrayList<String>()
    private val failingProducts = CopyOnWriteArrayList<String>()
    private var cartFails = false
    private var consentFails = false
    private var subscribeFails = false
    private var inStock = true
    private var productJson: (String) -> String = { it }
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                requests += "${request.method} $path"
                return when {
                    path == "/api/publication/lv-app-configuration/1" -> json(CONFIG.replace("https://bff.example", url("/api/").toString()))
                    path == "/api/publication/connected-objects" -> json(CONNECTED_OBJECTS)
                    path == "/api/publication/legal-consents" -> {
                        requests += "context=" + request.requestUrl!!.queryParameter("context")
                        if (consentFails) MockResponse().setResponseCode(500) else json(CONSENT)
                    }
                    path == "/api/catalog/v2/product/M1/related-products" -> json(RELATED)
                    path == "/api/user/products/subscribe" -> {
                        bodies += request.body.readUtf8()
                        MockResponse().setResponseCode(if (subscribeFails) 500 else 200)
                    }
                    path.startsWith("/api/catalog/v3/product/") -> path.substringAfterLast('/').let { sku ->
                        if (sku in failingProducts) MockResponse().setResponseCode(500) else json(productJson(product(sku)))
                    }
                    path.startsWith("/api/catalog/product/") && path.endsWith("/availability") ->
                        json(stock(path.removeSuffix("/availability").substringAfterLast('/')).replace("\"inStock\":true", "\"inStock\":$inStock"))
                    path.startsWith("/api/user/v2/cart/add/") ->
                        if (cartFails) MockResponse().setResponseCode(500) else json("""{"cart":$CART}""")
                    path == "/api/user/wishlist" && request.method == "POST" -> {
                        wishlist += Regex("\"skuId\":\"(\\w+)\"").find(request.body.readUtf8())!!.groupValues[1]
                        MockResponse()
                    }
                    path == "/api/user/wishlist" ->
                        json("""{"items":[${wishlist.joinToString { """{"identifier":"W-$it","skuId":"$it"}""" }}]}""")
                    path.startsWith("/api/user/wishlist/W-") && request.method == "DELETE" -> {
                        wishlist -= path.substringAfter("W-")
                        MockResponse()
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start()
    }

    private val app = RuntimeEnvironment.getApplication() as LVApplication
    private val component = app.generatedComponent()
        as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
    private val sideEffects = CopyOnWriteArrayList<PdpSideEffect>()
    private val sheets = CopyOnWriteArrayList<PdpBottomSheetAction>()
    private val notifications = CopyOnWriteArrayList<NotificationUiModel>()

    // What the splash leaves: the user's dispatch and the synced app and connected-objects configurations.
    @Before
    fun syncConfiguration() {
        StartApp.started(server.url("/").toString())
        runBlocking {
            component.bindConnectedObjectsConfigRepositoryProvider.get().getConnectedObjectsConfig(1, "connected-objects").getOrThrow()
        }
    }

    @After
    fun stopServer() = server.shutdown()

    // The page's view model as the app's view-model component builds it for the product page of [sku].
    private fun pdp(sku: String): PdpViewModelImpl {
        val viewModels = ViewModelCImpl(
            component,
            DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl(component),
            SavedStateHandle(mapOf("SKU" to sku)),
        ).getHiltViewModelMap()
        return (viewModels.getValue(PdpViewModelImpl::class.java).get() as PdpViewModelImpl).apply {
            viewModelScope.launch { viewState.collect {} }
            viewModelScope.launch { sideEffect.collect { sideEffects += it } }
            viewModelScope.launch { notification.collect { notifications += it } }
            viewModelScope.launch { bottomSheetAction.collect { sheets += it } }
        }
    }

    // Runs the main looper while the calls to the server go on, until [done] or five seconds.
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theContactIconOfTheProductPageOpensTheContactUsSheet() {
        launchPdp(PdpActivity.createIntent(app, "M1")).use {
            // Contact us is offered once the product and its stock have loaded.
            tap(hasTestTag("pdp_ContactUs_button"))
            composeRule.waitUntil(5_000) { composeRule.onAllNodesWithTag("bottomSheet_contact_view").fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNodeWithTag("bottomSheet_contact_view").assertExists()
        }
    }

    // The product page of [intent], started as the app starts it.
    private fun launchPdp(intent: Intent): ActivityScenario<PdpActivity> {
        return ActivityScenario.launch(intent)
    }

    // Waits for the node that has [matcher] and taps it, scrolled into view when it is in the page's body.
    private fun tap(matcher: SemanticsMatcher, inBody: Boolean = false) {
        composeRule.waitUntil(5_000) { composeRule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNode(matcher).apply { if (inBody) performScrollTo() }.performSemanticsAction(SemanticsActions.OnClick)
    }

    // The screen the page started last.
    private fun ActivityScenario<PdpActivity>.started(): String? {
        var started: Intent? = null
        onActivity { started = shadowOf(it).nextStartedActivity }
        return started?.component?.className
    }

    @Test
    fun theProductsServicesVirtualStudioAndNotifyMePrivacyPolicyOpenTheirScreens() {
        // M1 as a speaker with a 3D model and a diamond to engrave, out of stock, back-in-stock offered.
        inStock = false
        productJson = {
            it.replace("\"showARModel\":false", "\"showARModel\":true").replace("\"backInStock\":false", "\"backInStock\":true")
                .replace("\"isRelatedTo\"", "\"customization\":{\"diamond\":{\"title\":\"Engrave it\",\"description\":\"D\","
                    + "\"configuratorUrl\":\"https://c.example\",\"image\":{\"url\":\"https://img.example/d\"}}},\"isRelatedTo\"")
        }
        launchPdp(PdpActivity.createIntent(app, "M1")).use { page ->
            tap(hasText(app.getString(R.string.pdp_service_ar)), inBody = true)
            assertEquals(ProductArActivity::class.java.name, page.started())
            tap(hasText("Engrave it"), inBody = true)
            assertEquals(SylaLixActivity::class.java.name, page.started())
            // No speaker is known yet: its section opens.
            tap(hasText(app.getString(R.string.pdp_service_meltalin)), inBody = true)
            assertEquals(ConnectivitySectionDetailActivity::class.java.name, page.started())

            // The virtual studio's consents are read to their end before they are accepted.
            tap(hasText(app.getString(CoreR.string.virtual_studio_pdp_button_title)), inBody = true)
            val consents = hasScrollAction() and hasAnyDescendant(hasText(app.getString(CoreR.string.global_virtual_consent_title)))
            composeRule.waitUntil(5_000) { composeRule.onAllNodes(consents).fetchSemanticsNodes().isNotEmpty() }
            composeRule.onAllNodes(consents).onLast().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 100_000f) }
            tap(hasText(app.getString(CoreR.string.global_virtual_consent_CTA)))
            composeRule.waitUntil(5_000) { page.started() == OsaActivity::class.java.name }

            // Notify me asks for the notifications; the sheet's link is the privacy policy.
            tap(hasTestTag("pdp_mainBottomAction_button"))
            tap(hasText(app.getString(CoreR.string.back_in_stock_cta_notify_me)) and !hasTestTag("pdp_mainBottomAction_button"))
            tap(hasTestTag("bottomsheet_link_button"))
            assertEquals(LegalTextActivity::class.java.name, page.started())
        }
    }

    @Test
    fun thePageShowsThePicturesPriceDescriptionShareFindInStoreAndRelatedProducts() {
        // M1 with its picture, its description, the link it is shared by and its stock in the stores.
        productJson = {
            it.replace("\"locateInStore\":false", "\"locateInStore\":true").replace("\"isRelatedTo\"", "\"shortDescription\":\"A gold ring\","
                + "\"shareUrl\":\"https://lv.example/m1\",\"medias\":[{\"type\":\"image\",\"url\":\"https://img.example/m1\",\"name\":\"Ring front\"}],\"isRelatedTo\"")
        }
        launchPdp(PdpActivity.createIntent(app, "M1")).use { page ->
            // You may also like: a related product opens its page.
            tap(hasText("Bracelet"), inBody = true)
            assertEquals(PdpActivity::class.java.name, page.started())
            composeRule.onNode(hasContentDescription("Ring front")).assertExists()
            composeRule.onNode(hasText("900 €")).assertExists()
            composeRule.onNode(hasText("A gold ring")).assertExists()
            tap(hasTestTag("pdp_nativeShare_button"))
            page.onActivity { assertEquals(Intent.ACTION_CHOOSER, shadowOf(it).nextStartedActivity.action) }
            tap(hasTestTag("pdp_findInStore_button"), inBody = true)
            composeRule.waitUntil(5_000) { composeRule.onAllNodesWithTag("findInStore_location_text").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anExpiredStoreModeLeavesForTheCatalog() {
        launchPdp(PdpActivity.createIntentWithOptions(app, "M1", storeRmsCode = "R1")).use { page ->
            tap(hasText(app.getString(CoreR.string.store_mode_cta_go_back_to_app)))
            assertEquals(MainActivity::class.java.name, page.started())
        }
    }

    @Test
    fun theTryOnAsksForTheCameraAndOpensOnceItIsAllowed() {
        productJson = { it.replace("\"isRelatedTo\"", "\"tryOn\":{\"type\":\"lipstick\"},\"isRelatedTo\"") }
        (component.bindingProvider131.get() as BeautyConsentRepository).saveSelraTiaConsent(LegalConsent("Try it on", context = LegalConsentContext.TRY_ON))
        launchPdp(PdpActivity.createIntent(app, "M1")).use { page ->
            tap(hasText(app.getString(CoreR.string.tryon_cta)), inBody = true)
            page.onActivity { activity ->
                // The camera is asked for first.
                assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
                val request = shadowOf(activity).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            assertEquals(BeautyVtoActivity::class.java.name, page.started())
        }
    }

    @Test
    fun theHeartSignsInFirstThenAddsTheProductToTheWishlist() {
        launchPdp(PdpActivity.createIntent(app, "M1")).use { page ->
            tap(hasTestTag("pdp_wishlist_button"))
            page.onActivity { activity ->
                val signIn = shadowOf(activity).nextStartedActivityForResult
                assertEquals(AuthenticationActivity::class.java.name, signIn.intent.component?.className)
                shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
            }
            settle { wishlist.isNotEmpty() }
            assertEquals(listOf("M1"), wishlist)
        }
    }

    @Test
    fun theChosenSizeGoesToTheCartAndTheHeartAddsThenRemovesIt() {
        val pdp = pdp("M1")
        settle { pdp.viewState.value.product != null && !pdp.viewState.value.isLoading }
        val product = pdp.viewState.value.product!!
        assertEquals("Ring", product.name)
        assertEquals("50", product.size)
        val (type, sizes) = product.rightSizeVariationList!!
        assertEquals(VariationType.SIZE, type)
        assertEquals(listOf("50", "52"), sizes.map { it.name })
        // The SKU's stock, loaded after the product, makes the page offer Add to Cart.
        settle { pdp.viewState.value.product?.skuAvailability?.sku?.id == "M1" }
        assertTrue("GET /api/catalog/product/M1/availability" in requests)
        assertEquals(ProductAvailabilityUiModel.AddToCart, pdp.viewState.value.productAvailability)

        // Choosing size 52 loads its SKU and its stock, and the cart receives that SKU.
        pdp.getProductDetails(sizes.single { it.name == "52" }.sku.id, null)
        settle { pdp.viewState.value.product?.skuAvailability?.sku?.id == "M2" && !pdp.viewState.value.isLoading }
        assertEquals(ProductAvailabilityUiModel.AddToCart, pdp.viewState.value.productAvailability)
        pdp.addToCart()
        settle { sideEffects.any { it is PdpSideEffect.AddToCartSuccess } }
        assertTrue("PUT /api/user/v2/cart/add/M2" in requests)
        val added = sideEffects.filterIsInstance<PdpSideEffect.AddToCartSuccess>().single()
        assertEquals("M2", added.product.sku.id)
        assertEquals(1, added.cartCount)

        pdp.addOrRemoveFromWishlist()
        settle { pdp.viewState.value.isInWishlist }
        assertEquals(listOf("M2"), wishlist)
        assertTrue(pdp.viewState.value.isInWishlist)

        pdp.addOrRemoveFromWishlist()
        settle { !pdp.viewState.value.isInWishlist }
        assertTrue("DELETE /api/user/wishlist/W-M2" in requests)
        assertEquals(emptyList<String>(), wishlist)
        assertFalse(pdp.viewState.value.isInWishlist)
    }

    @Test
    fun aFailedLoadShowsTheErrorUntilRetriedAndAFailedCartFallsBackToTheWebCart() {
        failingProducts += "M1"
        val pdp = pdp("M1")
        settle { sideEffects.isNotEmpty() }
        assertEquals(PdpSideEffect.OnProductDetailError(isExclusiveSale = false, productSku = "M1"), sideEffects.single())
        assertNull(pdp.viewState.value.product)

        failingProducts.clear()
        pdp.retry()
        settle { pdp.viewState.value.product != null && !pdp.viewState.value.isLoading }
        assertEquals("M1", pdp.viewState.value.product?.sku?.id)

        cartFails = true
        pdp.addToCart()
        settle { sideEffects.size > 1 }
        assertEquals("M1", (sideEffects.last() as PdpSideEffect.AddToCartFromWebView).product.sku.id)
        assertFalse(pdp.viewState.value.isAddToCartLoading)
    }

    @Test
    fun theTryOnConsentOpensInItsSheetAndAcceptingItRecordsItAndARefusedConsentShowsTheError() {
        val pdp = pdp("M1")
        settle { pdp.viewState.value.product != null && !pdp.viewState.value.isLoading }
        assertFalse(pdp.canAddToCart())

        // The try-on button without consent loads the try-on consent into the state and asks for its sheet.
        pdp.openLegalConsent(LegalConsentContextUiModel.TRY_ON)
        settle { sheets.isNotEmpty() && pdp.viewState.value.consentBottomSheetContent != null }
        assertTrue("context=tryOn" in requests)
        assertEquals(listOf(PdpBottomSheetAction.VtoConsent), sheets)
        val consent = pdp.viewState.value.consentBottomSheetContent!!
        assertEquals("Try it on", consent.description)
        assertEquals(LegalConsentContextUiModel.TRY_ON, consent.context)
        assertEquals(listOf("R1" to "Use my camera"), consent.requirements.map { it.id to it.title })

        // Accepting it records the try-on consent (the button now opens try-on) and closes the sheet.
        pdp.acceptBeautyConsent(consent)
        settle { pdp.viewState.value.consentBottomSheetContent == null }
        assertNull(pdp.viewState.value.consentBottomSheetContent)
        assertTrue(pdp.canAddToCart())
        assertFalse(pdp.isCustomizationAvailable())

        // A consent the server refuses opens no sheet and shows the generic error.
        consentFails = true
        pdp.openLegalConsent(LegalConsentContextUiModel.SHADE_FINDER)
        settle { notifications.isNotEmpty() }
        assertTrue("context=selraTia" in requests)
        assertEquals(StringResourceUiModel.ResId(CoreR.string.error_generic), notifications.single().message)
        assertFalse(notifications.single().success)
        assertEquals(1, sheets.size)
        assertNull(pdp.viewState.value.consentBottomSheetContent)
    }

    @Test
    fun notifyMeSubscribesTheSkuThenARefusedSubscriptionShowsTheError() {
        val pdp = pdp("M1")
        settle { pdp.viewState.value.product != null && !pdp.viewState.value.isLoading }

        pdp.subscribeBackInStock()
        settle { notifications.isNotEmpty() }
        assertTrue(bodies.single(), "\"sku\":\"M1\"" in bodies.single())
        assertEquals(StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_success_description), notifications.single().message)
        assertTrue(notifications.single().success)

        subscribeFails = true
        pdp.subscribeBackInStock()
        settle { notifications.size > 1 }
        assertEquals(2, bodies.size)
        assertEquals(StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_error_description), notifications.last().message)
        assertFalse(notifications.last().success)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        private val CONFIG = MainActivityStartTest.CONFIG.replace("\"features\":{", "\"features\":{\"native_cart_android\":true,\"contact_us_android\":true,\"ymal_android\":true,"
            + "\"diamonds_engravings_android\":true,\"back_in_stock\":true,\"batch_notifications_android_release\":true,")
            .replace("{\"abTest\"", "{\"eCommerce\":true,\"storeStockAvailibilityUrl\":\"https://stores.example\",\"customerServiceEmail\":\"care@lv.example\",\"arModelReferenceUrl\":\"https://ar.example\","
                + "\"engraving\":{\"webviewUrl\":\"https://engrave.example\"},\"virtualStudio\":{\"image\":{\"url\":\"https://img.example/vs\"},"
                + "\"reason\":\"R9\",\"storeCodes\":[\"S1\"]},\"abTest\"")

        // M1 is a speaker of the trunk section.
        private const val CONNECTED_OBJECTS = """{"section_home":{"section_connected_object":{"section_trunk":{"skus":["M1"]}}}}"""

        private const val CART = """{"cartIdentifier":"C1","itemsCount":1,"items":[],
            "shoppingBag":{"elligible":false,"requested":false},"isPaypalEnabled":false}"""

        // The product related to M1.
        private const val RELATED = """{"products":[{"id":"P3","name":"Bracelet","image":{"url":"https://img.example/m3"},"sku":"M3",
            "price":{"isVariable":false,"formattedValue":"300 €"},"background":"Default"}]}"""

        private const val CONSENT = """{"description":"Try it on",
            "requirements":[{"id":"R1","title":"Use my camera","isMandatory":true}]}"""

        private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

        // The stock of [sku]: in stock.
        private fun stock(sku: String) = """{"skuAvailability":[{"skuId":"$sku","inStock":true,"minValue":null,"maxValue":null,
            "minLeadTime":null,"maxLeadTime":null,"leadTimeFormat":null}]}"""

        // A ring in two sizes, 50 (M1) and 52 (M2); [sku] is the one the page shows.
        private fun product(sku: String) = """{"sku":"$sku","name":"Ring","productId":"P1","webPath":"/ring-$sku",
            "background":"Default","locateInStore":false,"backInStock":false,"showARModel":false,"hideAddToWishlist":false,
            "sizeGuide":true,"isSizeVariationHidden":false,"isDiamond":false,"isSelraTiaEnabled":false,
            "skus":[{"skuId":"M1","name":"Ring","webPath":"/ring-M1","mediaUrl":"https://img.example/m1","size":"50"},
                {"skuId":"M2","name":"Ring","webPath":"/ring-M2","mediaUrl":"https://img.example/m2","size":"52"}],
            "isRelatedTo":[],"modelSizeVariations":[],"finishVariations":[],
            "sellableStatus":{"sellable":true,"price":{"price":"900 €","priceRaw":900.0,"currency":"EUR"}}}"""
    }
}
