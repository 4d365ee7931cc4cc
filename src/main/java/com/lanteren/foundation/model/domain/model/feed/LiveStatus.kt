/*
 * Three status constants with no data; their declaration order sets their ordinals.
 */
package com.lanteren.foundation.model.domain.model.feed

enum class LiveStatus {
    REPLAY,
    LIVE,
    PENDING,
}
