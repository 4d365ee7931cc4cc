/*
 * Lists the three channels: retail, web and contact center.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class ChannelUiModel {
    RETAIL,
    WEB,
    CONTACT_CENTER,
}
