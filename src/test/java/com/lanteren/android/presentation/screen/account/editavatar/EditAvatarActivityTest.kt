/*
 * Starts the app's dependency graph against a MockWebServer that serves one configuration
 * response, then shuts the server down. It seeds a signed-in profile and a cached avatar catalogue
 * through the component's local data sources and launches the avatar editing activity. The test
 * picks the first avatar and saves it, then waits for the activity to finish. It checks that the
 * finishing activity returns RESULT_OK and puts the resource's success message under
 * "extra_success_message". The key store is installed once per class, before any of this runs.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.main.MainActivityStartTest
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse
import com.lanteren.foundation.model.domain.model.avatar.AvatarSection
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class EditAvatarActivityTest {

    /**
     * Empty rule: the activity is launched through ActivityScenario, so the rule hosts no content
     * of its own and only queries whatever Compose hierarchy the activity shows.
     */
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun savingAnAvatarHandsItsMessageBackToTheAccountScreen() {
        // the synced configuration, then no server: the avatars come from the app's cache
        val server = MockWebServer().apply {
            // MockWebServer answers requests in queue order, and only this one response is queued.
            enqueue(MockResponse().setBody(MainActivityStartTest.CONFIG))
            start()
        }
        val app = RuntimeEnvironment.getApplication() as LVApplication
        // The server's root URL becomes the base URL of the started component, whose providers
        // seed the data below.
        val component = StartApp.started(server.url("/").toString())
        // saveProfile suspends, so it runs blocking; getOrThrow makes a failed save fail here
        // rather than later in the UI.
        runBlocking {
            component.profileLocalDataSourceProvider.get().saveProfile(Profile.Default.copy(identifier = Profile.Id.AtgId("u1"))).getOrThrow()
        }
        // Shut down before launch, so nothing the activity does can be answered by this server.
        server.shutdown()
        component.loginStateRepositoryProvider.get().setLoginState(LoginState.LOGGED_IN)
        val image = AssetImage("https://assets.example/a.png", 10, 10)
        // One section ("Animals") holding one item ("cat", flag false), plus a separate item
        // ("default", flag true); both use the same 10x10 image.
        component.avatarLocalDataSourceProvider.get().avatar =
            AvatarResponse(listOf(AvatarSection("Animals", listOf(AvatarItem("cat", image, false)))), AvatarItem("default", image, true))
        // On a device the manifest's Facebook init provider has run (Robolectric installs no providers); its fetches are dropped.
        FacebookSdk.setExecutor {}
        // setupContentProvider creates the provider and runs its onCreate; because the executor
        // drops every task, the SDK's background work never runs.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)

        // The signed-in user picks an avatar and saves it.
        val scenario = ActivityScenario.launch(EditAvatarActivity::class.java)
        // The catalogue loads asynchronously, so this polls for up to 5000 ms until at least one
        // avatar button exists; on timeout, waitUntil throws.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithTag("avatarLibrary_avatar_button").fetchSemanticsNodes().isNotEmpty() }
        // Index 0 is the first avatar button in the tree.
        composeRule.onAllNodesWithTag("avatarLibrary_avatar_button")[0].performClick()
        composeRule.onNodeWithTag("avatarLibrary_avatarSave_button").performClick()
        // Captured inside onActivity because the activity finishes only after the save completes
        // asynchronously.
        var finished: Activity? = null
        composeRule.waitUntil(5_000) { scenario.onActivity { if (it.isFinishing) finished = it }; finished != null }

        // finished is non-null here: if no finishing activity were seen, waitUntil would have
        // thrown a timeout instead.
        val screen = shadowOf(finished)
        assertEquals(Activity.RESULT_OK, screen.resultCode)
        // The expected text is resolved from the same resource the app uses, so the check does not
        // depend on the locale's wording.
        assertEquals(app.getString(CoreR.string.mylv_avatar_updated_toast_message), screen.resultIntent.getStringExtra("extra_success_message"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
