/*
 * Converts a domain NativeRegisterErrorListException into the UI exception by mapping each domain
 * error to the UI subtype of the same name and copying its message. InvalidName also maps its
 * scope to the matching InvalidNameScopeUiModel value. Any domain error not listed becomes
 * UnknownError. map keeps the order and the count of errors, and an empty domain list yields an
 * empty UI list.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.foundation.model.domain.model.authentication.oauth.InvalidNameScope
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterErrorListException
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterException

/**
 * Each element produces exactly one UI error at the same index. For example, [InvalidEmail("bad"),
 * UserAlreadyExists("taken")] becomes [InvalidEmail("bad"), UserAlreadyExists("taken")] in UI
 * form.
 */
fun NativeRegisterErrorListException.toUiModel() = NativeRegisterErrorListUiModelException(
    errorList = errorList.map {
        // The is-checks are tried top to bottom, and the first matching branch wins.
        when (it) {
            is NativeRegisterException.BirthdateInconsistent -> {
                NativeRegisterExceptionUiModel.BirthdateInconsistent(
                    message = it.message,
                )
            }
            is NativeRegisterException.EmailAndUsernameNotMatch -> {
                NativeRegisterExceptionUiModel.EmailAndUsernameNotMatch(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidCallingCode -> {
                NativeRegisterExceptionUiModel.InvalidCallingCode(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidEmail -> {
                NativeRegisterExceptionUiModel.InvalidEmail(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidName -> {
                NativeRegisterExceptionUiModel.InvalidName(
                    message = it.message,
                    scope = when (it.scope) {
                        InvalidNameScope.FIRST_NAME -> InvalidNameScopeUiModel.FIRST_NAME
                        InvalidNameScope.LAST_NAME -> InvalidNameScopeUiModel.LAST_NAME
                        InvalidNameScope.FIRST_NAME2 -> InvalidNameScopeUiModel.FIRST_NAME2
                        InvalidNameScope.LAST_NAME2 -> InvalidNameScopeUiModel.LAST_NAME2
                        InvalidNameScope.UNDEFINED -> InvalidNameScopeUiModel.UNDEFINED
                    },
                )
            }
            is NativeRegisterException.InvalidPassword -> {
                NativeRegisterExceptionUiModel.InvalidPassword(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidPasswordContainsEmail -> {
                NativeRegisterExceptionUiModel.InvalidPasswordContainsEmail(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidPasswordContainsName -> {
                NativeRegisterExceptionUiModel.InvalidPasswordContainsName(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidPasswordRules -> {
                NativeRegisterExceptionUiModel.InvalidPasswordRules(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidPhone -> {
                NativeRegisterExceptionUiModel.InvalidPhone(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidTitle -> {
                NativeRegisterExceptionUiModel.InvalidTitle(
                    message = it.message,
                )
            }
            is NativeRegisterException.LegalAgeBlocked -> {
                NativeRegisterExceptionUiModel.LegalAgeBlocked(
                    message = it.message,
                )
            }
            is NativeRegisterException.LegalAgeToBeBlocked -> {
                NativeRegisterExceptionUiModel.LegalAgeToBeBlocked(
                    message = it.message,
                )
            }
            is NativeRegisterException.PhoneNumberInvalid -> {
                NativeRegisterExceptionUiModel.PhoneNumberInvalid(
                    message = it.message,
                )
            }
            is NativeRegisterException.PhoneNumberInvalidCountry -> {
                NativeRegisterExceptionUiModel.PhoneNumberInvalidCountry(
                    message = it.message,
                )
            }
            is NativeRegisterException.PhoneNumberTooLong -> {
                NativeRegisterExceptionUiModel.PhoneNumberTooLong(
                    message = it.message,
                )
            }
            is NativeRegisterException.PhoneNumberTooShort -> {
                NativeRegisterExceptionUiModel.PhoneNumberTooShort(
                    message = it.message,
                )
            }
            is NativeRegisterException.UserAlreadyExists -> {
                NativeRegisterExceptionUiModel.UserAlreadyExists(
                    message = it.message,
                )
            }
            is NativeRegisterException.InvalidOtp -> {
                NativeRegisterExceptionUiModel.InvalidOtp (
                    message = it.message,
                )
            }
            else -> {
                NativeRegisterExceptionUiModel.UnknownError (
                    message = it.message,
                )
            }
        }
    })
