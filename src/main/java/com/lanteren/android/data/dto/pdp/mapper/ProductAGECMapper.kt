/*
 * Flattens the DTO into one list of EnvironmentInfo, with the optional infoTri entry first and one
 * entry per data item after it.
 */
package com.lanteren.android.data.dto.pdp.mapper

import com.lanteren.android.data.dto.pdp.ProductAGECDto
import com.lanteren.foundation.model.domain.model.product.universal.EnvironmentInfo

fun ProductAGECDto.toEnvironmentInfoList(): ArrayList<EnvironmentInfo> {
    val list = ArrayList<EnvironmentInfo>()
    // The infoTri entry has an image but no bullet points, and nothing is added when infoTri is
    // null.
    list.addAll(
        infoTri?.let { info ->
            listOf(
                EnvironmentInfo(
                    label = info.title.orEmpty(),
                    bulletPoints = null,
                    imageUrl = info.imageUrl.orEmpty(),
                ),
            )
        }.orEmpty(),
    )
    // Category entries have bullet points taken from each value's visibleMention, and no image.
    list.addAll(
        data?.map { data ->
            EnvironmentInfo(
                label = data.categoryList?.name.orEmpty(),
                bulletPoints = data.categoryList?.value?.map { value ->
                    value.visibleMention.orEmpty()
                }.orEmpty(),
                imageUrl = null,
            )
        }.orEmpty(),
    )
    return list
}
