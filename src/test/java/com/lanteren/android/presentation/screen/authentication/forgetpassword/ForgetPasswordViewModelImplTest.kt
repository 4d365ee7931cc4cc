/*
 * Tests the forgotten-password flow of ForgetPasswordViewModelImpl from start to end. The
 * submitted e-mail is trimmed and sent to forgetPasswordInitiate, and a resend signal is emitted.
 * The new password and its confirmation then go through form field changes, and
 * isResendCodeEnabled turns true only once they are valid and match. Finally, a refused validation
 * is reported as an error event. The repository override records both calls, and the answers
 * registered before build cover the form list fetch and the monitoring action the view model
 * starts. A real DynamicFormSupervisorImpl carries the field state.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword

import androidx.lifecycle.SavedStateHandle
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordUiEvent
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theCodeIsSentToTheTypedEmailAndTheTypedNewPasswordOnceConfirmedIsSent() = runTest(UnconfinedTestDispatcher()) {
        var codeSentTo: String? = null
        var validation: ForgetPasswordValidation? = null
        fakes.bind<TwistAuthRepository>(object : TwistAuthRepository by fakes.recorder<TwistAuthRepository>() {
            override suspend fun forgetPasswordInitiate(login: String) = Result.success(Unit).also { codeSentTo = login }
            override suspend fun forgetPasswordValidate(data: ForgetPasswordValidation) =
                Result.failure<Unit>(IllegalStateException("refused")).also { validation = data }
        })
        // The saved state holds an empty e-mail, so the address used later comes only from
        // submitEmail.
        fakes.bind(SavedStateHandle(mapOf("email" to "")))
        // The form list fetch fails, so the test does not rely on any remote form.
        fakes.answers["fetchFormList"] = Result.failure<Unit>(IllegalStateException("offline"))
        fakes.answers["startRootAction"] = DynatraceMonitorAction()
        fakes.bind<DynamicFormSupervisor>(DynamicFormSupervisorImpl(fakes.recorder<Logger>()))
        val viewModel = fakes.build(ForgetPasswordViewModelImpl::class.java)

        // Collector registered before the click so it catches the emission that onSendCodeClick
        // triggers.
        val resent = async { viewModel.onResendCode.first() }
        viewModel.submitEmail("ann@example.com\n")
        viewModel.onSendCodeClick()
        assertTrue(resent.await())
        assertEquals("ann@example.com", codeSentTo)

        // Confirm is enabled once the new password passes the rules and its confirmation matches.
        viewModel.onFormFieldChanged(FormSectionTypeUiModel.NEW_PASSWORD, "Newpass-2024!")
        // The confirmation differs from the new password by its last character, so the check below
        // must fail.
        viewModel.onFormFieldChanged(FormSectionTypeUiModel.CONFIRM_PASSWORD, "Newpass-2024?")
        assertFalse(viewModel.isResendCodeEnabled())
        viewModel.onFormFieldChanged(FormSectionTypeUiModel.CONFIRM_PASSWORD, "Newpass-2024!")
        assertTrue(viewModel.isResendCodeEnabled())
        val event = async { viewModel.event.first() }
        // In this test, onNavigateBack is what triggers forgetPasswordValidate. The refusal from
        // the override becomes ForgetPasswordError with UnknownError(null).
        viewModel.onNavigateBack()
        assertEquals(ForgetPasswordUiEvent.ForgetPasswordError(ForgetPasswordExceptionUiModel.UnknownError(null)), event.await())
        // The validation carries the login from the first step and the new password typed later.
        assertEquals(listOf("ann@example.com", "Newpass-2024!"), validation?.run { listOf(login, newPassword) })
    }
}
