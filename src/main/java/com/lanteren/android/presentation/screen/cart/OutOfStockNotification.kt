/*
 * Fixed out-of-stock cart notification whose text is resolved from a string resource at display
 * time, with icon and priority.
 */
package com.lanteren.android.presentation.screen.cart

import android.content.Context
import com.lanteren.android.R
import com.lanteren.foundation.resources.phrase.CoreR

object OutOfStockNotification : GenericNotification {
    override fun resolveText(context: Context) = context.getString(CoreR.string.shoppingcart_outofstock_notification_info)
    override val icon = R.drawable.ic_fa_notification
    override val priority = 1
}
