/*
 * Two values for an interaction's recipientKey field: SKU or URL.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

enum class RecipientKeyUiModel {
    SKU,
    URL
}
