/*
 * Closed set of reasons a password update can fail, with a catch-all.
 */
package com.lanteren.foundation.model.domain.model.account.updatepassword

public enum class PasswordUpdateErrorReason {
    INVALID_NEW_PASSWORD,
    INVALID_OLD_PASSWORD,
    INVALID_REPEATED_PASSWORD,
    UNKNOWN
}
