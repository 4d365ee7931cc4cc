/*
 * Lists five login contexts; WelcomeViewState falls back to DEFAULT.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.model

enum class LoginContext {
    MY_LV,
    DEFAULT,
    WISHLIST,
    SERVICE,
    CONTENT_CURATION,
}
