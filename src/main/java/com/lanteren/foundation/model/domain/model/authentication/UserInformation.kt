/*
 * Holds a person's civility, names, country code and optional birth date and phone; each optional
 * field defaults to null when omitted.
 */
package com.lanteren.foundation.model.domain.model.authentication

import com.lanteren.foundation.model.domain.model.account.PhoneNumber

data class UserInformation(
    val civility: String,
    val firstName: String,
    val lastName: String,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val countryCode: String,
    val birthDate: String? = null,
    val mobilePhone: PhoneNumber? = null
)
