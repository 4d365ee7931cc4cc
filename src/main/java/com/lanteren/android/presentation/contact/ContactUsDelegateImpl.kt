/*
 * Builds the contact-us screen state and sends its analytics hits. Contact fields are copied from
 * the cached app config into state flows, chosen by the current ContactUsMode, and a chat status
 * is derived from feature flags, consent state and chat availability. Chat events from the stream
 * drive the notification, permission and closing flags. All these flows are merged into one
 * ContactUsUiModel, and the click, open and close callbacks send tracking hits tagged with the
 * last stored origin. Consent handling is forwarded to the injected ChatConsentDelegate.
 */
package com.lanteren.android.presentation.contact

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.usecase.chat.IsChatEnabledUseCase
import com.lanteren.android.domain.usecase.chat.StreamChatEventUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.chat.consent.ChatConsentDelegate
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import com.lanteren.foundation.model.domain.model.chat.ChatProductModel
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * The constructor parameters without val are read only while properties are initialised.
 * requireCachedAppConfigUseCase is called once, so appConfig does not follow later config changes.
 */
class ContactUsDelegateImpl @Inject constructor(
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val chatConsentDelegate: ChatConsentDelegate,
    private val streamChatEventUseCase: StreamChatEventUseCase,
    isChatEnabledUseCase: IsChatEnabledUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val eventSender: LVEventSender,
) : ContactUsDelegate, ChatConsentDelegate by chatConsentDelegate {

    /**
     * Set by a chat message event and cleared when the chat becomes visible or the chat entry is
     * clicked.
     */
    private val hasNewMessage = MutableStateFlow(false)
    /**
     * Set when the chat stream asks for permissions; only onDismiss clears it, so the UI model
     * keeps asking until the sheet is dismissed.
     */
    private val permissionsRequested = MutableStateFlow(false)
    /**
     * True only for the 500 ms pause after a visible chat reports it has closed.
     */
    private val closingChat = MutableStateFlow(false)
    /**
     * Both Zenberix flags are read once, blocking, at construction, and are never updated
     * afterwards. Chat availability reflects the flags as they were when this instance was
     * created.
     */
    private val isZenberixEnabled = MutableStateFlow(
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ZENBERIX)
    )
    private val isZenberixCareEnabled = MutableStateFlow(
        isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.ZENBERIX_CARE_SERVICE)
    )
    private val appConfig = requireCachedAppConfigUseCase.getAppConfig()
    /**
     * These contact fields start as null and are filled only by setMode or setContactInfo, so the
     * UI model shows no contact fields before one of them runs.
     */
    private val phoneNumber = MutableStateFlow<String?>(null)
    private val smsNumber = MutableStateFlow<String?>(null)
    private val email = MutableStateFlow<String?>(null)
    private val whatsappNumber = MutableStateFlow<String?>(null)
    private val kakaoTalkId = MutableStateFlow<String?>(null)
    private val isContactAvailable = MutableStateFlow(false)
    private val mode = MutableStateFlow(ContactUsMode.DEFAULT)
    /**
     * Plain field rather than a flow, so it never reaches the UI model; it only lets a close event
     * act when a visible event came before it.
     */
    private var chatVisible = false

    /**
     * The origin of the last openContactUs; the click and close hits report it.
     */
    private var origin: ContactUsOrigin? = null

    /**
     * Loads the contact fields of the current mode, then follows login, logout and chat events
     * until the caller's scope is cancelled.
     */
    override suspend fun fetchContactUsState() {
        // Runs with the current mode, which is DEFAULT unless setMode was already called, before
        // any listener starts.
        setMode(mode.value)
        // coroutineScope returns only after both launched listeners and the chat collection have
        // finished.
        coroutineScope {
            launch { listenToLoginEvent() }
            launch { listenToLogOutEvent() }
            loadChatNotification()
        }
    }

    override suspend fun refreshContactUs() {
        setMode(mode.value)
    }

    override suspend fun openContactUs(origin: ContactUsOrigin) {
        this.origin = origin
        trackContactUsEvent(ContactUsTrackingUiModel.ContactUsScreen(isZenberixEnabled.value, origin.value))
    }

    override fun onDismiss() {
        permissionsRequested.value = false
    }

    override fun onCallClick() {
        // Reports the number currently held, which may be the distant-care one, or null if no mode
        // has been loaded.
        trackMethodClick(ContactUsMethod.PhoneCall(phoneNumber.value))
    }

    override fun onChatClick() {
        hasNewMessage.value = false
        trackMethodClick(ContactUsMethod.Chat)
    }

    private fun trackMethodClick(method: ContactUsMethod) {
        // If openContactUs has not been called yet, the origin is reported as an empty string.
        trackContactUsEvent(ContactUsTrackingUiModel.OnContactMethodClickEvent(method, origin?.value.orEmpty()))
    }

    override suspend fun loadChatNotification() {
        collectChatEvent(origin)
    }

    override fun setContactInfo(phoneNumber: String?, phoneNumberDistantCare: String?) {
        // The choice depends on the mode at the time of the call. A later setMode, including the
        // one in refreshContactUs, overwrites this value from the config.
        this.phoneNumber.value = if (mode.value == ContactUsMode.DISTANT_CARE) phoneNumberDistantCare else phoneNumber
    }

    override fun onProductItemClick(product: ChatProductModel, position: Int) = trackProductClick(product, position)

    override fun onProductImpression(product: ChatProductModel, position: Int, totalProducts: Int) =
        trackProductPosition(product, position, totalProducts)

    override fun onProductClick(product: ChatProductModel) = trackProduct(product)

    override fun onProductVisible(product: ChatProductModel, position: Int) = trackProduct(product)

    override suspend fun onChatConsentEnabled() = grantConsent()

    override fun onScreenShown(screenType: ScreenType?) {
        screenType?.let(::trackScreen)
    }

    override fun setMode(mode: ContactUsMode) {
        // Each write below is a separate state emission, so collectors of the UI model may briefly
        // see fields from both modes during a switch.
        when (mode) {
            ContactUsMode.DISTANT_CARE -> {
                phoneNumber.value = appConfig.cyleTraConfig.contactNumber
                smsNumber.value = appConfig.cyleTraConfig.contactSmsNumber
                email.value = appConfig.cyleTraConfig.contactEmail
                whatsappNumber.value = appConfig.cyleTraConfig.contactWhatsappNumber
                kakaoTalkId.value = appConfig.customerServiceKakaoTalk
                this.mode.value = ContactUsMode.DISTANT_CARE
                // Only phone, SMS and email count here. For example, a config with just a WhatsApp
                // number and the feature on still gives false.
                isContactAvailable.value = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CONTACT_US_CARE_SERVICE) &&
                    (phoneNumber.value.isNotNullOrBlank() || smsNumber.value.isNotNullOrBlank() || email.value.isNotNullOrBlank())
            }
            else -> {
                smsNumber.value = appConfig.customerServiceSms
                email.value = appConfig.customerServiceEmail
                phoneNumber.value = appConfig.customerServicePhoneNumber
                whatsappNumber.value = appConfig.customerServiceWhatsapp
                kakaoTalkId.value = appConfig.customerServiceKakaoTalk
                this.mode.value = ContactUsMode.DEFAULT
                isContactAvailable.value = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.CONTACT_US) &&
                    (phoneNumber.value.isNotNullOrBlank() || smsNumber.value.isNotNullOrBlank() || email.value.isNotNullOrBlank())
            }
        }
    }

    override fun trackContactUsEvent(hit: ContactUsTrackingUiModel) {
        hit.toHit().let { mappedHit ->
            analyticsTracker.sendHit(mappedHit)
        }
    }

    private suspend fun listenToLogOutEvent() {
        eventSender.events.filter { it is AppEvent.LogOutEvent }
            .collectLatest {
                // trackChatOpened is not defined in this class; it runs once for each logout event
                // that gets through the filter.
                trackChatOpened()
            }
    }

    private suspend fun collectChatEvent(origin: ContactUsOrigin?) {
        // collectLatest cancels the running block when a new event arrives. A close handler in its
        // 500 ms delay is then cut short: finally still resets both flags, but the close hit after
        // it is skipped.
        streamChatEventUseCase.stream().collectLatest {
            when (it) {
                is ChatResponseEvent.UiNotification.ChatIsVisibleUiNotification -> {
                    hasNewMessage.value = false
                    chatVisible = true
                }
                is ChatResponseEvent.UiNotification.ChatIsClosedUiNotification -> {
                    // Without this check, a repeated close event would pulse closingChat again and
                    // send a second close hit.
                    if (chatVisible) {
                        closingChat.value = true
                        try {
                            delay(500)
                        } finally {
                            closingChat.value = false
                            chatVisible = false
                        }

                        // Reads the field, not the parameter, so the origin of the latest
                        // openContactUs is used even if it changed after collection started.
                        this.origin?.let { originNonNull ->
                            ContactUsTrackingUiModel.OnZenberixCloseEvent(originNonNull.value)
                                .run(::trackContactUsEvent)
                        }
                    }
                }
                is ChatResponseEvent.UiNotification.MessageChatUiNotificationReceived -> {
                    hasNewMessage.value = true
                }
                is ChatResponseEvent.UiNotification.AppShouldAskForPermissions -> {
                    permissionsRequested.value = true
                }
                is ChatResponseEvent.OnLoadingChat -> {
                    // Loading the chat triggers trackUser, the same call that a login event makes.
                    trackUser()
                }

                else -> {}
            }
        }
    }

    private suspend fun listenToLoginEvent() {
        eventSender.events.filter { it is AppEvent.LogInEvent }
            .collectLatest {
                trackUser()
            }
    }

    /**
     * combine emits nothing until each of the five sources has emitted at least once. The mode and
     * flag flows hold values from the start, so the first result waits on the consent and
     * chat-enabled streams.
     */
    private val phoneAvailableStateFlow: Flow<ChatContactUsUiModel> = combine(
        flow = mode,
        flow2 = isZenberixEnabled,
        flow3 = isZenberixCareEnabled,
        flow4 = chatConsentDelegate.consentState(),
        flow5 = isChatEnabledUseCase.stream()
    ) { currentMode, enabled, availableForZenberix, optOut, availableForContact ->
        when {
            // && binds tighter than ||, so chat is disabled whenever ZENBERIX is off, or in
            // DISTANT_CARE when ZENBERIX_CARE_SERVICE is also off. In DEFAULT mode the care flag
            // is ignored.
            !enabled || currentMode == ContactUsMode.DISTANT_CARE && !availableForZenberix -> ChatContactUsUiModel.ChatDisabled
            // A false consent state shows UserOptOut. For example, with ZENBERIX on, DEFAULT mode
            // and consent true, a chat-enabled value of false yields AdvisorNotAvailable.
            !optOut -> ChatContactUsUiModel.UserOptOut
            else -> if (availableForContact) ChatContactUsUiModel.Available else ChatContactUsUiModel.AdvisorNotAvailable
        }
    }

    /**
     * The array form of combine passes the values in argument order, so each index below must be
     * changed together with the argument list. For example, index 2 is smsNumber and index 3 is
     * email.
     */
    override val contactUsUiModel: Flow<ContactUsUiModel> = combine(
        isContactAvailable,
        phoneNumber,
        smsNumber,
        email,
        whatsappNumber,
        kakaoTalkId,
        phoneAvailableStateFlow,
        hasNewMessage,
        permissionsRequested,
        closingChat,
        mode
    ) { flows ->
        ContactUsUiModel(
            canOpenContactUs = flows[0] as Boolean,
            email = flows[3] as String?,
            sms = flows[2] as String?,
            phoneNumber = flows[1] as String?,
            whatsappNumber = flows[4] as String?,
            kakaoTalkId = flows[5] as String?,
            chatContactUsUiModel = flows[6] as ChatContactUsUiModel,
            hasChatNotification = flows[7] as Boolean,
            shouldAskCameraPermission = flows[8] as Boolean,
            isChatClosed = flows[9] as Boolean,
            context = flows[10] as ContactUsMode
        )
    }
}
