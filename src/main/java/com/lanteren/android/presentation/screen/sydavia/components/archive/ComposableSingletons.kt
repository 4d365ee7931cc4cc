/*
 * Holds two prebuilt composable lambdas that render the archive carousel and one archive item with
 * fixed arguments, created once when the object is first accessed.
 */
package com.lanteren.android.presentation.screen.sydavia.components.archive

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.sydavia.models.mockedArchiveItem

object ComposableSingletons {
    /**
     * Passes the same item twice, with loading, paging and the watch later entry switched off and
     * clicks doing nothing.
     */
    val carouselLambda: @Composable () -> Unit = {
        FeedArchiveCarousel(
            title = "Archive",
            items = listOf(mockedArchiveItem, mockedArchiveItem),
            watchLaterImage = AssetImageUiModel("", 28, 268 ),
            isLoading = false,
            hasMore = false,
            showWatchLater = false,
            onItemClick = {},
            onWatchLaterClick = {}
        )
    }

    /**
     * Shows the item's name in the unselected state.
     */
    val itemLambda: @Composable () -> Unit = {
        FeedArchiveItem(
            archiveItem = mockedArchiveItem,
            showName = true,
            isSelected = false,
        )
    }
}
