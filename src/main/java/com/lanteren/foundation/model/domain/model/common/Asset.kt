/*
 * Holds an optional image and an optional video; either may be null.
 */
package com.lanteren.foundation.model.domain.model.common

data class Asset(
    val image: AssetImage?,
    val video: AssetVideo?
)
