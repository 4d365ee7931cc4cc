/*
 * Bundles seven values into one compared, hashed and printed unit: an optional appointment, phone,
 * email, issue text, contact method, an image list and an optional postal code.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import com.lanteren.foundation.model.domain.model.account.PhoneNumber

class CareServiceCreationParam(
    val appointment: CareServiceAppointment?,
    val phone: PhoneNumber,
    val email: String,
    val issueDescription: String,
    val contactMethod: CareServiceContactMethod,
    val imageList: List<String>,
    val postalCode: String?
) {
    /**
     * imageList uses List equality, so the same strings in a different order make two params
     * unequal. appointment and phone use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CareServiceCreationParam) return false

        if (appointment != other.appointment) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (issueDescription != other.issueDescription) return false
        if (contactMethod != other.contactMethod) return false
        if (imageList != other.imageList) return false
        if (postalCode != other.postalCode) return false

        return true
    }

    /**
     * A null appointment or postalCode adds 0. The imageList hash depends on element order, which
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = appointment?.hashCode() ?: 0
        result = 31 * result + phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + issueDescription.hashCode()
        result = 31 * result + contactMethod.hashCode()
        result = 31 * result + imageList.hashCode()
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CareServiceCreationParam(appointment=$appointment, phone=$phone, email=$email, issueDescription=$issueDescription, contactMethod=$contactMethod, imageList=$imageList, postalCode=$postalCode)"
    }
}
