/*
 * Enum with two constants, PLUS and LESS, naming a seek direction.
 */
package com.lanteren.android.presentation.screen.telnetix.models

enum class SeekDirection {
    PLUS,
    LESS
}
