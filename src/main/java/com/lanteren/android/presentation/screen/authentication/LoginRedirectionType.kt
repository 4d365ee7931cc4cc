/*
 * Where login redirects: the account or the services.
 */
package com.lanteren.android.presentation.screen.authentication

enum class LoginRedirectionType {
    ACCOUNT,
    SERVICES
}
