/*
 * Bundles UI registration errors as one Exception whose message joins each error's message with ",
 * ", using empty text for a missing one.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

data class NativeRegisterErrorListUiModelException(
    val errorList: List<NativeRegisterExceptionUiModel>,
) : Exception() {
    override val message: String
        get() = errorList.joinToString {
            it.message.orEmpty()
        }
}
