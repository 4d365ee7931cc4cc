/*
 * Describes a look with its own id, a separate vtoId, a name, a number, an image and a tutorial
 * flag.
 */
package com.lanteren.foundation.model.domain.model.product.vto

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class Look(
    val id: String,
    val vtoId: String,
    val name: String,
    val number: String,
    val image: AssetImage,
    val hasTutorial: Boolean
)
