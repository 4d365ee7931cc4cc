package com.lanteren.foundation.model.domain.extensions

/**
 * Null and empty collections both count as having no items.
 */
internal fun Collection<*>?.hasItems() = this != null && this.isNotEmpty()
