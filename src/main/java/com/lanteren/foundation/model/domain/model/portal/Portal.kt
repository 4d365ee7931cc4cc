/*
 * Immutable portal model with optional headings, a required asset, an ordered slide list and
 * optional sound; each slide pairs an id and a type with its content.
 */
package com.lanteren.foundation.model.domain.model.portal

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.Sound

data class Portal(
    val key: String,
    val surtitle: String?,
    val title: String?,
    val asset: Asset,
    val slides: List<Slide>,
    val sound: Sound?
) {
    data class Slide(val id: String, val type: PortalSlideType, val data: PortalData)
}
