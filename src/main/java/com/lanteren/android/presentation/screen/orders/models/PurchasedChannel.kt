/*
 * Maps a channel to the string resource id of its label.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.foundation.resources.phrase.CoreR

internal fun channelLabelRes(model: ChannelUiModel): Int? =
    when (model) {
        ChannelUiModel.RETAIL -> CoreR.string.myorders_purchased_order_in_store
        ChannelUiModel.WEB -> CoreR.string.myorders_purchased_order_online
        ChannelUiModel.CONTACT_CENTER -> CoreR.string.myorders_purchased_order_csc
        else -> null
    }
