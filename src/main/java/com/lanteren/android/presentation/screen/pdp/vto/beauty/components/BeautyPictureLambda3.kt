/*
 * Holds a composable lambda that renders BeautyPictureScreen with a freshly constructed
 * BeautyVtoViewState and three no-op lambdas.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState

internal object BeautyPictureLambda3 {
    val beautyPictureScreenPreview: @Composable () -> Unit = {
        val state = BeautyVtoViewState()
        BeautyPictureScreen(state, {}, {}, {})
    }
}
