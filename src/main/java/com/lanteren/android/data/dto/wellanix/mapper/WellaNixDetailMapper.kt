/*
 * Converts a wellanix detail DTO into the domain WellaNixDetail, copying scalar fields as they are
 * and rebuilding the nested store, assets and products as domain objects. The selection type goes
 * through toSelectionType, which the personal sharing list mapper also reuses.
 */
package com.lanteren.android.data.dto.wellanix.mapper

import com.lanteren.android.data.dto.wellanix.WellaNixDetailDto
import com.lanteren.android.data.dto.wellanix.SelectionTypeDto
import com.lanteren.foundation.model.domain.model.wellanix.WellaNixDetail
import com.lanteren.foundation.model.domain.model.wellanix.SelectionAsset
import com.lanteren.foundation.model.domain.model.wellanix.SelectionProduct
import com.lanteren.foundation.model.domain.model.wellanix.SelectionProductInteraction
import com.lanteren.foundation.model.domain.model.wellanix.SelectionStore
import com.lanteren.foundation.model.domain.model.wellanix.SelectionType

internal fun WellaNixDetailDto.toWellaNixDetail() =
    WellaNixDetail(
        id = id,
        title = title,
        selectionType = selectionType.toSelectionType(),
        creationDate = creationDate,
        clientAdvisorText = clientAdvisorText,
        shareURL = shareURL,
        store = store.let {
            // The store is read as non-null; let only binds it as it to build the SelectionStore.
            SelectionStore(
                id = it.id,
                name = it.name,
                imageURL = it.imageURL,
            )
        },
        assets = assets.map {
            // A missing image or video gives a null URL for that kind instead of failing.
            SelectionAsset(
                imageUrl = it.asset.image?.url,
                videoUrl = it.asset.video?.url,
                annotation = it.annotation,
                relatedSkus = it.relatedSkus,
            )
        },
        products = products.map {
            // The interaction stays null when the DTO has none; otherwise the liked flag and token
            // are copied.
            SelectionProduct(
                sku = it.sku,
                name = it.name,
                imageURL = it.imageURL,
                interaction = it.interaction?.let { interaction ->
                    SelectionProductInteraction(
                        isLiked = interaction.isLiked,
                        interactionToken = interaction.interactionToken,
                    )
                },
            )
        },
    )

/**
 * As an expression with no else branch it must list every DTO value, so a new value fails to
 * compile until it is mapped here.
 */
internal fun SelectionTypeDto.toSelectionType(): SelectionType = when (this) {
    SelectionTypeDto.IN_STORE -> SelectionType.IN_STORE
    SelectionTypeDto.WARDROBING -> SelectionType.WARDROBING
}
