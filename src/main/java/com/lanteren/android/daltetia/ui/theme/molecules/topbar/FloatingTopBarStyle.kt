/*
 * Selects the floating top bar's leading control: close, back or none.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

enum class FloatingTopBarStyle {
    Close,
    Back,
    None,
}
