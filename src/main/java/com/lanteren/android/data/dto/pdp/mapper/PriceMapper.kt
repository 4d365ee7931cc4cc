/*
 * Builds the domain Price from a price DTO, keeping the display price and converting priceRaw to a
 * double next to the currency.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.pdp.PriceDto
import com.lanteren.foundation.model.domain.model.product.universal.Price
import com.lanteren.foundation.model.domain.model.product.universal.PriceSpecification

fun PriceDto.toPrice(): Price = Price(
    price = price,
    priceSpecification = PriceSpecification(currency, priceRaw.toDouble()),
)
