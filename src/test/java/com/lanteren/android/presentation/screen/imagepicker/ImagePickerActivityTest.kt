package com.lanteren.android.presentation.screen.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.R
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.start.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class ImagePickerActivityTest {

    @Test
    fun aPictureFromTheGalleryGoesToTheCropScreenAsACaptureDoes() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        // An executor that does nothing keeps the SDK's background tasks from running during the
        // test.
        FacebookSdk.setExecutor {}
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val picked = Uri.parse("content://media/external/images/media/7")

        ActivityScenario.launch(ImagePickerActivity::class.java).onActivity { screen ->
            // The camera permission asked on opening stays unanswered; the user opens the gallery and picks a picture.
            shadowOf(screen).nextStartedActivityForResult
            // Moves the shadow clock on by one second before the button is clicked.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            screen.findViewById<View>(R.id.gallery_button).performClick()
            // The camera request was already taken from the queue just above, so the next started
            // activity is the gallery's.
            val gallery = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, gallery.intent.action)
            // Returns RESULT_OK with the picked uri as if the gallery answered. Idling the main
            // looper then lets the picker act on that result and navigate.
            shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
            ShadowLooper.idleMainLooper()

            val navigation = screen.findNavController(R.id.image_picker_nav_host)
            assertEquals(R.id.imageCropFragment, navigation.currentDestination?.id)
            val arguments = navigation.currentBackStackEntry!!.arguments!!
            // The crop destination gets the uri as its string form, unchanged.
            assertEquals(picked.toString(), arguments.getString("uri"))
            assertTrue(arguments.getBoolean("isFromGallery"))
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
