/*
 * Content of one portal slide; only the asset is required, while texts, cta and teaser may be
 * null.
 */
package com.lanteren.foundation.model.domain.model.portal

import com.lanteren.foundation.model.domain.model.common.Asset

data class PortalData(
    val title: String?,
    val surtitle: String?,
    val description: String?,
    val asset: Asset,
    val cta: PortalCta?,
    val teaser: PortalTeaser?
)
