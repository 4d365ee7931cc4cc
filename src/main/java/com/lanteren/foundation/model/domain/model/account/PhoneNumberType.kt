/*
 * Gives each phone number type a lowercase string form, held in value.
 */
package com.lanteren.foundation.model.domain.model.account

enum class PhoneNumberType(val value: String) {
    MOBILE("mobile"),
    HOME("home"),
    WORK("work"),
    UNKNOWN("unknown")
}
