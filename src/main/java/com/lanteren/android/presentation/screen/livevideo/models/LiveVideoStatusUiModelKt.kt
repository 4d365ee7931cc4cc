/*
 * Maps the domain live video status onto the UI enum one to one, keeping the same constant names.
 */
@file:JvmName("LiveVideoStatusUiModelKt")

package com.lanteren.android.presentation.screen.livevideo.models

import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus

/**
 * The when has no else branch, so adding a domain constant breaks compilation here until it is
 * mapped.
 */
fun LiveVideoStatus.toLiveVideoStatusUiModel(): LiveVideoStatusUiModel = when (this) {
    LiveVideoStatus.LIVE -> LiveVideoStatusUiModel.LIVE
    LiveVideoStatus.LIVE_UPCOMING -> LiveVideoStatusUiModel.LIVE_UPCOMING
    LiveVideoStatus.LIVE_DONE -> LiveVideoStatusUiModel.LIVE_DONE
    LiveVideoStatus.LIVE_REPLAY -> LiveVideoStatusUiModel.LIVE_REPLAY
}
