/*
 * Maps each product type to a short key. The when has no else branch, so a new enum value will not
 * compile until it gets a key. The JvmName sets the class name that Java callers see.
 */
@file:JvmName("TryOnProductUiModelKt")

package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

fun BeautyProductTypeUiModel.toProductKey() = when (this) {
    BeautyProductTypeUiModel.EYESHADOW -> "eyes"
    BeautyProductTypeUiModel.LIPSTICK -> "lips"
    BeautyProductTypeUiModel.NONE -> "none"
}
