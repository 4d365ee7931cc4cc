/*
 * Builds MainActivityViewModelImpl by reflection and drives it by hand. build takes each
 * constructor parameter from the given map, fakes interfaces with a Proxy, gives primitives and
 * strings defaults, and builds any other class from its widest constructor, recursively. Tests run
 * flows by collecting on Dispatchers.Main and idling the main looper with ShadowLooper. The last
 * test builds MainActivity itself and checks that its speaker search is set up only when its
 * feature flag is on.
 */
package com.lanteren.android.presentation.screen.main

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.frenchDispatch
import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.LVApplication
import com.lanteren.android.presentation.screen.main.models.MainActivityFeatureFlags
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import com.lanteren.android.start.AndroidKeyStoreStandIn
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.clingx.LPSearchControlPoint
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelImplTest {

    /**
     * Ids passed to overrideUserInAppDispatchId, in call order.
     */
    private val overriddenIds = mutableListOf<String>()

    private val dispatches = object : InAppDispatchRepository {
        override fun getDispatch(): InAppDispatch = frenchDispatch
        override suspend fun overrideUserInAppDispatchId(id: String) = Result.success(Unit).also { overriddenIds += id }
        override suspend fun cleanUserInAppDispatch() = Result.success(Unit)
        override suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch) = Result.success(Unit)
        override suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>) = frenchDispatch
    }

    private val configs = FakeAppConfigs(appConfigWith())

    /**
     * Lookup is by exact class, so a parameter declared as a subtype or supertype of a key does
     * not match. Application and Context both resolve to the same test application.
     */
    private val given: Map<Class<*>, Any> = mapOf(
        Application::class.java to ApplicationProvider.getApplicationContext<Application>(),
        Context::class.java to ApplicationProvider.getApplicationContext<Application>(),
        CoroutineDispatchers::class.java to CoroutineDispatchersModule.defaultCoroutineDispatchers,
        InAppDispatchRepository::class.java to dispatches,
        AppConfigRepository::class.java to configs,
        IsFeatureAvailableUseCase::class.java to featureAvailability(configs),
        LightUpRepository::class.java to fake(LightUpRepository::class.java) { name ->
            if (name == "getLightUpProducts") emptyList<Any>() else null
        },
        LoginStateRepository::class.java to fake(LoginStateRepository::class.java) { name ->
            if (name == "getLoginState") MutableStateFlow(LoginState.LOGGED_OUT) else null
        },
    )

    /** Interfaces answer with the return type's default; classes are built from their widest constructor. */
    private fun <T> fake(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> type.simpleName
                else -> answer(method.name) ?: defaultOf(method.returnType)
            }
        })

    /**
     * A proxy method returning null for a primitive return type throws when the value is unboxed,
     * so primitives get zero or false. String gets "", and every other type, boxed ones included,
     * gets null.
     */
    private fun defaultOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        String::class.java -> ""
        else -> null
    }

    /**
     * Resolves a type in a fixed order: the given map first, then a proxy fake for interfaces,
     * then defaults for primitives and String, then construction. For example, a
     * CoroutineDispatchers parameter gets the module's default dispatchers, while an interface not
     * in the map becomes a fake that answers defaults.
     */
    private fun <T> build(type: Class<T>): T {
        given[type]?.let { return type.cast(it) }
        if (type.isInterface) return fake(type)
        if (type.isPrimitive || type == String::class.java) {
            @Suppress("UNCHECKED_CAST")
            return defaultOf(type) as T
        }
        // Synthetic constructors, such as Kotlin's default-argument ones, are skipped. maxBy
        // throws if no other constructor exists.
        val constructor = type.declaredConstructors.filterNot { it.isSynthetic }.maxBy { it.parameterCount }
        // Lets private and internal constructors be called.
        constructor.isAccessible = true
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { build(it) }.toTypedArray()))
    }

    @Test
    fun choosingALocaleInTheSheetSwitchesTheDispatchThenRestartsTheApp() {
        val viewModel = build(MainActivityViewModelImpl::class.java)
        var restarts = 0
        // Idling right after the launch runs the collector up to its first suspension, so it is
        // subscribed before the deep link is handled.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.restartApp.collect { restarts++ } }
        ShadowLooper.idleMainLooper()

        viewModel.handleDeeplink("de_DE")
        ShadowLooper.idleMainLooper()
        collecting.cancel()

        // The locale "de_DE" is passed through unchanged as the dispatch id, and the app restarts
        // exactly once.
        assertEquals(listOf("de_DE"), overriddenIds)
        assertEquals(1, restarts)
    }

    @Test
    fun theCartBadgeGetsTheLatestOfTwoCountsSentBeforeItReads() {
        val viewModel = build(MainActivityViewModelImpl::class.java)
        viewModel.selectTab(1)
        viewModel.selectTab(2)
        // Both tab selections are processed before anything collects cartCount.
        ShadowLooper.idleMainLooper()
        val counts = mutableListOf<Int>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.cartCount.collect { counts += it } }
        ShadowLooper.idleMainLooper()
        collecting.cancel()

        // The collector started afterwards sees only 2, the later of the two counts.
        assertEquals(listOf(2), counts)
    }

    @Test
    @Config(application = LVApplication::class)
    fun theShellStartsTheSpeakerSearchOnlyWithItsFlag() {
        // get() returns the activity without running its lifecycle. Only applyFeatureFlags is
        // exercised on it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val search = LPSearchControlPoint.getInstance()
        // flag off: the device manager stays idle
        activity.applyFeatureFlags(mutableStateOf(MainActivityViewState()))
        // With the flag off, the device manager gets no context and the search keeps a registry
        // age of 60 seconds.
        assertNull(LPDeviceManager.getInstance().context)
        assertEquals(60, search.registerItemMaintainMaxAgeSeconds)

        // flag on: the manager is set up on the app and searches with a 10 s registry age
        activity.applyFeatureFlags(mutableStateOf(MainActivityViewState(mainActivityFeatureFlags = MainActivityFeatureFlags(isMeltaLinEnabled = true))))
        search.destroy()
        assertEquals(activity.application, LPDeviceManager.getInstance().context)
        assertEquals(10, search.registerItemMaintainMaxAgeSeconds)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
