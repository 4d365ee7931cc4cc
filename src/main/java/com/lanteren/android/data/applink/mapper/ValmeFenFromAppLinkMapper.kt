/*
 * Converts an app link transport object into its domain model, mapping the link type and joining
 * any swap data with the given dispatch's display name.
 */
package com.lanteren.android.data.applink.mapper

import com.lanteren.android.data.applink.ValmeFenFromAppLinkDto
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.foundation.model.domain.model.applink.ValmeFenFromAppLink
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.SwapDispatch

internal fun ValmeFenFromAppLinkDto.toValmeFenFromAppLink(
    dispatch: InAppDispatch?
) = ValmeFenFromAppLink(
    link = link.type.toValmeFen(link.value ?: "", link.trackingName),
    swapDispatch = swapDispatch?.let {
        SwapDispatch(
            it.localeKey,
            it.countryKey,
            dispatch?.displayName
        )
    }
)
