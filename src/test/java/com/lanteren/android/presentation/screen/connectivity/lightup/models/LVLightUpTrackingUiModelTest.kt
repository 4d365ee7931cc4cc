/*
 * Tests the analytics hits built from LVLightUpTrackingUiModel events as a plain JVM test, with no
 * Android runner. Each event is turned into a Hit.EventHit whose screen path, action and ordered
 * additional properties are compared exactly.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.product.SkuId
import org.junit.Assert.assertEquals
import org.junit.Test

class LVLightUpTrackingUiModelTest {

    @Test
    fun presetAndHelpHitsCarryTheProductSku() {
        // For a keepall preset, the screen path ends in the product SKU and the action is the
        // preset name as given.
        val preset = LVLightUpTrackingUiModel.SetPresetEvent("Rainbow", LVLightUpDeviceType.KEEPALL).toTrackingHit() as Hit.EventHit
        assertEquals("LVPass/IoT/Keepall/M44770", preset.eventScreen)
        assertEquals("Rainbow", preset.eventAction)
        // The properties are compared as lists, so their order matters: content id prefixed
        // "Preset_", lowercase content type, then the SKU.
        assertEquals(
            listOf(
                AdditionalProperty.ContentId("Preset_Rainbow"),
                AdditionalProperty.ContentType("keepall"),
                AdditionalProperty.ProductSku(listOf(SkuId("M44770"))),
            ),
            preset.additionalProperties,
        )

        // The sneakers' help click is sent on their FAQ screen with their own SKU.
        val help = LVLightUpTrackingUiModel.NeedHelpClickEvent(LVLightUpDeviceType.X408PAIR).toTrackingHit() as Hit.EventHit
        // The help hit's screen path ends in FAQ rather than a SKU, and its only property is the
        // sneakers' SKU.
        assertEquals("LVPass/IoT/Sneakers/FAQ", help.eventScreen)
        assertEquals(listOf(AdditionalProperty.ProductSku(listOf(SkuId("1A5V3U")))), help.additionalProperties)
    }
}
