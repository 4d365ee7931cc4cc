/*
 * Shows a horizontally scrolling row of filter tag buttons for a filter screen, always led by a
 * "clear all" entry. ResetFilterTagList lays out the row and hands each button to
 * ResetFilterTagItem, passing a null tag for the clear-all entry. Every button's enabled state
 * comes from the same showReset flag, and clicks go straight to the caller's callbacks.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renvivel.perfectlib.photo.template.UiStyleUtils
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVTagButtonPrimary
import com.lanteren.android.presentation.screen.filter.model.ResetFilterTag
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
private fun ResetFilterTagItem(
    tag: ResetFilterTag?,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    LVTagButtonPrimary(
        // A null tag stands for the "clear all" entry
        text = if (tag == null) stringResource(CoreR.string.product_list_filter_clear_all) else tag.filterName,
        enabled = isSelected,
        showIcon = tag != null,
        onClick = onClick
    )
}

@Composable
fun ResetFilterTagList(
    tagList: List<ResetFilterTag>,
    showReset: Boolean,
    onTagClick: (filterId: String?, isSort: Boolean) -> Unit,
    onResetAllFilters : () -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(top = LVAppDalteTiaTheme.spacings.spacing16, bottom = LVAppDalteTiaTheme.spacings.spacing12),
        horizontalArrangement = UiStyleUtils.spacing4Arrangement(LVAppDalteTiaTheme, currentComposer, 0, Arrangement),
        contentPadding = PaddingValues(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
    ) {
        // The clear-all entry comes first and is emitted even when tagList is empty.
        item() {
            ResetFilterTagItem(
                tag = null,
                isSelected = showReset,
                onClick = onResetAllFilters
            )
        }
        // A sort tag reports no filter id: a tag with isSort true and filterId "x" calls
        // onTagClick(null, true), while a non-sort tag passes its own filterId with false.
        items(tagList) { tag ->
            ResetFilterTagItem(tag, showReset) { onTagClick(if (tag.isSort) null else tag.filterId, tag.isSort) }
        }
    }
}
