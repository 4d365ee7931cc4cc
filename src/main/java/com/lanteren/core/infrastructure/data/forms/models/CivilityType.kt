/*
 * Five constants for form contexts: address and profile each have ATG and TWIST variants, plus
 * guest appointment.
 */
package com.lanteren.core.infrastructure.data.forms.models

enum class CivilityType {
    ADDRESS_ATG,
    ADDRESS_TWIST,
    GUEST_APPOINTMENT,
    PROFILE_ATG,
    PROFILE_TWIST,
}
