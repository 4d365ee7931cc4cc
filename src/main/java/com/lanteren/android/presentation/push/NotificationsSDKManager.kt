/*
 * Wraps the Batch push SDK behind NotificationsManager. init configures the SDK and opts in, and
 * intents, activity resumes and permission prompts are then forwarded to it. The inbox side is
 * built on demand: refreshInbox creates a fetcher from the profile's contact id and key, and
 * fetchNotifications pages through it by turning the SDK callbacks into suspend calls. The flags
 * initialized, inboxReady, notificationsEnabled and consentGranted are shared by all methods, and
 * init must run before handleIntent, onActivityResumed and saveDefaultPreferences do anything.
 * Opting out wipes SDK data and the local notification preferences, while opting in seeds default
 * thematic opt-ins when none are stored.
 */
package com.lanteren.android.presentation.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchInboxFetcher
import com.batch.android.BatchInboxNotificationContent
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.notifications.ClearNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.notifications.GetNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.notifications.SaveNotificationsInitialDefaultPreferencesUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesTracker
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.push.NotificationException
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * One instance for the whole app, so the flags, the fetcher and the scope are shared by every
 * caller.
 */
@Singleton
class NotificationsSDKManager @Inject constructor(
    private val logger: Logger,
    @ApplicationContext private val applicationContext: Context,
    private val notificationsPreferencesTracker: NotificationsPreferencesTracker,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getConsentForCustomizationUseCase: GetConsentForCustomizationUseCase,
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val eventSender: LVEventSender
) : NotificationsManager {

    /**
     * Assigned only by refreshInbox. The methods that read it without an isInitialized check throw
     * until then, and inside runCatching that error becomes a failed Result.
     */
    lateinit var inboxFetcher: BatchInboxFetcher

    /**
     * Main-thread scope, used only by openNotification to launch refreshInbox; it is not cancelled
     * anywhere in this class.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Set only at the very end of init, so an exception earlier in init leaves it false.
     */
    private var initialized = false
    /**
     * Blocks refreshInbox from building a second fetcher; clearBadge resets it so the next refresh
     * builds a new one.
     */
    private var inboxReady = false
    /**
     * Cached values, updated only by refreshInbox and requestPermission, so they can lag behind
     * system settings or consent changes.
     */
    private var notificationsEnabled = false
    private var consentGranted = false

    override fun isPermissionGranted() = initialized

    override fun isPushEnabled(): Boolean {
        // The isInitialized check avoids the lateinit exception before the first refresh; only
        // notifications already fetched are inspected, with no network call.
        val hasUnreadNotifications =
            ::inboxFetcher.isInitialized && inboxFetcher.fetchedNotifications.any { it.isUnread }
        // All three must hold, e.g. unread mail with consent withdrawn at the last refresh gives
        // false.
        return hasUnreadNotifications && notificationsEnabled && consentGranted
    }

    override fun isInboxEnabled() = inboxReady

    // Available while the install is opted in to the SDK: a refused consent then opts it out.
    override fun isInboxAvailable() = !Batch.isOptedOut(applicationContext)

    /**
     * Not guarded, so it throws if refreshInbox has not yet built the fetcher.
     */
    override fun getNotificationList(): List<BatchInboxNotificationContent> = inboxFetcher.fetchedNotifications

    /**
     * Any failure is returned as a Result, except cancellation, which is rethrown in onFailure so
     * coroutine cancellation still propagates.
     */
    override suspend fun fetchNotifications(): Result<Unit> = runCatching {
        // Fetch the first page, then keep fetching pages until the last one is reached
        var done = fetchNewNotificationPage()
        // With a page size of 100 and 230 notifications, the pages come back as 100 with more
        // pages (false), then 100 (false), then 30 with no more pages (true), and the loop stops.
        while (!done) {
            done = fetchNextNotificationPage()
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun refreshInbox() {
        // Re-read on every call so that toggling notifications in system settings takes effect on
        // the next refresh.
        notificationsEnabled = NotificationUtils.areNotificationsEnabled(applicationContext)
        consentGranted = getConsentForCustomizationUseCase.isCustomizationConsentGiven()
        val status = isFeatureAvailableUseCase.checkFeaturesAvailable(
            *arrayOf(Feature.INBOX),
            isAnyAvailable = false
        )
        // The early return on inboxReady means the fetcher is built at most once until clearBadge
        // resets the flag.
        if (!status || inboxReady || !notificationsEnabled || !consentGranted) return

        // Only success is handled, so a failed profile lookup leaves inboxReady false and a later
        // call tries again.
        getProfileUseCase.run().fastest()
            .onSuccess { profile ->
                val contactId = profile.contactId
                val authKey = profile.batchAuthKey
                // Both values are required; if either is null, nothing is built and the inbox
                // stays not ready.
                if (contactId != null && authKey != null) {
                    inboxFetcher = Batch.Inbox.getFetcher(applicationContext, contactId.id, authKey.key)
                    // Large pages keep the number of round trips in fetchNotifications low.
                    inboxFetcher.setMaxPageSize(100)
                    inboxReady = true
                }
            }
    }

    /**
     * Searches only the notifications already fetched. An unknown id fails with
     * NotificationNotFoundException, and success emits RefreshUnreadNotifications so listeners can
     * recount unread items.
     */
    override suspend fun readNotification(notificationId: String): Result<Unit> =
        runCatching {
            val notification = inboxFetcher.fetchedNotifications.find {
                it.notificationIdentifier == notificationId
            }
                ?: throw NotificationException.NotificationNotFoundException()

            inboxFetcher.markAsRead(notification)
            eventSender.sendEvent(AppEvent.RefreshUnreadNotifications)
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Same lookup as readNotification, but not suspending, and it sends no event.
     */
    override fun deleteNotification(notificationId: String): Result<Unit> =
        runCatching {
            val notification = inboxFetcher.fetchedNotifications.find {
                it.notificationIdentifier == notificationId
            }
                ?: throw NotificationException.NotificationNotFoundException()

            inboxFetcher.markAsDeleted(notification)
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Shows no prompt; it only refreshes the two cached flags read by isPushEnabled and
     * refreshInbox.
     */
    override fun requestPermission() {
        notificationsEnabled = NotificationUtils.areNotificationsEnabled(applicationContext)
        consentGranted = getConsentForCustomizationUseCase.isCustomizationConsentGiven()
    }

    override fun handleIntent(activity: BaseActivity, intent: Intent?) {
        // Before init, intents are logged and dropped, not queued.
        if (initialized) {
            Batch.onNewIntent(activity, intent)
        } else {
            logger.logSafeW(
                TAG,
                "Batch SDK not yet initialized. You should call ${TAG}::init first"
            )
        }
    }

    override fun init() {
        // Throws unless the injected context is the Application, which is needed to register
        // lifecycle callbacks.
        val application = applicationContext as? Application
            ?: throw IllegalStateException("Context is not an Application")

        application.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())

        Batch.Push.setSmallIconResourceId(R.drawable.ic_fa_notification)
        Batch.Push.setNotificationInterceptor(NotificationInterceptor(logger))

        // createFromAsset throws if the font file is missing from assets, which aborts init before
        // initialized is set.
        val light = Typeface.createFromAsset(application.assets, "font/louisvuitton_light.otf")
        val medium = Typeface.createFromAsset(application.assets, "font/louisvuitton_medium.otf")
        Batch.Messaging.setTypefaceOverride(light, medium)

        Batch.optIn(applicationContext)
        // Starts with do-not-disturb on, so in-app messages are held until updateBadge(false,
        // activity) shows a pending one.
        updateBadge(enabled = true, null)
        initialized = true
    }

    override fun onActivityResumed(activity: BaseActivity) {
        // Skipped after an opt-out, so a user who refused consent is not identified again on
        // resume.
        if (!initialized || Batch.isOptedOut(activity)) return

        Batch.onStart(activity)
        // Identifies with the stored contact id on every resume, then seeds default preferences if
        // none exist.
        Batch.Profile.identify(userPreferencesRepository.getContactId())
        saveDefaultPreferences()
    }

    override fun showPermissionPrompt(activity: Activity, enable: Boolean) {
        // Not initialized and disabling does nothing; not initialized and enabling runs init
        // first; initialized and disabling wipes everything through clearNotifications.
        if (!initialized && !enable) return
        if (!initialized && enable) init()
        logger.logSafeD(TAG, "Batch optIn $enable")
        if (enable) {
            // Opts in again because an earlier disable may have opted out and wiped the data.
            Batch.optIn(applicationContext)
            Batch.onStart(activity)
            saveDefaultPreferences()
        } else {
            clearNotifications()
        }
    }

    override fun clearNotifications() {
        // Wipes SDK data first, then the local preferences, then the thematic_optins profile
        // attribute that saveDefaultPreferences fills.
        Batch.optOutAndWipeData(applicationContext)
        ClearNotificationsPreferencesUseCase(notificationsPreferencesRepository).run()
        val editor = Batch.Profile.editor()
        editor.removeAttribute("thematic_optins")
        editor.save()
    }

    override fun updateBadge(enabled: Boolean, activity: Activity?) {
        // True holds incoming in-app messages; false shows at most one pending message, and only
        // when an activity is passed.
        Batch.Messaging.setDoNotDisturbEnabled(enabled)
        // Show a message that arrived while Do Not Disturb was enabled
        if (!enabled && activity != null) {
            Batch.Messaging.popPendingMessage()?.let {
                Batch.Messaging.show(activity, it)
            }
        }
    }

    override fun clearBadge() {
        // Clears the identified profile and marks the inbox not ready, so the next refreshInbox
        // builds a fetcher for whoever is identified then.
        Batch.Profile.identify(null)
        inboxReady = false
    }

    override fun openNotification(contactId: String) {
        Batch.Profile.identify(contactId)
        // Runs asynchronously on Main, so this method returns before the inbox is ready.
        scope.launch {
            refreshInbox()
        }
    }

    /**
     * Suspends until the SDK callback fires. The isActive checks stop a resume after cancellation
     * or a second resume.
     */
    private suspend fun fetchNewNotificationPage(): Boolean = suspendCancellableCoroutine { cont ->
        inboxFetcher.fetchNewNotifications(object :
            BatchInboxFetcher.OnNewNotificationsFetchedListener {
            override fun onFetchFailure(message: String) {
                if (cont.isActive) {
                    cont.resumeWithException(NotificationException.FailToRetrieveException(message))
                }
            }

            override fun onFetchSuccess(
                newNotifications: MutableList<BatchInboxNotificationContent>,
                hasMorePages: Boolean,
                noNewNotification: Boolean
            ) {
                if (cont.isActive) {
                    cont.resume(
                        noNewNotification || newNotifications.isEmpty()
                    )
                }
            }
        })
    }

    private suspend fun fetchNextNotificationPage(): Boolean = suspendCancellableCoroutine { cont ->
        inboxFetcher.fetchNextPage(object :
            BatchInboxFetcher.OnNextPageFetchedListener {
            override fun onFetchFailure(message: String) {
                if (cont.isActive) {
                    cont.resumeWithException(NotificationException.FailToRetrieveException(message))
                }
            }

            override fun onFetchSuccess(
                newNotifications: MutableList<BatchInboxNotificationContent>,
                hasMorePages: Boolean
            ) {
                if (cont.isActive) {
                    // Stops on the last page or on an empty page, so an empty page never causes an
                    // endless loop.
                    cont.resume(
                        !hasMorePages || newNotifications.isEmpty()
                    )
                }
            }

        })
    }

    private fun saveDefaultPreferences() {
        if (!initialized) return

        val prefUseCase = GetNotificationsPreferencesUseCase(notificationsPreferencesRepository).run()
        val saveDefaultPreferencesUseCase =
            SaveNotificationsInitialDefaultPreferencesUseCase(notificationsPreferencesRepository)

        // Empty means no preferences are stored yet, so all three types are saved as true and
        // mirrored as three thematic_optins entries on the SDK profile.
        if (prefUseCase.isEmpty()) {
            val notifyMe = mapOf(
                NotificationPreferenceType.BRAND_COMMUNICATION to true,
                NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION to true,
                NotificationPreferenceType.NOTIFY_ME to true
            )
            saveDefaultPreferencesUseCase.run(notifyMe)

            Batch.Profile.editor()
                .addToArray(
                    "thematic_optins",
                    "brand_communications"
                )
                .addToArray(
                    "thematic_optins",
                    "product_oriented_communication"
                )
                .addToArray(
                    "thematic_optins",
                    "notify_me"
                ).save()
        } else {
            // When preferences already exist, nothing is overwritten and the stored ones are
            // passed to the tracker instead.
            NotificationsPreferencesTracker.updateOptins(prefUseCase)
        }

    }

    companion object {
        /**
         * Log tag, also used in the warning text in handleIntent.
         */
        private const val TAG = "NotificationsSDKManager"
    }
}
