/*
 * Pairs a ValmeFen taken from an app link with an optional SwapDispatch, null when absent.
 */
package com.lanteren.foundation.model.domain.model.applink

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.dispatch.SwapDispatch

data class ValmeFenFromAppLink(
    val link: ValmeFen,
    val swapDispatch: SwapDispatch? = null,
)
