/*
 * Shows a Scaffold of personal selection cards, with tabs when there are two kinds of selection
 * and a single list otherwise. WellaNixScreen reads the in-store and wardrobe lists from the UI
 * model. When both lists have items, WellaNixWithTabs pairs a segmented control with a
 * HorizontalPager that shows one list per page; otherwise WellaNixListContainer shows the list
 * that has items. Both paths end in WellaNixList, a LazyColumn of PersonalSelectionItem cards, and
 * the button on each card passes its item back through onItemClick. The outer Column applies the
 * Scaffold's content padding, and each list adds its own fixed inner spacing.
 */
package com.lanteren.android.presentation.screen.wellanix.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVButtons
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControl
import com.lanteren.android.daltetia.ui.theme.molecules.rememberSegmentedControlState
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.launch

//<editor-fold desc="Common">

@Composable
fun WellaNixScreen(
    topBar: @Composable () -> Unit,
    wellaNix: WellaNixUiModel,
    onItemClick: (PersonalSharingUiModel) -> Unit
) {
    val inStoreList = wellaNix.inStore
    val wardrobeList = wellaNix.wardrobe
    // These flags choose the layout: tabs appear only when both lists have items. For example, 3
    // in-store items and 0 wardrobe items give one plain list of the 3 in-store items.
    val isInStoreListVisible = inStoreList.isNotEmpty()
    val isWardrobingListVisible = wardrobeList.isNotEmpty()
    Scaffold(
        topBar = topBar,
    ) { contentPadding ->
        if (isInStoreListVisible && isWardrobingListVisible) {
            // Both lists are passed whole, and the pager picks one of them for each page.
            WellaNixWithTabs(
                values = contentPadding,
                inStore = inStoreList,
                wardrobe = wardrobeList,
                onItemClick = onItemClick
            )
        } else {
            // Only the else branch reaches this call, so at most one list has items. The order of
            // the when cases therefore never changes the result. When both lists are empty, the
            // list has no rows, so only the background shows.
            WellaNixListContainer(
                values = contentPadding,
                list = when {
                    isInStoreListVisible -> inStoreList
                    isWardrobingListVisible -> wardrobeList
                    else -> emptyList()
                },
                onItemClick = onItemClick
            )
        }
    }
}

/**
 * The given padding goes on the LazyColumn itself, so it insets the whole scrolling area and not
 * each row, and rows are separated by spacing24.
 */
@Composable
private fun WellaNixList(
    values: PaddingValues,
    list: List<PersonalSharingUiModel>,
    onItemClick: (PersonalSharingUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    LazyColumn(
        modifier = Modifier
            .padding(values)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing24),
    ) {
        // Rows appear in list order, and no key is given, so Compose tracks each row by its
        // position.
        items(
            items = list,
        ) { item ->
            PersonalSelectionItem(item, onItemClick)
        }
    }
}

/**
 * Lays out one card, centred horizontally: a square cropped image, the creation date, the title,
 * an optional description and a full-width primary button.
 */
@Composable
private fun PersonalSelectionItem(
    item: PersonalSharingUiModel,
    onItemClick: (PersonalSharingUiModel) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image
        ImageLoader(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f, matchHeightConstraintsFirst = true),
            data = ImageData(item.previewImageUrl),
            scale = ContentScale.Crop
        )
        // Created
        Text(
            modifier = Modifier
                .padding(top = theme.spacings.spacing32)
                .padding(horizontal = theme.spacings.spacing16),
            text = item.creationDate,
            color = contentSubtleColor(theme),
            style = theme.typography.labelXSRegular
        )
        // Title
        Text(
            modifier = Modifier
                .padding(top = theme.spacings.spacing2, bottom = theme.spacings.spacing16)
                .padding(horizontal = theme.spacings.spacing16),
            text = item.title,
            color = contentIntenseColor(theme),
            style = theme.typography.headingS,
            textAlign = TextAlign.Center
        )
        // Description
        if (item.description.isNotEmpty()) {
            // This block is skipped for an empty description, so a card without one has no blank
            // text and no extra spacing8 gap above the button.
            Text(
                modifier = Modifier
                    .padding(top = theme.spacings.spacing8)
                    .padding(horizontal = theme.spacings.spacing16),
                text = item.description,
                color = contentSubtleColor(theme),
                style = theme.typography.bodyS,
                textAlign = TextAlign.Center
            )
        }

        // CTA Button
        LVButton(
            modifier = Modifier
                    .padding(vertical = theme.spacings.spacing16)
                    .fillMaxWidth(),
            configuration = LocalLVButtons.current.primary,
            text = stringResource(CoreR.string.discover_cta),
            onClick = { onItemClick(item) },
        )
    }
}

/**
 * Applies the background and the Scaffold padding on the outer Column, then gives the list a fixed
 * inner inset of spacing16 horizontal and spacing24 vertical.
 */
@Composable
private fun WellaNixListContainer(
    values: PaddingValues,
    list: List<PersonalSharingUiModel>,
    onItemClick: (PersonalSharingUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .background(surfaceExtraLightColor(theme))
            .padding(values)
            .fillMaxSize(),
    ) {
        WellaNixList(
            values = PaddingValues(
                horizontal = theme.spacings.spacing16,
                vertical = theme.spacings.spacing24
            ),
            list = list,
            onItemClick = onItemClick
        )
    }
}

//</editor-fold>


//<editor-fold desc="With tabs">

@Composable
private fun WellaNixWithTabs(
    values: PaddingValues,
    inStore: List<PersonalSharingUiModel>,
    wardrobe: List<PersonalSharingUiModel>,
    onItemClick: (PersonalSharingUiModel) -> Unit,
) {
    // The order of these titles sets the page indices: page 0 is in-store and page 1 is wardrobe,
    // which matches the index == 0 check in the pager below.
    val titles = listOf(
        stringResource(SelectionTypeUiModel.IN_STORE.titleRes),
        stringResource(SelectionTypeUiModel.WARDROBING.titleRes)
    )
    // The page count comes from the titles, so there are always two pages, and each page holds one
    // of the two lists.
    val pagerState = rememberPagerState(
        pageCount = { titles.size },
    )
    // pagerState.currentPage is snapshot state, so reading it here recomposes this call when the
    // pager changes page, for example after a swipe. That page is passed both as the initial index
    // and as the key.
    val segmentedControlState = rememberSegmentedControlState(
        labels = titles,
        initialIndex = pagerState.currentPage,
        key = pagerState.currentPage
    )
    // A composition-bound scope is needed because scrollToPage is a suspend function and onSelect
    // is a plain callback.
    val scope = rememberCoroutineScope()
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .background(surfaceExtraLightColor(theme))
            .padding(values)
            .fillMaxSize(),
    ) {
        // Segmented control
        LVSegmentedControl(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.spacings.spacing16),
            state = segmentedControlState,
            true,
            onSelect = {
                scope.launch {
                    // The index is read from the control's state at the moment the coroutine runs,
                    // and scrollToPage jumps to that page without animating.
                    pagerState.scrollToPage(segmentedControlState.currentIndex)
                }
            }
        )

        // Pages
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { index ->
            WellaNixList(
                values = PaddingValues(
                    horizontal = theme.spacings.spacing16,
                    vertical = theme.spacings.spacing24
                ),
                list = if (index == 0) inStore else wardrobe,
                onItemClick = onItemClick
            )
        }
    }
}

//</editor-fold>
