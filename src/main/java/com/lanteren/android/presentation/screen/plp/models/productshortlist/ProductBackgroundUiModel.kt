/*
 * Names the two background options a product can take: DEFAULT and FLOOR.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

enum class ProductBackgroundUiModel {
    DEFAULT,
    FLOOR
}
