/*
 * Serializable form payload for completing a profile, bundling an identifier, field descriptors
 * and consents, with hand-written value equality, hashing and text form over all eight properties.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
internal class CompleteProfileFormDto(
    val identifier: String,
    val email: FormFieldDto,
    val civility: FormFieldDto,
    val firstName: FormFieldDto,
    val lastName: FormFieldDto,
    val firstName2: FormFieldDto? = null,
    val lastName2: FormFieldDto? = null,
    val consents: CompleteProfileConsentsFormFieldDto,
) {
    /**
     * Compares every property in declaration order and stops at the first mismatch; any property
     * added later must be added here and in hashCode too, or the two will disagree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteProfileFormDto) return false

        if (identifier != other.identifier) return false
        if (email != other.email) return false
        if (civility != other.civility) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (firstName2 != other.firstName2) return false
        if (lastName2 != other.lastName2) return false

        return consents == other.consents
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + civility.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // A null optional field adds 0 at its position, the same as a present field whose hash is
        // 0.
        result = 31 * result + (firstName2?.hashCode() ?: 0)
        result = 31 * result + (lastName2?.hashCode() ?: 0)
        result = 31 * result + consents.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompleteProfileFormDto(identifier=$identifier, " +
            "email=$email, " +
            "civility=$civility, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "firstName2=$firstName2, " +
            "lastName2=$lastName2, " +
            "consents=$consents" +
            ")"
    }
}
