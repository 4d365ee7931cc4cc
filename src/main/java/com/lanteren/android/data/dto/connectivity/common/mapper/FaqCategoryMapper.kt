/*
 * Converts FAQ category data into domain models: a category maps its items and PDFs through the
 * item and PDF converters. Any required field that is null aborts the whole conversion by throwing
 * a FaqMappingException from raiseMappingError.
 */
package com.lanteren.android.data.dto.connectivity.common.mapper

import com.lanteren.android.data.dto.connectivity.common.FaqCategoryDto
import com.lanteren.android.data.dto.connectivity.common.FaqItemDto
import com.lanteren.android.data.dto.connectivity.lightup.LightUpFaqPdfDto
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqPdf

/**
 * Null items or pdf lists become empty lists, so only a null field inside one element makes this
 * throw.
 */
internal fun FaqCategoryDto.toFaqCategory(): FaqCategory =
    FaqCategory(
        id = id,
        title = title,
        iconUrl = icon,
        items = items.orEmpty().map { it.toFaqItem() },
        pdf = pdf.orEmpty().map { it.toFaqPdf() }
    )

// A question or answer missing fails the FAQ mapping.
internal fun FaqItemDto.toFaqItem(): FaqItem =
    FaqItem(question = question ?: raiseMappingError(), answer = answer ?: raiseMappingError())

internal fun LightUpFaqPdfDto.toFaqPdf(): FaqPdf =
    FaqPdf(file = file ?: raiseMappingError(), title = title ?: raiseMappingError())

// Returns the list when it has elements, otherwise fails the FAQ mapping; the key is not used.
fun <T> List<T>?.requireNonEmptyList(key: String) = this?.takeIf { it.isNotEmpty() } ?: raiseMappingError()

/**
 * Returning Nothing lets callers put this on the right of ?: for a value of any type.
 */
fun raiseMappingError(): Nothing = throw ConnectivityException.FaqMappingException()
