/*
 * The two kinds of product entry: a single product or a look.
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class ProductType {
    PRODUCT,
    LOOK,
}
