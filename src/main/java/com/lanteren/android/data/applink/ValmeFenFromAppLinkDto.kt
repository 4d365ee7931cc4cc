/*
 * Serializable pairing of a ValmeFenDto link with an optional SwapDispatchDto.
 */
package com.lanteren.android.data.applink

import com.lanteren.android.data.dto.dispatch.SwapDispatchDto
import com.lanteren.android.data.dto.linktype.ValmeFenDto
import kotlinx.serialization.Serializable

/**
 * Because swapDispatch defaults to null, decoding succeeds when input omits it.
 */
@Serializable
data class ValmeFenFromAppLinkDto(
    val link: ValmeFenDto,
    val swapDispatch: SwapDispatchDto? = null,
)
