/*
 * Holds a postal address whose five parts may all be null, with hand-written value semantics.
 * equals and hashCode cover the same fields in the same order, so instances with matching fields
 * act as one key in sets and maps.
 */
package com.lanteren.foundation.model.domain.model.account.address

class AddressDetails(
    val addressLine: String?,
    val stateName: String?,
    val stateCode: String?,
    val cityName: String?,
    val postalCode: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressDetails) return false
        if (addressLine != other.addressLine) return false
        if (stateName != other.stateName) return false
        if (stateCode != other.stateCode) return false
        if (cityName != other.cityName) return false
        if (postalCode != other.postalCode) return false
        return true
    }
    override fun hashCode(): Int {
        // A null part adds 0, so two all-null addresses are equal and both hash to 0.
        var result = addressLine?.hashCode() ?: 0
        result = 31 * result + (stateName?.hashCode() ?: 0)
        result = 31 * result + (stateCode?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "AddressDetails(addressLine=$addressLine, stateName=$stateName, stateCode=$stateCode, cityName=$cityName, postalCode=$postalCode)"
    }
}
