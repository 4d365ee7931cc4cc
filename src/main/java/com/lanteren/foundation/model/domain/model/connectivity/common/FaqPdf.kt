/*
 * Pairs a PDF file reference with a title; both non-null.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

data class FaqPdf(
    val file: String,
    val title: String
)
