package com.lanteren.foundation.model.domain.model.inappbanner

import java.time.Instant

/**
 * Data class that represents an in-App banner
 */
data class InAppBanner(
  val message: String = "",
  val actionLabel: String? = null,
  val creationDate: Instant,
  val endDate: Instant,
  val isAnimationConsumed: Boolean,
  val onClick: (Int, Int) -> Unit,
)
