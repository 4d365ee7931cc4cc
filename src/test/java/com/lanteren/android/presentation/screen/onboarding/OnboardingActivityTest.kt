/*
 * Drives the onboarding and privacy activities under Robolectric against the Hilt graph of
 * LVApplication. Each test marks the app initialized, and the two consent tests first store the
 * French dispatch through the generated singleton component. Screens are checked through the texts
 * found under the window's decor view, and taps go through StartApp helpers. The main looper is
 * idled between steps because the UI settles asynchronously. installKeyStore runs once before the
 * class, so it runs before any activity is built.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun onboardingOpensOnTheStepTheSplashChoseAndGoesOnToLoginOnceConsentsAreGiven() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        // What the splash leaves: the user's dispatch.
        val component = app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
        // runBlocking waits for the save, and getOrThrow fails the test at once if the save did
        // not succeed.
        runBlocking { component.inAppDispatchRepositoryProvider.get().saveUserInAppDispatch(frenchDispatch).getOrThrow() }
        // A user with no consents yet under GDPR is sent to the privacy step first, not to the onboarding's start.
        val intent = Intent(app, OnboardingActivity::class.java)
            .putExtra("ONBOARDING_START_SCREEN_ROUTE", OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // 200 ms of main-looper time lets the first composition and its start-up work run before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val acceptAll = app.getString(CoreR.string.consent_accept_all_cta)
        // The assertion message carries the texts found, so a failure shows what was on screen
        // instead.
        assertTrue(StartApp.screenTexts(activity.window.decorView).toString(), acceptAll in StartApp.screenTexts(activity.window.decorView))

        // Accepting saves the consents; onboarding then shows its login step.
        StartApp.tapText(activity.window.decorView, acceptAll)
        // The consents are saved off the main thread: wait for the login step, 10 s at most.
        val login = app.getString(CoreR.string.onboarding_connexion_login_cta)
        // Polls with both looper time and a real sleep: idling runs main-thread tasks, while the
        // sleep gives the background save time to finish. Past the deadline the loop ends, and the
        // assertion below reports the texts that were found.
        val deadline = System.currentTimeMillis() + 10_000
        while (login !in StartApp.screenTexts(activity.window.decorView) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val texts = StartApp.screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), login in texts)
    }

    @Test
    fun theStartStepKeepsTheUserOnBack() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("ONBOARDING_START_SCREEN_ROUTE", OnboardingRoutesName.START_NOW)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Back from the start step must not finish the activity; the looper is idled so that any
        // finishing would already have happened before the check.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun acceptingTheBannerTheSplashOpenedGoesOnToTheShellWithTheSplashLink() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        app.markAppInitialized()
        val component = app.generatedComponent() as DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl
        runBlocking { component.inAppDispatchRepositoryProvider.get().saveUserInAppDispatch(frenchDispatch).getOrThrow() }
        // As the splash opens it for a returning user whose consents are due: the link in the data.
        val link = Uri.parse("lvapp://wishlist")
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java, Intent(app, PrivacyActivity::class.java).setData(link)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        StartApp.tapText(activity.window.decorView, app.getString(CoreR.string.consent_accept_all_cta))
        // The accept is expected to finish the privacy screen before the next activity is read
        // from the shadow.
        ConnectivityViewModelTest.waitUntil { activity.isFinishing }
        // nextStartedActivity is the intent the shadow recorded as started; if it is null, the
        // safe calls make the pair comparison fail instead of throwing.
        val next = shadowOf(activity).nextStartedActivity
        // Comparing one pair checks the target class and the forwarded link together, so a failure
        // shows both.
        assertEquals(MainActivity::class.java.name to link, next?.component?.className to next?.data)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
