/*
 * Store details: id, name, two address lines, phone and image URL, all non-null strings.
 */
package com.lanteren.foundation.model.domain.model.osa

data class StoreInformationItem(
  val id: String,
  val name: String,
  val address: String,
  val address2: String,
  val phone: String,
  val imageUrl: String,
)
