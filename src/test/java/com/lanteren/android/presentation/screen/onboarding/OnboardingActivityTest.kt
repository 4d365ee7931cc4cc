package com.lanteren.android.presentation.screen.onboarding

import android.content.Intent
import android.os.Looper
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class OnboardingActivityTest {

    @Test
    fun onboardingOpensOnTheStepTheSplashChose() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        // What the splash leaves: the user's dispatch.
        val component = app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
        runBlocking { component.inAppDispatchRepositoryProvider.get().saveUserInAppDispatch(frenchDispatch).getOrThrow() }
        // A signed-out user who has done the onboarding is sent (GoLogin) to its login step, not to its start.
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("ONBOARDING_START_SCREEN_ROUTE", OnboardingRoutesName.LOGIN)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val texts = StartApp.screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), app.getString(CoreR.string.onboarding_connexion_login_cta) in texts)
        assertTrue(texts.toString(), app.getString(CoreR.string.onboarding_start_cta) !in texts)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
