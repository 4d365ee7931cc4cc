/*
 * Screen consent state. toBoolean treats MANDATORY as granted and UNSET as refused.
 */
package com.lanteren.android.presentation.screen.privacy.models

enum class ConsentValueUiModel {
    GIVEN,
    REFUSED,
    UNSET,
    MANDATORY,

    ;

    fun toBoolean(): Boolean = when (this) {
        GIVEN, MANDATORY -> true
        REFUSED, UNSET -> false
    }
}
