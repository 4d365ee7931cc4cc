/*
 * Supplies the current time in milliseconds through an interface that implementations fill in.
 */
package com.lanteren.foundation.model.domain.model.time

public interface TimeProvider {
    public fun currentTimeMillis(): Long
}
