package com.lanteren.android.presentation.screen.cart

import android.content.Context
import com.lanteren.android.R

/**
 * Entity representing a commercial notification.
 *
 * @param text The notification text to be displayed to the customer.
 * @param modalTitle The title text for the notification modal.
 * @param modalContent The content text for the notification modal.
 */
public class CommercialNotification(
    public val text: String,
    public val modalTitle: String?,
    public val modalContent: String?,
) : GenericNotification {
    /**
     * Fixed at 2, so it sorts after any priority-1 notification.
     */
    override val priority: Int
        get() = 2

    override val icon: Int
        get() = R.drawable.ic_fa_notification

    /**
     * Text is already resolved, so context goes unused.
     */
    override fun resolveText(context: Context): String = text
}
