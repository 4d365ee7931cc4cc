/*
 * Pairs a call-to-action title with a ValmeFen link.
 */
package com.lanteren.foundation.model.domain.model.portal

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class PortalCta(val title: String, val link: ValmeFen)
