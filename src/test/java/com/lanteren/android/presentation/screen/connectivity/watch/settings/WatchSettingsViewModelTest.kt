/*
 * Drives WatchSettingsViewModel's rename and unpair calls and records, in order, which callback
 * each one makes on the attached WatchSettingsView. The watch repository is a method-name proxy
 * that accepts renames only for W1 and always reports unpairing as done. So one rename succeeds,
 * one fails with the check's message, and the unpair succeeds.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.FakeUserPreferences
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.analytics.SendHitUseCase
import com.lanteren.android.domain.usecase.analytics.SetUserPropertyUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.RenameWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.UnpairWatchV2UseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import dagger.Lazy
import java.lang.reflect.Proxy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchSettingsViewModelTest {

    /**
     * Holds one entry per view callback in call order, with any failure message appended to the
     * entry.
     */
    private val outcomes = mutableListOf<String>()
    private val view = object : WatchSettingsView {
        override fun onRenameSuccess() { outcomes += "renamed" }
        override fun onRenameFailed(error: Throwable) { outcomes += "rename failed: ${error.message}" }
        override fun onUnpairSuccess() { outcomes += "unpaired" }
        override fun onUnpairFailed(error: Throwable) { outcomes += "unpair failed: ${error.message}" }
    }
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread checks of a normal LifecycleRegistry. The state is
        // set to RESUMED at once and never changes.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    // The watch service: it knows watch W1 only.
    private val watches = answering<WatchRepository> { name, args ->
        when (name) {
            "renameWatch" -> check(args[1] == "W1") { "unknown watch ${args[1]}" }.let { Unit }
            "unpairWatchV2" -> true
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Proxies interface T and passes each call's method name and arguments, or an empty array when
     * there are none, to answer. In watches above, args[1] is renameWatch's second argument, and
     * check throws IllegalStateException with "unknown watch" plus that value when it is not W1.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val analytics = Lazy { answering<AnalyticsWrapperRepository> { _, _ -> Unit } }
    private val dispatches = RequireUserInAppDispatchUseCase(FakeDispatches())
    private val configs = FakeAppConfigs(appConfigWith())

    /**
     * The owner and view are attached in apply, so the results of the calls below are reported to
     * the recording view.
     */
    private val viewModel = WatchSettingsViewModel(
        UnpairWatchV2UseCase(watches, dispatches),
        RenameWatchUseCase(RequireCachedAppConfigUseCase(configs), watches),
        GetProfileUseCase(dispatches, answering<AccountRepository> { n, _ -> throw UnsupportedOperationException(n) },
            answering<LoginStateRepository> { n, _ -> throw UnsupportedOperationException(n) }, featureAvailability(configs)),
        GetCachedUserIdUseCase(FakeUserPreferences()),
        AnalyticsTracker(SetUserPropertyUseCase(analytics), SendHitUseCase(dispatches, analytics)),
    ).apply { addView(owner, view) }

    @Test
    fun renamingAndUnpairingReportEachOutcomeToTheScreen() {
        // The three calls run one after another inside a single coroutine; idling the main looper
        // lets that coroutine finish before the check.
        viewModel.viewModelScope.launch {
            viewModel.renameWatch("W1", "Travel watch")
            viewModel.renameWatch("W9", "Other")
            viewModel.unpairWatch("W1")
        }
        ShadowLooper.idleMainLooper()

        // The W9 rename fails with the message from the repository's check, which is "unknown
        // watch W9".
        assertEquals(listOf("renamed", "rename failed: unknown watch W9", "unpaired"), outcomes)
    }
}
