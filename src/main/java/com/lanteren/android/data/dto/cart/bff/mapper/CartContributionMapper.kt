/*
 * Converts a cart contribution DTO into the domain CartContribution by copying its gifting,
 * shopping bag and packaging parts field by field into the matching domain types.
 */
package com.lanteren.android.data.dto.cart.bff.mapper

import com.lanteren.android.data.dto.cart.bff.CartContributionDto
import com.lanteren.foundation.model.domain.model.cart.CartContribution
import com.lanteren.foundation.model.domain.model.cart.GiftingContribution
import com.lanteren.foundation.model.domain.model.cart.PackagingContribution
import com.lanteren.foundation.model.domain.model.cart.ShoppingBagContribution

/**
 * Gifting uses named arguments, but shopping bag and packaging pass values by position, so those
 * two calls depend on the parameter order of their domain constructors.
 */
fun CartContributionDto.toCartContribution(): CartContribution =
    CartContribution(
        gifting = GiftingContribution(
            imageCart = gifting.imageCart,
            imageGiftPage = gifting.imageGiftPage,
            article = gifting.article,
        ),
        shoppingBag = ShoppingBagContribution(
            shoppingBag.title,
            shoppingBag.description,
            shoppingBag.image,
        ),
        packaging = PackagingContribution(
            packaging.title,
            packaging.description,
            packaging.image,
            packaging.article,
        ),
    )
