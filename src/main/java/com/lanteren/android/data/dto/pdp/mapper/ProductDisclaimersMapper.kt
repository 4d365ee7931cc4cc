/*
 * Turns a disclaimer DTO into a domain ProductDisclaimer, or into null when its value is missing
 * or sanitizedOrNull rejects it.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.pdp.ProductDisclaimerDto
import com.lanteren.foundation.model.domain.extensions.sanitizedOrNull
import com.lanteren.foundation.model.domain.model.product.ProductDisclaimer

fun ProductDisclaimerDto.toProductDisclaimer(): ProductDisclaimer? {
    // Only value is sanitized, and the pop-in fields are copied unchanged.
    return value
        ?.sanitizedOrNull()
        ?.let { productDisclaimer ->
            ProductDisclaimer(
                value = productDisclaimer,
                popInContent = popInContent,
                popInTitle = popInTitle,
            )
        }
}
