/*
 * Null-tolerant collection checks where null counts as empty, so countOf returns 0 for null.
 */
@file:JvmName("CollectionExtKt")

package com.lanteren.foundation.model.domain.extensions

internal fun Collection<*>?.hasItems() = this != null && this.isNotEmpty()
fun Collection<*>?.isNotNullOrEmpty() = this.isNullOrEmpty().not()
fun Collection<*>?.countOf() = this?.size ?: 0
