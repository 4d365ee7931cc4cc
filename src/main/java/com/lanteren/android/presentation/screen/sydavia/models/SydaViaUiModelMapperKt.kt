/*
 * Maps a domain LiveVideo to its SydaVia UI model, wrapping the raw id value in
 * LiveVideoIdUiModel, converting the status with toLiveVideoStatusUiModel and passing the start
 * time unchanged.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.toLiveVideoStatusUiModel
import com.lanteren.foundation.model.domain.model.common.LiveVideo

fun LiveVideo.toSydaViaLiveVideoUiModel(): SydaViaLiveVideoUiModel = SydaViaLiveVideoUiModel(
    liveVideoId = LiveVideoIdUiModel(liveVideoId.value),
    liveVideoStatus = liveVideoStatus.toLiveVideoStatusUiModel(),
    eventStartTimeInUTC = eventStartTimeInUTC
)
