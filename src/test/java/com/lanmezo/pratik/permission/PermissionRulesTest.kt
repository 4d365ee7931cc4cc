/*
 * Checks how Android grant results are mapped into PermissionResult values, and checks the list
 * helpers that work on them. It also checks that an unknown permission name, and a request from a
 * bare Fragment, are refused with exceptions.
 */
package com.lanmezo.pratik.permission

import android.Manifest
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionRulesTest {

    @Test
    fun grantResultsAreMappedAndCheckedPerPermission() {
        // mapOf keeps insertion order, so results[0] is the camera entry.
        val results = mapOf(
            Manifest.permission.CAMERA to true,
            Manifest.permission.RECORD_AUDIO to false,
            "android.permission.POST_NOTIFICATIONS" to false,
        ).toPermissionResults()

        assertEquals(PermissionResult(Permission.Camera, true), results[0])
        assertFalse(results.areAllPermissionsGranted())
        // deniedPermissions lists only the false results, in input order.
        assertEquals(listOf(Permission.RecordAudio, Permission.Notification), results.deniedPermissions())
        // An empty list counts as all granted.
        assertTrue(emptyList<PermissionResult>().areAllPermissionsGranted())
        // sdk 35: notifications have their own runtime permission
        assertEquals("android.permission.POST_NOTIFICATIONS", Permission.Notification.toManifestPermission())
    }

    @Test
    fun unknownPermissionsAndUnregisteredRequestsAreRefused() {
        assertThrows<IllegalArgumentException> { mapOf("android.permission.READ_CONTACTS" to true).toPermissionResults() }
        assertThrows<IllegalStateException> { Fragment().requestPermissions(listOf(Permission.Camera)) }
    }

    /**
     * A reified wrapper, so that the expected exception type can be written as a type argument.
     */
    private inline fun <reified T : Throwable> assertThrows(noinline block: () -> Unit) {
        org.junit.Assert.assertThrows(T::class.java) { block() }
    }
}
