/*
 * Tests the start sequence of SplashScreenViewModelImpl, whose single constructor is filled by
 * reflection. Each parameter first gets a filler from fakeOf, and then real use cases built over
 * small in-memory repositories replace the fillers whose type accepts them. The fixtures record
 * side effects in lists on the test instance: clearedDeepLinks for deep-link cache clears and
 * overriddenDispatchIds for dispatch overrides. The tests assert these next to the resulting
 * splashScreenAction. Each test starts with handleDeepLink, then idles the Robolectric main looper
 * so the posted action is in place before it is read.
 */
package com.lanteren.android.presentation.screen.splash

import android.app.Application
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.automatedtest.AutomatedTestRepositoryProdImpl
import com.lanteren.android.domain.repository.AppVersionRepository
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.android.domain.repository.DeepLinkCacheRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.SecurityBreachNoticeRepository
import com.lanteren.android.domain.usecase.config.CachedAppConfigOrNullUseCase
import com.lanteren.android.domain.usecase.config.DetermineFeatureStatusFromConfigsUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.securitybreachnotice.HasSeenSecurityBreachNoticeUseCase
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.automatedtest.ApplySavedSecurityCookieUseCase
import com.lanteren.android.domain.usecase.automatedtest.SaveSecurityCookieUseCase
import com.lanteren.android.domain.usecase.config.GetConfigsVersionUseCase
import com.lanteren.android.domain.usecase.config.HandleAppUpdateUseCase
import com.lanteren.android.domain.usecase.config.OnAppUpdatedUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.ClearDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.deeplinkredirection.GetSavedDeepLinkForRedirectionUseCase
import com.lanteren.android.domain.usecase.app.monitoring.StartOpenAppMonitoringUseCase
import com.lanteren.android.domain.usecase.onboarding.GetOnboardingStateUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.UpdateEnvironmentUseCase
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.automatedtest.ApplyAutomatedTestConfigUseCase
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.android.domain.repository.PhoneLocaleRepository
import com.lanteren.android.domain.usecase.dispatch.ClearUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.DetermineUserInAppDispatchStatusUseCase
import com.lanteren.android.domain.usecase.dispatch.FindDispatchForPhoneUseCase
import com.lanteren.android.domain.usecase.dispatch.FindUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.dispatch.GetDispatchAreaListUseCase
import com.lanteren.android.domain.usecase.dispatch.SaveUserInAppDispatchUseCase
import java.lang.reflect.Constructor
import java.util.Locale
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import com.lanteren.android.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashScreenViewModelTest {

    // Filler arguments: interfaces answer null / Unit; a collaborator class the tested start path
    // never reaches is allocated without running its constructor.
    @Suppress("UNCHECKED_CAST")
    private fun <T> fakeOf(type: Class<T>): T =
        if (type.isInterface) {
            // The Proxy's handler ignores the method and its arguments and returns null.
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T
        } else {
            // Reads the private static field theUnsafe of sun.misc.Unsafe through reflection,
            // which is why access is opened first.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            // allocateInstance skips every constructor, so each field of the new object holds
            // null, zero or false.
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
        }

    /**
     * Gets one Unit per clearDeepLinkCache call, so its size counts the clears. JUnit makes a new
     * test instance per test, so each test starts at zero.
     */
    private val clearedDeepLinks = mutableListOf<Unit>()

    /**
     * Shared by the get and clear redirection use cases. cacheDeepLink stores nothing, so
     * getCachedDeepLink always answers null.
     */
    private val deepLinkCache = object : DeepLinkCacheRepository {
        override suspend fun cacheDeepLink(deepLink: String) = Unit
        override suspend fun clearDeepLinkCache() { clearedDeepLinks += Unit }
        override suspend fun getCachedDeepLink(): Result<String?> = Result.success(null)
    }

    /**
     * The ids passed to overrideUserInAppDispatchId, in call order.
     */
    private val overriddenDispatchIds = mutableListOf<String>()

    private val dispatches = object : InAppDispatchRepository {
        override suspend fun overrideUserInAppDispatchId(id: String): Result<Unit> {
            overriddenDispatchIds += id
            return Result.success(Unit)
        }
        override suspend fun cleanUserInAppDispatch() = Result.success(Unit)
        override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) = Result.success(Unit)
        // Throws if reached, so any start that reads the current dispatch fails the test.
        override fun getDispatch(): InAppDispatch = error("no dispatch in this start")
        // No saved dispatch is found for any list of areas.
        override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>): InAppDispatch? = null
    }

    /**
     * configsVersion is what getConfigsVersion returns. A given dispatchStatus replaces the filler
     * for DetermineUserInAppDispatchStatusUseCase.
     */
    private fun viewModel(
        configsVersion: Result<ConfigsVersion>,
        dispatchStatus: DetermineUserInAppDispatchStatusUseCase? = null,
    ): SplashScreenViewModelImpl {
        val configs = object : ConfigsVersionRepository {
            override suspend fun clearConfigsVersion() = Result.success(Unit)
            override suspend fun getConfigsVersion() = configsVersion
            override suspend fun getConfigsVersionFromCache(): Result<ConfigsVersion?> = Result.success(null)
        }
        // The installed version equals the stored one, so no update clean-up runs.
        val appVersions = object : AppVersionRepository {
            override suspend fun persistAppVersion(version: Int) = Result.success(Unit)
            override suspend fun getCachedAppVersion() = Result.success(7)
            override fun getCurrentAppVersion() = 7
        }
        val loginState = object : LoginStateRepository {
            // Returns a new StateFlow fixed at LOGGED_OUT on each call.
            override fun getLoginState() = MutableStateFlow(LoginState.LOGGED_OUT)
            override fun setLoginState(state: LoginState) = Result.success(Unit)
        }
        // All three are Unconfined, so UserSessionService coroutines start in the caller's thread
        // and run there until their first suspension.
        val dispatchers = object : CoroutineDispatchers {
            override val default = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
        }
        // One filler per constructor parameter, in declaration order. single() throws unless the
        // class has exactly one public constructor.
        val args = SplashScreenViewModelImpl::class.java.constructors.single().parameterTypes.map { fakeOf(it) }.toTypedArray()
        val ctor = SplashScreenViewModelImpl::class.java.constructors.single() as Constructor<SplashScreenViewModelImpl>
        // Puts value at the first parameter whose type accepts it, so
        // GetConfigsVersionUseCase(configs) lands at the GetConfigsVersionUseCase parameter.
        // Parameters typed Any are skipped because they accept every value. If no parameter
        // accepts the value, the index is -1 and the assignment throws. If two parameters accept
        // it, only the first is set.
        fun <T> put(value: T) {
            val index = ctor.parameterTypes.indexOfFirst { it.isInstance(value) && it != Any::class.java }
            args[index] = value
        }
        // The Robolectric application object fills the Application parameter.
        put(RuntimeEnvironment.getApplication() as Application)
        put(GetConfigsVersionUseCase(configs))
        // This and the automated-test use cases below each get their own
        // AutomatedTestRepositoryProdImpl instance.
        put(ApplySavedSecurityCookieUseCase(AutomatedTestRepositoryProdImpl()))
        put(HandleAppUpdateUseCase(unused(), appVersions, fakeOf(OnAppUpdatedUseCase::class.java)))
        put(UserSessionService(dispatchers, unused(), loginState, unused(), unused(), unused()))
        put(GetSavedDeepLinkForRedirectionUseCase(deepLinkCache))
        put(ClearDeepLinkForRedirectionUseCase(deepLinkCache))
        put(StartOpenAppMonitoringUseCase(unused(), unused()))
        put(GetOnboardingStateUseCase(unused()))
        // No dispatch is chosen yet, so no feature (the security breach notice among them) is on.
        put(IsFeatureAvailableUseCase(
            DetermineFeatureStatusFromConfigsUseCase(GetUserInAppDispatchOrNullUseCase(dispatches), CachedAppConfigOrNullUseCase(unused()), unused(), unused(), unused()),
            unused(), unused(),
        ))
        // The notice is always reported as already seen.
        put(HasSeenSecurityBreachNoticeUseCase(object : SecurityBreachNoticeRepository {
            override suspend fun hasSeenSecurityBreachNotice(): Result<Any?> = Result.success(true)
            override suspend fun acknowledgeSecurityBreachNotice() = Result.success(Unit)
        }))
        // Its dispatch repository is the recording fake, which captures the automated start's
        // "fr_FR" override.
        put(ApplyAutomatedTestConfigUseCase(
            SaveSecurityCookieUseCase(AutomatedTestRepositoryProdImpl()), UpdateEnvironmentUseCase(),
            AutomatedTestRepositoryProdImpl(), dispatches,
        ))
        // Replaces the filler only when a test passes a use case; otherwise the fakeOf value
        // stays.
        dispatchStatus?.let { put(it) }
        // Spreads args into the constructor in parameter order.
        return ctor.newInstance(*args)
    }

    @Test
    fun theStartAsksToRetryWhenTheConfigsVersionCannotBeFetchedAndRestartsForAnAutomatedTestConfig() {
        // A fresh launch link replaces the stored one, which is cleared at once; a configs version
        // that cannot be fetched stops the start with the retry popup.
        val offline = viewModel(Result.failure(IllegalStateException("offline")))
        offline.handleDeepLink("app://pdp/M1", null)
        // Runs the tasks posted to the main looper so that splashScreenAction holds the outcome of
        // the start.
        ShadowLooper.idleMainLooper()
        assertEquals(SplashScreenAction.RetryPopup, offline.splashScreenAction.value)
        // Exactly one clear is expected. The count is taken before the second view model exists,
        // and both view models share the same deepLinkCache fixture.
        assertEquals(1, clearedDeepLinks.size)

        // An automated-test configuration skips every check and restarts the app.
        val automated = viewModel(Result.failure(IllegalStateException("unused")))
        automated.handleDeepLink(null, AutomatedTestConfig(Environment.PREPROD, "fr_FR", "cookie"))
        ShadowLooper.idleMainLooper()
        assertEquals(SplashScreenAction.RestartApp, automated.splashScreenAction.value)
        // The locale text "fr_FR" of the config is the id sent to overrideUserInAppDispatchId,
        // exactly once.
        assertEquals(listOf("fr_FR"), overriddenDispatchIds)
    }

    @Test
    fun aFreshInstallChoosesItsCountryBeforeTheConfigsOfItsRegionAreSynced() {
        // No dispatch saved and none matching the phone's locale: the user chooses one first (the config sync,
        // which fetches the configs of the dispatch's region, is not reached).
        val noRegionPhone = object : PhoneLocaleRepository {
            override fun getPhoneLocale(): Locale = Locale.ROOT
            override fun getPhoneLocaleLanguageTagBcp47() = LanguageTagBcp47.parseOrThrow("und")
            override fun getPhoneRegionCode(): RegionCode? = null
        }
        val areas = object : DispatchAreaListRepository {
            override suspend fun getAndCacheDispatchAreaList() = Result.success(emptyList<DispatchArea>())
        }
        // Built from the fixtures: the empty area list, the phone without a region, and the
        // dispatches fake whose saved-dispatch lookup returns null. Saving goes to a fakeOf
        // filler.
        val dispatchStatus = DetermineUserInAppDispatchStatusUseCase(
            GetDispatchAreaListUseCase(areas), FindDispatchForPhoneUseCase(noRegionPhone), FindUserInAppDispatchUseCase(dispatches),
            fakeOf(SaveUserInAppDispatchUseCase::class.java), ClearUserInAppDispatchUseCase(dispatches),
        )
        // A successful configs version, allocated by fakeOf with every field at its default value.
        val freshInstall = viewModel(Result.success(fakeOf(ConfigsVersion::class.java)), dispatchStatus)
        freshInstall.handleDeepLink(null, null)
        ShadowLooper.idleMainLooper()
        assertEquals(SplashScreenAction.DispatchPage, freshInstall.splashScreenAction.value)
    }
}
