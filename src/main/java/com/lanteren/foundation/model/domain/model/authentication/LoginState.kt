/*
 * Two-valued login state; isLoggedIn is true only for LOGGED_IN.
 */
package com.lanteren.foundation.model.domain.model.authentication

enum class LoginState {
    LOGGED_IN,
    LOGGED_OUT,
    ;

    val isLoggedIn: Boolean get() = this == LOGGED_IN
}
