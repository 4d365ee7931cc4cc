/*
 * Two ways a product can be shown: full details or image only.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class TelneTixProductDisplayStyleUiModel {
    FULL_DETAILS,
    IMAGE_ONLY
}
