/*
 * Gathers an address, a contact name, up to three phone numbers and a coordinate string into one
 * immutable object of twenty-nine properties. Only description, mainAddress, civilityCode,
 * firstName, lastName, city and country are non-null. The rest accept null, and some of them can
 * be left out through defaults. equals, hashCode and toString each list every property by hand, so
 * a new property must be added to all three or equal-looking bodies may compare or hash
 * differently.
 */
package com.lanteren.foundation.model.domain.model.account.address

class AddressRequestBody(
    val addressId: AddressId?= null,
    val description: String,
    val mainAddress: Boolean,
    val civilityCode: String,
    val firstName: String,
    val lastName: String,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val streetNumber: String? = null,
    val street: String? = null,
    val county: String? = null,
    val city: String,
    val postalCode: String? = null,
    val stateCode: String? = null,
    val stateName: String? = null,
    val country: String,
    val phoneNumber: String?,
    val phoneNumberCountryCode: String?,
    val phoneNumberType: String?,
    val otherPhoneNumber: String?,
    val otherPhoneNumberCountryCode: String?,
    val otherPhoneNumberType: String?,
    val thirdPhoneNumber: String?,
    val thirdPhoneNumberCountryCode: String?,
    val thirdPhoneNumberType: String?,
    val latLong: String?,
) {
    /**
     * Returns true at once for the same instance, then rejects other types, then compares fields
     * in declaration order and stops at the first mismatch. A null field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressRequestBody) return false
        // AddressId is a value class, so this compares the wrapped strings.
        if (addressId != other.addressId) return false
        if (description != other.description) return false
        if (mainAddress != other.mainAddress) return false
        if (civilityCode != other.civilityCode) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (firstName2 != other.firstName2) return false
        if (lastName2 != other.lastName2) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (address3 != other.address3) return false
        if (streetNumber != other.streetNumber) return false
        if (street != other.street) return false
        if (county != other.county) return false
        if (city != other.city) return false
        if (postalCode != other.postalCode) return false
        if (stateCode != other.stateCode) return false
        if (stateName != other.stateName) return false
        if (country != other.country) return false
        if (phoneNumber != other.phoneNumber) return false
        if (phoneNumberCountryCode != other.phoneNumberCountryCode) return false
        if (phoneNumberType != other.phoneNumberType) return false
        if (otherPhoneNumber != other.otherPhoneNumber) return false
        if (otherPhoneNumberCountryCode != other.otherPhoneNumberCountryCode) return false
        if (otherPhoneNumberType != other.otherPhoneNumberType) return false
        if (thirdPhoneNumber != other.thirdPhoneNumber) return false
        if (thirdPhoneNumberCountryCode != other.thirdPhoneNumberCountryCode) return false
        if (thirdPhoneNumberType != other.thirdPhoneNumberType) return false
        if (latLong != other.latLong) return false
        return true
    }
    /**
     * Folds the fields in the same order as equals, keeping equal bodies at equal hashes. A null
     * field adds 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = addressId?.hashCode() ?: 0
        result = 31 * result + description.hashCode()
        // Boolean hashes follow the JVM values, 1231 for true and 1237 for false, so the
        // main-address flag always changes the result.
        result = 31 * result + mainAddress.hashCode()
        result = 31 * result + civilityCode.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (firstName2?.hashCode() ?: 0)
        result = 31 * result + (lastName2?.hashCode() ?: 0)
        result = 31 * result + (address1?.hashCode() ?: 0)
        result = 31 * result + (address2?.hashCode() ?: 0)
        result = 31 * result + (address3?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (county?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (stateCode?.hashCode() ?: 0)
        result = 31 * result + (stateName?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (phoneNumberCountryCode?.hashCode() ?: 0)
        result = 31 * result + (phoneNumberType?.hashCode() ?: 0)
        result = 31 * result + (otherPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (otherPhoneNumberCountryCode?.hashCode() ?: 0)
        result = 31 * result + (otherPhoneNumberType?.hashCode() ?: 0)
        result = 31 * result + (thirdPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (thirdPhoneNumberCountryCode?.hashCode() ?: 0)
        result = 31 * result + (thirdPhoneNumberType?.hashCode() ?: 0)
        result = 31 * result + (latLong?.hashCode() ?: 0)
        return result
    }
    /**
     * Null fields print as "null". addressId prints through its own toString, so an id of "a1"
     * shows as addressId=AddressId(id=a1).
     */
    override fun toString(): String {
        return "AddressRequestBody(addressId=$addressId, description=$description, mainAddress=$mainAddress, civilityCode=$civilityCode, firstName=$firstName, lastName=$lastName, firstName2=$firstName2, lastName2=$lastName2, address1=$address1, address2=$address2, address3=$address3, streetNumber=$streetNumber, street=$street, county=$county, city=$city, postalCode=$postalCode, stateCode=$stateCode, stateName=$stateName, country=$country, phoneNumber=$phoneNumber, phoneNumberCountryCode=$phoneNumberCountryCode, phoneNumberType=$phoneNumberType, otherPhoneNumber=$otherPhoneNumber, otherPhoneNumberCountryCode=$otherPhoneNumberCountryCode, otherPhoneNumberType=$otherPhoneNumberType, thirdPhoneNumber=$thirdPhoneNumber, thirdPhoneNumberCountryCode=$thirdPhoneNumberCountryCode, thirdPhoneNumberType=$thirdPhoneNumberType, latLong=$latLong)"
    }
}
