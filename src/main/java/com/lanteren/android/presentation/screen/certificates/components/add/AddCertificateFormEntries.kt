/*
 * Lists the add-certificate form entries, each paired with a fixed entry name string.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

enum class AddCertificateFormEntries(val entryName: String) {
    INDIVIDUAL_NUMBER("individualNumber"),
    BUYER_NAME("buyerName")
}
