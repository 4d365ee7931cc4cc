/*
 * Enumerates two product image styles, REGULAR and MARIE_LOUISE, as named constants.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixProductImageStyle {
    REGULAR,
    MARIE_LOUISE
}
