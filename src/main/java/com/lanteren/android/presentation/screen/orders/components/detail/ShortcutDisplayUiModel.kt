package com.lanteren.android.presentation.screen.orders.components.detail

import androidx.annotation.StringRes
import com.lanteren.android.R

/**
 * Shortcuts offered on the order detail sheet, each with its label.
 */
enum class ShortcutDisplayUiModel(@StringRes val label: Int) {
    REQUEST_RETURN(R.string.my_orders_shortcut_request_return),
    REQUEST_RETURN_OR_EXCHANGE(R.string.my_orders_shortcut_request_return_or_exchange),
    TRACK_ORDER(R.string.my_orders_shortcut_track_order),
    DOWNLOAD_INVOICE(R.string.my_orders_shortcut_download_invoice),
}
