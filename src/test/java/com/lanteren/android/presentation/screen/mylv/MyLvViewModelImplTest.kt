package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyLvViewModelImplTest {

    private val fakes = AccountFakes()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun afterSignInTheHeaderShowsTheFirstNameOfTheServersProfile() {
        val cached = MutableStateFlow<Profile?>(null)
        val profile = Profile.Default.copy(firstName = "Ana", lastName = "Diaz")
        // As the account repository does, the server's answer is cached and the listened profile follows it.
        fakes.answers["getAccountDetails"] =
            ResultStrategyLazy({ cached.value = profile; Result.success(profile) }, { cached.value?.let { Result.success(it) } })
        fakes.answers["listenProfile"] = cached.filterNotNull()
        fakes.answers["updateAccessibilityMode"] = Result.success(emptyMap<Any, Boolean>())
        fakes.bind<Json>(Json)
        fakes.bind<AppConfigRepository>(FakeAppConfigs(appConfigWith().also {
            AppConfig::class.java.getDeclaredField("lvStoreLang").apply { isAccessible = true }.set(it, "en_US")
        }))
        val login = MutableStateFlow(LoginState.LOGGED_OUT)
        fakes.answers["getLoginState"] = login
        val viewModel = fakes.build(MyLvViewModelImpl::class.java)
        // Outside runTest: the use cases this test leaves unanswered fail in their own view model coroutines.
        val state = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewState.collect {} }

        login.value = LoginState.LOGGED_IN

        assertEquals("Ana", viewModel.viewState.value.displayUserName)
        state.cancel()
    }
}
