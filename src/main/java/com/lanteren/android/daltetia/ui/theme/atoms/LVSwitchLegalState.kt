/*
 * Defines a three-value enum with no fields or methods.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

enum class LVSwitchLegalState {
    /**
     * Declaration order sets the ordinals, from BLANK as 0 to DENIED as 2.
     */
    BLANK, ACCEPTED, DENIED
}
