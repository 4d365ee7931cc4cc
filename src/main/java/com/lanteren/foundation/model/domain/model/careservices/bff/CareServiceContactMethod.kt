/*
 * Three values whose declaration order fixes ordinals 0 to 2.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

enum class CareServiceContactMethod {
    EMAIL,
    PHONE_CALL,
    VIDEO_CALL
}
