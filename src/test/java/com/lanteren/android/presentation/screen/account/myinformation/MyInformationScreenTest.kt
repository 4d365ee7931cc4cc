/*
 * Wires MyInformationViewModelImpl from real use cases and real form and civility repositories
 * that read the app's form files through FileReader. A name-dispatched fake AccountRepository
 * returns one profile and captures the update parameter. SeeMyInfoComposable is rendered in the
 * app theme, and the test waits until the email and last name appear. It checks the first name and
 * the title "MS", then changes the first name and saves. The captured parameter must carry the new
 * first name with the unchanged last name and civility code.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.account.profile.UpdateProfileInfoUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.BestFormDispatchIdUseCase
import com.lanteren.android.domain.usecase.forms.GetDispatchIdentifierListForFormUseCase
import com.lanteren.android.domain.usecase.forms.GetProfileFormUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetProfileCivilitiesMappingUseCase
import com.lanteren.android.presentation.screen.account.myinformation.components.SeeMyInfoComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.start.composeHost
import com.lanteren.android.testing.fake
import com.lanteren.android.testing.withoutConstructor
import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepositoryImpl
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyInformationScreenTest {

    /**
     * A plain compose rule, since the content is set directly with setContent rather than through
     * an activity.
     */
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = composeHost(composeRule)

    @Test
    fun theInformationScreenShowsTheLoadedProfileAndSavesANameChangeWithItsTitle() {
        // A saved profile names the store's region, from its language.
        val config = appConfigWith().also { AppConfig::class.java.getDeclaredField("lvStoreLang").apply { isAccessible = true }.set(it, "fr_FR") }
        val configs = FakeAppConfigs(config, Result.success(true))
        val features = featureAvailability(configs)
        val dispatch = RequireUserInAppDispatchUseCase(FakeDispatches())
        // Unconfined runs the file reads on the calling thread until their first suspension, with
        // no dispatcher hop.
        val files = FileReader(appJson, Dispatchers.Unconfined)
        // The same FileReader feeds both the form and civility sources, so both read the bundled
        // files the same way.
        val forms = FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), files))
        val profile = Profile.Default.copy(firstName = "Ana", lastName = "Diaz", email = "ana@example.com", civilityCode = "tMs")
        // Set by the fake when the save reaches the repository; null means no update call yet.
        var saved: UpdateProfileInfoParam? = null
        // Calls are dispatched by method name. The prefix match also catches names carrying a
        // suffix after "updateMainInformation". Every other call, including the profile fetch,
        // gets a lazy success holding the profile, with null as the second lambda's result.
        val accounts = fake<AccountRepository> { name, args ->
            // A saved change answers an unboxed success.
            if (name.startsWith("updateMainInformation")) Unit.also { saved = args!![0] as UpdateProfileInfoParam }
            else ResultStrategyLazy({ Result.success(profile) }, { null })
        }
        // dispatch, features and accounts are each shared by several use cases, so they all see
        // the same config, dispatch and profile.
        val viewModel = MyInformationViewModelImpl(
            fake<Logger> { _, _ -> null },
            dispatch,
            RequireCachedAppConfigUseCase(configs),
            GetProfileUseCase(
                dispatch,
                accounts,
                fake<LoginStateRepository> { _, _ -> MutableStateFlow(LoginState.LOGGED_IN) },
                features,
            ),
            GetProfileFormUseCase(BestFormDispatchIdUseCase(GetDispatchIdentifierListForFormUseCase(forms)), forms),
            UpdateProfileInfoUseCase(accounts, features), withoutConstructor(), withoutConstructor(),
            GetProfileCivilitiesMappingUseCase(CivilityRepositoryImpl(CivilityDataSource(FormFilePathProvider(), files))), features,
        )
        composeRule.setContent {
            LVAppDalteTiaTheme {
                // All six callbacks are no-ops; the test drives the view model directly instead of
                // through navigation.
                SeeMyInfoComposable(viewModel, {}, {}, {}, {}, {}, {})
            }
        }
        // The profile loads asynchronously, so this polls up to 5 seconds for the email text.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("ana@example.com").fetchSemanticsNodes().isNotEmpty() }
        // The card lists the profile through the shipped profile form.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Diaz").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Ana").assertExists()
        // The profile's title code (tMs) is the form's title, which a saved name change keeps.
        composeRule.onNodeWithText("MS").assertExists()
        // Edits only the first-name field, from "Ana" to "Anna", before saving.
        viewModel.onFormValueChanged(FormSectionTypeUiModel.FIRSTNAME1, "Anna")
        viewModel.onSaveClick()
        // Saving runs asynchronously; this waits up to 5 seconds for the fake to capture the
        // parameter.
        composeRule.waitUntil(5_000) { saved != null }
        // The last name and civility code come from the loaded profile, untouched by the edit.
        assertEquals(listOf("Anna", "Diaz", "tMs"), saved!!.run { listOf(firstName, lastName, civilityCode) })
    }
}
