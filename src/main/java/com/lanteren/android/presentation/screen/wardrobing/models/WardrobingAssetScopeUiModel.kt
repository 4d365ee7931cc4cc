/*
 * Values for an asset's source or scope: user, global, icon.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

enum class WardrobingAssetScopeUiModel(
) {
    USER,
    GLOBAL,
    ICON
}
