/*
 * Tests native registration through all four steps of NativeRegisterViewModelImpl, using the form
 * and civility files shipped with the app. Each step's fields are sent with onFieldUpdated, its
 * completion flag is checked in viewState, and onConfirmStep moves on. The first step also checks
 * the account status of the e-mail, and an existing account opens a bottom sheet instead of
 * advancing. The last step sends the OTP code with the registration id returned by
 * registerInitiate, and loginSuccessEvent follows. Answers in fakes are read when the view model
 * asks for them, so changing getAccountStatus in the middle of the test changes the next check.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepository
import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepositoryImpl
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.AccountStatusValue
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterInitiateBody
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterValidateBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NativeRegisterViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theStepsOfTheShippedFormRegisterTheTypedAccountAndItsCodeSignsIn() = runTest(UnconfinedTestDispatcher()) {
        var initiated: RegisterInitiateBody? = null
        var validated: RegisterValidateBody? = null
        fakes.bind<TwistAuthRepository>(object : TwistAuthRepository by fakes.recorder<TwistAuthRepository>() {
            // "REG-1" is the registration id that the final step must send back in
            // RegisterValidateBody.
            override suspend fun registerInitiate(data: RegisterInitiateBody) = Result.success("REG-1").also { initiated = data }
            override suspend fun registerValidate(data: RegisterValidateBody) = Result.success(Unit).also { validated = data }
        })
        val files = FileReader(appJson, Dispatchers.Unconfined)
        fakes.bind<FormRepository>(FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), files)))
        fakes.bind<CivilityRepository>(CivilityRepositoryImpl(CivilityDataSource(FormFilePathProvider(), files)))
        // The view model gets the app's Json configuration through the instance map, keyed by its
        // class.
        fakes.instances[Json::class.java] = appJson
        // ACTIVATED first, so the first confirmation of step one runs into an existing account.
        fakes.answers["getAccountStatus"] = Result.success(AccountStatus(AccountStatusValue.ACTIVATED))
        fakes.answers["startRootAction"] = DynatraceMonitorAction()
        // Registered as a factory lambda, not as one instance; each call to it creates a new
        // DynamicFormSupervisorImpl.
        fakes.factories[DynamicFormSupervisor::class.java] = { DynamicFormSupervisorImpl(fakes.recorder<Logger>()) }
        val viewModel = fakes.build(NativeRegisterViewModelImpl::class.java)
        backgroundScope.launch { viewModel.viewState.collect { } }
        val signedIn = async { viewModel.loginSuccessEvent.first() }

        // Each step's fields as typed, then its confirm button, which the step's completion enables.
        fun fill(step: Step, vararg values: Pair<FormSectionTypeUiModel, Any>) {
            // Each pair is sent separately, in the order given.
            values.forEach { (section, value) -> viewModel.onFieldUpdated(step, section, value) }
            // Picks the completion flag by step ordinal: STEP_ONE is 0, STEP_TWO is 1 and
            // STEP_THREE is 2. The list has only three entries, so fill cannot be used for
            // STEP_FOUR, which is confirmed directly below.
            assertTrue(step.name, viewModel.viewState.value.run {
                listOf(nativeRegisterStepOneUiModel.stepOneCompleted, nativeRegisterStepTwoUiModel.stepTwoCompleted,
                    nativeRegisterStepThreeUiModel.stepThreeCompleted)[step.ordinal]
            })
            viewModel.onConfirmStep(step)
        }
        // Step one: a confirmation that differs keeps it closed, an e-mail that has an account is told so, another goes on.
        viewModel.onFieldUpdated(Step.STEP_ONE, FormSectionTypeUiModel.EMAIL, "ann@example.com")
        viewModel.onFieldUpdated(Step.STEP_ONE, FormSectionTypeUiModel.NEW_PASSWORD, "Newpass-2024!")
        viewModel.onFieldUpdated(Step.STEP_ONE, FormSectionTypeUiModel.CONFIRM_PASSWORD, "Newpass-2024?")
        assertFalse(viewModel.viewState.value.nativeRegisterStepOneUiModel.stepOneCompleted)
        // Collector waits before the confirmation that should open the account bottom sheet.
        val sheet = async { viewModel.bottomSheet.first() }
        fill(Step.STEP_ONE, FormSectionTypeUiModel.CONFIRM_PASSWORD to "Newpass-2024!")
        assertEquals(NativeRegisterBottomSheetScreen.BottomSheetAccount, sheet.await())
        // UNKNOWN makes the next e-mail check let step one go on.
        fakes.answers["getAccountStatus"] = Result.success(AccountStatus(AccountStatusValue.UNKNOWN))
        // Only the e-mail is changed; the passwords typed earlier are kept.
        fill(Step.STEP_ONE, FormSectionTypeUiModel.EMAIL to "nina@example.com")
        // currentStep holds the step's ordinal, not the Step value.
        assertEquals(Step.STEP_TWO.ordinal, viewModel.currentStep.value)
        fill(Step.STEP_TWO, FormSectionTypeUiModel.CIVILITY to "MS", FormSectionTypeUiModel.FIRSTNAME1 to "Nina",
            FormSectionTypeUiModel.LASTNAME1 to "Park")
        fill(Step.STEP_THREE, FormSectionTypeUiModel.BIRTHDATE to "02/03/1990", FormSectionTypeUiModel.LEGACY_CONSENTS to true)
        assertEquals(Step.STEP_FOUR.ordinal, viewModel.currentStep.value)
        viewModel.onOtpCodeChanged("123456")
        viewModel.onConfirmStep(Step.STEP_FOUR)

        signedIn.await()
        // Civility typed as "MS" is sent as "Ms", and countryCode "FR" was not typed in any step.
        assertEquals(listOf("nina@example.com", "Newpass-2024!", "Ms", "Nina", "Park", "FR"), initiated!!.run {
            listOf(credentials.login, credentials.password, userInformation.civility, userInformation.firstName, userInformation.lastName,
                userInformation.countryCode)
        })
        assertEquals(RegisterValidateBody("REG-1", "123456"), validated)
    }
}
