/*
 * Builds QRCodeViewModelImpl around a real GetPassUseCase whose repositories answer fixed Results.
 * It calls loadQrCode and pumps the Robolectric main looper until the screen state leaves Loading.
 * Two error paths are checked: a failing account id lookup yields Error with the exception's
 * message. A pass whose bytes are not a PNG yields Error("LvPass 2d Error").
 */
package com.lanteren.android.presentation.screen.account.lvpass

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.featureAvailability
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.android.domain.usecase.account.GetPassUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.android.testing.unused
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.pass.Pass
import com.lanteren.foundation.model.domain.model.profile.Profile
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QRCodeViewModelTest {

    /**
     * Each call builds fresh fakes; accountId and pass are returned for any arguments the use case
     * passes.
     */
    private fun viewModel(accountId: Result<Profile.AccountId>, pass: Result<Pass>): QRCodeViewModelImpl {
        val configs = FakeAppConfigs(appConfigWith())
        // Only getPass is overridden; every other PassRepository member is delegated to unused().
        val passes = object : PassRepository by unused() {
            override suspend fun getPass(passId: String) = pass
        }
        val accounts = object : AccountRepository by unused() {
            override suspend fun getAccountId(useTwist: Boolean, preserveLatestValue: Boolean, channelCode: String?) = accountId
        }
        val getPass = GetPassUseCase(
            passes,
            accounts,
            featureAvailability(configs),
            RequireCachedAppConfigUseCase(configs),
        )
        // Each root action started gets a new DynatraceMonitorAction.
        val monitor = object : Monitor {
            override fun startRootAction(dispatch: InAppDispatch?, name: MonitorActionName) = DynatraceMonitorAction()
        }
        return QRCodeViewModelImpl(RequireUserInAppDispatchUseCase(FakeDispatches()), getPass, LegacyLogger, monitor)
    }

    /**
     * Calls loadQrCode, then up to 300 times runs pending main-looper tasks and sleeps 10 ms,
     * which bounds the wait at about 3 seconds of sleep. It returns the first non-Loading state,
     * or Loading if none appears.
     */
    private fun QRCodeViewModelImpl.load(): QRCodeScreenState {
        loadQrCode(ApplicationProvider.getApplicationContext<Context>())
        repeat(300) {
            // Work posted to the main thread runs only when the looper is idled; the sleep gives
            // work off the main thread time to finish.
            ShadowLooper.idleMainLooper()
            if (qrCodeScreenState.value != QRCodeScreenState.Loading) return qrCodeScreenState.value
            Thread.sleep(10)
        }
        return qrCodeScreenState.value
    }

    @Test
    fun theScreenLeavesLoadingWithAnErrorWhenThePassCannotBeShown() {
        // The account id lookup fails: its message is shown.
        val offline = viewModel(Result.failure(IOException("offline")), Result.failure(IllegalStateException()))
        // Before loadQrCode is called, the state starts as Loading.
        assertEquals(QRCodeScreenState.Loading, offline.qrCodeScreenState.value)
        // The expected Error carries the IOException's message "offline", not anything from the
        // pass's IllegalStateException.
        assertEquals(QRCodeScreenState.Error("offline"), offline.load())

        // The pass image is no PNG: the 2D pass error carries its default message.
        val notAnImage = viewModel(
            Result.success(Profile.AccountId("A1")),
            Result.success(Pass.Normal("not a png".byteInputStream())),
        )
        // The account id succeeds and the pass is a Normal pass over the bytes of "not a png".
        assertEquals(QRCodeScreenState.Error("LvPass 2d Error"), notAnImage.load())
    }
}
