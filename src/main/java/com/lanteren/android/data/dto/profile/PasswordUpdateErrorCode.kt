/*
 * Pairs each password update error with its code string, which mostly equals the constant name.
 */
package com.lanteren.android.data.dto.profile

enum class PasswordUpdateErrorCode(val code: String) {
    INVALID_NEW_PASSWORD("INVALID_NEW_PASSWORD"),
    INVALID_OLD_PASSWORD("INVALID_OLD_PASSWORD"),
    ERROR_INVALID_REPEATED_PASSWORD("invalid repeated password"),
    UNKNOWN("UNKNOWN"),
}
