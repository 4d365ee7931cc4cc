/*
 * Exercises the event enrichment helpers. AttributeAggregator merges the attributes of several
 * suppliers into one map ordered by key. JSON extension functions copy objects and read values
 * from them. NetworkType values map to names, and AttributeSanitizer steps are chained over a
 * JsonAttribute. Each test builds its inputs directly and needs no shared setup.
 */
package com.dynatrace.agent.events.enrichment

import com.dynatrace.agent.common.connectivity.NetworkType
import com.dynatrace.agent.events.enrichment.sanitation.AttributeSanitizer
import com.dynatrace.agent.events.enrichment.sanitation.JsonAttribute
import com.dynatrace.agent.events.enrichment.sanitation.applySanitizers
import com.dynatrace.agent.metrics.SessionInformationMetrics
import com.dynatrace.agent.view.ViewContext
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnrichmentRulesTest {

    @Test
    fun aggregationKeepsLastSupplierAndSortsKeys() {
        val session = SessionInformationSupplier(SessionInformationMetrics(7L, null))
        val view = ViewContextSupplier(ViewContext("v1", null, "home"))
        val override = object : AttributeSupplier {
            override fun collectAttributes() = listOf(EnrichmentAttribute("view.name", "cart"))
        }

        // The anonymous supplier comes last in the list, so its view.name of cart replaces the one
        // that the view supplier gave.
        val result = AttributeAggregator(listOf(session, view, override)).aggregate()

        // Keys come out in alphabetical order whatever the order of the suppliers, and the
        // duplicate view.name appears only once.
        assertEquals(listOf("dt.rum.instance.id", "dt.rum.sid", "view.instance_id", "view.name"), result.keys.toList())
        // The session value that was passed as null is kept under its key as JSONObject.NULL
        // instead of being dropped from the map.
        assertEquals(JSONObject.NULL, result["dt.rum.sid"]!!.value)
        assertEquals("cart", result["view.name"]!!.value)
    }

    @Test
    fun jsonHelpersAndNetworkNames() {
        val source = JSONObject().put("a", JSONObject().put("b", JSONArray().put(1))).put("flag", "true")
        val copy = source.copyJsonObject()
        // Adding an element to the nested array of the copy must leave the source's array at one
        // element, which shows that the copy also duplicates nested objects and arrays.
        copy.getJSONObject("a").getJSONArray("b").put(2)
        assertEquals(1, source.getJSONObject("a").getJSONArray("b").length())

        // The string "true" reads as false: only a real boolean true gives true, and an absent key
        // gives false.
        assertFalse(source.getBooleanOrFalse("flag"))
        assertFalse(source.getBooleanOrFalse("missing"))
        assertTrue(JSONObject().put("flag", true).getBooleanOrFalse("flag"))
        // Neither a nor flag counts as an event property key, while event_properties.x does.
        assertFalse(source.hasEventPropertyKeys())
        assertTrue(JSONObject().put("event_properties.x", 1).hasEventPropertyKeys())

        // The expected names follow the order in which NetworkType.values() returns its constants.
        assertEquals(listOf("wifi", "cell", "wired", "unknown", "unavailable"), NetworkType.values().map { it.toNetworkTypeName() })
    }

    @Test
    fun sanitizersRunInOrderAndStopAtFirstDrop() {
        val calls = mutableListOf<String>()
        val upper = AttributeSanitizer { calls += "upper"; it.copy(value = (it.value as String).uppercase()) }
        val drop = AttributeSanitizer { calls += "drop"; null }
        val never = AttributeSanitizer { calls += "never"; it }

        assertEquals(JsonAttribute("k", "V"), JsonAttribute("k", "v").applySanitizers(arrayOf(upper)))
        assertNull(JsonAttribute("k", "v").applySanitizers(arrayOf(upper, drop, never)))
        // upper runs twice, once for each applySanitizers call, and never is not reached because
        // drop returned null first.
        assertEquals(listOf("upper", "upper", "drop"), calls)
    }
}
