package com.lanteren.android.presentation.screen.plp.models

/**
 * UI model for tracking product search page
 */
sealed interface PSPTrackingUIModel {
    /**
     * @property query keywords searched by the end user
     * @property resultCount total number of products found matching the keywords
     */
    data class ResultScreen(val query: String, val resultCount: Int) : PSPTrackingUIModel

    /**
     * @property query keywords searched by the end user
     */
    data class RequestSearch(val query: String) : PSPTrackingUIModel

    /**
     * @property query keywords searched by the end user
     */
    data class SearchDone(val query: String) : PSPTrackingUIModel

    /**
     * Carries no data, so one shared instance serves every filter click.
     */
    data object FilterClick : PSPTrackingUIModel
}
