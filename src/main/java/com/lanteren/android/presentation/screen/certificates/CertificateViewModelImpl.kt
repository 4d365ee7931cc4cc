/*
 * Drives a certificates screen: it loads the user's certificates and display name in parallel,
 * maps each domain certificate to a UI model and publishes the outcome as a Loading, Success or
 * Error view state. On creation it loads the list, fetches and then refreshes the contact-us state
 * in that order, and reports the screen as shown. A diamond certificate whose detail id matches
 * the saved-state id is pushed on a deep-link flow. Tapping a diamond stone flips a loading flag
 * inside the Success state, fetches a detail URL and either re-emits the certificate with that URL
 * or sends an error notification.
 */
package com.lanteren.android.presentation.screen.certificates

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.certificates.CertificateMonitoring
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.certificate.GetCertificateDetailUrlUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.legacy.violation.domain.usecase.certificate.GetCertificateListUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondStoneUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateFeatureFlags
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.model.toUiModel
import com.lanteren.android.presentation.screen.certificates.model.toTrackingHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.certificate.CertificateCapucine
import com.lanteren.foundation.model.domain.model.certificate.CertificateDiamond
import com.lanteren.foundation.model.domain.model.certificate.CertificateRuby
import com.lanteren.foundation.model.domain.model.certificate.CertificateVisionnaire
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Contact-us members not overridden here are forwarded to the injected delegate through Kotlin
 * interface delegation, so the screen reaches that state through this class.
 */
@HiltViewModel
@Suppress("LongParameterList", "TooManyFunctions")
internal class CertificateViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val monitor: Monitor,
    private val getCertificateListUseCase: GetCertificateListUseCase,
    private val getCertificateDetailUrlUseCase: GetCertificateDetailUrlUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    @ApplicationContext private val context: Context,
    private val notificationBuilder: NotificationBuilder,
    private val contactUsDelegate: ContactUsDelegate,
) : ViewModel(),
    CertificateViewModel,
    ContactUsDelegate by contactUsDelegate {

    /**
     * Read once at construction; its store language is parsed later to get the country for the
     * display name.
     */
    private val appConfig: AppConfig = requireCachedAppConfigUseCase.getAppConfig()
    /**
     * The same dispatch value supplies the locale for date formatting, the monitoring action and
     * the display-name formatting.
     */
    private val inAppDispatch =
        requireUserInAppDispatchUseCase()

    /**
     * Null when the screen was opened without an "ID" argument; in that case no deep link is ever
     * emitted from the list load.
     */
    private val certificateId: String? = savedStateHandle.get<String>("ID")

    /**
     * Has no replay or buffer, so an emit with no active collector returns at once and the value
     * is lost; a collector that subscribes later sees nothing.
     */
    private val mutableDeepLinkFlow = MutableSharedFlow<CertificateDiamondUiModel>()
    override val certificateDeepLinkFlow = mutableDeepLinkFlow.asSharedFlow()

    /**
     * A rendezvous channel: each send suspends until a collector receives it, and each
     * notification goes to only one collector.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    /**
     * Starts as Loading; getCertificatesList moves it to Success or Error, and
     * updateDiamondLoading only changes it while it is Success.
     */
    private val mutableViewState = MutableStateFlow<CertificateViewState>(CertificateViewState.Loading)
    override val viewState = mutableViewState.asStateFlow()

    init {
        getCertificatesList()
        viewModelScope.launch {
            // Run in sequence inside one coroutine, so the refresh starts only after the fetch
            // returns.
            contactUsDelegate.fetchContactUsState()
            contactUsDelegate.refreshContactUs()
        }
        contactUsDelegate.onScreenShown(ScreenType.CERTIFICATES)
    }

    /**
     * Three feature checks run one after another, and their results are passed by position, so
     * their order must match the constructor's parameter order.
     */
    private suspend fun initFeatureFlags(): CertificateFeatureFlags = CertificateFeatureFlags(
        isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.MY_CERTIFICATES,
        ),
        isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.CERTIFICATES_DIAMOND_TOUCHPOINT,
        ),
        isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.CERTIFICATES_VISIONNAIRE_LOCKED_STATUS,
        ),
    )

    private suspend fun retrieveCertificateList(): List<CertificateUiModel> {
        // A failed result gives an empty list rather than an exception, so the screen then shows
        // Success with no certificates instead of Error.
        val certificateListResult = getCertificateListUseCase.getCertificateList("")
        if (certificateListResult.isFailure) return emptyList()

        // Each domain certificate type maps to its own UI model; SKU and product ids are passed
        // through their UI id helpers, and statuses go through toUiModel.
        return certificateListResult.getOrThrow()
            .map { certificate ->
                when (certificate) {
                    is CertificateCapucine -> CertificateCapucineUiModel(
                        identifier = certificate.identifier,
                        sku = SkuIdUiModel.checkUiModelId(certificate.sku.id),
                        productName = certificate.productName,
                        productImageUrl = certificate.mainImageUrl,
                        ttNumber = certificate.ttNumber,
                        status = certificate.status.toUiModel(),
                        acquiredDateWithLongFormatStyle = DateTimeUtils.formatDateForLocale(
                            inAppDispatch.dateTimeFormatLocale,
                            certificate.acquiredDate,
                            "MM-dd-yyyy",
                            FormatStyle.LONG,
                        ) ?: certificate.acquiredDate,
                        artist = certificate.artist,
                        material = certificate.material,
                        slideshowImages = certificate.slideshowImages.filter { it.isNotEmpty() },
                        videoUrl = certificate.videoUrl,
                    )
                    is CertificateDiamond -> CertificateDiamondUiModel(
                        identifier = certificate.identifier,
                        sku = SkuIdUiModel.checkUiModelId(certificate.sku.id),
                        productName = certificate.productName,
                        productImageUrl = certificate.productImageUrl,
                        engravingIdentifier = certificate.engravingIdentifier,
                        status = certificate.status.toUiModel(),
                        detailId = certificate.detailId,
                        productId = ProductIdUiModel.validateId(certificate.productId.id),
                        carat = certificate.carat,
                        color = certificate.color,
                        clarity = certificate.clarity,
                        stoneList = certificate.stoneList.map {
                            // Each stone keeps its detail identifier, which is later passed as
                            // stoneId to fetch that stone's detail URL.
                            CertificateDiamondStoneUiModel(
                                identifier = it.identifier,
                                detailIdentifier = it.detailIdentifier,
                            )
                        },
                    )
                    is CertificateRuby -> CertificateRubyUiModel(
                        identifier = certificate.identifier,
                        sku = SkuIdUiModel.checkUiModelId(certificate.sku.id),
                        productName = certificate.productName,
                        productImageUrl = certificate.productImageUrl,
                        engravingIdentifier = certificate.sylaLixIdentifier,
                        status = certificate.status.toUiModel(),
                        acquiredDate = certificate.acquiredDate,
                        pdfUrl = certificate.pdfUrl,
                    )
                    is CertificateVisionnaire -> CertificateVisionnaireUiModel(
                        identifier = certificate.identifier,
                        sku = SkuIdUiModel.checkUiModelId(certificate.sku.id),
                        productName = certificate.productName,
                        productImageUrl = certificate.productImageUrl,
                        cxid = certificate.cxid,
                        status = certificate.status.toUiModel(),
                        currentOwnerId = certificate.currentOwnerId,
                        journeyLink = certificate.journeyLink?.toValmeFenUiModel(),
                        purchaseDate = certificate.purchaseDate,
                        purchaseStore = certificate.purchaseStore,
                        formattedDimensionValue = certificate.formattedDimensionValue,
                        productionDate = certificate.productionDate,
                        productionSite = certificate.productionSite,
                        material = certificate.material,
                        metallicPart = certificate.metallicPart,
                        acquiredDate = certificate.acquiredDate,
                    )
                }
            }
            .also { list ->
                certificateId?.let { id ->
                    list.filterIsInstance<CertificateDiamondUiModel>()
                        .firstOrNull { it.detailId == id }
                        ?.let { mutableDeepLinkFlow.emit(it) }
                }
            }
    }

    /**
     * A store language with no underscore makes the index below throw; this runs inside
     * getCertificatesList's try, so the screen ends in the Error state.
     */
    private suspend fun retrieveUsername(): String {
        // Second part of the store language, separated by "_"
        val userCountry = appConfig.lvStoreLang.split("_")[1]
        // Uses the fastest result of the profile source and throws if it failed, so a profile
        // failure also sends the screen to Error.
        val profile = getProfileUseCase.run().fastest().getOrThrow()
        return profile.toProfileUiModel().formatDisplayName(context, inAppDispatch, userCountry)
    }

    /**
     * The current state is read once and rebuilt with only the loading flag changed; in Loading or
     * Error state the call does nothing.
     */
    private fun updateDiamondLoading(isLoading: Boolean) {
        val stateValue = mutableViewState.value
        if (stateValue is CertificateViewState.Success) {
            mutableViewState.update {
                CertificateViewState.Success(
                    stateValue.certificateList,
                    stateValue.featureFlags,
                    stateValue.username,
                    isLoading,
                )
            }
        }
    }

    /**
     * Forwards explicitly to the delegate with the same effect as the delegation in the class
     * header.
     */
    override fun setMode(mode: ContactUsMode) {
        contactUsDelegate.setMode(mode)
    }

    /**
     * The monitoring action starts before the coroutine, so its timing covers the feature checks
     * and both loads; both paths clear it, and only the failure path reports an error.
     */
    override fun getCertificatesList() {
        val action = monitor.startRootAction(
            inAppDispatch,
            CertificateMonitoring.Action.OpenMyCertificates,
        )
        viewModelScope.launch {
            // Runs before the parallel loads and outside the try block, so the three checks finish
            // before either load starts.
            val featureFlags = initFeatureFlags()

            try {
                // coroutineScope makes a failure in either async cancel the other and rethrow
                // here, where the catch below turns it into the Error state.
                coroutineScope {
                    val certificateList = async { retrieveCertificateList() }
                    val username = async { retrieveUsername() }
                    // The state is set only after both values are awaited, so Success always
                    // carries the list and the username together.
                    mutableViewState.update { currentState ->
                        CertificateViewState.Success(
                            certificateList = certificateList.await(),
                            featureFlags = featureFlags,
                            username = username.await(),
                        )
                    }
                }
                action.clear()
            } catch (error: Exception) {
                // Only the exception message is logged, under this class's tag.
                logger.logSafeD(TAG, error.message)
                action.reportError(CertificateMonitoring.Error.OpenMyCertificatesError(error))
                mutableViewState.update { CertificateViewState.Error }
                action.clear()
            }
        }
    }

    /**
     * Converts the UI tracking model to an analytics hit and sends it straight away.
     */
    override fun openTracking(hit: CertificateTrackingUiModel) {
        val analyticsHit: Hit = hit.toTrackingHit()
        tracker.sendHit(analyticsHit)
    }

    /**
     * The flag is raised before the tracking hit and the request, so the UI can show progress at
     * once; it has no effect unless the state is Success.
     */
    override fun onViewStoneClicked(certificate: CertificateDiamondUiModel, stoneId: String) {
        updateDiamondLoading(true)
        openTracking(CertificateTrackingUiModel.HitOnStoneEngravingEvent(certificate, stoneId))

        viewModelScope.launch {
            // The stone's id alone selects the detail URL; the certificate is used only to carry
            // the result.
            val certificateUrlResult = getCertificateDetailUrlUseCase.run(stoneId)
            if (certificateUrlResult.isSuccess) {
                // Emits a copy with the URL filled in, leaving the certificate in the list state
                // unchanged; with no collector this emission is dropped.
                mutableDeepLinkFlow.emit(
                    certificate.copy(certificateDetailsUrl = certificateUrlResult.getOrThrow()),
                )
            }
            if (certificateUrlResult.isFailure) {
                // Suspends until a collector takes the notification, so the loading flag below is
                // cleared only after delivery.
                notificationChannel.send(
                    notificationBuilder.buildNotification(
                        message = StringResourceUiModel.ResId(CoreR.string.error_generic),
                        success = false,
                    ),
                )
            }
            // Cleared on both success and failure.
            updateDiamondLoading(false)
        }
    }

    /**
     * Exposes the delegate's flow so the screen observes contact-us changes made through any path.
     */
    override val contactUsUiModel: Flow<ContactUsUiModel?>
        get() = contactUsDelegate.contactUsUiModel

    /**
     * Each collection receives from the same channel, so two collectors split notifications rather
     * than both getting each one.
     */
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    /**
     * Refreshes the contact-us state whenever the screen returns to the foreground, in addition to
     * the refresh done at creation.
     */
    override fun onScreenResumed() {
        viewModelScope.launch { contactUsDelegate.refreshContactUs() }
    }

    override fun onAcceptTermsAndConditionsClicked() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch { onChatConsentEnabled() }
    }

    /**
     * Sends the same generic error notification used when a stone's detail URL fails, and suspends
     * until it is received.
     */
    override fun onOpenPDFError() {
        viewModelScope.launch {
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.error_generic),
                    success = false,
                ),
            )
        }
    }

    companion object {

        /**
         * Tag passed to the logger for failures while loading the certificate screen.
         */
        private const val TAG = "CertificateViewModelImpl"
    }
}
