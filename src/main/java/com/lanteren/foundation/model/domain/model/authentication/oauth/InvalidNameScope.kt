/*
 * Identifies one of the four name fields, or UNDEFINED.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

enum class InvalidNameScope {
    FIRST_NAME,
    LAST_NAME,
    FIRST_NAME2,
    LAST_NAME2,
    UNDEFINED
}
