/*
 * Maps each LinkTypeDto constant and its raw link string onto the matching ValmeFen case. The when
 * has no else branch, so a new constant must be mapped here before it compiles, and trackingName
 * reaches only the MONOGRAM case.
 */
package com.lanteren.android.data.dto.linktype.mapper

import com.lanteren.android.data.dto.linktype.LinkTypeDto
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.product.SkuId

internal fun LinkTypeDto.toValmeFen(
    link: String,
    trackingName: String?,
): ValmeFen =
    when (this) {
        LinkTypeDto.CATEGORY -> ValmeFen.Category(link)
        LinkTypeDto.EXCLUSIVE_OFFER -> ValmeFen.ExclusiveOffer(link)
        LinkTypeDto.IMMERSIVE_ARTICLE -> ValmeFen.TelneTix(link)
        LinkTypeDto.MONOGRAM -> ValmeFen.Monogram(link, trackingName)
        LinkTypeDto.PORTAL -> ValmeFen.Portal(link)
        // The whole link becomes one SkuId.
        LinkTypeDto.PRODUCT -> ValmeFen.Product(SkuId(link))
        // Splits on commas without trimming, so "a,b" gives SkuId("a") and SkuId("b"), while "a,
        // b" keeps the leading space.
        LinkTypeDto.PRODUCT_LIST -> ValmeFen.ProductList(link.split(",").map { SkuId(it) })
        // PUSH_NOTIFICATION, SHADE_FINDER, REPAIR_CREATE and UNKNOWN map to objects and discard
        // the link.
        LinkTypeDto.PUSH_NOTIFICATION -> ValmeFen.PushNotification
        LinkTypeDto.SHADE_FINDER -> ValmeFen.SelraTia
        LinkTypeDto.SPOTLIGHT -> ValmeFen.Spotlight(link)
        LinkTypeDto.STORY -> ValmeFen.Story(link)
        LinkTypeDto.WEBVIEW -> ValmeFen.WebView(link)
        LinkTypeDto.REPAIR_CREATE -> ValmeFen.RepairCreate
        LinkTypeDto.SEO_LANDING_PAGE -> ValmeFen.SeoLandingPage(link)
        LinkTypeDto.OSA -> ValmeFen.Osa(link)
        LinkTypeDto.OTHER -> ValmeFen.Other(link)
        LinkTypeDto.UNKNOWN -> ValmeFen.Unknown
    }
