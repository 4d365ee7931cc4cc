/*
 * Describes one curation feed item by its id, surtitle and title. Its valmeFen and asset are both
 * nullable, so either may be absent.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetUiModel

public data class FeedCurationItemUiModel(
    public val id: String,
    public val surtitle: String,
    public val title: String,
    public val valmeFen: ValmeFenUiModel?,
    public val asset: AssetUiModel?,
)
