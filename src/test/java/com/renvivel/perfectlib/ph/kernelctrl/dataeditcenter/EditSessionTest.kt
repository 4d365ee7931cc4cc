/*
 * Builds a hair dye payload with one color and checks how the edit-session item splits it into
 * parallel lists: the palette, a strength taken from the color intensity and a shade taken from
 * the shine intensity.
 */
package com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter

import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload
import org.junit.Assert.assertEquals
import org.junit.Test

class EditSessionTest {
    @Test
    fun hairDyeItemKeepsColorIntensitiesAsStrengthsAndShineAsShades() {
        val color = HairDyePayload.Color().apply {
            palette = "p1"
            colorIntensity = 70
            shineIntensity = 30
        }
        val payload = HairDyePayload(HairDyePayload.Builder().apply { colors = listOf(color) })

        val item = EditSession.HairDyeItem(null, payload)

        assertEquals(listOf("p1"), item.palettes)
        assertEquals(listOf(70), item.strengths)
        assertEquals(listOf(30), item.shades)
    }
}
