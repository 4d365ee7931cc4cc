/*
 * Shows a see-through, blurred overlay of sort and boolean filter options for the quick-access
 * source named in the launching intent. Options and the loading flag come from the view model's
 * state, looked up by that source. Tapping a boolean filter hands its key to the view model and
 * leaves the overlay open. Tapping a sort option returns its id and the source as the activity
 * result and closes. The overlay is tracked once on first composition for the sort and
 * more-filters types.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.components.FiltersOverlayScreen
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel

class FiltersOverlayActivity : BaseActivity() {

    private val filtersOverlayViewModel: FiltersOverlayViewModel by viewModels<FiltersOverlayViewModelImpl>()

    /**
     * Null when the extra is absent; valueOf throws if the string names no QafSource constant.
     */
    private val source: QafSource? by lazy {
        intent.getStringExtra(KEY_QAF_SOURCE)?.let { QafSource.valueOf(it) }
    }
    private val screenType: FiltersDropDownType? by lazy {
        intent.getStringExtra("SCREEN_TYPE")?.let { FiltersDropDownType.valueOf(it) }
    }

    /**
     * Stays false below API 31, where no blur is set, and is passed to the screen as its visible
     * flag.
     */
    private var crossWindowBlurEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        with(window) {
            // The transparent decor lets the blurred window behind show through; the radius of 40
            // is applied only on API 31 and up.
            decorView.setBackgroundColor(Color.TRANSPARENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setBackgroundBlurRadius(40)
                crossWindowBlurEnabled = windowManager.isCrossWindowBlurEnabled
            }
        }
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        )

        setContent {
            val state by filtersOverlayViewModel.viewState.collectAsState()
            val filtersOverlayOptions = state.options?.get(source)
            // True when there are no category filters and either the boolean or the sort list is
            // null or empty. For example, no categories, three booleans and no sorts gives true,
            // which aligns the content at the end.
            val openSortByOnly =
                (filtersOverlayOptions?.filters?.categoryList.isNullOrEmpty() &&
                        (filtersOverlayOptions?.filters?.booleanList.isNullOrEmpty() ||
                                filtersOverlayOptions?.sortList.isNullOrEmpty()))
            LVAppDalteTiaTheme {
                // Keyed on Unit, so it runs once when this composition first enters, and it tracks
                // only when a source exists and the type is sort or more-filters.
                LaunchedEffect(key1 = Unit) {
                    source?.let { source ->
                        when (screenType) {
                            FiltersDropDownType.SORT_BY -> filtersOverlayViewModel.track(
                                QuickAccessFiltersTrackingUiModel.SortFiltersOverlayScreen(
                                    source = source
                                )
                            )

                            FiltersDropDownType.MORES_FILTERS -> filtersOverlayViewModel.track(
                                QuickAccessFiltersTrackingUiModel.BooleanFiltersOverlayScreen(
                                    source = source
                                )
                            )

                            else -> {
                                // Not tracked
                            }
                        }
                    }
                }

                // Missing state or source entries fall back to empty lists, so the screen always
                // receives non-null lists.
                val sortByOptions = state.options?.get(source)?.sortList ?: emptyList()
                val booleanFiltersOptions =
                    state.options?.get(source)?.filters?.booleanList ?: emptyList()
                FiltersOverlayScreen(
                    visible = crossWindowBlurEnabled,
                    sortByFiltersList = sortByOptions,
                    booleanFiltersList = booleanFiltersOptions,
                    showLoader = state.isLoading,
                    type = screenType,
                    alignEnd = openSortByOnly,
                    onClose = ::finish,
                    onBooleanFilterClick = {
                        filtersOverlayViewModel.applyParams(
                            FilterParams(filterKey = it, source = source)
                        )
                    },
                    onSortFilterClick = ::handleFilterClick,
                )
            }
        }
    }

    /**
     * Returns the chosen sort id to the caller with the source, passed as a Serializable enum,
     * then closes the overlay.
     */
    private fun handleFilterClick(filterId: String) {
        setResult(
            RESULT_OK,
            Intent().putExtra(FILTER_ID, filterId)
                .putExtra(KEY_QAF_SOURCE, source)
        )
        finish()
    }

    companion object {
        const val FILTER_ID = "FILTER_ID"
        const val KEY_QAF_SOURCE = "KEY_QAF_SOURCE"
    }
}
