/*
 * Carries one banner slide: a required title and description, plus a nullable valmeFen and a
 * nullable image.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel

public data class FeedBannerItemUiModel(
    public val title: String,
    public val description: String,
    public val valmeFen: ValmeFenUiModel?,
    public val image: AssetImageUiModel?,
)
