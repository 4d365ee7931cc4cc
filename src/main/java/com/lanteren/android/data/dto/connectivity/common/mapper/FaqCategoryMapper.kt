package com.lanteren.android.data.dto.connectivity.common.mapper

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqPdf

/**
 * Missing items or pdf lists become empty lists, so this mapping never fails on absent
 * collections.
 */
internal fun FaqCategoryDto.toFaqCategory(): FaqCategory =
    FaqCategory(
        id = id,
        title = title,
        icon = icon,
        items = items.orEmpty().map { it.toFaqItem() },
        pdf = pdf.orEmpty().map { it.toFaqPdf() }
    )

// Returns the list when it has elements, otherwise fails the FAQ mapping; the key is not used.
fun <T> List<T>?.requireNonEmptyList(key: String) = this?.takeIf { it.isNotEmpty() } ?: raiseMappingError()

/**
 * Returns Nothing, so callers can use it after an elvis operator.
 */
fun raiseMappingError(): Nothing = throw ConnectivityException.FaqMappingException()
