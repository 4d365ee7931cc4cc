/*
 * Carries sender, recipient, email, locale and a list of product reference strings.
 */
package com.lanteren.android.domain.model.param

data class ShareProductParam(
    val sender: String,
    val recipient: String,
    val recipientEmail: String,
    val productReferences: List<String>,
    val locale: String
)
