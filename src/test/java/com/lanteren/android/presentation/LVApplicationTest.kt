/*
 * Lets Robolectric create LVApplication, which runs its onCreate, and asserts on the global and
 * system state that onCreate leaves behind.
 */
package com.lanteren.android.presentation

import android.app.NotificationManager
import com.lanteren.android.presentation.di.AppModule
import com.lanteren.android.start.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class LVApplicationTest {

    @Test
    fun onCreateRunsToTheEndAndLeavesTheAppUninitializedUntilTheSplashEnds() {
        val application = RuntimeEnvironment.getApplication() as LVApplication
        // Hilt injected the fields onCreate reads; the application published itself and set up the
        // media cache and both notification channels on the way.
        assertSame(application, LVApplication.instance)
        assertNotNull(AppModule.cacheFactory)
        val channels = application.getSystemService(NotificationManager::class.java).notificationChannels
        // Compared as a set of ids, so channel order doesn't matter, but an extra or missing
        // channel fails.
        assertEquals(setOf("CHANNEL_SYNC", "CHANNEL_PUSH"), channels.map { it.id }.toSet())
        assertFalse(application.isAppInitialized())
    }

    /**
     * Installs the Android keystore replacement once, before Robolectric creates the application
     * for the first test, so onCreate finds it already in place.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
