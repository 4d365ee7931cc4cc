/*
 * Pairs each password-reset failure kind with a fixed error code string held in errorCode.
 */
package com.lanteren.foundation.model.domain.model.authentication.forgetpassword

enum class ForgetPasswordError(val errorCode: String) {
    PASSWORD_ALREADY_USED("forgotpassword_password_policy_check_failure"),
    INVALID_OTP("forgotpassword_invalid_otp"),
    EXPIRED_OTP("forgotpassword_regenerate_otp")
}
