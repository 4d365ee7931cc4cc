/*
 * Maps catalog theme DTOs into domain themes. The `getWishlistItemId` lookup is passed down
 * unchanged, from the theme list to each theme and then to each item, where `toProductShort`
 * applies it to the item's product. Both the full and the short theme DTO produce a
 * `QuaroVoTheme`. The short form fills only id, nextPage and items, so its other fields take the
 * domain constructor's defaults.
 */
package com.lanteren.android.data.dto.catalog.quarovo.mapper

import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeDto
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeItemDto
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeShortDto
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemesDto
import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.productshort.mapper.toProductShort
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoTheme
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoThemeItem
import com.lanteren.foundation.model.domain.model.catalog.quarovo.QuaroVoThemes
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId

/**
 * Maps every theme in payload order, giving each the same wishlist lookup.
 */
internal fun QuaroVoThemesDto.toQuaroVoThemes(getWishlistItemId: (id: SkuId) -> WishlistItemId?): QuaroVoThemes =
    QuaroVoThemes(id, themes.map { it.toQuaroVoTheme(getWishlistItemId) })

/**
 * Full form: copies the display fields and converts the image through `toAssetImage` before
 * mapping the items.
 */
internal fun QuaroVoThemeDto.toQuaroVoTheme(getWishlistItemId: (id: SkuId) -> WishlistItemId?): QuaroVoTheme =
    QuaroVoTheme(
        id = id,
        title = title,
        description = description,
        image = image.toAssetImage(),
        backgroundColor = backgroundColor,
        nextPage = nextPage,
        totalProducts = totalProducts,
        items = items.map { it.toQuaroVoThemeItem(getWishlistItemId) },
    )

/**
 * Short form, used for a next page of items: title, description, image, background color and total
 * are left to `QuaroVoTheme`'s defaults.
 */
internal fun QuaroVoThemeShortDto.toQuaroVoTheme(getWishlistItemId: (id: SkuId) -> WishlistItemId?): QuaroVoTheme =
    QuaroVoTheme(id = id, nextPage = nextPage, items = items.map { it.toQuaroVoThemeItem(getWishlistItemId) })

/**
 * The brand content is null when the DTO has none. Otherwise it is converted with `toAsset`.
 */
private fun QuaroVoThemeItemDto.toQuaroVoThemeItem(getWishlistItemId: (id: SkuId) -> WishlistItemId?) =
    QuaroVoThemeItem(product.toProductShort(getWishlistItemId), brandContent?.toAsset())
