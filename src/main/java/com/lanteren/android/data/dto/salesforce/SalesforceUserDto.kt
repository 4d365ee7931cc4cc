/*
 * Serializable pair of required contact and account id strings, mapped by SerialName to the
 * capitalized keys ContactId and AccountId.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SalesforceUserDto(
    @SerialName("ContactId") val contactId: String,
    @SerialName("AccountId") val accountId: String
)
