/*
 * Names the field a name-validation error refers to, or UNDEFINED.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

enum class InvalidNameScopeUiModel {
    FIRST_NAME,
    LAST_NAME,
    FIRST_NAME2,
    LAST_NAME2,
    UNDEFINED,
}
