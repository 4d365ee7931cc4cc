package com.lanteren.foundation.model.domain.model.spotlight

/**
 * Represents the theme of a spotlight slide.
 *
 * @property value Lowercase text representation of the theme.
 */
public enum class SpotlightTheme(public val value: String) {
    /**
     * Each value is the lowercase form of the constant's name, e.g. DARK maps to "dark".
     */
    DARK("dark"),
    LIGHT("light");
}
