package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState

/**
 * Builds the explore list. Order is sticky title, header, optional secondary action, one item per
 * section with data, then a loader while not loaded.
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
            // Sticky header, so the title stays at the top while the list scrolls.
            stickyHeader(content = CatalogStoreModeLambdas.stickyHeaderLambda)
            item {
                CatalogStoreModeExploreItem(
                    modifier = modifier,
                    onClick = onExploreClick,
                )(this)
            }

            // The secondary action appears only once loaded; before that, the loader at the end
            // of the list stands in for missing content.
            if (isLoaded) {
                item {
                    CatalogStoreModeExploreCardContent(
                        modifier = modifier,
                        onClick = onSecondaryClick,
                        state = viewState,
                    )(this)
                }
            }

            // Sections
            viewState.storeModeUiModel.storeModeSection.forEach { section ->
                section.data?.let { data ->
                    item {
                        StoreModeExploreItem(
                            model = data,
                            modifier = modifier,
                            onClick = onSectionClick,
                        )(this)
                    }
                }
            }
            if (!isLoaded) {
                item {
                    ProgressView()
                }
            }
        }
    }
}
