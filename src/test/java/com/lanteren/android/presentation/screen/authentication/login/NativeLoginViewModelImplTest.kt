package com.lanteren.android.presentation.screen.authentication.login

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginUiModel
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.forms.Form
import com.lanteren.foundation.model.domain.model.forms.FormField
import com.lanteren.foundation.model.domain.model.forms.FormFieldFreeform
import com.lanteren.foundation.model.domain.model.forms.FormSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NativeLoginViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun submittingTheFormLogsInWithTheTypedCredentials() = runTest(UnconfinedTestDispatcher()) {
        var sent: NativeLogin? = null
        fakes.bind<TwistAuthRepository>(object : TwistAuthRepository by fakes.recorder<TwistAuthRepository>() {
            override suspend fun nativeLogin(nativeLogin: NativeLogin) = Result.success(Unit).also { sent = nativeLogin }
        })
        fakes.answers["fetchFormList"] = Result.failure<Unit>(IllegalStateException("offline"))
        fakes.answers["startRootAction"] = DynatraceMonitorAction()
        val supervisor = DynamicFormSupervisorImpl(fakes.recorder<Logger>())
        fakes.bind<DynamicFormSupervisor>(supervisor)
        val viewModel = fakes.build(NativeLoginViewModelImpl::class.java)
        // The download failed, so the sign-in page's email and password form is given here.
        supervisor.loadDynamicForm(loadForm = {
            Result.success(Form(listOf(
                FormField(true, 0, FormSectionType.EMAIL, FormFieldFreeform(validationRegex = null, defaultUserInput = null)),
                FormField(true, 1, FormSectionType.PASSWORD, FormFieldFreeform(validationRegex = null, defaultUserInput = null)),
            )))
        })
        val loggedIn = async { viewModel.loginSuccessEvent.first() }

        viewModel.submitLogin(NativeLoginUiModel("ann@example.com", PasswordUiModel().also { it.onPasswordChanged("Secret-123") }))

        loggedIn.await()
        assertEquals(NativeLogin("ann@example.com", "Secret-123"), sent)
    }
}
