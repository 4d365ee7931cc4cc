/*
 * Checks that a luggage's last update location comes from the airport code in its location
 * notification. Robolectric supplies the application context the lookup takes.
 */
package com.lanteren.android.horizon.model.entity

import com.google.gson.Gson
import com.lanteren.android.horizon.webservices.objects.GeoLocModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LuggageLastLocationTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a Luggage from a Gson-parsed module: one location notification at the given airport
     * code, or an empty notifications array when the code is null.
     */
    private fun luggageSeenAt(poiCode: String?) = Luggage().apply {
        val notifications = if (poiCode == null) "[]" else """[{"poi_code": "$poiCode", "type": "location"}]"""
        setGeoLogModule(Gson().fromJson("""{"Id": "tag", "notifications": $notifications}""", GeoLocModule::class.java))
    }

    @Test
    fun lastLocationIsTheCityOfTheLatestEventsAirport() {
        assertEquals("Tokyo", luggageSeenAt("HND").getLastUpdateLocation(context))
        // Hotspot.getFromId resolves the same code to a record whose zone is the Tokyo time zone.
        assertEquals("Asia/Tokyo", Hotspot.getFromId(context, "HND").zone)
        // An unknown airport or no event at all gives no location.
        assertNull(luggageSeenAt("XXX").getLastUpdateLocation(context))
        assertNull(luggageSeenAt(null).getLastUpdateLocation(context))
    }
}
