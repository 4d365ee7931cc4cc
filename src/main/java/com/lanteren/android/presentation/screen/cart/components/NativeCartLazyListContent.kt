/*
 * Builds the scrolling content of a non-empty cart as a function over LazyListScope, so an
 * instance can be passed to a lazy list as its content. invoke appends items in a fixed order: a
 * top spacer, at most one cart notification, one row per cart item, an optional perfume sample
 * header and section, then banner, reinsurance, footer and suggestions. All data comes from the
 * constructor's view state and lists. Every user action is forwarded unchanged to the matching
 * constructor callback.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartItem
import com.lanteren.android.presentation.screen.cart.sortByPriority
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

/** Fills the lazy list of the filled cart: notification, items, samples, reinsurance and suggestions. */
class NativeCartLazyListContent(
    private val state: NativeCartViewState,
    private val cartItems: List<CartItemUiModel>,
    private val context: Context,
    private val horizontalPadding: Dp,
    private val onRecommendationClick: (String, String, Int) -> Unit,
    private val onItemClick: (CartItemUiModel) -> Unit,
    private val onQuantityChange: (CartItemUiModel) -> Unit,
    private val onRemoveClick: (CartItemUiModel) -> Unit,
    private val onWishlistClick: (CartItemUiModel) -> Unit,
    private val onDeliveryChange: (CartItemUiModel, Int) -> Unit,
    private val onCouponApplied: (String) -> Unit,
    private val onAddSamples: () -> Unit,
    private val onSampleSelected: (CartItemUiModel) -> Unit,
    private val onPayClick: () -> Unit,
    private val onContinueShopping: () -> Unit,
    private val reinsuranceUiModel: ReinsuranceUiModel?,
    private val onReinsuranceClick: (String) -> Unit,
    private val onHelpClick: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val onSuggestionClick: (String) -> Unit,
    private val reinsuranceState: ReinsuranceViewModelImpl.ReinsuranceState?,
) : (LazyListScope) -> Unit {
    /**
     * Runs whenever the lazy list rebuilds its content. The order of the item calls below is the
     * order on screen, so moving a call moves that block in the list.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing8)) }

            // sortByPriority orders the notifications and only the first is kept, so several
            // pending notifications still give a single row. An empty list gives null.
            val notification = state.cartNotifications
                .sortByPriority()
                .firstOrNull()
            // With no notification nothing is emitted here, so the cart rows follow the top spacer
            // directly.
            if (notification != null) {
                item {
                    notificationItem(
                        notification = notification,
                        context = context,
                        horizontalPadding = horizontalPadding,
                        onRecommendationClick = onRecommendationClick,
                    )
                }
            }

            // Keys come from item.identifier, so Compose keeps each row's state when items are
            // removed or reordered. Identifiers must be unique within cartItems because the lazy
            // list rejects duplicate keys. Every row after the first gets 16dp top padding: index
            // 0 gets none, and indexes 1 and 2 get 16dp each. A row is selected only when its
            // identifier equals state.revealedItem's value, so a null revealedItem selects no row.
            itemsIndexed(
                items = cartItems,
                key = { _, item -> item.identifier },
            ) { index, item ->
                NativeCartItem(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .conditional(index != 0) { padding(top = 16.dp) }
                        .semantics { indexSemantics(index) },
                    model = item,
                    isSelected = item.identifier == state.revealedItem?.value,
                    showDisclaimer = state.featureFlags.cacheEpsilonEnabled,
                    onItemClick = onItemClick,
                    onQuantityChange = onQuantityChange,
                    onRemoveClick = onRemoveClick,
                    onWishlistClick = onWishlistClick,
                    onDeliveryChange = onDeliveryChange,
                    onCouponApplied = onCouponApplied,
                    onRecommendationClick = onRecommendationClick,
                )
            }

            // The sample header and section are added together, and only when the sample list has
            // at least one entry. Otherwise the banner follows the last cart row.
            val hasSamples = state.perfumeSampleList.isNotEmpty()
            if (hasSamples) {
                item { perfumeSampleHeader(horizontalPadding) }

                item { PerfumeSampleSection(horizontalPadding, hasSamples, state, onAddSamples, onSampleSelected) }
            }

            // The banner, reinsurance, footer and suggestions blocks are always emitted, each as
            // its own lazy item.
            item { bannerItem(horizontalPadding) }

            // The reinsurance block gets the cart view state, the nullable reinsurance model and
            // the pay and continue-shopping actions.
            item {
                reinsuranceSection(
                    horizontalPadding = horizontalPadding,
                    state = state,
                    reinsuranceUiModel = reinsuranceUiModel,
                    onReinsuranceClick = onReinsuranceClick,
                    onHelpClick = onHelpClick,
                    onTermsClick = onTermsClick,
                    onPayClick = onPayClick,
                    onContinueShopping = onContinueShopping,
                )
            }

            item { footerItem(state) }

            // Suggestions close the list and take the separate reinsuranceState, not the cart view
            // state.
            item {
                suggestionsSection(
                    onSuggestionClick = onSuggestionClick,
                    onRecommendationClick = onRecommendationClick,
                    reinsuranceState = reinsuranceState,
                )
            }
        }
    }
}
