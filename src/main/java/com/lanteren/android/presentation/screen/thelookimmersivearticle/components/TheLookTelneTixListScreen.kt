/*
 * Shows a collapsing top bar over a three-column grid of look images, with one image per look.
 * Looks without any image are dropped first, and that filtered list drives everything after it:
 * the title count, the subtitle taken from the first look, and each grid tile. Tapping a tile
 * passes the article key and the tapped look to onImageClicked. The grid's scroll is linked to the
 * top bar so that scrolling collapses the bar.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVMediumTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun TheLookTelneTixListScreen(
    viewState: TheLookTelneTixViewState,
    onBackPressed: () -> Unit,
    onImageClicked: (String, TelneTixLookCardUiModel) -> Unit,
) {
    // Only looks that have at least one image are listed
    val validLooks = viewState.immersiveLookList.filter { look ->
        look.assets?.any { it.image != null } == true
    }

    // The count is passed twice: once to pick the plural form and once as the format argument. For
    // example, 3 valid looks picks the plural form, filled with 3.
    val articleTitle = pluralStringResource(
        CoreR.plurals.look_detail_title,
        validLooks.size,
        validLooks.size
    )
    // If no look has an image, the subtitle is an empty string.
    val articleSubTitle = (validLooks.firstOrNull()?.subtitle).orEmpty()
    // Its nestedScrollConnection is attached to the Scaffold below, so scrolling the grid
    // collapses the bar until only the collapsed bar remains.
    val topAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Scaffold(
        topBar = {
            LVMediumTopBar(
                title = articleTitle,
                subtitle = articleSubTitle,
                onBackClick = onBackPressed,
                scrollBehavior = topAppBarScrollBehavior,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
    ) { innerPadding ->
        val thelookLisItems: LazyGridScope.() -> Unit = remember(validLooks, viewState, onImageClicked) {
            {
                // Indexes go into validLooks, not the unfiltered list, so each tile's image and
                // click target are the same look.
                items(validLooks.size) { index ->
                    val itemModifier = remember(index, viewState.articleKey) {
                        // This modifier is remembered by index and article key. An aspect ratio of
                        // 0.5625 (9/16) makes each tile portrait, taller than it is wide.
                        Modifier
                            .aspectRatio(0.5625f)
                            .clickableOnce(onClick = { onImageClicked(viewState.articleKey, validLooks[index]) })
                    }
                    ImageLoader(
                        modifier = itemModifier,
                        data = ImageData(
                            validLooks[index].assets?.firstOrNull {
                                // The filter above keeps only looks that have at least one image,
                                // so this search always finds an asset for a listed look.
                                it.image != null
                            }?.image?.url.orEmpty()
                        ),
                    )
                }
            }
        }

        // The grid fills the screen inside the Scaffold's padding, which keeps tiles clear of the
        // top bar.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            columns = GridCells.Fixed(3),
            content = thelookLisItems,
        )
    }
}

@Composable
@Preview
private fun TheLookTelneTixListScreenPreview() {
    // The preview uses the default view state and callbacks that do nothing.
    TheLookTelneTixListScreen(
        viewState = TheLookTelneTixViewState(),
        onBackPressed = {},
        onImageClicked = { _, _ -> }
    )
}
