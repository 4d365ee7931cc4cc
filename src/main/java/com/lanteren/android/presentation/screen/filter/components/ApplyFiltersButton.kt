/*
 * Renders the primary button that applies filters. Its label comes from the loading state, the
 * search query and the result count. While loading, it shows a loader badge and a click handler
 * that does nothing.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun ApplyFiltersButton(
    modifier: Modifier,
    searchQuery: String?,
    resultCount: Int?,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // Branches are checked in order, so loading beats a query and a query beats a count. For
    // example, query "shoes" with resultCount 12 shows the search label, not the count.
    val title = when {
        loading -> ""
        searchQuery != null -> stringResource(CoreR.string.content_description_search_button)
        // A resultCount of 0 still takes this branch and is passed as the plural quantity.
        resultCount != null -> pluralStringResourcesWithFallback(
            id = CoreR.plurals.catalogue_filters_show_results,
            quantity = resultCount,
        )
        else -> stringResource(CoreR.string.catalogue_filters_apply)
    }

    // The remembered empty lambda keeps the same instance across recompositions while loading.
    LVButton(
        modifier = modifier,
        configuration = LVAppDalteTiaTheme.buttons.primary,
        text = title,
        badge = if (loading) LVAppDalteTiaTheme.animations.loaderDefault else null,
        // Clicks are ignored while loading
        onClick = if (loading) remember<() -> Unit> { {} } else onClick,
    )
}
