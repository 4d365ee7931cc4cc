package com.lanteren.foundation.model.domain.extensions

/** True when the collection exists and holds at least one item. */
fun Collection<*>?.isNonEmpty() = this.isNullOrEmpty().not()
