/*
 * Checks that GeoLocModule equality and hashing ignore battery level and devices. A device is
 * added after the module is already in the hash set, yet lookups with another battery level still
 * hit, and adding a module with only the same Id leaves one element.
 */
package com.lanteren.android.horizon.webservices.objects

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GeoLocModuleTest {

    private fun module(json: String) = Gson().fromJson(json, GeoLocModule::class.java)

    @Test
    fun modulesWithTheSameIdAreOneKeyWhateverTheirBatteryOrDevices() {
        val stored = module("""{"Id": "tag-1", "GeoBatteryLevel__c": "80"}""")
        val modules = hashSetOf(stored)
        stored.addDevices(Device())

        assertTrue(modules.contains(stored))
        assertTrue(modules.contains(module("""{"Id": "tag-1", "GeoBatteryLevel__c": "40"}""")))
        modules.add(module("""{"Id": "tag-1"}"""))
        assertEquals(1, modules.size)
    }
}
