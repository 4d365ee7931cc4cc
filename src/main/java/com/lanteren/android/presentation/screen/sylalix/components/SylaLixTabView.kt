/*
 * Shows a tab row above a horizontally swipeable pager, with one page per SylaLixTabRowItem. The
 * tab row and the pager share one pager state, so the selected tab follows whichever page is
 * current.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabs

@Composable
fun SylaLixTabView(
    modifier: Modifier,
    sylaLixScreen: List<SylaLixTabRowItem>,
) {
    // pageCount is a lambda, so the pager reads the list size each time it needs it; an empty list
    // gives zero pages.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { sylaLixScreen.size },
    )
    // Titles are resolved during composition, in list order, so title index n labels page n.
    val listTitle = sylaLixScreen.map { item -> stringResource(item.title) }
    // Measured height of the column, updated on every size change
    var height by remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier.onSizeChanged { size ->
            height = size.height
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LVTabs(
            items = listTitle,
            selectedIndex = pagerState.currentPage,
            state = pagerState,
        )
        // Each page index indexes sylaLixScreen directly, which stays in range because pageCount
        // is the list size.
        HorizontalPager(
            state = pagerState,
        ) { tab ->
            sylaLixScreen[tab].screen()
        }
    }
}

@Preview
@Composable
private fun SylaLixTabViewPreview() {
    LVAppDalteTiaTheme {
        // With an empty list, the preview renders an empty tab row and a pager with no pages.
        SylaLixTabView(modifier = Modifier, sylaLixScreen = listOf())
    }
}
