/*
 * Signs a user in through the real authentication repository against a local StandInServer and
 * records personalisation consent. It points the "batch.inbox.url" property at the same server and
 * launches the inbox activity. The test waits for a known message, swipes it left, taps the
 * revealed remove action, and expects that message to disappear while another stays. The server
 * starts when the test instance is created, on port 0, and @After clears the property and stops
 * the server.
 */
package com.lanteren.android.presentation.screen.account.inbox

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class InboxActivityTest {

    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    // The stand-in for the app's servers, the push SDK's inbox server among them.
    private val server = StandInServer().start(0)

    /**
     * Runs after each test, whatever its outcome.
     */
    @After
    fun stopServer() {
        // Cleared so later tests in the same JVM do not inherit this server's address.
        System.clearProperty("batch.inbox.url")
        server.stop()
    }

    @Test
    fun theInboxListsTheUsersMessagesAndASwipeRemovesOne() {
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // Set before the app is started and the activity launched, so inbox requests target the
        // local server's base URL.
        System.setProperty("batch.inbox.url", server.baseUrl)
        // What the start and a sign-in leave, with the user's consent to personalisation.
        val component = StartApp.started(server.baseUrl)
        // nativeLogin suspends; getOrThrow turns a failed sign-in into an immediate test failure.
        runBlocking { component.twistAuthRepositoryProvider.get().nativeLogin(NativeLogin("ann.lee@example.com", "Lanteren-2024!")).getOrThrow() }
        component.consentRepositoryProvider.get().saveConsent(Consent.CustomisationConsent(ConsentValue.GIVEN))
        val first = "Your appointment is confirmed"

        ActivityScenario.launch(InboxActivity::class.java)
        // Messages load asynchronously; this polls for up to 10 seconds until the first message's
        // text is shown.
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(first).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText(first).performTouchInput { swipeLeft() }
        composeRule.waitForIdle()
        // A negative x shows the row has slid left past the root's origin, so the swipe took
        // effect before the remove action is tapped.
        assertTrue(composeRule.onNodeWithText(first).fetchSemanticsNode().positionInRoot.x < 0f)
        // Index 0 is used because onAllNodesWithText tolerates several "remove" nodes, where
        // onNodeWithText would need exactly one.
        composeRule.onAllNodesWithText(app.getString(CoreR.string.global_remove))[0].performClick()

        // Removal is asynchronous; the wait ends once no node shows the removed message.
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(first).fetchSemanticsNodes().isEmpty() }
        // fetchSemanticsNode throws unless exactly one node matches, so this proves the other
        // message is still listed.
        composeRule.onNodeWithText("Your order has shipped").fetchSemanticsNode()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
