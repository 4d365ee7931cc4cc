/*
 * Builds the reason step as a Scaffold from the view state alone. The top bar and the policy link
 * switch text on isExchangeAvailable, and the bottom bar holds Continue and two links. The body
 * shows a loader while reasons load, or else one row per returnable item. Every check, reason pick
 * and click is passed out through the callbacks, so the view state changes only in the caller and
 * comes back on the next composition.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Reason step of the return or exchange flow: each returnable item can be checked and given a
 * reason. A null onDismiss means the selection cannot be confirmed yet, so continuing reports the
 * missing reasons through onReasonError instead.
 */
@Suppress("LongParameterList")
@Composable
fun OrderReturnOrExchangeReasonContent(
    viewState: OrderReturnOrExchangeViewState,
    onReasonSelected: (OrderReturnOrExchangeItemUiModel, OrderReturnReasonUiModel) -> Unit,
    onProductChecked: (OrderReturnOrExchangeItemUiModel, Boolean) -> Unit,
    onDismiss: (() -> Unit)?,
    onReasonError: () -> Unit,
    onContactUsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // Null unless the reasons state is a Result, so on any other non-loading state the pickers get
    // no reasons.
    val reasons = (viewState.reasons as? ReasonsResponseUiModel.Result)?.reasons
    // The innerPadding given here is applied to both the loader and the list, so neither sits
    // under the bars.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(
                    if (viewState.isExchangeAvailable) {
                        CoreR.string.exchange_select_reason_header
                    } else {
                        CoreR.string.return_select_reason_header
                    }
                ),
                onBackClick = onBackPressed,
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Disabled while no item is checked, since any() on an empty list is false.
                // onDismiss?.invoke() yields Unit when onDismiss is set, so the elvis branch runs
                // onReasonError only when onDismiss is null.
                LVButton(
                    modifier = Modifier.fillMaxWidth(),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.cta_continue),
                    enabled = viewState.returnableItems.any { it.isSelectedForReturn },
                    onClick = { onDismiss?.invoke() ?: onReasonError() },
                )
                // The text follows the same exchange-or-return switch as the title.
                LVLinkPrimary(
                    text = stringResource(
                        if (viewState.isExchangeAvailable) {
                            CoreR.string.exchange_view_policy_link
                        } else {
                            CoreR.string.return_view_policy_link
                        }
                    ),
                    onClick = onPolicyClick,
                )
                LVLinkPrimary(
                    text = stringResource(CoreR.string.contact_us_cta),
                    onClick = onContactUsClick,
                )
            }
        },
    ) { innerPadding ->
        if (viewState.reasons is ReasonsResponseUiModel.Loading) {
            // While reasons load, only the loader fills the body and return@Scaffold skips the
            // list. The bottom bar stays, so Continue can still be pressed if an item is already
            // checked.
            LVFlowerLoader(modifier = Modifier.fillMaxSize().padding(innerPadding))
            return@Scaffold
        }
        // The background comes before the padding, so it also covers the padded area behind the
        // bars.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .padding(innerPadding),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
        ) {
            // No key is given, so rows are tracked by their position in returnableItems.
            items(viewState.returnableItems) { returnableItem ->
                Column(
                    modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                    verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A returned item's box is disabled but still shows its
                        // isSelectedForReturn value.
                        LVCheckbox(
                            enabled = !returnableItem.item.isReturned,
                            checked = returnableItem.isSelectedForReturn,
                            onChecked = { checked -> onProductChecked(returnableItem, checked) },
                        )
                        // Returned and returnable items get different product composables with the
                        // same name, image and tags.
                        if (returnableItem.item.isReturned) {
                            // listOfNotNull drops a missing color or size, so an item with a color
                            // and no size shows one tag.
                            OrderReturnOrExchangeProductReturned(
                                name = returnableItem.item.name,
                                image = returnableItem.item.mainImage,
                                tags = listOfNotNull(returnableItem.item.color, returnableItem.item.size),
                            )
                        } else {
                            OrderReturnOrExchangeProduct(
                                name = returnableItem.item.name,
                                image = returnableItem.item.mainImage,
                                tags = listOfNotNull(returnableItem.item.color, returnableItem.item.size),
                            )
                        }
                    }
                    // The picker appears only for checked items, so unchecking an item hides its
                    // reason and error.
                    if (returnableItem.isSelectedForReturn) {
                        // placeholder carries the item's field error resolved against the local
                        // context, or null when the item has no error.
                        OrderReturnOrExchangeReasonPicker(
                            selectedReason = returnableItem.returnReason,
                            reasons = reasons,
                            placeholder = returnableItem.fieldsError?.resolve(context),
                            returnableItem = returnableItem,
                            onReasonSelected = onReasonSelected,
                        )
                    }
                }
            }
        }
    }
}
