/*
 * Copies priceRaw, price and currency unchanged, in that order, into a CartPrice.
 */
package com.lanteren.android.data.dto.cart.bff.mapper

import com.lanteren.android.data.dto.cart.bff.CartPriceDto
import com.lanteren.foundation.model.domain.model.cart.CartPrice

internal fun CartPriceDto.toCartPrice() = CartPrice(priceRaw, price, currency)
