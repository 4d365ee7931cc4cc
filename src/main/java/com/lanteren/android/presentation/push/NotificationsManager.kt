package com.lanteren.android.presentation.push

import android.app.Activity
import android.content.Intent
import com.batch.android.BatchInboxNotificationContent
import com.lanteren.android.presentation.screen.base.BaseActivity

/**
 * Abstraction over the Batch push and inbox features, so screens depend on this contract instead
 * of the SDK directly.
 */
interface NotificationsManager {
    /**
     * Initializes the push notification service.
     */
    fun init()

    /**
     * Checks if push notifications are enabled.
     *
     * @return True if push notifications are currently enabled, false otherwise.
     */
    fun isPushEnabled(): Boolean

    /**
     * Updates the application's badge.
     *
     * @param enabled Indicates whether the badge should be enabled or disabled.
     * @param activity The main activity.
     */
    fun updateBadge(
        enabled: Boolean,
        activity: Activity?,
    )

    /**
     * Clears the current badge count.
     */
    fun clearBadge()

    /**
     * Checks if inbox notifications are enabled.
     *
     * @return True if the inbox notifications are currently enabled, false otherwise.
     */
    fun isInboxEnabled(): Boolean

    /**
     * Retrieves the list of all current notifications.
     *
     * @return List of notifications.
     */
    fun getNotificationList(): List<BatchInboxNotificationContent>

    /**
     * Fetches the notifications.
     */
    suspend fun fetchNotifications(): Result<Unit>

    /**
     * Handles a push notification intent.
     *
     * @param activity The activity that received the intent.
     * @param intent The intent containing the notification data.
     */
    fun handleIntent(
        activity: BaseActivity,
        intent: Intent?,
    )

    /**
     * Reads a specific notification by ID.
     *
     * @param notificationId The ID of the notification to be read.
     */
    suspend fun readNotification(notificationId: String): Result<Unit>

    /**
     * Deletes a specific notification by ID.
     *
     * @param notificationId The ID of the notification to be deleted.
     */
    fun deleteNotification(notificationId: String): Result<Unit>

    /**
     * Refreshes the notification inbox.
     */
    suspend fun refreshInbox()

    /**
     * Identifies the contact and refreshes their inbox.
     *
     * @param contactId The contact whose inbox is opened.
     */
    fun openNotification(contactId: String)

    /**
     * Called when the activity is resumed.
     * @param activity The activity associated with the event.
     */
    fun onActivityResumed(activity: BaseActivity)

    /**
     * Shows the push permission prompt to the user.
     * @param activity The activity where the prompt should be shown.
     * @param enable Whether the user accepted (opt in) or refused (opt out).
     */
    fun showPermissionPrompt(
        activity: Activity,
        enable: Boolean,
    )

    /**
     * Requests the notification permission.
     */
    fun requestPermission()

    /**
     * Checks if notification permission is granted.
     * @return True if permission is granted, false otherwise.
     */
    fun isPermissionGranted(): Boolean

    /**
     * Checks if Inbox Notifications are available.
     */
    fun isInboxAvailable(): Boolean

    /**
     * Clears all notifications.
     */
    fun clearNotifications()
}
