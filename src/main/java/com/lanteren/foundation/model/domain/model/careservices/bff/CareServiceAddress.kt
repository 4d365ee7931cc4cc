/*
 * An immutable address that is compared by content. equals, hashCode and toString each cover all
 * thirteen properties, so two instances built from identical values behave as the same set member
 * or map key. Only addressLine1, postalCode, cityName and countryCode are non-null. The other nine
 * may be null, and two nulls count as equal.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import com.lanteren.foundation.model.domain.model.account.address.AddressId

class CareServiceAddress(
    val identifier: AddressId?,
    val description: String?,
    val addressLine1: String,
    val addressLine2: String?,
    val addressLine3: String?,
    val postalCode: String,
    val stateName: String?,
    val stateCode: String?,
    val cityName: String,
    val countryName: String?,
    val countryCode: String,
    val firstName: String?,
    val lastName: String?
) {
    /**
     * Returns false at the first property that differs. identifier is compared through AddressId's
     * own equals, so address equality depends on how that type defines it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CareServiceAddress) return false
        if (identifier != other.identifier) return false
        if (description != other.description) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (addressLine3 != other.addressLine3) return false
        if (postalCode != other.postalCode) return false
        if (stateName != other.stateName) return false
        if (stateCode != other.stateCode) return false
        if (cityName != other.cityName) return false
        if (countryName != other.countryName) return false
        if (countryCode != other.countryCode) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false

        return true
    }

    /**
     * Starts from identifier's hash, or 0 if it is null. For each later property it multiplies the
     * running value by 31 and adds that property's hash, with null adding 0, and Int overflow
     * wraps silently. Any property folded in here must also be compared in equals, or equal
     * addresses could hash differently.
     */
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + addressLine1.hashCode()
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (addressLine3?.hashCode() ?: 0)
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + (stateName?.hashCode() ?: 0)
        result = 31 * result + (stateCode?.hashCode() ?: 0)
        result = 31 * result + cityName.hashCode()
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, with nulls shown as "null", so a logged address shows names and the
     * full location.
     */
    override fun toString(): String {
        return "CareServiceAddress(identifier=$identifier, description=$description, addressLine1=$addressLine1, addressLine2=$addressLine2, addressLine3=$addressLine3, postalCode=$postalCode, stateName=$stateName, stateCode=$stateCode, cityName=$cityName, countryName=$countryName, countryCode=$countryCode, firstName=$firstName, lastName=$lastName)"
    }
}
