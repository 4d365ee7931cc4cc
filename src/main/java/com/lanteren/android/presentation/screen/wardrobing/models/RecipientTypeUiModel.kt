/*
 * Two values for an interaction's recipientType field: asset or product.
 */
package com.lanteren.android.presentation.screen.wardrobing.models

enum class RecipientTypeUiModel {
    ASSET,
    PRODUCT
}
