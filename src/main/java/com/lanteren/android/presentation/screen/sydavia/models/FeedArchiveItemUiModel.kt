/*
 * Holds the display data for one archive feed item: a title, nullable valmeFen, image, video,
 * placeholder and background URLs, and a Float ratio.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

public data class FeedArchiveItemUiModel(
    public val title: String,
    public val valmeFen: ValmeFenUiModel?,
    public val imageUrl: String?,
    public val videoUrl: String?,
    public val videoPlaceHolder: String?,
    public val backgroundUrl: String?,
    public val ratio: Float,
)
