/*
 * A single immutable render state for the spotlight screen, whose defaults describe an empty, idle
 * and error-free screen.
 */
package com.lanteren.android.presentation.screen.spotlight.models

/**
 * The Set fields ignore repeated keys, and because every field is val, updates go through copy().
 */
data class SpotlightViewState(
    val spotlights: List<SpotlightSlideUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val containerState: SpotlightContainerStateUiModel = SpotlightContainerStateUiModel(),
    val hotspotAlreadyAnimated: Set<String> = setOf(),
    val showOnboarding: Boolean = false,
    val introOutroAlreadyDownloaded: Set<String> = setOf(),
    val focusAlreadyDownloaded: Set<String> = setOf(),
    val shouldDisplayVat: Boolean = false
)
