/*
 * Keeps the pane's margins and care-service flag between calls and turns the ChatAttachable calls
 * into open and close requests on the chat system. openChat, setViewportSize, a visible
 * updateVisibility and the care-service attach all launch attach, which returns early while
 * frontConfig is null, so margins set before the chat starts wait for a later open. detach ends a
 * care-service session by emitting a refresh event to eventReceiver collectors.
 */
package com.lanteren.android.presentation.chat

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.domain.usecase.cart.GetConfirmationDetailsUseCase
import com.lanteren.android.domain.usecase.chat.ChatTrackerUseCase
import com.lanteren.android.domain.usecase.chat.HandleChatSystemUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.privacy.consent.chat.HasChatConsentUseCase
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.core.infrastructure.chat.AndroidPlatformContract
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's one chat: the gates the hosting activities check (feature flag, consent, app config),
 * the chat system they start, the platform contract they attach to, and the pane the screens open
 * and close through [ChatAttachable]. [frontConfig] is set once a host has started the chat.
 */
@Singleton
class ChatCoordinator @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    val handleChatSystem: HandleChatSystemUseCase,
    val platformContract: AndroidPlatformContract,
    val requireCachedAppConfig: RequireCachedAppConfigUseCase,
    val featureAvailableUseCase: IsFeatureAvailableUseCase,
    val hasChatConsentUseCase: HasChatConsentUseCase,
    private val confirmationDetailsUseCase: GetConfirmationDetailsUseCase,
    private val chatTrackerUseCase: ChatTrackerUseCase,
) : ChatAttachable {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later openChat and
     * getConfirmationDetails calls still run.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    var frontConfig: ZenbeRixConfig? = null

    /**
     * Margins passed to handleChatSystem.open; both start at 0 and are replaced on each
     * setViewportSize.
     */
    private var topMargin = 0
    private var bottomMargin = 0
    /**
     * True from attachToCareServiceWithTransactionId until the next detach, which clears it so the
     * refresh event goes out once per care-service session.
     */
    private var careServiceChat = false
    /**
     * With no replay, tryEmit drops the event when nobody collects; the one extra slot lets it
     * succeed while a collector is still busy with an earlier event.
     */
    private val events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 1)
    private var attachmentSelected: ((Uri?) -> Unit)? = null
    private var testAttachmentSelected: ((Uri?) -> Unit)? = null

    /** Shows the pane with the last margins, once the chat was started. */
    suspend fun attach() {
        if (frontConfig == null) return
        // Keeps open on the main thread even when attach is called from another dispatcher.
        withContext(dispatchers.main) {
            handleChatSystem.open(topMargin, bottomMargin)
        }
    }

    override fun openChat() {
        scope.launch { attach() }
    }

    override fun detach() {
        handleChatSystem.close()
        // An advisor may have changed the repair's address during a care-service chat.
        if (careServiceChat) {
            careServiceChat = false
            events.tryEmit(AppEvent.RefreshRepairAddressEvent)
        }
    }

    /**
     * Example: updateVisibility(true, 24, 56) calls this with 24 and 56, so the pane opens with
     * topMargin 24 and bottomMargin 56.
     */
    override fun setViewportSize(width: Int, height: Int) {
        topMargin = width
        bottomMargin = height
        openChat()
    }

    override fun updateVisibility(isVisible: Boolean, topPadding: Int, bottomPadding: Int) {
        if (isVisible) {
            setViewportSize(topPadding, bottomPadding)
        } else {
            // Hiding only closes the pane: the margins and careServiceChat stay, so a later
            // visible update reopens it and a later detach still emits the refresh.
            handleChatSystem.close()
        }
    }

    override fun attachToCareServiceWithTransactionId(
        fragmentManager: FragmentManager,
        context: Context,
        transactionId: CareServiceTransactionIdUiModel,
        careServiceStatus: String,
    ) {
        // Set before opening so that the detach ending this session emits the address refresh.
        careServiceChat = true
        chatTrackerUseCase.chatTracker.trackScreenView(ScreenType.DISTANT_CARE)
        openChat()
    }

    override fun onAttachmentSelected(onSelected: (Uri?) -> Unit) {
        attachmentSelected = onSelected
    }

    override fun onTestAttachmentSelected(onSelected: (Uri?) -> Unit) {
        testAttachmentSelected = onSelected
    }

    override fun eventReceiver(): Flow<AppEvent> = events

    /** Loads the placed order and tells the chat it is complete. */
    fun getConfirmationDetails(cartId: String) {
        scope.launch {
            // When getOrNull gives null, nothing reaches the tracker.
            confirmationDetailsUseCase.run().getOrNull()?.let { trackConfirmationDetails(it) }
        }
    }

    fun trackConfirmationDetails(confirmationDetail: CheckoutConfirmationDetail) {
        chatTrackerUseCase.chatTracker.completeOrder(confirmationDetail.orderId)
    }
}
