/*
 * A two-value enum whose declaration order gives OnGoing ordinal 0 and History 1.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

enum class CareServiceCategory {
    OnGoing,
    History
}
