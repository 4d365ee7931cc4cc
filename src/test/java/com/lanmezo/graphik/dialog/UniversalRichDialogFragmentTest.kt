/*
 * Shows a UniversalRichDialogFragment with a title, a message and one Accept action in a plain
 * FragmentActivity. It then recreates the activity and checks that the fragment manager still
 * holds the dialog under its tag.
 */
package com.lanmezo.graphik.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rich dialog a screen shows, as the system brings it back. */
@RunWith(RobolectricTestRunner::class)
class UniversalRichDialogFragmentTest {

    @Test
    fun aShownDialogIsStillThereAfterARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UniversalRichDialogFragment("Video call", "Share your camera?", arrayOf(UniversalRichDialogFragment.Action("Accept")))
            .show(controller.get().supportFragmentManager, "dialog")
        // The looper is drained both before and after recreate, so that the show and the restore
        // have each completed.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("dialog"))
    }
}
