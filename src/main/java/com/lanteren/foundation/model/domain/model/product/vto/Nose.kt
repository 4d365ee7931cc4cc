/*
 * Holds nose width and length as strings, and either may be null.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class Nose(
   val width: String?,
   val length: String?
)
