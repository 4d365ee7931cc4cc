/*
 * Models a whole portal with a key, optional headings and sound URL, a cover asset, and an ordered
 * list of slides.
 */
package com.lanteren.android.presentation.screen.portal.models

import com.lanteren.android.presentation.model.common.AssetUiModel

data class PortalUiModel(
    val key: String,
    val surtitle: String?,
    val title: String?,
    val asset: AssetUiModel,
    val slides: List<SlideUiModel>,
    val soundUrl: String?
) {
    /**
     * Each slide wraps one PortalDataUiModel; id is a plain String, and nothing here checks that
     * it is unique.
     */
    data class SlideUiModel(
        val id: String,
        val type: PortalSlideTypeUiModel,
        val data: PortalDataUiModel
    )
}
