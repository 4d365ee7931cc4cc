/*
 * Selects the theme after the current one, wrapping past the last back to the first.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel

internal suspend fun QuaroVoViewModelImpl.loadNextTheme() {
    isTutorialSeen.value = true
    // An id that is not found gives index -1, so the next index is 0 and the first theme is
    // picked.
    themes.value.indexOfFirst { it.id == selectedTheme.value?.id }.let { currentIndex ->
        themes.value.getOrNull(
            currentIndex.plus(1)
        ) ?: themes.value.first()
    }.run { setThemeFavorite(this, fromGrid = true) }
    isTutorialSeen.value = false
}
