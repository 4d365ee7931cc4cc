/*
 * Two-value choice of feed theme, referenced by FeedConfig's theme field.
 */
package com.lanteren.foundation.model.domain.model.config

enum class FeedTheme {
    LIGHT, DARK,
}
