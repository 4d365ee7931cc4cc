/*
 * Models an address form as a serializable record: an identifier plus one field descriptor per
 * address part, with phones using a separate phone field type.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

/**
 * Identifier, address2, city, country and phones have no defaults, so decoding fails if any of
 * them is missing. Every other field is nullable and becomes null when absent.
 */
@Serializable
data class AddressFormDto(
    // --------- Base Fields Of Identification ---------
    val identifier: String,
    // --------- Base Fields Of Form ---------
    val address1: FormFieldDto? = null,
    val address2: FormFieldDto,
    val address3: FormFieldDto? = null,
    val city: FormFieldDto,
    val civility: FormFieldDto? = null,
    val companyName: FormFieldDto? = null,
    val country: FormFieldDto,
    val county: FormFieldDto? = null,
    val description: FormFieldDto? = null,
    val firstName: FormFieldDto? = null,
    val firstName2: FormFieldDto? = null,
    val lastName: FormFieldDto? = null,
    val lastName2: FormFieldDto? = null,
    val phones: FormFieldPhoneDto,
    val postalCode: FormFieldDto? = null,
    val state: FormFieldDto? = null,
    val street: FormFieldDto? = null,
    val streetNumber: FormFieldDto? = null,
)
