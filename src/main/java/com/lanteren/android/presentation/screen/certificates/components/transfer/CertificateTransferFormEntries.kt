/*
 * Lists the transfer form fields, each paired with a confirmation field, with entryName giving its
 * string key.
 */
package com.lanteren.android.presentation.screen.certificates.components.transfer

enum class CertificateTransferFormEntries(val entryName: String) {
    EMAIL("email"),
    EMAIL_CONFIRMATION("emailConfirmation"),
    PHONE_NUMBER("phoneNumber"),
    PHONE_NUMBER_CONFIRMATION("phoneNumberConfirmation"),
    KEYWORD("keyword"),
    KEYWORD_CONFIRMATION("keywordConfirmation")
}
