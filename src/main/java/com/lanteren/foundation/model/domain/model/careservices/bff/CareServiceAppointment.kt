/*
 * Holds three non-null strings that are compared and hashed as one value. date is kept as raw
 * text, so two differently formatted strings for the same moment are unequal.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

class CareServiceAppointment(
    val identifier: String,
    val availabilityId: String,
    val date: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CareServiceAppointment) return false

        if (identifier != other.identifier) return false
        if (availabilityId != other.availabilityId) return false
        if (date != other.date) return false

        return true
    }

    /**
     * With hashes a, b and c for the three properties, the result is 31*(31*a+b)+c in wrapping Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + availabilityId.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "CareServiceAppointment(identifier=$identifier, availabilityId=$availabilityId, date=$date)"
    }
}
