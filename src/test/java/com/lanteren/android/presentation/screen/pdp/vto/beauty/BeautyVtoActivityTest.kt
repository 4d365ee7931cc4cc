package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.VirtualTryOnUiModel
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.foundation.resources.phrase.CoreR
import com.renvivel.perfectlib.PerfectLib
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class BeautyVtoActivityTest {

    // The app's server on this machine: the configuration and the lipstick shades.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/publication/lv-app-configuration/1" -> MockResponse().setBody(MainActivityStartTest.CONFIG)
                "/api/catalog/shades?type=lipstick" -> MockResponse().setBody(SHADES)
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * The product page's try-on loads the shades of the product's type and selects the product's;
     * PerfectLib's licence was refused, so no camera is made and the try-on stays on its loading screen.
     */
    @Test
    fun theTryOnLoadsItsShadesAndWaitsOnItsLoadingScreenWithoutTheSdk() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        val component = app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
        component.sharedPreferencesProvider.get().edit().putString("api_base_url", server.url("/").toString()).commit()
        runBlocking {
            component.inAppDispatchRepositoryProvider.get().saveUserInAppDispatch(frenchDispatch).getOrThrow()
            component.appConfigRepositoryProvider.get().getAppConfig(1, "eu-west-1").getOrThrow()
        }
        app.markAppInitialized()
        val product = ProductUiModel(
            sku = SkuIdUiModel("M2"), virtualTryOn = VirtualTryOnUiModel(BeautyProductTypeUiModel.LIPSTICK),
            isSelraTiaEnabled = false, editorialContents = emptyList(), modelSizeVariationList = emptyList(),
        )
        val activity = Robolectric.buildActivity(BeautyVtoActivity::class.java, PdpDestinations.ToBeautyVtoPage(product).toIntent(app))
            .setup().get()
        val viewState = BeautyVtoActivity.viewModelOf(activity).viewState
        val deadline = System.currentTimeMillis() + 5_000
        while (viewState.value.tryOnProductList == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("M1", "M2"), viewState.value.tryOnProductList?.map { it.sku.id })
        assertEquals("M2", viewState.value.selectedTryOnProduct?.sku?.id)
        assertNotEquals(PerfectLib.State.INITIALIZED, PerfectLib.getState())
        assertNull(activity.makeupCam)
        assertNull(activity.vtoApplier)
        assertTrue(app.getString(CoreR.string.starting) in StartApp.screenTexts(activity.window.decorView))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()

        private fun shade(sku: String, color: String) = """{"sku":"$sku","vtoId":"V$sku","type":"lipstick","name":"Rouge",
            "color":{"name":"$color","image":{"url":"https://img.example/$sku"}},"isDualEnabled":false}"""

        private val SHADES = """{"products":[${shade("M1", "Red")},${shade("M2", "Pink")}]}"""
    }
}
