/*
 * Serializable phone field group holding count bounds, an order position and three nested
 * sub-fields for type, country and number.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class FormFieldPhoneDto(
    val minCount: Int,
    val maxCount: Int,
    val phoneNumberType: FormFieldDto,
    val phoneNumberCountry: FormFieldDto,
    val phoneNumber: FormFieldDto,
    val order: Int
)
