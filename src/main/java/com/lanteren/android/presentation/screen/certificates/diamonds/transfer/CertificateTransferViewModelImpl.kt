/*
 * Drives a certificate transfer form. startTransfer stores the chosen certificate, and
 * setFormValues builds a transfer request from the form map and runs the use case in
 * viewModelScope. Three mutable flows (pending flag, result and selected certificate) are combined
 * into viewState, while failure messages go out as one-off notifications through a channel.
 * setFormValues does nothing until startTransfer has set a certificate. Each submission opens a
 * monitor root action, which is cleared when the transfer succeeds or fails.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.transfer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.R
import com.lanteren.android.core.extensions.readTextStrippingBom
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.certificates.CertificateMonitoring
import com.lanteren.android.domain.usecase.certificate.TransferCertificateUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.certificates.components.transfer.CertificateTransferFormEntries
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.model.CertificateTransferUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.toTrackingHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.appointment.PhoneNumber
import com.lanteren.foundation.model.domain.model.certificate.Certificate
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.profile.Country
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.time.LocalDateTime

@HiltViewModel
internal class CertificateTransferViewModelImpl @Inject constructor(
    private val application: Application,
    private val logger: Logger,
    private val json: Json,
    private val analyticsTracker: AnalyticsTracker,
    private val monitor: Monitor,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val transferCertificateUseCase: TransferCertificateUseCase,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(), CertificateTransferViewModel {

    /**
     * Resolved once at construction, then reused for the view state, the monitor action and the
     * China phone-prefix check.
     */
    private val inAppDispatch: InAppDispatch = requireUserInAppDispatchUseCase()
    private val selectedCertificate = MutableStateFlow<CertificateUiModel?>(null)
    private val isTransferring = MutableStateFlow(false)
    /**
     * Holds the action of the latest submission between launching the transfer and its outcome; it
     * is reset to null on both success and failure.
     */
    private var monitorAction: MonitorAction? = null

    /**
     * First is whether a transfer succeeded; second pairs the contact used (phone or email) with
     * the keyword. It stays false to null until a success and is left unchanged on failure.
     */
    private val transferResult = MutableStateFlow<Pair<Boolean, Pair<String, String>?>>(false to null)

    /**
     * Emits a new model whenever any of the three flows changes; Lazily starts collecting at the
     * first subscriber and keeps running until viewModelScope is cancelled.
     */
    override val viewState: StateFlow<CertificateTransferUiModel> =
        combine(isTransferring, transferResult, selectedCertificate) { transferPending, transferred, certificate ->
            CertificateTransferUiModel(
                inAppDispatch = inAppDispatch,
                transferPending = transferPending,
                transferred = transferred,
                certificate = certificate
            )
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = CertificateTransferUiModel(
                    inAppDispatch = inAppDispatch,
                )
            )

    /**
     * Created without a capacity, so each send suspends until a collector takes the value, and
     * receiveAsFlow hands each notification to a single collector once.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    /**
     * Only records the certificate; no request is made until setFormValues runs.
     */
    override fun startTransfer(certificate: CertificateUiModel) {
        selectedCertificate.value = certificate
    }

    override fun track(hit: CertificateTrackingUiModel) {
        analyticsTracker.sendHit(hit.toTrackingHit())
    }

    /**
     * Form values are looked up by entry name, and a missing or null entry becomes an empty
     * string.
     */
    override fun setFormValues(formValues: Map<String, String?>) {
        selectedCertificate.value?.let { certificate ->

            track(CertificateTrackingUiModel.TransferCertificateActivationEvent(certificate))

            // The root action is started and given the certificate identifier before any request
            // data is built, so the whole submission falls under it.
            monitorAction = monitor.startRootAction(
                dispatch = inAppDispatch,
                name = CertificateMonitoring.Action.TransferCertificate
            ).also { action ->
                action.process(certificate.identifier, "SN")
            }

            // Non-null only for a China dispatch; if the bundled list has no China entry the
            // prefix is an empty string rather than null, so a phone number is still built.
            val prefixCode: String? = if (inAppDispatch.isChina()) {
                // Phone prefix of China, read from the bundled country list
                val countries = application.resources.openRawResource(R.raw.countries).readTextStrippingBom()
                json.decodeFromString<List<Country>>(countries)
                    .find { it.regionCodeIso31661Alpha2 == RegionCode.CHINA.iso31661Alpha2 }
                    ?.prefix
                    .orEmpty()
            } else {
                null
            }

            // For a non-China dispatch prefixCode is null, so takeIf yields null and the request's
            // phone becomes empty; the !! cannot throw because takeIf has already required a
            // non-null prefix.
            val phoneNumber = formValues[CertificateTransferFormEntries.PHONE_NUMBER.entryName].orEmpty()
                .takeIf { prefixCode != null }
                ?.let { PhoneNumber(prefixCode!!, inAppDispatch.dispatchRegionCode.regionCode.iso31661Alpha2, it) }

            // Maps the UI model to its domain type; any other subtype gives a null certificate,
            // which is passed into the request unchanged.
            val certificateWithSkuId: Certificate? = when (certificate) {
                is CertificateDiamondUiModel -> {
                    SkuIdUiModel.checkId(certificate.sku)
                    CertificateDiamond(
                        identifier = certificate.identifier,
                        sku = SkuId(certificate.sku.id),
                        engravingIdentifier = certificate.engravingIdentifier,
                    )
                }
                is CertificateRubyUiModel -> {
                    SkuIdUiModel.checkId(certificate.sku)
                    // The ruby's engravingIdentifier is carried over as sylaLixIdentifier.
                    CertificateRuby(
                        identifier = certificate.identifier,
                        sku = SkuId(certificate.sku.id),
                        sylaLixIdentifier = certificate.engravingIdentifier,
                    )
                }
                else -> null
            }

            // The date is today's date from the device clock, formatted as year-month-day.
            val param = TransferCertificateUseCase.Param(
                certificate = certificateWithSkuId,
                email = formValues[CertificateTransferFormEntries.EMAIL.entryName].orEmpty(),
                phone = phoneNumber?.number.orEmpty(),
                keyword = formValues[CertificateTransferFormEntries.KEYWORD.entryName].orEmpty(),
                date = DateTimeUtils.formatWithPattern("yyyy-MM-dd", LocalDateTime.now()),
            )

            // Set before launching so the UI shows a pending state at once; only the failure path
            // resets it, so after a success it stays true.
            isTransferring.value = true

            viewModelScope.launch {
                transferCertificateUseCase.run(param)
                    .onSuccess {
                        // The contact is the phone when it is non-empty, otherwise the email; with
                        // an empty phone and email "x", the result is true to ("x" to keyword).
                        transferResult.value = true to (param.phone.ifEmpty { param.email } to param.keyword)

                        monitorAction?.clear()
                        monitorAction = null
                    }
                    .onFailure { e ->
                        logger.logSafeE(TAG, "Unable to transfer certificate diamond", e)
                        // The error is reported before the action is cleared and dropped, since
                        // nothing can report on it afterwards.
                        monitorAction?.reportError(CertificateMonitoring.Error.TransferCertificateError(e))
                        monitorAction?.clear()
                        monitorAction = null
                        // The send runs in its own coroutine because it suspends until the
                        // notification is collected, so isTransferring is reset straight away
                        // instead of waiting for the UI.
                        viewModelScope.launch {
                            notificationChannel.send(
                                notificationBuilder.buildNotification(
                                    StringResourceUiModel.ResId(
                                        CoreR.string.certificate_transfer_generic_error
                                    ),
                                    false,
                                )
                            )
                        }
                        isTransferring.value = false
                    }
            }
        }
    }

    companion object {
        /**
         * Used as the logger tag for transfer failures.
         */
        const val TAG = "CertificateTransferViewModelImpl"
    }
}
