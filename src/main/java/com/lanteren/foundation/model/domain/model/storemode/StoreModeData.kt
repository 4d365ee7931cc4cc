/*
 * Sealed set of content shapes a store mode section can hold; StoreModeSimple bundles a title,
 * description, image and ValmeFen link.
 */
package com.lanteren.foundation.model.domain.model.storemode

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

sealed class StoreModeData {

    data class StoreModeSimple(
        val title: String,
        val description: String,
        val image: AssetImage,
        val link: ValmeFen,
    ) : StoreModeData()
}
