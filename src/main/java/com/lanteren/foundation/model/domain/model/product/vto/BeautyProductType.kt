/*
 * Lists the supported product kinds, each paired with a fixed string value.
 */
package com.lanteren.foundation.model.domain.model.product.vto

enum class BeautyProductType(val value: String) {
    LIPSTICK("lipstick"),
    /**
     * This value is in camel case, while the lipstick value is all lowercase.
     */
    EYESHADOW("eyeShadow"),
}
