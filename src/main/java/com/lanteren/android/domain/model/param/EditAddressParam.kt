/*
 * Holds the inputs for editing an address as one immutable value. Every field is a nullable
 * String, so any part can be left out, and equality compares all fields together.
 */
package com.lanteren.android.domain.model.param

/**
 * Each of the three phone entries has a number, a type and a country as separate strings. Because
 * this is a data class, copy(city = ...) changes one field and keeps the other 26, and equals and
 * hashCode cover all 27.
 */
data class EditAddressParam(val addressName: String?,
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
