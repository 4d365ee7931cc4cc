/*
 * Turns a wishlist view state into the rows of a lazy list, as a function object that runs when it
 * is invoked with a LazyListScope. It emits a description header built from the title, then one
 * animated row per wishlist item, then a closing background item. Each row fades and expands in,
 * or fades and shrinks out, as its isVisible flag changes. All four animations use
 * GradientDefaults.DURATION. The rows pass delete, share, action and selection events to
 * WishlistItem, and isEditable decides whether they can be edited. The header and footer are
 * always emitted, so a missing wishlist still yields those two items.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lanteren.android.presentation.screen.wishlist.model.ShareUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState

@Suppress("FunctionName")
class WishlistLazyColumnContent(
    private val viewState: WishlistViewState,
    private val isEditable: Boolean,
    private val onWishlistAction: (WishlistItemUiModel, WishlistAction) -> Unit,
    private val onItemSelected: (WishlistItemUiModel) -> Unit,
    private val onItemDelete: (WishlistItemUiModel) -> Unit,
    private val onShare: (ShareUiModel) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        listScope.item { DescriptionSection(title = viewState.title) }

        // A null wishlist or null item list skips the rows entirely. Item keys must be unique
        // within the list, so two items that keep the default empty identifier would collide.
        viewState.wishlist?.items?.let { items ->
            listScope.items(
                items = items,
                // Wishlist ids are Parcelable, so they can serve as saveable item keys
                key = { item -> item.identifier },
            ) { item ->
                AnimatedVisibility(
                    visible = item.isVisible,
                    enter = fadeIn(animationSpec = tween(durationMillis = GradientDefaults.DURATION)) + expandVertically(
                        animationSpec = tween(durationMillis = GradientDefaults.DURATION)
                    ),
                    exit = fadeOut(animationSpec = tween(durationMillis = GradientDefaults.DURATION)) + shrinkVertically(
                        animationSpec = tween(durationMillis = GradientDefaults.DURATION)
                    ),
                ) {
                    WishlistItem(
                        wishlistItem = item,
                        enabled = isEditable,
                        onDelete = onItemDelete,
                        onShare = onShare,
                        onAction = { uiModel, action ->
                            onWishlistAction(uiModel, action)
                        },
                        onItemSelected = onItemSelected
                    )
                }
            }
        }

        // This comes after the item rows, so it always renders last, even when there are no rows.
        listScope.item { DalteTia.WishlistBackground() }
    }
}
