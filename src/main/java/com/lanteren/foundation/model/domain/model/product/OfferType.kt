/*
 * Lists offer kinds, plus an Unknown constant.
 */
package com.lanteren.foundation.model.domain.model.product

enum class OfferType {
    ExclusiveChannel, ExclusiveOffer, Unknown
}
