/*
 * Checks how SKU feature names map to feature types and beauty modes: LipStick and lipstick both
 * resolve to lipstick, an unknown name gives UNDEFINED, and eye_lash resolves to EYE_LASHES.
 */
package com.renvivel.perfectlib.photo.template

import com.renvivel.perfectlib.ymk.model.BeautyMode
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SkuTemplateUtilsTest {
    @Test
    fun skuFeatureNamesPickTheMakeupMode() {
        assertEquals(SkuBeautyMode.FeatureType.LIPSTICK, SkuTemplateUtils.parseFeatureType("LipStick"))
        assertEquals(SkuBeautyMode.FeatureType.UNDEFINED, SkuTemplateUtils.parseFeatureType("no_such_feature"))
        assertEquals(BeautyMode.LIP_STICK, SkuTemplateUtils.beautyModeFromFeatureName("lipstick"))
        assertEquals(BeautyMode.EYE_LASHES, SkuTemplateUtils.beautyModeFromFeatureName("eye_lash"))
        assertTrue(SkuTemplateUtils.isFaceOrAccessoryMode(BeautyMode.FACE_ART))
        // For an accessory mode, the result equals the mode's own accessory flag, whatever that
        // flag is.
        assertEquals(BeautyMode.EYE_WEAR.isAccessory(), SkuTemplateUtils.isFaceOrAccessoryMode(BeautyMode.EYE_WEAR))
    }
}
