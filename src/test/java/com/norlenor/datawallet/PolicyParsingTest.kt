/*
 * Checks Policy.fromJson: null input, the major-version flag, which language entries become
 * translations, and that a data element points to its policy and to the category object its
 * translation holds.
 */
package com.norlenor.datawallet

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolicyParsingTest {

    @Test
    fun policyTranslationsAndSharedCategories() {
        assertNull(Policy.fromJson(null))
        val json = JSONObject(
            """{"version":"2.0","languages":{"fr":{"title":"Politique",
              "categories":{"contact":{"title":"Contact"}},
              "recipients":{"crm":{"data_elements":{"email":{"category":{"technical_name":"contact"}}}}}},
              "de":{}, "xx":"not an object"}}"""
        )

        val policy = Policy.fromJson(json)

        // Version 2.0 counts as major, and 2.1 does not.
        assertTrue(policy.isMajor)
        assertFalse(Policy.fromJson(JSONObject("""{"version":"2.1"}""")).isMajor)
        // The entry that is not an object is skipped, and an empty object still gives a
        // translation with an empty title; de comes before fr although the JSON lists fr first.
        assertEquals(listOf("de", "fr"), policy.translations.map { it.languageCode })
        assertEquals("", policy.getTranslation("de").title)
        val fr = policy.getTranslation("fr")
        val element = fr.getRecipient("crm").dataElements.single()
        assertSame(fr.getDataCategory("contact"), element.dataCategory)
        assertSame(policy, element.policy)
    }
}
