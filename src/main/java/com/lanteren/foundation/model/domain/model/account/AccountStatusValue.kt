/*
 * Lists four account states: two activation states plus UNKNOWN and OTHER.
 */
package com.lanteren.foundation.model.domain.model.account

enum class AccountStatusValue {
    UNKNOWN,
    UNACTIVATED,
    ACTIVATED,
    OTHER
}
