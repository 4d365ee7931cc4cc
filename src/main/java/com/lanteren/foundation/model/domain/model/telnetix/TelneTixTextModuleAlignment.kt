/*
 * Horizontal alignment of a text module: center, right or left.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixTextModuleAlignment {
    CENTER,
    RIGHT,
    LEFT
}
