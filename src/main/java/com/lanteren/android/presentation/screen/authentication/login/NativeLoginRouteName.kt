/*
 * Names the login flow's two screens as plain enum constants.
 */
package com.lanteren.android.presentation.screen.authentication.login

internal enum class NativeLoginRouteName {
    LOGIN,
    FORGET_PASSWORD
}
