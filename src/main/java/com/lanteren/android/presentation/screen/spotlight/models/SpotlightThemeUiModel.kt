/*
 * Lists the two themes a spotlight slide can carry.
 */
package com.lanteren.android.presentation.screen.spotlight.models

enum class SpotlightThemeUiModel {
    DARK, LIGHT
}
