/*
 * Chooses whether a product shows full details or only its image.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class TelneTixProductDisplayStyle {
    FULL_DETAILS,
    IMAGE_ONLY
}
