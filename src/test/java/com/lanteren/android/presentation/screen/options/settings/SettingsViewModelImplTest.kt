/*
 * Runs the settings screen end to end under Robolectric. A local server backs a started app
 * component, a user is signed in, and the Hilt view models are drawn from the generated view-model
 * map. The settings composable is hosted in a plain ComponentActivity and the partners' sharing
 * switch is tapped. The saved choice must then show both in the shown view model and in a newly
 * created one. Each wait idles the compose rule on every round, since consents are loaded and
 * saved asynchronously.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.DaggerLVApplication_HiltComponents_SingletonC
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.ViewModelCImpl
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityViewModelTest
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposable
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.android.start.StartApp
import com.lanteren.android.start.composeHost
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.standin.StandInServer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LVApplication::class)
class SettingsViewModelImplTest {

    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun signedInThePartnersSwitchIsShownAndItsTapIsSavedAndReadBack() {
        // Port 0 lets the server take any free port; its base URL is then handed to the app.
        val server = StandInServer().start(0)
        val component = StartApp.started(server.baseUrl)
        // The sign-in is awaited and fails the test at once if it does not succeed, so the
        // settings screen starts signed in.
        runBlocking { component.twistAuthRepositoryProvider.get().nativeLogin(NativeLogin("ann.lee@example.com", "Lanteren-2024!")).getOrThrow() }
        // Builds a view-model component straight from the generated Hilt classes with an empty
        // SavedStateHandle, so the view models can be fetched by class.
        val viewModels = ViewModelCImpl(component, DaggerLVApplication_HiltComponents_SingletonC.ActivityRetainedCImpl(component), SavedStateHandle())
            .getHiltViewModelMap()
        // Each call goes back to the map's provider, which is how the reopened screen below gets
        // its own instance.
        val settings = { viewModels.getValue(SettingsViewModelImpl::class.java).get() as SettingsViewModelImpl }
        val shown = settings()
        val privacy = viewModels.getValue(PrivacyViewModelImpl::class.java).get() as PrivacyViewModelImpl
        // The screen's host starts once the app is initialized, as the app starts its screens.
        val host = ActivityScenario.launch(ComponentActivity::class.java)
        host.onActivity { it.setContent { LVAppDalteTiaTheme { SettingsComposable(shown, privacy, {}, {}, {}, {}) } } }

        // Once the account's consents are read (it takes calls), the partners' switch is shown and tapped.
        ConnectivityViewModelTest.waitUntil { composeRule.waitForIdle(); shown.viewState.value.userConsents.marketing.value.isOptInToReceiveCalls }
        // performScrollTo brings the switch into view first, since it may sit below the visible
        // area.
        composeRule.onNodeWithTag("contactPrivacySettings_sharingPreferencesUnchecked_switch").performScrollTo().performClick()
        val checked = "contactPrivacySettings_sharingPreferencesChecked_switch"
        // The switch's tag changing to the checked one shows that the tap reached the UI before
        // the view model is checked.
        ConnectivityViewModelTest.waitUntil { composeRule.waitForIdle(); composeRule.onAllNodesWithTag(checked).fetchSemanticsNodes().isNotEmpty() }
        val partners = { model: SettingsViewModelImpl -> model.viewState.value.userConsents.marketing.value.isOptInToReceivePartnerEmails }
        ConnectivityViewModelTest.waitUntil { composeRule.waitForIdle(); partners(shown) == true }
        // Reopened, the screen reads the saved choice back.
        val reopened = settings().apply { viewModelScope.launch { viewState.collect {} } }
        ConnectivityViewModelTest.waitUntil { composeRule.waitForIdle(); partners(reopened) == true }
        host.close()
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
