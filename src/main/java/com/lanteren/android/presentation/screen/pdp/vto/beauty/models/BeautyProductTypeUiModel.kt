/*
 * Beauty product categories, with NONE for neither lipstick nor eyeshadow.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

enum class BeautyProductTypeUiModel {
    LIPSTICK, EYESHADOW, NONE
}
