/*
 * Two-value choice between a light and a dark theme.
 */
package com.lanteren.foundation.model.domain.model.sydavia

enum class SydaViaTheme {
    LIGHT,
    DARK;
}
