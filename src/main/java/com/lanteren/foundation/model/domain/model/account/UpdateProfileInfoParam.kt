/*
 * Bundles the profile fields for an update, with the mobile number given as a PhoneNumber.
 */
package com.lanteren.foundation.model.domain.model.account

/**
 * All eleven fields are nullable and have no defaults, so every caller must pass each one, null
 * included.
 */
data class UpdateProfileInfoParam(
    val login: String?,
    val firstName: String?,
    val lastName: String?,
    val firstName2: String?,
    val lastName2: String?,
    val civilityCode: String?,
    val email: String?,
    val regionCodeIso31661Alpha2: String?,
    val taxId: String?,
    val branchId: String?,
    val mobilePhoneNumber: PhoneNumber?,
)
