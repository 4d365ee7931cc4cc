package com.lanteren.android.presentation.push

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import com.batch.android.BatchNotificationInterceptor
import com.lanteren.foundation.logger.Logger

/**
 * Batch calls this interceptor for each push it displays; it only observes the payload and never
 * alters the notification Batch already built.
 */
@StabilityInferred(parameters = 0)
class NotificationInterceptor(
    private val logger: Logger
) : BatchNotificationInterceptor() {
    /**
     * Logs the push payload and keeps the default notification.
     *
     * @param context the context
     * @param defaultBuilder the default notification builder
     * @param pushIntentExtras the push intent extras
     * @param notificationId the notification id
     * @return the default notification builder, unchanged
     */
    override fun getPushNotificationCompatBuilder(
        context: Context,
        defaultBuilder: NotificationCompat.Builder,
        pushIntentExtras: Bundle,
        notificationId: Int
    ): NotificationCompat.Builder {
        // The whole extras bundle is interpolated here, so every payload key reaches the log
        // through logSafeD.
        logger.logSafeD(TAG, "Notification payload: $pushIntentExtras")
        // Returning the builder unchanged keeps Batch's default title, body and actions for this
        // notification.
        return defaultBuilder
    }

    companion object {
        private const val TAG = "NotificationInterceptor"
    }
}
