package com.lanteren.foundation.resources.phrase

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreRResourcesTest {

    @Test
    fun coreIdsResolveToTheirTextsThroughTheAppResources() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("FEED BOTTOM SHEET TITLE", app.getString(CoreR.string.FEED_BOTTOM_SHEET_TITLE))
        assertEquals(
            "Orders history header",
            app.resources.getQuantityString(CoreR.plurals.orders_history_header, 2),
        )
        // The id the tree's R stub gives is kept (res/values/public.xml).
        assertEquals(0x7f120013, CoreR.plurals.orders_history_header)
    }
}
