/*
 * Names where a theme animation runs, either in an overlay or a selection box, each with an
 * enterAnim flag; the nested enum lists both places.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

sealed class ThemeAnimationContext(val enterAnim: Boolean) {

    class Overlay(enterAnim: Boolean) : ThemeAnimationContext(enterAnim)

    class SelectionBox(enterAnim: Boolean) : ThemeAnimationContext(enterAnim)

    enum class QuaroVoThemeAnimationContext {
        SELECTION_TOOL,
        OVERLAY,
    }
}
