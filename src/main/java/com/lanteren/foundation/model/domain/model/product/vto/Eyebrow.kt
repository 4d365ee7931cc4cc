/*
 * Describes eyebrow traits as nullable strings: one shared gap, plus shape, body and tail
 * thickness, thinness and shortness for each side.
 */
package com.lanteren.foundation.model.domain.model.product.vto

data class Eyebrow(
   val gap: String?,
   val leftShape: String?,
   val rightShape: String?,
   val leftBodyThickness: String?,
   val leftTailThickness: String?,
   val leftThinness: String?,
   val rightBodyThickness: String?,
   val rightTailThickness: String?,
   val rightThinness: String?,
   val leftShortness: String?,
   val rightShortness: String?
)
