package com.lanteren.android.presentation.screen.cart

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Interface for cart notifications.
 */
public
/**
 * Sealed, so implementations must live in this module and package, which keeps when-checks over
 * notifications exhaustive.
 */
sealed interface GenericNotification {

    /**
     * Priority used to determine what is the most important notification to show to the customer.
     * 1 being the most important.
     */
    public val priority: Int

    /**
     * The icon to represent the notification.
     */
    @get:DrawableRes
    public val icon: Int

    /**
     * Resolves notification text.
     *
     * @param context Context to resolve string ids.
     */
    public fun resolveText(context: Context): String
}
