/*
 * Content kinds for consent tracking; each value string is sent as the hit's content type.
 */
package com.lanteren.android.presentation.screen.tracking

enum class LegalConsentsTrackingContentType(val value: String) {
    SHADE_FINDER("shade_finder"),
    TRY_ON("try_on"),
}
