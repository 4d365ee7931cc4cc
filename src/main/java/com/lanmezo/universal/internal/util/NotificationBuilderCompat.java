/*
 * Static helpers that put a number or other text in a notification builder's content-info slot.
 */
package com.lanmezo.universal.internal.util;

import androidx.core.app.NotificationCompat;

/**
 * Shows numbers and extra info through the notification content info.
 */
final public class NotificationBuilderCompat {

    private NotificationBuilderCompat() {
    }

    public static void setNumber(NotificationCompat.Builder builder, int number) {
        // The number is written as decimal text, so 3 becomes "3" and replaces any content info
        // set earlier.
        builder.setContentInfo(String.valueOf(number));
    }

    public static void setContentInfo(NotificationCompat.Builder builder, CharSequence contentInfo) {
        builder.setContentInfo(contentInfo);
    }
}
