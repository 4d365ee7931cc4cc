/*
 * Drives QrCodeScanViewModelImpl under Robolectric with an in-memory CameraRepository that backs
 * all four scan use cases, so two fields let the tests control the decoding delay and the tutorial
 * state. Each test makes Dispatchers.Main a StandardTestDispatcher on runTest's own scheduler, so
 * virtual time moved by advanceTimeBy or advanceUntilIdle also drives the view model's coroutines.
 * Each test then idles the Robolectric main looper before it reads any LiveData. The scan tests
 * start scanning, push a picture file through fileChannel, wait, cancel the returned job and check
 * which QRCode was posted. The tutorial test reads errorLiveData before and after dismissScanner.
 */
package com.lanteren.android.presentation.screen.scan

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.callbacks3.ScanFragmentSupplier
import com.lanteren.android.domain.repository.CameraRepository
import com.lanteren.android.domain.usecase.scan.HasCompletedQrCodeScanTutorialUseCase
import com.lanteren.android.domain.usecase.scan.IdentifyQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.ScanQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.SetHasCompletedQrCodeScanTutorialUseCase
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanViewModelImpl
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class QrCodeScanViewModelImplTest {

    /**
     * This is the answer of hasCompletedQrCodeScanTutorial. Only setHasCompletedQrCodeScanTutorial
     * changes it, so the tutorial test's second check depends on dismissScanner reaching that
     * setter.
     */
    private var tutorialDone = false
    /**
     * Virtual milliseconds that scanQRCode waits before it returns. It stays 0 unless a test
     * raises it.
     */
    private var decodingTime = 0L
    private val camera = object : CameraRepository {
        // The decoded text is the file's name, so File("WATCH1234567") decodes to "WATCH1234567".
        // The delay runs after the Result is built but before it is returned.
        override suspend fun scanQRCode(file: File) = Result.success(file.name).also { delay(decodingTime) }
        // Any text becomes a WATCH code with that text as its path, so the type filter alone
        // decides whether a scan is posted.
        override suspend fun identifyQrCode(path: String) = Result.success(QRCode(QRCode.Type.WATCH, path))
        override suspend fun hasCompletedQrCodeScanTutorial() = Result.success(tutorialDone)
        override suspend fun setHasCompletedQrCodeScanTutorial(finished: Boolean): Result<Unit> {
            tutorialDone = finished
            return Result.success(Unit)
        }
    }

    /**
     * Builds a view model whose scan_filters state entry is the given JSON text or null. The
     * Logger is a reflection proxy that answers null to every call.
     */
    private fun viewModel(filters: String?) = QrCodeScanViewModelImpl(
        Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger,
        HasCompletedQrCodeScanTutorialUseCase(camera),
        SetHasCompletedQrCodeScanTutorialUseCase(camera),
        ScanQRCodeUseCase(camera),
        IdentifyQRCodeUseCase(camera),
        Json,
        SavedStateHandle(mapOf("scan_filters" to filters)),
    )

    /**
     * Every test sets Main itself, so Main is reset after each one.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun scannedPictureOfAnAllowedTypeIsPostedForPairing() = runTest {
        // Sharing testScheduler means advanceTimeBy also moves coroutines launched on Main.
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        val fragment = QrCodeScanFragment().apply { arguments = bundleOf("key_mode" to QrCodeScanFragment.Mode.CONNECTED_OBJECTS) }
        val allowed = viewModel("[\"WATCH\"]")
        val unfiltered = viewModel(null)
        // Both view models take the same steps, so any difference in their results comes from the
        // filter entry alone.
        for (vm in listOf(allowed, unfiltered)) {
            val job = vm.startScanning(QrCodeScanFragment.Mode.CONNECTED_OBJECTS, true, ScanFragmentSupplier(fragment, 0))
            // The send runs in its own coroutine, so the test body is not held by send and can go
            // on to advance time.
            launch { vm.fileChannel.send(File("WATCH1234567")) }
            // 1_500 virtual ms pass before the job is cancelled, so only work the scanner finishes
            // in that window counts.
            advanceTimeBy(1_500)
            job.cancel()
        }
        // Runs the tasks posted to the paused Robolectric main looper, so LiveData values set by
        // posting are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(QRCode(QRCode.Type.WATCH, "WATCH1234567"), allowed.resultLiveData.value)
        // no scan filters: no type is allowed, nothing is posted
        assertEquals(null, unfiltered.resultLiveData.value)
    }

    @Test
    fun aCodeThatTakesOverASecondToDecodeIsStillPostedForPairing() = runTest {
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        // 1_200 ms is over one second. With the 2_500 ms advance below, decoding ends at 1_200 and
        // leaves 1_300 ms for identifying and posting before the cancel.
        decodingTime = 1_200
        val fragment = QrCodeScanFragment().apply { arguments = bundleOf("key_mode" to QrCodeScanFragment.Mode.CONNECTED_OBJECTS) }
        val vm = viewModel("[\"WATCH\"]")
        val job = vm.startScanning(QrCodeScanFragment.Mode.CONNECTED_OBJECTS, true, ScanFragmentSupplier(fragment, 0))
        launch { vm.fileChannel.send(File("WATCH1234567")) }
        advanceTimeBy(2_500)
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(QRCode(QRCode.Type.WATCH, "WATCH1234567"), vm.resultLiveData.value)
    }

    @Test
    fun tutorialShowsUntilTheScannerIsDismissed() = runTest {
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        val vm = viewModel(null)
        vm.setMode(QrCodeScanFragment.Mode.CONNECTED_OBJECTS)
        testScheduler.advanceUntilIdle()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is true while the fake reports that the tutorial was never completed.
        assertEquals(true, vm.errorLiveData.value)
        // dismissScanner has to mark the tutorial done in the fake, so that the same setMode then
        // yields false.
        vm.dismissScanner()
        vm.setMode(QrCodeScanFragment.Mode.CONNECTED_OBJECTS)
        testScheduler.advanceUntilIdle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.errorLiveData.value)
    }
}
