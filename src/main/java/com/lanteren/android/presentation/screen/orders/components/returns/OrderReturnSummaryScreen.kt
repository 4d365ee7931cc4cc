/*
 * Renders a return-review screen in Jetpack Compose. A top bar offers a back action and a pinned
 * bottom button fires the validation callback. A scrolling column lists each selected item with
 * its tags, return reason, price and an optional VAT note, then shows a total. Everything shown
 * comes from the passed OrderReturnOrExchangeViewState, and the composable keeps no state of its
 * own apart from a remembered total keyed on the selected items. The two previews feed one and
 * then two copies of the same mock item, covering the single-item and multiple-item layouts.
 */
package com.lanteren.android.presentation.screen.orders.components.returns

import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeSelectedItemUiModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormToolBox
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderOrExchangeIntroduction
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeProduct
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeSummaryLine
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.TransactionItemCustomization
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.model.domain.extensions.hasText
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy8
import app.ui.remember.surfaceExtraLightColor
/**
 * The screen is stateless: the caller owns the snackbar host state and both callbacks, and the
 * snackbar slot only displays messages posted to snackbarHostState from outside this function.
 */
@Suppress("LongMethod")
@Composable
fun OrderReturnSummaryScreen(
    viewState: OrderReturnOrExchangeViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onValidationClick: () -> Unit,
) {
    // The theme is read once here and supplies the spacings, colours, typography and button
    // configurations used by every element below.
    val theme = LVAppDalteTiaTheme
    // The Scaffold passes innerPadding to the content lambda, and applying it to the content Box
    // keeps the list clear of the top bar and the pinned bottom button.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.return_select_reason_header),
                onBackClick = onBackPressed
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadowTop()
                    .background(theme.surfaceExtraLightColor)
                    .padding(horizontal = theme.spacings.spacing24)
                    .padding(bottom = theme.spacings.spacing16)
                    .padding(top = theme.spacings.spacing8)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                // onValidationClick is forwarded unchanged, so this screen runs no check of its
                // own before the caller acts on the tap.
                LVButton(
                    modifier = Modifier.fillMaxWidth(),
                    configuration = theme.buttons.primary,
                    text = stringResource(id = CoreR.string.return_refund_cta),
                    onClick = onValidationClick
                )
            }
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The modifier is built inside with(DynamicFormToolBox) so that the
            // scrollableContentModifier extension is in scope; fillMaxSize is applied first so the
            // scroll area spans the whole padded Box.
            Column(
                modifier = with(DynamicFormToolBox) {
                    Modifier
                        .fillMaxSize()
                        .scrollableContentModifier(horizontalPadding = theme.spacings.spacing24)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(theme.spacings.spacing8))
                OrderOrExchangeIntroduction(
                    header = stringResource(CoreR.string.return_review_title),
                    description = stringResource(CoreR.string.return_review_description)
                )
                Text(
                    text = stringResource(id = CoreR.string.exchange_review_item_to_return),
                    modifier = Modifier.padding(vertical = theme.spacings.spacing32),
                    color = theme.contentIntenseColor,
                    style = theme.typography.headingS
                )
                // A divider is drawn before every item except the first, so three selected items
                // produce two dividers and a single item produces none.
                for ((index, vm) in viewState.selectedItems.withIndex()) {
                    if (index > 0 && index < viewState.selectedItems.size) {
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = theme.spacings.spacing24),
                            color = borderThinColor(theme)
                        )
                    }
                    // Colour and size tags are shown only when the item has no customizations.
                    // Null values are dropped and blank strings are filtered out, so a colour of
                    // "Red" with a null size yields just ["Red"].
                    OrderReturnOrExchangeProduct(
                        name = vm.item.name,
                        image = vm.item.mainImage,
                        size = 96.dp,
                        tags = if (vm.item.customizations.isNullOrEmpty()) {
                            listOfNotNull(vm.item.color, vm.item.size).filter { it.isNotBlank() }
                        } else {
                            emptyList()
                        }
                    )
                    Spacer(modifier = Modifier.height(theme.spacings.spacing8))
                    Column(
                        verticalArrangement = theme.spacedBy8(Arrangement),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // When no return reason is set, the label is still shown, but with an
                        // empty value.
                        OrderReturnOrExchangeSummaryLine(
                            label = stringResource(id = CoreR.string.return_review_reason_label),
                            value = vm.returnReason?.description ?: ""
                        )
                        // The price uses the preformatted display string as it is; only the total
                        // below is formatted again from raw amounts.
                        OrderReturnOrExchangeSummaryLine(
                            label = stringResource(id = CoreR.string.pdp_price),
                            value = vm.item.price.display
                        )
                        // The VAT-included note under each price is gated on featureFlags.isVATIncluded; with
                        // the flag off, only the price line shows.
                        if (viewState.featureFlags.isVATIncluded) {
                            Text(
                                text = stringResource(id = CoreR.string.global_vat_included),
                                modifier = Modifier.align(Alignment.End),
                                color = theme.contentSubtleColor,
                                style = theme.typography.bodyS
                            )
                        }
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(
                        top = theme.spacings.spacing24,
                        bottom = theme.spacings.spacing32
                    ),
                    color = borderThinColor(theme)
                )
                // Several items: summed amount formatted in the first known currency
                val total = remember(viewState.selectedItems) {
                    // The remember block is keyed on selectedItems alone, so the total is
                    // recomputed only when that list changes, not when inAppDispatch changes. With
                    // several items the raw amounts are summed as they stand: for example, 120 and
                    // 80 give 200, formatted in the currency of the first item that has one.
                    if (viewState.selectedItems.size > 1) {
                        // firstNotNullOf throws NoSuchElementException if every selected item has
                        // a null currency, so this branch needs at least one non-null currency.
                        PriceHelper.formatPrice(
                            inAppDispatch = viewState.inAppDispatch,
                            currencyCode = viewState.selectedItems.firstNotNullOf { it.item.price.currency },
                            price = viewState.selectedItems.sumOf { it.item.price.amount }
                        )
                    } else if (viewState.selectedItems.size == 1) {
                        // With exactly one item, its own display string is reused, so the total
                        // always matches that item's price line.
                        viewState.selectedItems.first().item.price.display
                    } else {
                        ""
                    }
                }
                // The total line is drawn only when hasText accepts the total string. The
                // empty-list branch above returns an empty string for this check.
                if (total.hasText()) {
                    OrderReturnOrExchangeSummaryLine(
                        label = stringResource(id = CoreR.string.return_review_total_label),
                        value = total,
                        style = theme.typography.labelSMedium
                    )
                }
                // The weighted spacer takes up any vertical space left after the content; weight
                // is available here because this call sits inside the Column's scope.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows one selected item with isVATIncluded on. The VAT note therefore appears, and the total
 * takes the single-item branch that reuses the display price.
 */
@Preview
@Composable
private fun OrderReturnSummaryScreenPreview() = LVAppDalteTiaTheme {
    OrderReturnSummaryScreen(
        viewState = OrderReturnOrExchangeViewState(
            inAppDispatch = inAppDispatchMock,
            returnableItems = listOf(orderReturnOrExchangeSelectedItemUiModel),
            selectedItems = listOf(orderReturnOrExchangeSelectedItemUiModel),
            featureFlags = OrderReturnOrExchangeFeatureFlags(
                isTwist = true,
                isReturnEnabled = true,
                isExchangeEnabled = false,
                isVATIncluded = true,
            ),
        ),
        snackbarHostState = SnackbarHostState(),
        onBackPressed = {},
        onValidationClick = {}
    )
}

/**
 * Shows two identical items. This exercises the divider between items and the summing branch,
 * which formats twice the mock amount in the mock's currency.
 */
@Preview
@Composable
private fun OrderReturnSummaryMultipleItemsScreenPreview() = LVAppDalteTiaTheme {
    OrderReturnSummaryScreen(
        viewState = OrderReturnOrExchangeViewState(
            inAppDispatch = inAppDispatchMock,
            returnableItems = listOf(orderReturnOrExchangeSelectedItemUiModel, orderReturnOrExchangeSelectedItemUiModel),
            selectedItems = listOf(orderReturnOrExchangeSelectedItemUiModel, orderReturnOrExchangeSelectedItemUiModel),
            featureFlags = OrderReturnOrExchangeFeatureFlags(
                isTwist = true,
                isReturnEnabled = true,
                isExchangeEnabled = false,
                isVATIncluded = true,
            ),
        ),
        snackbarHostState = SnackbarHostState(),
        onBackPressed = {},
        onValidationClick = {}
    )
}
