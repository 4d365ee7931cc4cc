/*
 * Builds the message for an address-save error as a resource name derived from the error code,
 * with a fallback message. The fallback is chosen in this order: the postal-code format code gets
 * a fixed string, then a non-blank defaultMessage, then a non-blank key, and finally the generic
 * error string.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.error

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale
import javax.inject.Inject

class AddressErrorMessageMapper @Inject constructor() {

    fun mapErrorMessage(errorCode: String, key: String?, defaultMessage: String?): StringResourceUiModel.ResName {
        val errorMessage: StringResourceUiModel = when {
            errorCode == ERROR_POSTAL_CODE_FORMAT -> {
                StringResourceUiModel.ResId(CoreR.string.mylv_save_address_wrong_postal_code)
            }

            !defaultMessage.isNullOrBlank() -> {
                StringResourceUiModel.Text(text = defaultMessage)
            }

            !key.isNullOrBlank() -> {
                StringResourceUiModel.Text(text = key)
            }

            else -> {
                StringResourceUiModel.ResId(CoreR.string.error_generic)
            }
        }

        // The resource name is built from the first segment of the error code
        val field = errorCode.lowercase(Locale.ROOT).split(ATG_DELIMITER).first()

        return StringResourceUiModel.ResName(
            resName = "${STRING_RES_NAME_PREFIX}$field",
            fallback = errorMessage,
        )
    }

    companion object {
        private const val ERROR_POSTAL_CODE_FORMAT = "oregErrRegexpFormat_postalCode"
        private const val ATG_DELIMITER = "_"
        private const val STRING_RES_NAME_PREFIX = "mylv_atg_"
    }
}
