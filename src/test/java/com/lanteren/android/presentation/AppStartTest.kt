package com.lanteren.android.presentation

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanteren.android.presentation.screen.splash.SplashScreenActivity
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class AppStartTest {

    @Test
    fun theLauncherRunsTheSplashChecksAndShowsTheScreenTheyDecideOn() {
        val activity = StartApp.launch()
        // No config server answers on this machine, so the first startup check (the configs
        // version) fails and the splash offers to try again.
        assertEquals(SplashScreenActivity::class.java, activity.javaClass)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(CoreR.string.generic_error), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
