/*
 * Checks how handshakes carrying a launch campaign update the stored CampaignCounter and TCampaign
 * records for campaign 7. The test runs under Robolectric with PritatixApp as the application.
 */
package com.fenbenor.pritatix.handshake

import com.fenbenor.pritatix.PritatixApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PritatixApp::class)
class HandShakeCounterTest {

    /**
     * Builds a handshake for campaign 7 with url u. maxDisplay is pasted raw into the JSON, so
     * passing "null" gives a JSON null.
     */
    private fun handshake(maxDisplay: String) =
        HandShake.newHandShakeFromJson(JSONObject("""{"launch_campaign":{"id":7,"url":"u","max_displays":$maxDisplay}}"""))

    @Test
    fun launchCampaignAllowanceAccumulatesInTheStoredCounter() {
        assertNull(CampaignCounter.findById(CampaignCounter::class.java, 7L))
        handshake("2")
        // The two allowances add up: 2 plus 3 gives the maxDisplay of 5 asserted below, while
        // displayCount stays at 0.
        handshake("3")
        val counter = CampaignCounter.findById(CampaignCounter::class.java, 7)
        assertEquals(5, counter.maxDisplay)
        assertEquals(0, counter.displayCount)
        assertEquals("u", TCampaign.findById(TCampaign::class.java, 7L).url)

        // A null allowance sets the total to DISPLAY_INFINITE, and the next allowance of 2 then
        // replaces it instead of being added to it.
        handshake("null")
        assertEquals(TCampaign.DISPLAY_INFINITE, CampaignCounter.findById(CampaignCounter::class.java, 7L).maxDisplay)
        handshake("2")
        assertEquals(2, CampaignCounter.findById(CampaignCounter::class.java, 7L).maxDisplay)
    }
}
