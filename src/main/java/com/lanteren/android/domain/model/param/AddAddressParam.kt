/*
 * Carries the values for adding an address as one immutable object, with every field nullable so
 * that any of them can be left unset.
 */
package com.lanteren.android.domain.model.param

/**
 * No parameter has a default, so callers pass all 26 arguments, with null where a value is absent.
 * Data-class equality compares every field. Phone numbers come as three sets of number, type and
 * country.
 */
data class AddAddressParam constructor(
        val description: String?,
        val companyName: String?,
        val jobtitle: String?,
        val firstName: String?,
        val lastName: String?,
        val firstName2: String?,
        val lastName2: String?,
        val title: String?,
        val address1: String?,
        val address2: String?,
        val address3: String?,
        val postalCode: String?,
        val city: String?,
        val country: String?,
        val phoneNumber: String?,
        val phoneNumberType: String?,
        val phoneNumberCountry: String?,
        val otherPhoneNumber: String?,
        val otherPhoneNumberType: String?,
        val otherPhoneNumberCountry: String?,
        val thirdPhoneNumber: String?,
        val thirdPhoneNumberType: String?,
        val thirdPhoneNumberCountry: String?,
        val streetNumber: String?,
        val street: String?,
        val state: String?)
