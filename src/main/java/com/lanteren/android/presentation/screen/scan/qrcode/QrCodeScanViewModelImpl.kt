/*
 * Runs a repeating camera-capture loop and publishes decoded QR codes whose type is in a filter
 * list read from saved state. Each cycle calls the supplied capture callback, then waits on a
 * channel for the picture file that the view side sends back. The file goes through the scan use
 * case and then the identify use case. Separately, setMode posts the negated tutorial-completion
 * flag, and dismissScanner marks the tutorial as completed.
 */
package com.lanteren.android.presentation.screen.scan.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.scan.HasCompletedQrCodeScanTutorialUseCase
import com.lanteren.android.domain.usecase.scan.IdentifyQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.ScanQRCodeUseCase
import com.lanteren.android.domain.usecase.scan.SetHasCompletedQrCodeScanTutorialUseCase
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import app.callbacks3.ScanFragmentSupplier
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@HiltViewModel
class QrCodeScanViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val hasCompletedTutorialUseCase: HasCompletedQrCodeScanTutorialUseCase,
    private val setHasCompletedTutorialUseCase: SetHasCompletedQrCodeScanTutorialUseCase,
    private val scanQrCodeUseCase: ScanQRCodeUseCase,
    private val identifyQrCodeUseCase: IdentifyQRCodeUseCase,
    json: Json,
    savedStateHandle: SavedStateHandle
) : ViewModel(), QrCodeScanViewModel {
    /**
     * A missing, blank or unparseable "scan_filters" value yields an empty list, and then no
     * decoded code is ever posted, because contains is false for every type.
     */
    private val allowedTypes: List<QRCode.Type> =
        savedStateHandle.get<String?>("scan_filters")?.takeIf { it.isNotBlank() }?.let {
            runCatching {
                json.decodeFromString<List<QRCode.Type>>(json.serializersModule.serializer(), it)
            }.onFailure { error ->
                // Cancellation must not be swallowed by the parsing fallback
                if (error is CancellationException) throw error
            }.getOrNull()
        } ?: emptyList()

    val qrCodeResult = MutableLiveData<QRCode?>(null)
    override val resultLiveData: MutableLiveData<QRCode?>
        get() = qrCodeResult

    override val errorLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Created with default capacity, so receive suspends until a sender hands over a file
     * directly; the sender likewise waits for the loop to receive it.
     */
    override val fileChannel: Channel<File> = Channel()

    override fun startScanning(
        mode: QrCodeScanFragment.Mode,
        withDelay: Boolean,
        takePicture: ScanFragmentSupplier
    ): Job = viewModelScope.launch {
        // With withDelay false the job finishes at once and no capture is ever requested.
        if (!withDelay) return@launch
        // Stops only when the returned Job or viewModelScope is cancelled; a timeout is caught
        // below and the next cycle starts.
        while (true) {
            delay(SCAN_DELAY)
            takePicture.invoke()
            try {
                // A cycle pauses 1000 ms, requests a picture, then waits up to 1000 ms for the
                // file, so each cycle takes between 1 and 2 seconds.
                val file = withTimeout(SCAN_DELAY) {
                    fileChannel.receive()
                }
                when (mode) {
                    QrCodeScanFragment.Mode.CONNECTED_OBJECTS -> {
                        manageConnectedObjectsQrCode(file)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                logger.logSafeE(LOG_TAG, "Camera doesn't return file picture on $SCAN_DELAY")
            }
        }
    }

    private suspend fun manageConnectedObjectsQrCode(file: File) {
        // A scan failure is carried straight through as a failure, while a scan success is
        // replaced by the identify result, so one onFailure logs errors from either step.
        scanQrCodeUseCase.scanQrCode(file).fold(
            onSuccess = { identifyQrCodeUseCase.identifyQrCode(it) },
            onFailure = { Result.failure(it) }
        )
            .onSuccess { qrCode ->
                if (allowedTypes.contains(qrCode.type)) {
                    // postValue is used because this can run off the main thread; a code of a type
                    // that is not allowed is dropped silently.
                    qrCodeResult.postValue(qrCode)
                }
            }
            .onFailure {
                logger.logSafeW(LOG_TAG, "Error while scanning QR code", it)
            }
    }

    override fun setMode(mode: QrCodeScanFragment.Mode) {
        viewModelScope.launch {
            when (mode) {
                QrCodeScanFragment.Mode.CONNECTED_OBJECTS -> {
                    // If the tutorial flag cannot be read, it is treated as not completed, so true
                    // is posted.
                    val displayArlesScan = hasCompletedTutorialUseCase.hasCompletedTutorial()
                        .fold(
                            onSuccess = { !it },
                            onFailure = { true }
                        )
                    withContext(Dispatchers.Main) {
                        errorLiveData.postValue(displayArlesScan)
                    }
                }
            }
        }
    }

    override fun dismissScanner() {
        viewModelScope.launch {
            setHasCompletedTutorialUseCase.setHasCompletedTutorial(true)
        }
    }

    companion object {
        private const val LOG_TAG = "QrCodeScanViewModelImpl"
        /**
         * Serves as both the pause before each capture and the timeout for receiving the file.
         */
        private const val SCAN_DELAY = 1_000L
    }
}
