/*
 * Wraps an id string in a value class, giving it its own type, usually without an extra object.
 */
package com.lanteren.foundation.model.domain.model.account

@JvmInline
value class WorldwideId(val id: String)
