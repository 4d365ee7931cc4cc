package com.lanteren.android.data.dto.portal.mapper

import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.android.data.dto.portal.PortalCtaDto
import com.lanteren.foundation.model.domain.model.portal.PortalCta

/**
 * A null valmeFen value becomes an empty string before conversion; the second argument is
 * always passed as null.
 */
public fun PortalCtaDto.toPortalCta(): PortalCta {
    return PortalCta(
        title,
        valmeFen.type.toValmeFen(valmeFen.value ?: "", null)
    )
}
