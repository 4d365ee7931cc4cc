package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

/**
 * Builds the explore list. Order is sticky offset, header, optional secondary action, one item per
 * section with data, then a shimmer while not loaded.
 */
class StoreModeExploreContent(
    private val isLoaded: Boolean,
    private val viewState: StoreModeViewState,
    private val modifier: Modifier,
    private val onExploreClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onSectionClick: (StoreModeDataUiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Sticky header, so the offset stays at the top while the list scrolls.
            stickyHeader { ExpandedSheetOffset() }
            item {
                storeModeExploreHeader(
                    modifier = modifier,
                    onExploreClick = onExploreClick,
                )
            }

            // The secondary action appears only once loaded; before that, the shimmer at the end
            // of the list stands in for missing content.
            if (isLoaded) {
                item {
                    storeModeSecondaryAction(
                        modifier = modifier,
                        onSecondaryClick = onSecondaryClick,
                        viewState = viewState,
                    )
                }
            }

            // Sections
            viewState.storeModeUiModel.storeModeSection.forEach { section ->
                section.data?.let { data ->
                    item {
                        storeModeSectionContent(
                            data = data,
                            modifier = modifier,
                            onSectionClick = onSectionClick,
                        )
                    }
                }
            }
            if (!isLoaded) {
                item {
                    ShimmerLoading()
                }
            }
        }
    }
}
