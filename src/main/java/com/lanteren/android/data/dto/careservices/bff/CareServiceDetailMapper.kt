/*
 * Converts a domain CareServiceAddress into a CareServiceAddressDto, copying each address and name
 * field across unchanged.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAddress

/**
 * Only the identifier changes shape: the safe call unwraps it to its raw id, and a null identifier
 * stays null in the DTO.
 */
internal fun CareServiceAddress.toCareServiceAddressDto(): CareServiceAddressDto {
    return CareServiceAddressDto(
        identifier = identifier?.id,
        description = description,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine3 = addressLine3,
        postalCode = postalCode,
        stateName = stateName,
        stateCode = stateCode,
        cityName = cityName,
        countryName = countryName,
        countryCode = countryCode,
        firstName = firstName,
        lastName = lastName,
    )
}
