/*
 * Two fixed theme options, LIGHT and DARK, for feed UI models.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

enum class FeedThemeUiModel {
    LIGHT,
    DARK
}
