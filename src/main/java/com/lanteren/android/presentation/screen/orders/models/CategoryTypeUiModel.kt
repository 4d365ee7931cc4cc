/*
 * Holds the two presentation kinds for a category: text or image.
 */
package com.lanteren.android.presentation.screen.orders.models

enum class CategoryTypeUiModel { TEXT, IMAGE }
