package com.lanteren.foundation.model.domain.model.legal

/**
 * Requirement item in a consent
 */
data class ConsentRequirement(
  val id: String,
  val title: String,
  val isMandatory: Boolean,
  val feature: ConsentFeature?,
  val isChecked: Boolean = false,
)
