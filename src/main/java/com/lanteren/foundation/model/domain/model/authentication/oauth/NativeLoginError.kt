/*
 * Ties the single native-login failure kind to its error code string.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

enum class NativeLoginError(val errorCode: String) {
    INVALID_PASSWORD("custom_error_invalid_password")
}
