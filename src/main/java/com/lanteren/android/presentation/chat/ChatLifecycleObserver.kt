/*
 * Connects a chat feature to the lifecycle of an Activity that also implements ChatHostActivity,
 * and routes chat events into UI actions. In onCreate, the observer registers a camera-permission
 * launcher and starts two collectors. One collects chat response events while the owner is
 * STARTED. The other collects consent updates while the owner is CREATED. The chat is attached in
 * onStart and when consent is granted, and detached in onDestroy and when consent is revoked.
 * chatCoordinator.frontConfig is the shared state: attachChat sets it, and link handling, activity
 * results and detaching only act on the platform when it is non-null.
 */
package com.lanteren.android.presentation.chat

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.data.datasource.inappbanner.InAppBannerMemCacheDataSource
import com.lanteren.android.data.datasource.inappbanner.setBanner
import com.lanteren.android.domain.usecase.chat.StreamChatEventUseCase
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.chat.ChatResponseEvent
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChatLifecycleObserver @Inject constructor(
    private val chatCoordinator: ChatCoordinator,
    private val streamChatEventUseCase: StreamChatEventUseCase,
    private val tracker: AnalyticsTracker,
    private val linkHandler: LinkHandler,
    private val chatAttachable: ChatAttachable,
    private val eventSender: LVEventSender,
    private val inAppBannerMemCacheDataSource: InAppBannerMemCacheDataSource,
) : DefaultLifecycleObserver, ActivityResultHandler {

    /**
     * Starts disabled and is enabled only when the chat becomes visible. When back is pressed, it
     * detaches the chat and disables itself, so the next back press reaches the dispatcher's other
     * handlers.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            chatAttachable.detach()
            isEnabled = false
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Every entry point repeats this precondition, because the owner is later used as an
        // Activity, a Context and a ChatHostActivity.
        require(owner is ChatHostActivity && owner is Activity) {
            "ChatLifecycleObserver requires the LifecycleOwner to be an Activity and implement ChatHostActivity"
        }

        // Registration happens in onCreate because AndroidX rejects registerForActivityResult once
        // the owner is STARTED. The grant result callback is empty, so the outcome is not read
        // here.
        val launcher = owner.findActivity()
            ?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

        owner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes it on the next start.
            // collectLatest cancels the handling of an event that is still running when a newer
            // one arrives.
            streamChatEventUseCase.stream()
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { event ->

                    when (event) {
                        is ChatResponseEvent.TargetedUrlReceived.WebAppLinkUrl -> {
                            owner.findActivity()?.let {
                                linkHandler.handleLink(event.url, it)
                            }
                            tracker.sendHit(ContactUsTrackingUiModel.OnAppLinkClickEvent(event.url).toHit())
                            // The chat system is closed only when attachChat has stored a config.
                            // The coordinator is detached in either case.
                            if (chatCoordinator.frontConfig != null) {
                                chatCoordinator.handleChatSystem.close()
                            }
                            chatCoordinator.detach()
                        }

                        is ChatResponseEvent.UiNotification.AppShouldAskForPermissions -> {
                            // A request that arrives while the owner is STARTED but not RESUMED is
                            // dropped, not deferred.
                            if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                launcher?.launch(Manifest.permission.CAMERA)
                            }
                        }

                        is ChatResponseEvent.UiNotification.ChatIsClosedUiNotification -> {
                            // The callback is disabled and removed so that back presses fall
                            // through to normal navigation once the chat closes.
                            onBackPressedCallback.isEnabled = false
                            onBackPressedCallback.remove()
                        }

                        is ChatResponseEvent.UiNotification.ChatIsVisibleUiNotification -> {
                            onBackPressedCallback.isEnabled = true
                            // Passing the owner means the dispatcher also removes the callback
                            // when the owner is destroyed.
                            owner.findActivity()?.onBackPressedDispatcher?.addCallback(
                                owner = owner,
                                onBackPressedCallback = onBackPressedCallback,
                            )
                            tracker.sendHit(ContactUsTrackingUiModel.ZenberixScreen.toHit())
                            // Repeats the onCreate precondition inside the collector.
                            if (owner !is ChatHostActivity || owner !is Activity) {
                                throw IllegalArgumentException(
                                    "ChatLifecycleObserver requires the LifecycleOwner to be an Activity and implement ChatHostActivity",
                                )
                            }
                            // If the layout has no view with this id, no insets callback is
                            // installed and the margin never follows the keyboard.
                            owner.findActivity()
                                ?.findViewById<WebView>(R.id.inside_web_view)
                                ?.let { webView ->
                                    // Follows the keyboard animation with the web view's bottom margin
                                    ViewCompat.setWindowInsetsAnimationCallback(
                                        webView,
                                        object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                                            // Called on each frame of a running insets animation,
                                            // once for every animation that is in progress.
                                            override fun onProgress(
                                                insets: WindowInsetsCompat,
                                                runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                                            ): WindowInsetsCompat {
                                                // The mask test parses as (ime and typeMask) != 0.
                                                // When no running animation includes the IME type,
                                                // the insets pass through untouched.
                                                val imeAnimation = runningAnimations.find { WindowInsetsCompat.Type.ime() and it.typeMask != 0 }
                                                    ?: return insets
                                                // While the keyboard is showing, the target is its
                                                // height. Otherwise the target is the navigation bar
                                                // height, so a closing keyboard leaves the view
                                                // sitting above the navigation bar rather than at
                                                // zero.
                                                val imeBottomMargin = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                                                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                                                } else {
                                                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                                                }

                                                val layoutParams = webView.layoutParams as? ViewGroup.MarginLayoutParams
                                                // If the web view's params carry no margins, the
                                                // start value is 0 and the assignment below is
                                                // skipped.
                                                val currentBottomMargin = layoutParams?.bottomMargin ?: 0

                                                // The animator is set to the IME animation's
                                                // fraction, which puts its value between the current
                                                // margin and the target. For example, with current
                                                // 0, target 800, fraction 0.5 and a linear
                                                // interpolator, the animated value is 400. A
                                                // non-positive IME duration falls back to 300 ms.
                                                val animator = ValueAnimator.ofInt(currentBottomMargin, imeBottomMargin).apply {
                                                    interpolator = imeAnimation.interpolator
                                                    duration = imeAnimation.durationMillis.takeIf { it > 0 } ?: 300L
                                                    setCurrentFraction(imeAnimation.fraction)
                                                }
                                                layoutParams?.bottomMargin = animator.animatedValue as Int
                                                webView.requestLayout()

                                                animator.start()
                                                // The insets are returned unchanged, so child views
                                                // still receive them.
                                                return insets
                                            }
                                        },
                                    )
                                }
                        }

                        is ChatResponseEvent.UiNotification.UnReadCountNotification -> {
                            // Only an unread count of exactly 1 shows the banner, which lasts 7
                            // seconds from now. Any other count, including 0 or 2, only clears
                            // expired banners.
                            if (event.count == 1) {
                                // The cast holds because of the Activity precondition checked in
                                // onCreate.
                                with (owner as Context) {
                                    inAppBannerMemCacheDataSource.setBanner(
                                        InAppBanner(
                                            getString(CoreR.string.chat_toast_notification_description),
                                            getString(CoreR.string.chat_toast_notification_viewmore_link),
                                            Instant.now(),
                                            Instant.now().plusSeconds(7),
                                            false,
                                            { _, _ ->
                                                chatCoordinator.scope.launch {
                                                    // The banner tap attaches the chat in the
                                                    // coordinator's own scope, so this work is not bound
                                                    // to the owner's lifecycleScope.
                                                    chatCoordinator.attach()
                                                }
                                            },
                                        ),
                                    )
                                }
                            } else {
                                inAppBannerMemCacheDataSource.clearExpiredBanner()
                            }
                        }
                        else -> {}
                    }
                }
        }

        owner.lifecycleScope.launch {
            // Consent updates are collected whenever the owner is at least CREATED, so they are
            // handled even while it is stopped.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The filter narrows the stream, and the inner is-check below gives the smart cast
                // needed to read hasConsent.
                eventSender.events
                    .filter { it is AppEvent.ChatConsentUpdatedEvent }
                    .collectLatest { event ->
                        if (event is AppEvent.ChatConsentUpdatedEvent) {
                            if (event.hasConsent) {
                                attachChat(owner)
                            } else {
                                detachChat(owner)
                            }
                        }
                    }
            }
        }
    }

    /**
     * onDestroy detaches only when a config is present, because detachChat does nothing if
     * frontConfig is null.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        detachChat(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every start, so attachChat can repeat during one activity lifetime, and it may
        // also be called again by a consent update.
        attachChat(owner)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the platform only after attachChat has stored a config.
        chatCoordinator.frontConfig?.let {
            chatCoordinator.platformContract.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun fetchConfirmationDetails(cartId: String) {
        chatCoordinator.getConfirmationDetails(cartId)
    }

    fun attachChat(owner: LifecycleOwner) {
        require(owner is ChatHostActivity && owner is Activity) {
            "ChatLifecycleObserver requires the LifecycleOwner to be an Activity and implement ChatHostActivity"
        }

        // Three gates apply in order: the ZENBERIX feature flag, then user consent, then a
        // present zenbeRixConfig. If any one fails, nothing is attached and frontConfig stays as
        // it was.
        if (chatCoordinator.featureAvailableUseCase.isAnyAvailableBlocking(Feature.ZENBERIX)) {
            // Consent is read before the config is fetched, so this use case runs even when the
            // config turns out to be null.
            val chatConsentVal = chatCoordinator.hasChatConsentUseCase()
            chatCoordinator.requireCachedAppConfig.getAppConfig().zenbeRixConfig
                ?.takeIf { chatConsentVal }
                ?.let {
                    // The activity is attached before the chat system starts. frontConfig is
                    // stored last, so the other methods see it only after both steps have run.
                    chatCoordinator.platformContract.attachActivity(owner)
                    chatCoordinator.handleChatSystem.start(it)
                    chatCoordinator.frontConfig = it
                }
        }
    }

    private fun detachChat(owner: LifecycleOwner) {
        require(owner is ChatHostActivity && owner is Activity) {
            "ChatLifecycleObserver requires the LifecycleOwner to be an Activity and implement ChatHostActivity"
        }
        // frontConfig is not cleared here, so after detaching it still reads as attached for link
        // handling and for activity results.
        chatCoordinator.frontConfig?.let {
            chatCoordinator.platformContract.detachActivity(owner)
        }
    }
}
