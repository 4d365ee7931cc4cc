/*
 * Shows search as a transparent, blurred window over the previous screen, with two layouts. When a
 * store code extra is present, it shows a store-mode search screen that returns the submitted
 * query as the activity result. Otherwise a navigation host drives search, product listing and
 * quick-access filters through three view models. Results from the filter page and the product
 * detail page come back through activity result launchers, which refresh the filters or resubmit
 * the search. The companion builds launch intents and gives outside callers access to private
 * members.
 */
package com.lanteren.android.presentation.screen.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.registerForStartResult
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.filter.quickaccess.toIntent
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPViewModelImpl
import com.lanteren.android.presentation.screen.search.components.SearchNavHost
import com.lanteren.android.presentation.screen.search.components.StoreModeSearchScreenComposable
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    /**
     * Set only on Android S and above, in onCreate before setContent, so the composables see the
     * final value as dimmed or isSearchVisible. On older versions it stays false.
     */
    private var crossWindowBlurEnabled: Boolean = false

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    /**
     * Read lazily from the launch intent. A null or empty value selects the navigation host branch
     * in setContent.
     */
    private val rmsCode: String? by lazy { intent.getStringExtra(RMS_CODE_KEY) }
    private val searchQuery: String? by lazy { intent.getStringExtra(SEARCH_QUERY_KEY) }
    /**
     * Passed to setBackgroundBlurRadius, which takes pixels.
     */
    private val blurRadius = 50

    /**
     * Each property is typed as the interface while viewModels creates the Impl class given as its
     * type argument.
     */
    private val searchViewModel: SearchViewModel by viewModels<SearchViewModelImpl>()
    private val pspViewModel: PSPViewModel by viewModels<PSPViewModelImpl>()
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel by viewModels<QuickAccessFiltersViewModelImpl>()

    /**
     * Lateinit because it is registered in onCreate. Its callback runs whenever the product page
     * returns, whatever the result code.
     */
    private lateinit var productDetailLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered at construction, before the activity starts, as the result API requires.
     * resetQuickAccessFilters and a handler passing the result data to applyFilterFromIntent are
     * handed to registerForStartResult.
     */
    private val filterResultLauncher = registerForStartResult(::resetQuickAccessFilters) { result -> applyFilterFromIntent(result.data) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written onto this activity's own intent on every creation, replacing any value a caller
        // set for that key.
        intent.putExtra("KEY_QAF_SOURCE", QafSource.SEARCH)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        // setBackgroundBlurRadius and isCrossWindowBlurEnabled exist only from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.setBackgroundBlurRadius(blurRadius)
            // The system can switch cross-window blur off even on S, so the flag records whether
            // blur really applies rather than just the version.
            crossWindowBlurEnabled = window.windowManager.isCrossWindowBlurEnabled
        }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // Coming back from the product page resubmits the search with a null query.
        productDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            searchViewModel.onSearchSubmitted(null)
        }

        setContent {
            LVAppDalteTiaTheme {
                val viewState = pspViewModel.viewState.collectAsState()
                val pspViewState = pspViewModel.pspViewState.collectAsState()
                // Restarts whenever the page title changes and reads the listing state at that
                // moment. For example, totalCount 12 with query "bag" calls
                // onSearchQueryChanged("bag"). A count of 0 or a null query leaves the search
                // query untouched.
                LaunchedEffect(viewState.value.pageTitle) {
                    if (pspViewState.value.totalCount != null &&
                        pspViewState.value.currentQuery != null &&
                        pspViewState.value.totalCount?.toInt() != 0
                    ) {
                        searchViewModel.onSearchQueryChanged(pspViewState.value.currentQuery!!)
                    }
                }
                // A local copy is needed because a lazy delegated property cannot be smart cast.
                val storeRmsCode = rmsCode
                // In store mode, both exits log the panel exit first. A search finishes with
                // RESULT_OK carrying the query, and back finishes with RESULT_CANCELED carrying
                // the current query.
                if (!storeRmsCode.isNullOrEmpty()) {
                    StoreModeSearchScreenComposable(
                        modifier = Modifier.fillMaxSize(),
                        viewModel = searchViewModel,
                        submittedQuery = null,
                        dimmed = crossWindowBlurEnabled,
                        initialQuery = searchQuery,
                        onSearch = { query ->
                            searchViewModel.onPanelExit(SearchPanelExitContext.PSP)
                            setResult(RESULT_OK, Intent().putExtra(SEARCH_QUERY_KEY, query))
                            finish()
                        },
                        onBackClicked = { query ->
                            searchViewModel.onPanelExit(SearchPanelExitContext.DISMISS)
                            setResult(RESULT_CANCELED, Intent().putExtra(SEARCH_QUERY_KEY, query))
                            finish()
                        }
                    )
                } else {
                    // The back action here finishes without setting a result. Sort and
                    // more-filters share openFiltersPage and differ only in drop-down type.
                    SearchNavHost(
                        isSearchVisible = crossWindowBlurEnabled,
                        searchViewModel = searchViewModel,
                        pspViewModel = pspViewModel,
                        quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                        valmeFenNavigator = valmeFenNavigator,
                        openPDP = { skuId -> openProductDetail(skuId.id) },
                        onSortByClicked = { openFiltersPage(FiltersDropDownType.SORT_BY) },
                        onMoreBooleansClicked = { openFiltersPage(FiltersDropDownType.MORES_FILTERS) },
                        updateStatusBarIconsColor = {},
                        onBackClick = { finish() }
                    )
                }
            }
        }
    }

    /**
     * Closes the open drop-down first, then refreshes the listing only if the result carries
     * FILTER_ID. An empty id becomes a null sortId, so "" clears the sort, and a missing current
     * filters id becomes an empty filterKey. With no data, only the drop-down is reset.
     */
    private fun applyFilterFromIntent(data: Intent?) {
        quickAccessFiltersViewModel.onDropDownSelected(null)
        data?.getStringExtra("FILTER_ID")?.let {
            quickAccessFiltersViewModel.refreshPlp(
                FilterParams(
                    filterKey = (quickAccessFiltersViewModel.viewState.value.currentFiltersId ?: ""),
                    sortId = it.ifEmpty { null },
                    source = QafSource.SEARCH,
                    filterType = FilterType.SORT,
                )
            )
        }
    }

    /** Sort and more filters open the same transparent filter page; its result comes back through filterResultLauncher. */
    private fun openFiltersPage(type: FiltersDropDownType) {
        filterResultLauncher.launch(FiltersDestinations.ToTransparentFiltersPage(QafSource.SEARCH, type).toIntent(this))
    }

    /**
     * Closes any open drop-down without touching the applied filters.
     */
    private fun resetQuickAccessFilters() {
        quickAccessFiltersViewModel.onDropDownSelected(null)
    }

    /**
     * Passes the store code through, so product detail opened from search keeps the store context.
     */
    private fun openProductDetail(sku: String) {
        productDetailLauncher.launch(
            PdpActivity.createIntentWithOptions(this, sku, false, rmsCode, null)
        )
    }

    companion object {
        /**
         * SEARCH_QUERY_KEY serves both as the incoming initial query and as the query returned in
         * the result.
         */
        private const val RMS_CODE_KEY = "RMS_CODE"
        private const val SEARCH_QUERY_KEY = "SEARCH_QUERY"

        /**
         * With no extras the store code is null, so the activity shows the navigation host.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }

        /**
         * With a store code the store-mode search opens on the given query and hands the submitted
         * query back as its result.
         */
        fun createIntent(context: Context, rmsCode: String?, searchQuery: String?): Intent =
            createIntent(context).putExtra(RMS_CODE_KEY, rmsCode).putExtra(SEARCH_QUERY_KEY, searchQuery)

        /** For the callbacks written outside the class: the filter result handling and the view model. */
        @JvmStatic
        fun applyFilterFromIntent(activity: SearchActivity, data: Intent?) = activity.applyFilterFromIntent(data)

        /**
         * Returns the activity's lazily created view model. Like any viewModels delegate, it needs
         * the activity attached to its application before first access.
         */
        @JvmStatic
        fun readSearchViewModel(activity: SearchActivity): SearchViewModel = activity.searchViewModel
    }
}
