/*
 * Immutable state for a wardrobing detail screen. It bundles the dispatch it was opened with, the
 * wardrobing and its products, and loading, error, expiry, connection and AR flags.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.model

import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Only inAppDispatch lacks a default, so a state built from it alone has a null wardrobing, no
 * products and every flag false; copy can then change single fields.
 */
data class WardrobingDetailViewState(
    val inAppDispatch: InAppDispatch,
    val wardrobing: WardrobingUiModel? = null,
    val products: List<WardrobingProductUiModel> = listOf(),
    val isUserConnected: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingProducts: Boolean = false,
    val isError: Boolean = false,
    val isExpired: Boolean = false,
    val isArAvailable: Boolean = false
)
