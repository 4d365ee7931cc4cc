/*
 * Fetches the login video for the store-selection form. It picks the non-production or production
 * video id from the app environment, then publishes either the video's UI model with the error
 * flag cleared or, on failure, a raised error flag.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.common.AppAssetsVideoId
import com.lanteren.android.presentation.model.common.toLiveVideoUiModel
import com.lanteren.foundation.model.domain.model.video.LiveVideoId
import kotlinx.coroutines.flow.update

internal suspend fun OsaLocationFormViewModelImpl.getLoginVideoUrl() {
    val videoId = if(appEnvironment.isNonProduction()) LiveVideoId(AppAssetsVideoId.LoginVideoId.noProdId) else LiveVideoId(AppAssetsVideoId.LoginVideoId.prodId)
    val videoResult = liveVideoUseCase.getLiveVideo(videoId)

    if (videoResult.isSuccess) {
        val videoLogin = videoResult.getOrThrow()
        isErrorRetrieveLoginVideo.update { false }
        loginVideo.value = videoLogin.toLiveVideoUiModel()
    }
    // On failure the previously stored loginVideo is left as it was; only the error flag changes.
    if (videoResult.isFailure)
        isErrorRetrieveLoginVideo.update { true }
}
