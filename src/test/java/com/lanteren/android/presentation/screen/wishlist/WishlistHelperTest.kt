/*
 * Checks that extractLocalizedMessage returns the localizedMessage of the first formExceptions
 * entry in a JSON error body. It returns null for an empty list, for a body that is not JSON and
 * for no body at all.
 */
package com.lanteren.android.presentation.screen.wishlist

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishlistHelperTest {

    /**
     * Wraps text as an OkHttp body with a JSON media type, as an error response would carry it.
     */
    private fun body(text: String) = text.toResponseBody("application/json".toMediaType())

    @Test
    fun wishlistErrorShowsTheFirstFormExceptionMessage() {
        val json = """{"formExceptions":[{"localizedMessage":"List is full"},{"localizedMessage":"other"}]}"""
        assertEquals("List is full", WishlistHelper.extractLocalizedMessage(body(json)))
        assertNull(WishlistHelper.extractLocalizedMessage(body("""{"formExceptions":[]}""")))
        assertNull(WishlistHelper.extractLocalizedMessage(body("not json")))
        assertNull(WishlistHelper.extractLocalizedMessage(null))
    }
}
