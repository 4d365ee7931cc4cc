/*
 * Converts reinsurance results and errors into domain types. Each page list's entries become
 * `Reinsurance` values. Their variations are mapped the same way, but only one level deep, because
 * a variation carries no variations of its own. An error body becomes a not-found or server
 * exception, depending on its status code.
 */
package com.lanteren.android.data.dto.product.reinsurance.mapper

import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceDto
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceResultDto
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceVariationDto
import com.lanteren.android.data.dto.product.reinsurance.error.ErrorResponseDto
import com.lanteren.foundation.model.domain.model.product.Reinsurance
import com.lanteren.foundation.model.domain.model.product.ReinsuranceErrorException
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.model.domain.model.product.ReinsuranceSection

private const val HTTP_NOT_FOUND = 404

/**
 * One list per page type the payload holds ("collections" for the PDP, "cart").
 */
internal fun ReinsuranceResultDto.toReinsuranceSection(): ReinsuranceSection {
    // A page type whose list is null gets no map entry at all. An empty list still gets an entry,
    // holding an empty list.
    val map = HashMap<ReinsurancePageType, List<Reinsurance>>()
    collectionReinsuranceListDto?.let { map[ReinsurancePageType.PDP] = it.map { dto -> dto.toReinsurance() } }
    cartReinsuranceListDto?.let { map[ReinsurancePageType.CART] = it.map { dto -> dto.toReinsurance() } }
    return ReinsuranceSection(map)
}

/**
 * Image entries with a null url are dropped. A null images or variations list stays null.
 */
private fun ReinsuranceDto.toReinsurance(): Reinsurance = Reinsurance(
    identifier = identifier,
    title = title,
    subtitle = subtitle,
    text = text,
    images = images?.mapNotNull { it.url },
    variations = variations?.map { it.toReinsurance() },
)

/**
 * A variation keeps its `variationId` and leaves the variations of the result unset.
 */
private fun ReinsuranceVariationDto.toReinsurance(): Reinsurance = Reinsurance(
    identifier = identifier,
    title = title,
    subtitle = subtitle,
    text = text,
    images = images?.mapNotNull { it.url },
    variationId = variationId,
)

/**
 * Only status 404 gives NotFound, which keeps just the message. Any other status, null included,
 * gives `ServerErrorException` carrying message, status and error code.
 */
internal fun ErrorResponseDto.toReinsuranceError(): ReinsuranceErrorException =
    if (statusCode == HTTP_NOT_FOUND) {
        ReinsuranceErrorException.NotFound(message)
    } else {
        ReinsuranceErrorException.ServerErrorException(message, statusCode, errorCode)
    }
