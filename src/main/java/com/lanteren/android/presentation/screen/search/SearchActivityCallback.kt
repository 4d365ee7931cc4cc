/*
 * Wraps SearchActivity reactions in one callable chosen by mode: 0 applies a filter from an
 * Intent, 1 reports a PSP panel exit and returns the query with RESULT_OK, and any other mode
 * reports DISMISS and returns it with RESULT_CANCELED.
 */
package com.lanteren.android.presentation.screen.search

import android.content.Intent
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext

/**
 * Callback lambdas of [SearchActivity], selected by [mode].
 */
class SearchActivityCallback(
    private val activity: SearchActivity,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> SearchActivity.applyFilterFromIntent(activity, value as Intent)
        1 -> {
            val query = value as String
            SearchActivity.readSearchViewModel(activity).onPanelExit(SearchPanelExitContext.PSP)
            // setResult comes before finish so the launching screen receives the query under
            // SEARCH_QUERY.
            activity.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("SEARCH_QUERY", query))
            activity.finish()
            Unit
        }
        else -> {
            val query = value as String
            SearchActivity.readSearchViewModel(activity).onPanelExit(SearchPanelExitContext.DISMISS)
            activity.setResult(android.app.Activity.RESULT_CANCELED, Intent().putExtra("SEARCH_QUERY", query))
            activity.finish()
            Unit
        }
    }
}
