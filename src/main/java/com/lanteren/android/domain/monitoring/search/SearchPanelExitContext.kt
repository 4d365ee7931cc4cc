package com.lanteren.android.domain.monitoring.search

/**
 * The search panel was in context more like "it closed because i clicked in a result or the global search button".
 */
enum class SearchPanelExitContext(val value: String) {

    /**
     * Value strings differ in case from the other labels, so compare them exactly.
     */
    DISMISS("Dismiss"),

    PDP("PDP"),

    PSP(value = "PSP")
}
