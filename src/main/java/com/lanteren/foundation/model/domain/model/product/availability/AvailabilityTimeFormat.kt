/*
 * Units in which an availability time span can be expressed.
 */
package com.lanteren.foundation.model.domain.model.product.availability

enum class AvailabilityTimeFormat {
    DAY,
    WEEK,
    MONTH,
}
