/*
 * Stores the captured bitmap and name as picture state, then emits an event telling observers a
 * new picture is ready.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.graphics.Bitmap
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyPictureUiModel

internal suspend fun BeautyVtoViewModelImpl.onPictureTaken(bitmap: Bitmap, pictureName: String) {
    _pictureUiState.value = BeautyPictureUiModel(bitmap, pictureName)
    _pictureEvents.emit(Unit)
}
