/*
 * Activates a certificate from submitted form data and exposes the screen state as one StateFlow
 * that merges four flags: info panel, loading, created and China consent. For a China dispatch,
 * init first looks up the user profile, and each submission must pass a consent request built from
 * that profile before the add request runs. Each submission opens a monitor action that stays in
 * monitorAction until the add succeeds or any failure path reports it, clears it and sets it to
 * null. Errors go out as one-shot notifications through a channel, and every step sends an
 * analytics hit.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.certificates.CertificateMonitoring
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.certificate.AddCertificateChinaConsentUseCase
import com.lanteren.android.domain.usecase.certificate.AddCertificateUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateFormEntries
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoBuyerUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoIndividualNumberUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.toTrackingHit
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddCertificateViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val monitor: Monitor,
    private val notificationBuilder: NotificationBuilder,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val addCertificateUseCase: AddCertificateUseCase,
    private val addCertificateChinaConsentUseCase: AddCertificateChinaConsentUseCase,
    private val getProfileUseCase: GetProfileUseCase,
) : AddCertificateViewModel, ViewModel() {

    /**
     * Read once at construction, so the dispatch is fixed for the ViewModel's lifetime; it feeds
     * the view state, the monitor action and both China branches.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    /**
     * Starts on the individual number explanation; only the two info click handlers change it.
     */
    private val addCertificateInfoState =
        MutableStateFlow<AddCertificateInfoUiModel>(AddCertificateInfoIndividualNumberUiModel)

    private val loadingState = MutableStateFlow(false)
    private val successState = MutableStateFlow(false)
    /**
     * Set to true only in init for a China dispatch and shown as isCN; nothing resets it.
     */
    private val consentState = MutableStateFlow(false)
    /**
     * Login and AtgId stay null unless the profile lookup returns an AtgId identifier, and while
     * either is null or empty the consent request fails.
     */
    private val loginState = MutableStateFlow<String?>(null)
    private val atgIdState = MutableStateFlow<String?>(null)

    /**
     * Holds the action opened by the latest submission; every terminal path reports or clears it
     * before setting it to null.
     */
    private var monitorAction: MonitorAction? = null

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow hands each notification to a single collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    override val notification: Flow<NotificationUiModel> get() = notificationChannel.receiveAsFlow()

    /**
     * Lazily starts the combine on the first subscriber and keeps it running in viewModelScope;
     * login and AtgId are not part of this state.
     */
    override val viewState: StateFlow<AddCertificateUiModel> = combine(
        addCertificateInfoState,
        loadingState,
        successState,
        consentState
    ) { info, isLoading, isSuccess, consent ->
        AddCertificateUiModel(
            inAppDispatch = inAppDispatch,
            infoUiModel = info,
            isLoading = isLoading,
            isCreated = isSuccess,
            isCN = consent
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = AddCertificateUiModel(inAppDispatch = inAppDispatch)
    )

    /**
     * Starts the profile lookup early so the data is ready by the time the user submits; a
     * submission made before it arrives fails the consent step.
     */
    init {
        if (inAppDispatch.isChina()) {
            consentState.update { true }
            getUserLoginAndAtgId()
        }

    }

    private fun getUserLoginAndAtgId() {
        viewModelScope.launch {
            getProfileUseCase.run().fastest().onSuccess {
                // Profiles whose identifier is not an AtgId are ignored, so both states keep their
                // previous values.
                val profile = it.takeIf { candidate -> candidate.identifier is Profile.Id.AtgId }
                if (profile != null) {
                    atgIdState.value = profile.identifier.id
                    loginState.value = profile.login
                }
            }.onFailure {
                // A failed lookup is only logged; the empty states surface later as a consent
                // failure.
                logger.logSafeE(logTag, it.message)
            }
        }
    }

    /**
     * Returns false without calling the use case when either value is missing; an exception thrown
     * by the use case reaches the runCatching in setFormValues.
     */
    private suspend fun requestChinaConsent(): Boolean {

        val userLogin = loginState.value
        val userAtgId = atgIdState.value

        if (userLogin.isNullOrEmpty() || userAtgId.isNullOrEmpty()) return false

        val param = AddCertificateChinaConsentUseCase.Param(userAtgId, userLogin)

        return addCertificateChinaConsentUseCase(param)
    }

    private fun notifyError() {
        // Launched because the channel send suspends until a collector takes the notification.
        viewModelScope.launch {
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    StringResourceUiModel.ResId(CoreR.string.certificate_activation_generic_error),
                    false,
                )
            )
        }
    }

    /**
     * Runs the consent step for a China dispatch and otherwise adds the certificate directly; a
     * missing individual number becomes an empty string.
     */
    override fun setFormValues(addFormData: Map<String, String>) {

        track(CertificateTrackingUiModel.ActivateCertificateEvent)
        val individualNumber =
            addFormData[AddCertificateFormEntries.INDIVIDUAL_NUMBER.entryName] ?: ""

        monitorAction = monitor.startRootAction(
            dispatch = inAppDispatch,
            name = CertificateMonitoring.Action.ActivateCertificate,
        ).apply {
            // Attaches the individual number to the new action under the key "SN".
            process(individualNumber, "SN")
        }

        if (inAppDispatch.isChina()) {
            // Set before launching so the screen shows loading during the consent request;
            // addCertificate sets it again.
            loadingState.value = true
            viewModelScope.launch {
                // Catches exceptions from the consent request. addCertificate only launches its
                // own coroutine, so failures of the add request are handled there, not here.
                runCatching {
                    val consentResult = requestChinaConsent()
                    // A false result takes the same cleanup path as an exception, but with a
                    // synthetic exception and no error tracking hit.
                    if (consentResult) {
                        addCertificate(addFormData)
                    } else {
                        loadingState.value = false
                        monitorAction?.reportError(
                            CertificateMonitoring.Error.ActivateCertificateError(
                                Exception("China consent request failed")
                            )
                        )
                        monitorAction?.clear()
                        monitorAction = null
                        notifyError()
                    }
                }
                    // Success is set by addCertificate once the add request itself completes.
                    .onSuccess { }
                    .onFailure { error ->
                        track(CertificateTrackingUiModel.ActivateCertificateErrorManualEvent)
                        logger.logSafeE(logTag, "Failed to create certificate", error)
                        loadingState.value = false
                        monitorAction?.reportError(
                            CertificateMonitoring.Error.ActivateCertificateError(
                                error
                            )
                        )
                        monitorAction?.clear()
                        monitorAction = null
                        notifyError()
                    }
            }

        } else {
            addCertificate(addFormData)
        }
    }

    /**
     * Each info click swaps the panel model and sends its own tracking hit.
     */
    override fun onIndividualNumberInfoClick() {
        addCertificateInfoState.update { AddCertificateInfoIndividualNumberUiModel }
        track(CertificateTrackingUiModel.OpenIndividualNumberInfoEvent)
    }


    override fun onBuyerNameInfoClick() {
        addCertificateInfoState.update { AddCertificateInfoBuyerUiModel }
        track(CertificateTrackingUiModel.OpenBuyerNameInfoEvent)

    }

    /**
     * Only records the consent checkbox toggle.
     */
    override fun onConsentCheckboxToggled(isChecked: Boolean) {
        track(CertificateTrackingUiModel.ConsentCheckboxToggledEvent(isChecked))
    }

    /**
     * Every tracking event in this class passes through here to be mapped to a tracker hit.
     */
    override fun track(hit: CertificateTrackingUiModel) {
        val trackingHit = hit.toTrackingHit()
        tracker.sendHit(trackingHit)
    }

    /**
     * Reads the individual number and buyer name, using empty strings for missing entries, and
     * stamps the request with the current local date in yyyy-MM-dd form.
     */
    private fun addCertificate(addFormData: Map<String, String>) {

        val individualNumber =
            addFormData[AddCertificateFormEntries.INDIVIDUAL_NUMBER.entryName] ?: ""
        val buyerName = addFormData[AddCertificateFormEntries.BUYER_NAME.entryName] ?: ""

        // Set again here because the non-China path reaches this method without setting it first.
        loadingState.value = true

        viewModelScope.launch {
            val addCertificateDate = LocalDateTime.now()
            val param = AddCertificateUseCase.Param(
                individualNumber,
                DateTimeUtils.formatWithPattern("yyyy-MM-dd", addCertificateDate),
                buyerName
            )
            val result = addCertificateUseCase.run(param)
            // Only two branches are needed because a Result is always either a success or a
            // failure.
            when {
                // On success loading stays true while isCreated becomes true, and the action is
                // closed without an error.
                result.isSuccess -> {
                    track(CertificateTrackingUiModel.ActivateCertificateSuccessManualEvent)
                    successState.value = true
                    monitorAction?.clear()
                    monitorAction = null
                }
                result.isFailure -> {
                    track(CertificateTrackingUiModel.ActivateCertificateErrorManualEvent)
                    // A failed Result always holds an exception, so the non-null assertion below
                    // cannot throw.
                    result.exceptionOrNull()?.let {
                        logger.logSafeE(logTag, "Failed to create certificate", it)
                    }
                    // Loading is reset only on failure so that the form can be submitted again.
                    loadingState.value = false
                    monitorAction?.reportError(CertificateMonitoring.Error.ActivateCertificateError(
                        result.exceptionOrNull()!!
                    ))
                    monitorAction?.clear()
                    monitorAction = null
                    notifyError()
                }
            }
        }
    }

    private companion object {
        /**
         * Tag used for every logSafeE call in this class.
         */
        const val logTag = "AddCertificateViewModelImpl"
    }
}
