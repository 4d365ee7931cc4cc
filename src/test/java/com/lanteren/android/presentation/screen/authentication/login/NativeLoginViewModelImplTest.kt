/*
 * Tests native sign-in with the sign-in form read from the app's own form files through a real
 * FormRepositoryImpl. It checks that an empty field keeps the form invalid, that filling it makes
 * the form valid, and that submitLogin sends the typed e-mail and password to nativeLogin before
 * loginSuccessEvent fires. The repository override records the NativeLogin it receives. A
 * collector kept running in backgroundScope holds viewState subscribed while the test reads
 * viewState.value.
 */
package com.lanteren.android.presentation.screen.authentication.login

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.core.infrastructure.data.forms.datasource.FormSystemDataSource
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import com.lanteren.core.infrastructure.data.forms.repository.FormRepository
import com.lanteren.core.infrastructure.data.forms.repository.FormRepositoryImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
class NativeLoginViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun typedCredentialsOfTheShippedFormAreSentOnSubmit() = runTest(UnconfinedTestDispatcher()) {
        var sent: NativeLogin? = null
        // Only nativeLogin is overridden; it succeeds and keeps its argument for the final check.
        fakes.bind<TwistAuthRepository>(object : TwistAuthRepository by fakes.recorder<TwistAuthRepository>() {
            override suspend fun nativeLogin(nativeLogin: NativeLogin) = Result.success(Unit).also { sent = nativeLogin }
        })
        // FileReader gets Dispatchers.Unconfined, so reading the form files runs inline instead of
        // on a background thread.
        fakes.bind<FormRepository>(FormRepositoryImpl(FormSystemDataSource(FormFilePathProvider(), FileReader(appJson, Dispatchers.Unconfined))))
        fakes.answers["startRootAction"] = DynatraceMonitorAction()
        fakes.bind<DynamicFormSupervisor>(DynamicFormSupervisorImpl(fakes.recorder<Logger>()))
        val viewModel = fakes.build(NativeLoginViewModelImpl::class.java)
        // Keeps a subscriber on viewState for the whole test; backgroundScope cancels it when
        // runTest ends, so the test does not wait on this endless collection.
        backgroundScope.launch { viewModel.viewState.collect { } }
        // Awaited after the submit, so the test finishes only once sign-in has succeeded.
        val loggedIn = async { viewModel.loginSuccessEvent.first() }

        // The sign-in form shipped for the dispatch: a field left empty keeps the form invalid.
        viewModel.onFieldChanged(FormSectionTypeUiModel.EMAIL, "ann@example.com")
        // An empty password after a valid e-mail must leave the form invalid.
        viewModel.onFieldChanged(FormSectionTypeUiModel.PASSWORD, "")
        assertFalse(viewModel.viewState.value.nativeLoginUiModel.isFormValid)
        viewModel.onFieldChanged(FormSectionTypeUiModel.PASSWORD, "Secret-123")
        assertTrue(viewModel.viewState.value.nativeLoginUiModel.isFormValid)

        // The sign-in button hands the screen's model over, as NativeLoginComposable does.
        viewModel.submitLogin(viewModel.viewState.value.nativeLoginUiModel)

        loggedIn.await()
        // The NativeLogin sent holds exactly the two typed values.
        assertEquals(NativeLogin("ann@example.com", "Secret-123"), sent)
    }
}
