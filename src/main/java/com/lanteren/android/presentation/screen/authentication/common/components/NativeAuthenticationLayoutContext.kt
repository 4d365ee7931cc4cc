/*
 * Enumerates two values, REGISTER and FORGET_PASSWORD, for telling authentication layout contexts
 * apart.
 */
package com.lanteren.android.presentation.screen.authentication.common.components

public enum class NativeAuthenticationLayoutContext {
    REGISTER,
    FORGET_PASSWORD,
}
