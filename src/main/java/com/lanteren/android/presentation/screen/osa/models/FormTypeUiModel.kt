/*
 * Three form variants: two for guest users and one for logged users.
 */
package com.lanteren.android.presentation.screen.osa.models

enum class FormTypeUiModel {
    GUEST_USER_EMAIL,
    GUEST_USER_MAIN,
    LOGGED_USER
}
