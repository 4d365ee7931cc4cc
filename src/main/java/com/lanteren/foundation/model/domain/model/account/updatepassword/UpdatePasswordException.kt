/*
 * Exception hierarchy for password updates, so callers can match every case with an exhaustive
 * when.
 */
package com.lanteren.foundation.model.domain.model.account.updatepassword

public sealed class UpdatePasswordException : Exception() {
    public class InvalidPassword: UpdatePasswordException()
    /**
     * Carries which check failed so callers can tell the cases apart.
     */
    public class UpdatePasswordFailed(public val passwordErrorReason: PasswordUpdateErrorReason): UpdatePasswordException()
}
