/*
 * Drives the services screen by keeping each piece of screen data in its own MutableStateFlow and
 * combining them into one ServicesViewState. Construction starts the work: feature flags are read,
 * login state is followed, cached app config fills the URLs and article keys, and the contact-us
 * delegate loads its state. Each login state, and each refresh(), fetches the profile; a
 * successful fetch then loads the care service, appointment and sharing counters in parallel.
 * Writers only touch their own flow, so the combined state updates as each source lands. The
 * tracking methods turn UI events into analytics or AppsFlyer calls.
 */
package com.lanteren.android.presentation.screen.services

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.CheckEligibilityForPassUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.careservices.GetCareServiceListUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.osa.GetOnlineStoreAppointmentListUseCase
import com.lanteren.android.domain.usecase.wellanix.GetWellaNixListUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.legacy.dependonviolation.domain.usecase.wardrobing.GetWardrobingListUseCase
import com.lanteren.android.presentation.profile.mappers.toProfileUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.wellanix.list.mappers.toPersonalSharingUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceUiModels
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.services.models.ServicesFeatureFlags
import com.lanteren.android.presentation.screen.services.models.ServicesImmersiveArticlesKey
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.models.ServicesUrls
import com.lanteren.android.presentation.screen.services.models.ServicesViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.wellanix.WellaNix
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Implements ContactUsDelegate by delegation to contactUsDelegate, so contactUsUiModel in
 * viewState and onDismiss in setUserChatConsentEnabled are the delegate's members exposed on this
 * class.
 */
@HiltViewModel
class ServicesViewModelImpl @Inject constructor(
    private val application: Application,
    private val logger: Logger,
    private val userSessionService: UserSessionService,
    private val tracker: AnalyticsTracker,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getWardrobingListUseCase: GetWardrobingListUseCase,
    private val getCareServiceListUseCase: GetCareServiceListUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getOnlineStoreAppointmentListUseCase: GetOnlineStoreAppointmentListUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val getWellaNixListUseCase: GetWellaNixListUseCase,
    private val contactUsDelegate: ContactUsDelegate,
    private val checkEligibilityForPassUseCase: CheckEligibilityForPassUseCase,
) : AndroidViewModel(application), ContactUsDelegate by contactUsDelegate, ServicesViewModel {

    /**
     * Read once at construction and reused for every emitted view state and for display name
     * formatting; getSharingList calls the use case again instead.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()

    /**
     * Starts false and is raised only while counter loading is in progress.
     */
    private val isCountersLoading = MutableStateFlow(false)
    /**
     * Starts true and is cleared at the end of the first retrieveProfile, whether the profile call
     * succeeds or fails.
     */
    private val isProfileLoading = MutableStateFlow(true)
    private val isLoggedIn = MutableStateFlow(false)
    /**
     * Holds the last profile returned on success; it is not one of the combined sources.
     */
    private val profile = MutableStateFlow<Profile?>(null)
    private val urls = MutableStateFlow<ServicesUrls?>(null)
    private val immersiveArticlesKey = MutableStateFlow<ServicesImmersiveArticlesKey?>(null)
    private val featureFlags = MutableStateFlow(ServicesFeatureFlags())
    private val personalSharings = MutableStateFlow<List<PersonalSharingUiModel>>(emptyList())
    private val wellaNix = MutableStateFlow<WellaNix?>(null)
    /**
     * Holds the number of care services whose status is not in REPAIR_FILTER_EXCLUDED; keeps its
     * last value when a fetch fails.
     */
    private val careServiceCount = MutableStateFlow(0)
    private val ongoingAppointmentCount = MutableStateFlow(0)
    /**
     * Holds the formatted display name string, not a UI model object; it becomes userName in the
     * view state.
     */
    private val profileUiModel = MutableStateFlow<String?>(null)
    private val isEligibleForPass = MutableStateFlow(false)
    private val careServicePromotionKey = MutableStateFlow<String?>(null)

    /**
     * With fourteen sources combine takes the vararg form, so values arrive as an untyped array
     * read by position in the order listed, e.g. values[10] is profileUiModel and values[13] is
     * isEligibleForPass; adding, removing or reordering a source means updating every index.
     * Lazily starts collecting at the first subscriber and keeps going for the life of
     * viewModelScope, and the initial value stands until every source has emitted once.
     */
    override val viewState: StateFlow<ServicesViewState> =
        combine(
            isCountersLoading,
            isProfileLoading,
            isLoggedIn,
            urls,
            featureFlags,
            personalSharings,
            wellaNix,
            careServiceCount,
            ongoingAppointmentCount,
            immersiveArticlesKey,
            profileUiModel,
            contactUsUiModel,
            careServicePromotionKey,
            isEligibleForPass,
        ) { values ->
            ServicesViewState(
                inAppDispatch = inAppDispatch,
                isLoading = values[0] as Boolean,
                isTokenLoading = values[1] as Boolean,
                isUserConnected = values[2] as Boolean,
                isEligibleForPass = values[13] as Boolean,
                userName = values[10] as String?,
                servicesUrls = values[3] as ServicesUrls?,
                servicesImmersiveArticlesKey = values[9] as ServicesImmersiveArticlesKey,
                servicesFeatureFlags = values[4] as ServicesFeatureFlags,
                sharingList = values[5] as List<PersonalSharingUiModel>,
                wellaNix = values[6] as WellaNix?,
                repairCounter = values[7] as Int,
                ongoingAppointmentCounter = values[8] as Int,
                contactUsUiModel = values[11] as ContactUsUiModel,
                careServicePromotionKey = values[12] as String?,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = ServicesViewState(inAppDispatch = inAppDispatch),
        )

    /**
     * Init order matters: the flag job must exist before the login collector joins it, while
     * config values are set synchronously before the constructor returns.
     */
    init {
        // Checks six features one after another and writes them in a single assignment, so the
        // view state never shows a partly loaded set of flags.
        val featureFlagsJob = viewModelScope.launch {
            val isWardrobingMigrationFeatureActivated =
                isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.IW_MIGRATION), false)
            val isOSACreateFeatureActivated = isFeatureAvailableUseCase.checkFeaturesAvailable(
                arrayOf(Feature.OSA_CREATE),
                false,
            )
            val isRepairsFeatureActivated = isFeatureAvailableUseCase.checkFeaturesAvailable(
                arrayOf(Feature.MY_CARE_SERVICES),
                false,
            )
            val isCyleTraFeatureActivated =
                isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.DISTANT_REPAIRS), false)
            val isFeedV3FeatureActivated = isFeatureAvailableUseCase.checkFeaturesAvailable(
                featuresIds = arrayOf(Feature.FEED_V3),
                false,
            )
            val userWorldwideIdEnabled = isFeatureAvailableUseCase
                .checkFeaturesAvailable(arrayOf(Feature.CLIENT_QR_CODE), false)
            featureFlags.value = ServicesFeatureFlags(
                isWardrobingMigrationActivated = isWardrobingMigrationFeatureActivated,
                isOsaAvailable = isOSACreateFeatureActivated,
                isRepairsAvailable = isRepairsFeatureActivated,
                isCyleTraAvailable = isCyleTraFeatureActivated,
                isFeedV3Enabled = isFeedV3FeatureActivated,
                isUserWorldwideIdEnabled = userWorldwideIdEnabled,
            )
        }
        // collectLatest cancels the block still running for a previous login state when a new one
        // arrives, including a pending join or profile fetch.
        viewModelScope.launch {
            userSessionService.loginStateFlow.collectLatest {
                isLoggedIn.value = it.isLoggedIn
                // userWorldwideIdEnabled is read only after the flag job above has finished, so
                // the loaded ServicesFeatureFlags value is used for this login state.
                featureFlagsJob.join()
                // Eligibility is checked only for a logged-in user with the worldwide id flag on;
                // it runs in its own viewModelScope coroutine, so a later login state cancelling
                // the collector does not cancel it, and other states leave the previous value in
                // place.
                if (it.isLoggedIn && featureFlags.value.isUserWorldwideIdEnabled) {
                    viewModelScope.launch {
                        val isEligibleForPassResult = checkEligibilityForPassUseCase.run()
                        // A Result is either a success or carries an exception, so exactly one of
                        // these two branches writes the flag, and a failed check reads as not
                        // eligible.
                        if (isEligibleForPassResult.isSuccess) {
                            isEligibleForPass.value = isEligibleForPassResult.getOrThrow()
                        }
                        if (isEligibleForPassResult.exceptionOrNull() != null) {
                            isEligibleForPass.value = false
                        }
                    }
                }
                // Runs for every login state, logged in or not, and is what clears
                // isProfileLoading.
                retrieveProfile()
            }
        }

        // Read synchronously during construction; because services and help are nullable, any URL
        // or article key built from them can be null.
        val config = requireCachedAppConfigUseCase.getAppConfig()
        val services = config.services
        val help = config.help
        this.urls.value = ServicesUrls(
            storeLocatorUrl = config.storeLocatorUrl,
            giftingUrl = services?.artOfGiftingUrl,
            personalizationUrl = services?.personalizationUrl,
            contactUrl = help?.contactUsUrl,
            faqUrl = help?.faqUrl,
            careServiceUrl = help?.careServicesUrl,
            deliveryUrl = help?.servicesDeliveryUrl,
            environmentalCharacteristicsUrl = help?.environmentalCharacteristicsUrl,
        )
        immersiveArticlesKey.value = ServicesImmersiveArticlesKey(
            artOfGiftingKey = services?.artOfGiftingKey,
            personalizationKey = services?.personalizationKey,
        )
        // cyleTraConfig is dereferenced without a null check, unlike services and help
        // above, which may be null.
        careServicePromotionKey.value = config.cyleTraConfig.careServicePromotionKey

        // Runs the two delegate calls in sequence in one coroutine, so refreshContactUs starts
        // only after fetchContactUsState returns.
        viewModelScope.launch {
            contactUsDelegate.fetchContactUsState()
            contactUsDelegate.refreshContactUs()
        }
    }

    /**
     * Maps the list with useStatusMapping = false, drops every entry whose status is excluded, and
     * stores only the count; for example five services of which two are CANCELLED and one HISTORY
     * give a count of 2.
     */
    private suspend fun getCareServiceList() {
        getCareServiceListUseCase.getCareServiceList()
            .onSuccess { data ->
                careServiceCount.value = data.toCareServiceUiModels(useStatusMapping = false)
                    .filter { it.myLVCareStatus !in REPAIR_FILTER_EXCLUDED }
                    .run(List<CareServiceUiModel>::size)
            }.onFailure { exception ->
                logger.logSafeE(TAG, "Unable to retrieve care services list", exception)
            }
    }

    /**
     * Stores only the size of the onGoing list; on failure the previous count is kept and the
     * error logged.
     */
    private suspend fun getOngoingAppointmentCounter() {
        getOnlineStoreAppointmentListUseCase.getOnlineStoreAppointmentList()
            .onSuccess { data ->
                ongoingAppointmentCount.value = data.onGoing.size
            }.onFailure { exception ->
                logger.logSafeE(TAG, "Unable to retrieve online store appointments list", exception)
            }
    }

    /**
     * Stores the fetched WellaNix as a whole; on failure the earlier value stays.
     */
    private suspend fun getWellaNixList() {
        getWellaNixListUseCase.fetchList()
            .onSuccess {
                wellaNix.value = it
            }.onFailure { exception ->
                logger.logSafeE(TAG, "Unable to retrieve personal selection list", exception)
            }
    }

    /**
     * Converts each wardrobing entry with the date format locale from a fresh call to
     * requireUserInAppDispatchUseCase rather than the inAppDispatch field.
     */
    private suspend fun getSharingList() {
        getWardrobingListUseCase.fetchWardrobingList()
            .onSuccess { list ->
                personalSharings.value = list.map {
                    it.toPersonalSharingUiModel(
                        requireUserInAppDispatchUseCase().dateTimeFormatLocale,
                    )
                }
            }
            .onFailure { exception ->
                logger.logSafeE(TAG, "Unable to retrieve sharing list", exception)
            }
    }

    /**
     * Takes the outcome of fastest() on the profile use case's run(); on success it stores the
     * profile and display name and then starts counter loading in a separate coroutine, so this
     * function returns without waiting for the counters.
     */
    private suspend fun retrieveProfile() {
        getProfileUseCase.run().fastest().apply {
            onSuccess {
                profile.value = it
                // The display name formatting reads the app config again to get the country.
                profileUiModel.value = it.toProfileUiModel()
                    .formatDisplayName(
                        context = application,
                        inAppDispatch = inAppDispatch,
                        country = requireCachedAppConfigUseCase.getAppConfig().country,
                    )
                // Launched in viewModelScope rather than in the caller, so cancelling the login
                // collector does not stop counter loading already started.
                viewModelScope.launch {
                    runCatching {
                        isCountersLoading.value = true
                        // In a supervisorScope one failing child does not cancel its siblings, and
                        // the handler attached to each direct child logs any exception it throws
                        // instead of letting it spread.
                        supervisorScope {
                            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                                logger.logSafeE(TAG, "Exception log : $exception")
                            }
                            // Care services are always loaded, appointments only with OSA_CREATE,
                            // and IW_MIGRATION takes precedence over WARDROBING, so at most one of
                            // the WellaNix and sharing lists is fetched; with both flags on only
                            // getWellaNixList runs.
                            val jobs = mutableListOf(launch(exceptionHandler) { getCareServiceList() })
                            if (isFeatureAvailableUseCase
                                    .checkFeaturesAvailable(
                                        arrayOf(
                                            Feature.OSA_CREATE,
                                        ),
                                        false,
                                    )
                            ) {
                                jobs.add(launch(exceptionHandler) { getOngoingAppointmentCounter() })
                            }
                            if (isFeatureAvailableUseCase
                                    .checkFeaturesAvailable(
                                        arrayOf(
                                            Feature.IW_MIGRATION,
                                        ),
                                        false,
                                    )
                            ) {
                                jobs.add(launch(exceptionHandler) { getWellaNixList() })
                            } else if (isFeatureAvailableUseCase
                                    .checkFeaturesAvailable(
                                        arrayOf(
                                            Feature.WARDROBING,
                                        ),
                                        false,
                                    )
                            ) {
                                jobs.add(launch(exceptionHandler) { getSharingList() })
                            }
                            // Waits for every started child so the success branch below clears the
                            // loading flag only after all counters have finished.
                            jobs.joinAll()
                        }
                    }.onSuccess {
                        // Both branches clear the loading flag; the failure branch covers
                        // exceptions from the feature checks or the scope itself, which
                        // runCatching turns into a failed Result.
                        isCountersLoading.value = false
                    }.onFailure { exception ->
                        isCountersLoading.value = false
                        logger.logSafeE(TAG, "Unable to retrieve osa, dr or sharing list", exception)
                    }
                }
            }
            // A failed profile call is only logged at debug level; counters are not loaded and
            // keep their earlier values.
            onFailure { exception ->
                logger.logSafeD(TAG, exception.message)
            }
        }
        // Runs after either branch, so the loading flags never stay raised because of a profile
        // failure.
        isProfileLoading.value = false
        isCountersLoading.value = false
    }

    /** Loads the profile and the counters again. */
    override fun refresh() {
        // Reloads the profile and, on success, the counters; it does not recheck login state,
        // feature flags or pass eligibility.
        viewModelScope.launch { retrieveProfile() }
    }

    /**
     * Maps each tracking model to one analytics hit and sends it; the when is an expression, so
     * every model case must be handled.
     */
    override fun trackScreen(hit: ServicesTrackingUiModel) {
        val analyticsHit = when (hit) {
            // Most cases share the screen "LVPass/Services" and category "services" and differ
            // only in label, while the expansion toggle uses screen "services", action "click",
            // and a label chosen by isExpanded; for example index 2 expanded in module "m" sends
            // expand_panel_info with ContentId "2" and ModuleId "m".
            ServicesTrackingUiModel.ServicesScreen ->
                Hit.ScreenHit.DefaultScreenHit(
                    screenName = "LVPass/Services",
                    pageName = "Services",
                    pageType = "services",
                )

            ServicesTrackingUiModel.BookAppointmentEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "book_appointment",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.RequestRepairEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "request_repair",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.OpenStoreLocatorEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "find_store",
                    eventCategory = "services",
                )

            // Unlike the other events it also sets eventAction to my_recommendation.
            ServicesTrackingUiModel.OpenWardrobingListEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "see_all_recommandations",
                    eventCategory = "services",
                    eventAction = "my_recommendation",
                )

            ServicesTrackingUiModel.OpenArtOfGiftingEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "art_gifting",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.OpenPersonalizationEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "personalization",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.OpenContactUsEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "contact_us",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.OpenFaqEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "faq",
                    eventCategory = "services",
                )

            ServicesTrackingUiModel.OpenCareServiceEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "LVPass/Services",
                    eventLabel = "care_services",
                    eventCategory = "services",
                )

            is ServicesTrackingUiModel.ExpansionListToggleEvent ->
                Hit.EventHit.DefaultEventHit(
                    eventScreen = "services",
                    eventLabel = if (hit.isExpanded) {
                        "expand_panel_info"
                    } else {
                        "collapse_panel_info"
                    },
                    eventCategory = "services",
                    eventAction = "click",
                    additionalProperties = listOf(
                        AdditionalProperty.ContentId(hit.index.toString()),
                        AdditionalProperty.ModuleId(hit.moduleKey),
                    ),
                )
        }
        tracker.sendHit(analyticsHit)
    }

    /**
     * Calls the delegate's onDismiss inside a viewModelScope coroutine.
     */
    fun setUserChatConsentEnabled() {
        viewModelScope.launch {
            onDismiss()
        }
    }

    /**
     * Logs AppsFlyerEvent.OpenStoreLocator with this class's TAG.
     */
    override fun trackAppsFlyerEvent(event: AppsFlyerEvent) {
        appsFlyerTracker.logEvent(appsFlyerEvent = AppsFlyerEvent.OpenStoreLocator, tag = TAG)
    }

    private companion object {
        private const val TAG = "ServicesViewModelImpl"
        /**
         * Care services in any of these statuses are left out of careServiceCount.
         */
        private val REPAIR_FILTER_EXCLUDED = listOf(
            RepairStatusUiModel.CANCELLED,
            RepairStatusUiModel.PRELIMINARY_ASSESSMENT_DEC,
            RepairStatusUiModel.HISTORY,
            RepairStatusUiModel.DELIVERED_TO_CLIENT,
        )
    }
}
