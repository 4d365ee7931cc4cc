/*
 * Selects which of the two slide layouts ContentSlideStructure renders.
 */
package com.lanteren.android.presentation.screen.portal.components

internal enum class ContentSlideType {
    WITHOUT_COUNTDOWN, WITH_COUNTDOWN
}
