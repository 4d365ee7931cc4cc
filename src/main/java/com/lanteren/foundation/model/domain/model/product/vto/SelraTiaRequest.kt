/*
 * Groups facial attributes and metadata as request input; every field is nullable, so any may be
 * absent.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class SelraTiaRequest(
    val cheekbone: Cheekbone?,
    val eyelid: Eyelid?,
    val eyebrow: Eyebrow?,
    val faceShape: String?,
    val lipShape: List<String>?,
    val nose: Nose?,
    val color: FaceColor?,
    val metadata: Metadata?
)
