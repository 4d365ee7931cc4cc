/*
 * Declares the contract between a screen and its state holder: readable state goes out through
 * flows, and inputs come in as plain calls for product and theme updates, loading and grid
 * changes, navigation, favorites and tracking.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface QuaroVoViewModel {

    // StateFlow and SharedFlow properties
    val viewState: StateFlow<QuaroVoViewState>
    /**
     * Unlike the StateFlow properties, this SharedFlow has no value property that callers can read
     * at any time, so its values reach only collectors that are active.
     */
    val wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>
    val changeThemeVocalizationEnabled: StateFlow<Boolean>
    val changeGridVocalizationEnabled: StateFlow<Boolean>

    fun onStart()
    fun onStop()

    fun updateProducts(products: List<SkuIdUiModel>)
    fun updateThemeItems(themes: List<CategoryL3UiModel>)
    fun setLoading(loading: Boolean)
    fun setGridMode(gridMode: GridModes)
    /**
     * Both parameters have defaults, so a bare call passes false and no tracking type; overriding
     * implementations cannot declare their own defaults and inherit these.
     */
    fun setChangeGridVocalization(
        changeGridVocalizationEnabled: Boolean = false,
        trackingClickType: TrackingClickType? = null
    )

    fun refresh()
    fun retry()
    fun onThemeIdSelected(themeId: String)
    fun onThemeClicked(themeId: String, trackingClickType: TrackingClickType?)
    fun onBackPressed()

    /**
     * Each favorite call takes the target state explicitly rather than flipping it, for a whole
     * theme here and for a single item below.
     */
    fun setThemeFavorite(theme: QuaroVoThemeUiModel, isFavorite: Boolean)
    fun setThemeItemFavorite(item: QuaroVoThemeItemUiModel, isFavorite: Boolean)

    // Tracking methods
    fun trackView(tracking: QuaroVoTrackingUiModel)
}
