/*
 * Checks InAppDispatch: how a back-office locale id is built from a locale tag and a dispatch
 * region, and the analytics values and locales a dispatch derives from its region, region group
 * and resource locale.
 */
package com.lanteren.foundation.model.domain.model.dispatch

import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class InAppDispatchTest {

    /**
     * Builds a French-language dispatch in which only the region, the optional region group and
     * the resource locale vary.
     */
    private fun dispatch(region: RegionCode, group: RegionGroup?, resourceLocale: ResourceLocale) = InAppDispatch(
        id = InAppDispatch.Id("x"),
        dispatchLocale = DispatchLocale(languageCode = LanguageCode.FRENCH, regionCode = region, regionGroup = group),
        boLocaleId = BoLocaleId("fr_FR"),
        resourceLocale = resourceLocale,
        order = 0,
        displayName = "France",
        name = "france",
        isECommerce = true,
        flagUrl = null,
    )

    @Test
    fun boLocaleIdJoinsLanguageScriptAndDispatchRegion() {
        // Language and script are kept from the tag, its region is replaced by the given one, and
        // the parts are joined with underscores: zh-Hant-TW with HK gives zh_Hant_HK. A
        // three-letter language gives null.
        assertEquals(InAppDispatch.Id("zh_Hant_HK"), InAppDispatch.Id.toBoLocaleId("zh-Hant-TW", "HK"))
        assertEquals(InAppDispatch.Id("fr_BE"), InAppDispatch.Id.toBoLocaleId("fr_FR", "BE"))
        assertNull(InAppDispatch.Id.toBoLocaleId("fra_FR", "FR"))
    }

    @Test
    fun analyticsValueGoesByRegionGroupThenRegion() {
        val euro = dispatch(RegionCode.FRANCE, RegionGroup.EURO_LAND, ResourceLocale.FRANCE)
        // The euro-land group gives eu, which also forms the analytics language tag fr-eu after
        // the language.
        assertEquals("eu", euro.environmentVersionAnalyticValue)
        assertEquals("fr-eu", euro.languageTagForAnalyticsAsString)
        assertEquals(Locale.FRANCE, euro.stringFormatLocale)
        assertTrue(euro.isEuroLandRegionCode())

        val gulf = dispatch(RegionCode.SAUDI_ARABIA, RegionGroup.MIDDLE_EAST, ResourceLocale.ARABIC)
        assertEquals("ae", gulf.environmentVersionAnalyticValue)
        assertTrue(gulf.isMiddleEast())

        // With no region group the value comes from the region, here us; the geocoder locale pairs
        // the dispatch's French language with region US.
        val us = dispatch(RegionCode.UNITED_STATES, null, ResourceLocale.UNITED_STATES)
        assertEquals("us", us.environmentVersionAnalyticValue)
        assertTrue(us.isNorthAmerica())
        assertFalse(us.hasRegionGroup)
        assertEquals(Locale.forLanguageTag("fr-US"), us.geoCoderLocale)
    }
}
