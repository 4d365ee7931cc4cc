/*
 * Tests that DeviceDetectedViewModel saves a detected LightUp product through
 * InsertLightUpProductUseCase and reports the outcome in its success and error values. The fake
 * repository records each saved device id and throws when the same id arrives again. This lets one
 * view model go from a successful save to a refused one.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing

import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.InsertLightUpProductUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.testing.fake
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeviceDetectedViewModelTest {

    // The account saves one bag; a second save of the same device is refused.
    private val saved = mutableListOf<String>()
    /**
     * Any method other than saveLightUpProduct fails the check; the product is the call's first
     * argument.
     */
    private val lightUps = fake<LightUpRepository> { name, args ->
        check(name == "saveLightUpProduct") { name }
        val product = args!![0] as LightUpProduct
        // A repeated id throws IllegalStateException("already paired") before being recorded; that
        // throw is the refused save.
        check(product.deviceId !in saved) { "already paired" }
        saved += product.deviceId
        Unit
    }
    private val analytics = Lazy { fake<AnalyticsWrapperRepository> { _, _ -> Unit } }
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())

    private val viewModel = DeviceDetectedViewModel(
        InsertLightUpProductUseCase(lightUps),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    )

    @Test
    fun confirmingAPairingSavesTheProductOnceAndReportsARefusedSave() {
        val bag = LightUpProduct("D1", LVLightUpDeviceType.KEEPALL, "My bag", LVLightUpPowerMode.ECO, "KEEPALL:D1")

        // The first save succeeds: the success value holds the same bag and the error value stays
        // null.
        viewModel.insertLightUpProduct(bag)
        ShadowLooper.idleMainLooper()
        assertEquals(bag, viewModel.productSavedSuccess.value)
        assertNull(viewModel.productSavedError.value)

        // The second save of "D1" is refused: the error value becomes Unit, and `saved` still
        // holds one id because the throw happens before the add.
        viewModel.insertLightUpProduct(bag)
        ShadowLooper.idleMainLooper()
        assertEquals(Unit, viewModel.productSavedError.value)
        assertEquals(listOf("D1"), saved)
    }
}
