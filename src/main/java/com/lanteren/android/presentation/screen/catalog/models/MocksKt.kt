/*
 * Exposes a mock catalog view state that is built once on first access, plus a fixed tag.
 */
@file:JvmName("MocksKt")

package com.lanteren.android.presentation.screen.catalog.models

import app.catalog2.CatalogMockProvider

internal val newTag = CategoryL1TagUiModel("NEW")

private val mockCatalogViewStateLazy = lazy { CatalogMockProvider().getCatalogViewState() }

val mockCatalogViewState: CatalogViewState
    get() = mockCatalogViewStateLazy.value
