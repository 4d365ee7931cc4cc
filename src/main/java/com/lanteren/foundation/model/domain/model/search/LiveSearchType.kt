package com.lanteren.foundation.model.domain.model.search

/**
 * Type of a search result
 *
 * @param SEARCHING_RESULT is for result from a user search query
 * @param SUGGESTION_RESULT is for API result of suggesting products without user interaction.
 *
 */
enum class LiveSearchType {
    /**
     * Set when results answer a query typed by the user.
     */
    SEARCHING_RESULT,
    /**
     * Set when products are suggested with no user query.
     */
    SUGGESTION_RESULT
}
