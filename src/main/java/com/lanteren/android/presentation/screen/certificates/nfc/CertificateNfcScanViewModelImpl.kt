/*
 * Drives a certificate unlock screen that reads an NFC-V tag and then asks the backend to unlock
 * the certificate. startScan checks the adapter and puts the screen in the Scanning state, and
 * startScanning hands tag detection to NfcManager. Each detected tag is accepted only while
 * Scanning and with no read in progress; the tag, built request headers and the certificate's cxid
 * then go to the reader SDK, whose result is observed. A successful read runs the unlock use case,
 * which ends in Success or Error. The screen sees one view state combined from the contact-us
 * model, the scan state and the in-progress flag, and retry clears both.
 */
package com.lanteren.android.presentation.screen.certificates.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.tech.NfcV
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.certificates.CertificateMonitoring
import com.lanteren.android.domain.usecase.authentication.oauth.GetSfidTokenOrNullUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetSlasTokenOrNullUseCase
import com.lanteren.android.domain.usecase.certificate.UnlockCertificateUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.nfc.model.CertificateNfcScanViewState
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcErrorType
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lv.nfc.reader.TagNfcExecutor
import lv.nfc.reader.TagNfcExecutorCallback
import lv.nfc.reader.data.models.LVTagInput
import lv.nfc.reader.data.models.LVTagResult
import lv.nfc.reader.utils.LVConstants

/**
 * Contact-us members come from the injected delegate through Kotlin delegation, and app config and
 * in-app dispatch are read once, at construction.
 */
@HiltViewModel
internal class CertificateNfcScanViewModelImpl @Inject constructor(
    private val contactUsDelegate: ContactUsDelegate,
    private val nfcManager: NfcManager,
    private val logger: Logger,
    private val monitor: Monitor,
    private val getSfidTokenOrNullUseCase: GetSfidTokenOrNullUseCase,
    private val getSlasTokenOrNullUseCase: GetSlasTokenOrNullUseCase,
    private val unlockCertificateUseCase: UnlockCertificateUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
) : ViewModel(), CertificateNfcScanViewModel, ContactUsDelegate by contactUsDelegate {

    override val viewState: StateFlow<CertificateNfcScanViewState>
    /**
     * Null is the state before startScan and after retry; onNfcTagDetected acts only when this
     * holds Scanning.
     */
    private val scanState = MutableStateFlow<NfcScanState?>(null)
    /**
     * Set when a read begins and cleared on any error or on retry, but not on success, so after a
     * successful unlock further tags stay rejected until retry.
     */
    private val scanInProgress = MutableStateFlow(false)
    /**
     * Opened in startScan and cleared and nulled in the read's catch block and in
     * NfcScanResultHandler, so it spans one activation and read.
     */
    private var monitorAction: MonitorAction? = null

    /**
     * Certificate reference used for NFC authentication.
     */
    override var certificate: CertificateVisionnaireUiModel? = null

    private val appConfig: AppConfig = requireCachedAppConfigUseCase.getAppConfig()
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * The combined view state starts collecting its sources only when first collected, begins from
     * a default state, and turns a null contact-us model into a default one.
     */
    init {
        // Combine ContactUs state with NFC state into a single ViewState
        viewState = combine(
            contactUsDelegate.contactUsUiModel,
            scanState,
            scanInProgress
        ) { contactUs, state, inProgress ->
            CertificateNfcScanViewState(contactUs ?: ContactUsUiModel(), state, inProgress)
        }.stateIn(viewModelScope, SharingStarted.Lazily, CertificateNfcScanViewState())

        // Loads the contact-us state of the delegate
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
        }
    }

    /**
     * A device with no NFC adapter and one with NFC switched off both end in NfcDisabled; this
     * only arms the state, while startScanning registers for tags.
     */
    override fun startScan(context: Context) {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        val isNfcEnabled = adapter != null && adapter.isEnabled
        if (isNfcEnabled) {
            scanState.value = NfcScanState.Scanning

            // Create monitor action for NFC activation
            monitorAction = monitor.startRootAction(
                dispatch = inAppDispatch,
                name = CertificateMonitoring.Action.NfcScanActivation,
            )
            // The action is tagged with the certificate's cxid, or an empty value when no
            // certificate is set.
            monitorAction?.process(certificate?.cxid.orEmpty(), "CXId")
        } else {
            scanState.value = NfcScanState.NfcDisabled
        }
    }

    /**
     * Tags delivered before startScan has set Scanning are dropped by the state check in
     * onNfcTagDetected.
     */
    override fun startScanning(activity: Activity) {
        nfcManager.startScanning(
            activity = activity,
            onTagDetected = ::onNfcTagDetected
        )
    }

    /**
     * Running on Main puts every check and flag update on one thread, and nothing suspends between
     * the check of scanInProgress and setting it, so two tags arriving close together cannot both
     * start a read.
     */
    private fun onNfcTagDetected(nfcTag: NfcV, activity: Activity) {
        viewModelScope.launch(Dispatchers.Main) {
            // For example, after a first tag the state is Processing, so a second tap is rejected
            // here before scanInProgress is even consulted.
            if (scanState.value !is NfcScanState.Scanning) {
                logger.logSafeD(
                    "CertificateNfcScanViewModelImpl",
                    "Tag detected but not in Scanning state, ignoring"
                )
                return@launch
            }
            if (scanInProgress.value) {
                logger.logSafeD(
                    "CertificateNfcScanViewModelImpl",
                    "Scan already in progress aborting"
                )
                return@launch
            }

            // Both are set before the token use cases run, so a tag that arrives while tokens are
            // fetched is rejected.
            scanInProgress.value = true
            scanState.value = NfcScanState.Processing

            try {
                val sfidToken = (getSfidTokenOrNullUseCase.run() ?: "")
                val slasToken = (getSlasTokenOrNullUseCase.run() ?: "")
                val clientId = nfcManager.sdkClientId
                val clientSecret = nfcManager.sdkClientSecret
                val userAgent = with(UserAgentInterceptor) { activity.buildUserAgent() }
                val currentOwnerId = certificate?.currentOwnerId.orEmpty()

                val headers = LVConstants.createHeaders(
                    sfidToken,
                    slasToken,
                    clientId,
                    clientSecret,
                    userAgent,
                    currentOwnerId
                )

                logger.logSafeE("NFC TAG", appConfig.myCertificates.baseScanUrl)

                // The SDK receives a one-item list with the certificate's cxid, or an empty list
                // when no certificate is set.
                val inputData = LVTagInput(
                    appConfig.myCertificates.baseScanUrl,
                    nfcTag,
                    headers,
                    certificate?.cxid?.let { listOf(it) } ?: emptyList()
                )

                val resultLiveData = nfcManager.scan(inputData)
                // The read completes later; its outcome reaches the view model only through this
                // observer.
                resultLiveData.observeForever(NfcScanResultHandler(this@CertificateNfcScanViewModelImpl))
            } catch (e: Exception) {
                logger.logSafeE(
                    "CertificateNfcScanViewModelImpl",
                    "Error during scan",
                    e
                )
                scanInProgress.value = false
                scanState.value =
                    NfcScanState.Error(NfcErrorType.TECHNICAL_ERROR, e.message)
                monitorAction?.reportError(CertificateMonitoring.Error.NfcScanError(e))
                monitorAction?.clear()
                monitorAction = null
            }
        }
    }

    override fun stopScan(context: Context) {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        val isNfcEnabled = adapter != null && adapter.isEnabled
        if (isNfcEnabled) {
            scanState.value = NfcScanState.Scanning
        }
    }

    /**
     * Called only after a successful read; a failed unlock frees scanInProgress for a retry, while
     * success leaves it set.
     */
    private fun unlockCertificateNfcTag() {
        viewModelScope.launch {
            val result = unlockCertificateUseCase.run(certificate?.cxid.orEmpty())

            result.exceptionOrNull()?.let {
                logger.logSafeE(
                    "CertificateNfcScanViewModelImpl",
                    "Error unlocking certificate",
                    it
                )
                scanInProgress.value = false
                scanState.value = NfcScanState.Error(NfcErrorType.TECHNICAL_ERROR, it.message)
            } ?: run {
                scanState.value = NfcScanState.Success
            }
        }
    }

    override fun acceptTermsAndConditions() {
        // Consent is passed to the contact-us delegate in the view model scope.
        viewModelScope.launch { contactUsDelegate.onChatConsentEnabled() }
    }

    /**
     * Clearing the state to null takes the screen out of Scanning, so tags are ignored until
     * startScan runs again.
     */
    override fun retry() {
        scanInProgress.value = false
        scanState.value = null
    }

    /**
     * Receives the outcome of the tag read: a read tag unlocks the certificate and shows success,
     * a failure shows the technical error and frees the scan for a retry. Both close the monitor
     * action of the scan.
     */
    private class NfcScanResultHandler(
        private val viewModel: CertificateNfcScanViewModelImpl,
    ) : Observer<Result<LVTagResult?>> {
        override fun onChanged(value: Result<LVTagResult?>) {
            // A success carrying a null LVTagResult still counts as a read and starts the unlock.
            value.fold(
                onSuccess = {
                    viewModel.unlockCertificateNfcTag()
                },
                onFailure = { error ->
                    viewModel.scanInProgress.value = false
                    viewModel.scanState.value = NfcScanState.Error(NfcErrorType.TECHNICAL_ERROR, error.message)
                    viewModel.monitorAction?.reportError(CertificateMonitoring.Error.NfcScanError(error))
                },
            )
            // Runs after either branch, and the unlock is launched asynchronously, so the action
            // is closed before the unlock result is known.
            viewModel.monitorAction?.clear()
            viewModel.monitorAction = null
        }
    }
}

/**
 * Hands the read to the NFC reader SDK's executor; its result (delivered on the main thread for a
 * read tag, from the reading thread for a failure) is posted to the returned live data.
 */
private fun NfcManager.scan(input: LVTagInput): LiveData<Result<LVTagResult?>> {
    // A fresh live data per read; postValue hands each value to the main thread, so the callbacks
    // may run on any thread.
    val liveData = MutableLiveData<Result<LVTagResult?>>()
    TagNfcExecutor().scanTag(
        input,
        object : TagNfcExecutorCallback {
            override fun success(result: LVTagResult?) {
                liveData.postValue(Result.success(result))
            }

            override fun error(e: Exception) {
                logger.logSafeE("NfcManager", "Tag scan failed", e)
                liveData.postValue(Result.failure(e))
            }
        },
    )
    return liveData
}
