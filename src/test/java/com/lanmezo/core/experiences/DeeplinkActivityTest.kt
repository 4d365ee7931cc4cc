/*
 * Starts DeeplinkActivity with a VIEW intent for a call link and checks the consent step. Without
 * stored consent, a ConsentDialogFragment is shown and the activity stays open. When the consent
 * flag is already in shared preferences, no dialog appears and the activity finishes. initLanmezo
 * runs before each launch, and the main looper is drained so that posted work has run before the
 * assertions.
 */
package com.lanmezo.core.experiences

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanmezo.core.consent.ConsentDialogFragment
import com.lanmezo.core.initLanmezo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A video-call link opened from outside: the consent dialog stands before the experience. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkActivityTest {

    /**
     * The controller is kept after open() so that a test can recreate the same activity.
     */
    private lateinit var controller: ActivityController<DeeplinkActivity>

    private fun open(link: String): DeeplinkActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The entry activity registered with an AppCompat theme (the app manifest does not list it yet)
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = DeeplinkActivity::class.java.name
            packageName = context.packageName
            theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        })
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .setClass(ApplicationProvider.getApplicationContext(), DeeplinkActivity::class.java)
        // setup() moves the activity through create, start and resume, with the link as its
        // intent.
        controller = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup()
        val activity = controller.get()
        // Drains the main looper so that work posted during startup has run before the caller
        // inspects the activity.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theLinkWaitsForConsentUnlessItWasGivenBefore() {
        initLanmezo(ApplicationProvider.getApplicationContext<Application>())
        val first = open("myapp://rtcc/call")
        // The dialog is found by the tag ConsentDialogFragment, and the activity is not finishing
        // while the dialog waits.
        assertNotNull(first.supportFragmentManager.findFragmentByTag("ConsentDialogFragment"))
        assertFalse(first.isFinishing)

        // The flag is written with commit, which writes synchronously, so the next launch already
        // reads the consent.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(ConsentDialogFragment.ConsentStoragePreferences, Context.MODE_PRIVATE)
            .edit().putBoolean(ConsentDialogFragment.ConsentKey, true).commit()
        val again = open("myapp://rtcc/call")
        assertNull(again.supportFragmentManager.findFragmentByTag("ConsentDialogFragment"))
        // With consent already given, the activity finishes at once and shows no dialog.
        assertTrue(again.isFinishing)
    }

    @Test
    fun theConsentDialogIsStillThereAfterARotation() {
        initLanmezo(ApplicationProvider.getApplicationContext<Application>())
        open("myapp://rtcc/call")
        // Recreating the activity simulates a configuration change, and the fragment manager must
        // then restore the dialog rather than lose it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("ConsentDialogFragment"))
    }
}
