/*
 * Pairs each registration failure kind with a fixed error code string, covering password rules,
 * phone number format, email, names, title, birth date and legal age, existing users and OTP.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

enum class NativeRegisterError(val errorCode: String) {
    INVALID_PASSWORD("register_invalid_password"),
    PHONE_NUMBER_TOO_SHORT("register_phone_number_too_short"),
    PHONE_NUMBER_TOO_LONG("register_phone_number_too_long"),
    PHONE_NUMBER_INVALID_COUNTRY("register_phone_number_invalid_country"),
    /**
     * The constant name and its code differ in wording: the code ends in not_a_number.
     */
    PHONE_NUMBER_INVALID("register_phone_number_not_a_number"),
    /**
     * One code covers three rules together: the password is too short, has no digit, or has no
     * uppercase letter.
     */
    INVALID_PASSWORD_RULES("register_invalid_new_password_too_short_or_not_contains_number_or_uppercase"),
    INVALID_PASSWORD_CONTAINS_NAME("register_invalid_new_password_too_easy_contains_name"),
    INVALID_PASSWORD_CONTAINS_EMAIL("register_invalid_new_password_too_easy_contains_email"),
    INVALID_EMAIL("register_invalid_email_address"),
    USER_ALREADY_EXISTS("register_user_already_exist"),
    BIRTHDATE_INCONSISTENT("register_birthdate_inconsistent"),
    LEGAL_AGE_BLOCKED("register_legal_age_blocked"),
    LEGAL_AGE_TO_BE_BLOCKED("register_legal_age_to_be_blocked"),
    INVALID_PHONE("register_invalid_phone"),
    INVALID_CALLING_CODE("register_invalid_calling_code"),
    INVALID_TITLE("register_invalid_title"),
    INVALID_NAME("register_invalid_name"),
    EMAIL_AND_USERNAME_NOT_MATCH("register_email_and_username_do_not_match"),
    INVALID_OTP("register_invalid_otp")
}
