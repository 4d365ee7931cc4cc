/*
 * Ties a live video's id to its current status and to a start Instant, which may be null.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import java.time.Instant

public data class SydaViaLiveVideoUiModel(
    public val liveVideoId: LiveVideoIdUiModel,
    public val liveVideoStatus: LiveVideoStatusUiModel,
    public val eventStartTimeInUTC: Instant?,
)
