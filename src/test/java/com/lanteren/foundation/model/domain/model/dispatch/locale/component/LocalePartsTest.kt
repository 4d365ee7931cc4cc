/*
 * Checks LocaleParts.parse and the code parsers it rests on, plus joinTag and toLocale, which put
 * a language, optional script and region back into a tag or a Locale.
 */
package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class LocalePartsTest {

    @Test
    fun parsesLanguageScriptAndRegionWithEitherSeparator() {
        // Parsing ignores case, and both _ and - separate the parts: EN gives English, and fr_fr
        // gives French with region France.
        assertEquals(LocaleParts(LanguageCode.ENGLISH), LocaleParts.parse("EN"))
        assertEquals(LocaleParts(LanguageCode.FRENCH, regionCode = RegionCode.FRANCE), LocaleParts.parse("fr_fr"))
        assertEquals(
            LocaleParts(LanguageCode.CHINESE, ScriptCode("Hant"), RegionCode.TAIWAN),
            LocaleParts.parse("zh-Hant-TW"),
        )
        // A blank script is dropped; an invalid region leaves the region null.
        assertEquals(LocaleParts(LanguageCode.ENGLISH, regionCode = RegionCode.UNITED_STATES), LocaleParts.parse("en__US"))
        assertEquals(LocaleParts(LanguageCode.ENGLISH), LocaleParts.parse("en_XYZ"))
    }

    @Test
    fun rejectsBadLanguagesAndTooManyParts() {
        assertNull(LocaleParts.parse(""))
        // A three-letter language, or four parts, gives null; RegionCode reads e1 as the
        // international region and reads gb in lower case as the United Kingdom.
        assertNull(LocaleParts.parse("eng_US"))
        assertNull(LocaleParts.parse("en-Latn-US-x"))
        assertNull(LanguageCode.parse("e1"))
        assertNull(RegionCode.parse("G1"))
        assertEquals(RegionCode.INTERNATIONAL, RegionCode.parse("e1"))
        assertEquals(RegionCode.UNITED_KINGDOM, RegionCode.parse("gb"))
    }

    @Test
    fun joinsAndBuildsLocalesLeavingOutTheInternationalRegion() {
        assertEquals("en-US", joinTag("-", "en", null, "US"))
        assertEquals("zh_Hant_TW", joinTag("_", "zh", "Hant", "TW"))
        // The international region is left out, so the result is plain English.
        assertEquals(Locale.ENGLISH, toLocale("en", null, RegionCode.INTERNATIONAL.iso31661Alpha2))
        assertEquals(Locale.forLanguageTag("zh-Hant-TW"), toLocale("zh", "Hant", "TW"))
    }
}
