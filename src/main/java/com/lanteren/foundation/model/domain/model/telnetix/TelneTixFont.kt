/*
 * Enumerates four font choices; ordinals follow their declaration order.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixFont {
    DEFAULT,
    HANLEY_PRO,
    ANGLAISE_F,
    COND
}
