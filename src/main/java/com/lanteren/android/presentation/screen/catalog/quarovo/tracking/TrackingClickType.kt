/*
 * Tells single clicks from double clicks in the wishlist click events.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.tracking

enum class TrackingClickType {
    SIMPLE_CLICK,
    DOUBLE_CLICK
}
