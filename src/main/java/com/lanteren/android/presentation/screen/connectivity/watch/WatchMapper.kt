/*
 * Converts a domain Watch into the WatchUiModel used by the watch screens, copying its fields and
 * choosing a drawable for it.
 */
package com.lanteren.android.presentation.screen.connectivity.watch

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toUiModel
import com.lanteren.foundation.model.domain.model.connectivity.Watch

/**
 * A non-null skuToFetch always gives the generic image. Otherwise a listed sku id picks its own
 * drawable, and an unlisted id or a null sku falls back to the generic one.
 */
internal fun Watch.toWatchUiModel() = WatchUiModel(
    id = id,
    iotKey = iotKey,
    serialNumber = serialNumber,
    desc = desc,
    name = name,
    sku = sku?.toUiModel(),
    // Only watches without a sku to fetch get a sku-specific image
    imageDrawableId = skuToFetch?.let { R.drawable.vertical_watch_image } ?: sku?.let { skuId ->
        when (skuId.id) {
            "QA000Z" -> R.drawable.watch_qa000z
            "QA002Z" -> R.drawable.watch_qa002z
            "QA003Z" -> R.drawable.watch_qa003z
            "QA004Z" -> R.drawable.watch_qa004z
            "QA080Z" -> R.drawable.watch_qa080z
            else -> R.drawable.vertical_watch_image
        }
    } ?: R.drawable.vertical_watch_image,
    imageUrl = imageUrl,
    version = version
)
