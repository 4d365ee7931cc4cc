/*
 * Connects the app's chat contract to an InsideClient web chat while holding the current Activity
 * only weakly. The init block gives an InsideChatAdapter the same mutable loading flag and event
 * flow that this class exposes read-only, so whatever the adapter writes reaches observers of
 * getChatState and chatEvent. Callers must follow an order: attachActivity, then configure to
 * build the web view, then attachChatPane. Both configure and attachChatPane log a warning and
 * return if no activity is held. Tracking calls are delegated to the injected ChatTracker.
 */
package com.lanteren.core.infrastructure.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenberix.insidewebsdkandroid.InsideClient
import com.lanteren.core.infrastructure.chat.adapter.InsideChatAdapter
import com.lanteren.core.infrastructure.chat.model.ChatEvent
import com.lanteren.core.infrastructure.chat.model.ChatEvent.Companion.toResponseEvent
import com.lanteren.foundation.contracts.chat.ChatManager
import com.lanteren.foundation.contracts.chat.ChatTracker
import com.lanteren.foundation.contracts.link.UrlVerifier
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.config.ZenbeRixConfig
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implementation of ChatManager using the ZenbeRix Inside SDK.
 */
@Singleton
internal class ChatManagerImpl @Inject constructor(
    private val insideClient: InsideClient,
    private val chatTracker: ChatTracker,
    urlVerifier: UrlVerifier,
    private val logger: Logger,
) : ChatManager, ChatTracker by chatTracker, AndroidPlatformContract {
    companion object {
        private const val TAG = "ChatManager"
    }

    /**
     * A weak reference keeps this singleton from holding a finished Activity alive. get() returns
     * null after the activity is collected or detached.
     */
    private var currentActivity = WeakReference<Activity>(null)

    // Chat loading state and chat events shared with the adapter
    private val mutableLoadingState = MutableStateFlow(false)
    /**
     * Starts as false. Only the adapter changes it, through the mutable flow it receives.
     */
    val isChatLoading: StateFlow<Boolean> = mutableLoadingState.asStateFlow()

    override fun getChatState(): StateFlow<Boolean> = isChatLoading

    /**
     * With replay 1 and DROP_OLDEST, a new subscriber receives the latest event, and tryEmit
     * always succeeds because it replaces the old value instead of suspending.
     */
    private val mutableChatEvents =
        MutableSharedFlow<ChatResponseEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val chatEvent: SharedFlow<ChatResponseEvent> = mutableChatEvents.asSharedFlow()

    init {
        // Create and set the adapter
        val adapter =
            InsideChatAdapter(
                linkHelper = urlVerifier,
                isChatAvailable = mutableLoadingState,
                chatEvent = mutableChatEvents,
                insideClient = insideClient,
                logger = logger,
            )

        // The adapter is installed on construction, so it is already in place before any configure
        // call.
        insideClient.chatAdapter = adapter
    }

    // AndroidPlatformContract implementation
    override fun attachActivity(activity: Activity) {
        logger.logSafeD(TAG, "setActivity")
        // Replaces any earlier activity without tearing it down.
        currentActivity = WeakReference(activity)
    }

    override fun detachActivity(activity: Activity) {
        // Only the held activity triggers teardown. For example, if A is attached and then B, a
        // later detachActivity(A) does nothing.
        if (activity == currentActivity.get()) {
            logger.logSafeD(TAG, "disconnect")
            // This clears the user and the web view, so configure must run again before the chat
            // can be shown.
            insideClient.resetUser()
            insideClient.destroyWebView()
            currentActivity = WeakReference(null)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only request code 2 with a pending upload callback delivers a picked file. In every
        // other case, a pending callback receives null and is cleared.
        if (requestCode == 2 && insideClient.uploadCallback != null) {
            // A result code other than RESULT_OK sends null.
            val result = if (resultCode == Activity.RESULT_OK) {
                when {
                    // With no intent, the stored photoPath is used. If that is also null, the
                    // result is null.
                    data == null -> {
                        // no intent data: fall back to the stored path
                        insideClient.photoPath?.let { path ->
                            arrayOf(Uri.parse(path))
                        }
                    }

                    // The intent's data string takes priority over the stored photo path.
                    data.dataString != null -> arrayOf(Uri.parse(data.dataString!!))

                    else -> {
                        insideClient.photoPath?.let { path ->
                            arrayOf(Uri.parse(path))
                        }
                    }
                }
            } else {
                null
            }

            insideClient.uploadCallback?.onReceiveValue(result)
            // Clearing the callback after its single delivery keeps a later result from invoking
            // it again.
            insideClient.uploadCallback = null
        } else {
            insideClient.uploadCallback?.let {
                it.onReceiveValue(null)
                insideClient.uploadCallback = null
            }
        }
    }

    // ChatManager implementation
    override fun configure(zenbeRixConfig: ZenbeRixConfig) {
        logger.logSafeD(TAG, "initialize")
        
        if (currentActivity.get() == null) {
            logger.logSafeW(TAG, "initialize: currentActivity is null")
            return
        }

        logger.logSafeD(TAG, "hideDefaultLoader")
        // Turns off the client's own progress display before the web view is built.
        insideClient.showProgress = false

        insideClient.initWebView(
            currentActivity.get()!!,
            zenbeRixConfig.mobileSiteUrl,
            zenbeRixConfig.accountKey,
            zenbeRixConfig.domainUrl,
            zenbeRixConfig.appNameAndroid,
            zenbeRixConfig.subSiteId,
        )
    }

    override fun hideChatPane() {
        insideClient.hideChatPane()
    }

    override fun openFileChooser() {
        insideClient.openFileChooser()
    }

    /**
     * Only filePathCallback is completed here. uploadCallback is handled in onActivityResult.
     */
    override fun cancelFileChooser() {
        insideClient.apply {
            filePathCallback?.let {
                it.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    override fun clearChat() {
        mutableChatEvents.tryEmit(
            ChatEvent.ClearChatEvent.toResponseEvent(),
        )
    }

    override fun attachChatPane(
        marginTop: Int,
        marginBottom: Int,
    ) {
        logger.logSafeD(TAG, "attachChatPane")
        
        if (currentActivity.get() == null) {
            logger.logSafeW(TAG, "attachChatPane: currentActivity is null")
            return
        }

        // The margins are passed to the client unchanged.
        insideClient.showChatPane(currentActivity.get()!!, marginTop, marginBottom)

        // Emitted only after the pane is shown. The replay buffer keeps it as the latest event for
        // new subscribers.
        mutableChatEvents.tryEmit(
            ChatEvent.ChatIsVisible.toResponseEvent()
        )
    }
}
