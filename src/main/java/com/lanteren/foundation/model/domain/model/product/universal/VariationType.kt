/*
 * The axes along which product variants can differ, such as color or size.
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class VariationType {
    COLOR,
    MATERIAL,
    MODEL_SIZE,
    CARAT,
    SIZE,
    LANGUAGE,
    FINISH,
}
