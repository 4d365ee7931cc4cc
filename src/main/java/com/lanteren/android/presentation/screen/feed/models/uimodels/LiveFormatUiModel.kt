/*
 * Two formats a live video can take: landscape or portrait.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

enum class LiveFormatUiModel {
    LANDSCAPE,
    PORTRAIT
}
