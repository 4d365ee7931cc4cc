/*
 * Lists the kinds of customization identifier, and each kind is paired with a string value.
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class CustomizationIdType(val value: String) {
    THREEKIT("threeKit"),
    BASE64("base64")
}
