/*
 * Renders the review step of an item exchange: a top bar, a scrollable body and a bottom confirm
 * button, all driven by one OrderReturnOrExchangeViewState. The public screen reads the exchange
 * setup state to choose between a loader, the review content or an empty body. It also computes
 * two flags: one gates the confirm button and the other gates the modify link. Content stacks the
 * returned item, the requested item, the shipping details picked by the shipping method subtype
 * and a contact disclaimer. User actions are never handled here; each is forwarded through a
 * callback parameter.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupProductUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Stateless screen: everything shown comes from viewState, and every click is forwarded to the
 * matching callback. The snackbar host state is owned by the caller, so messages are shown from
 * outside.
 */
@Composable
fun OrderExchangeReviewScreen(
    viewState: OrderReturnOrExchangeViewState,
    snackbarHostState: SnackbarHostState,
    onConfirmExchange: () -> Unit,
    onModifyItem: () -> Unit,
    onContactUsClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The item is only re-read when the exchange setup changes
    val exchangeableItem = remember(viewState.exchangeSetup) { viewState.exchangeableItem }

    // The modify link needs both the setup and the variations to be loaded. For example, if the
    // setup is a Result but the variations are still loading, the review content is shown without
    // the link.
    val showModifyExchangeCta: Boolean =
        viewState.exchangeSetup is ExchangeSetupResponseUiModel.Result &&
                viewState.variations is VariationsResponseUiModel.Result

    // The confirm button stays visible in every state but is enabled only when the setup is a
    // Result and an item exists. During Loading, or when the item is null, the button is greyed
    // out rather than hidden.
    val ctaEnabled: Boolean =
        viewState.exchangeSetup is ExchangeSetupResponseUiModel.Result &&
                exchangeableItem != null

    // The bottom bar is declared outside the loading branch, so the confirm button is shown even
    // while the body shows the loader. innerPadding is applied to the body Box so that content
    // does not sit under the top bar or the bottom bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.exchange_review_header),
                onBackClick = onBackPressed
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .shadowTop()
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The button only forwards onConfirmExchange. Whether the click is possible
                // depends entirely on ctaEnabled.
                LVButton(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                            vertical = LVAppDalteTiaTheme.spacings.spacing16
                        ),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(id = CoreR.string.confirm),
                    enabled = ctaEnabled,
                    onClick = onConfirmExchange
                )
            }
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading shows a centered loader. Result shows Content only when the remembered item
            // is non-null; otherwise the body stays empty. Any other setup subtype also leaves the
            // body empty. onModifyItem becomes null when showModifyExchangeCta is false, which is
            // how Content hides the modify link.
            when (viewState.exchangeSetup) {
                is ExchangeSetupResponseUiModel.Loading -> LVFlowerLoader(
                    modifier = Modifier.align(
                        Alignment.Center
                    )
                )

                is ExchangeSetupResponseUiModel.Result -> exchangeableItem?.let { exchangeableItem ->
                    Content(
                        modifier = Modifier.fillMaxSize(),
                        model = viewState.exchangeSetup.setup,
                        exchangeableItemUiModel = exchangeableItem,
                        onModifyItem = onModifyItem.takeIf { showModifyExchangeCta },
                        onContactUsClick = onContactUsClick
                    )
                }

                else -> {}
            }
        }

    }
}

/**
 * Lays out the review body from the loaded setup. The sections appear in a fixed order, and the
 * shipping section varies by method type.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    model: ExchangeSetupUiModel,
    exchangeableItemUiModel: OrderReturnOrExchangeItemUiModel,
    onModifyItem: (() -> Unit)? = null,
    onContactUsClick: () -> Unit
) {
    // Padding is applied before verticalScroll, so the horizontal margins stay fixed while the
    // inner column scrolls.
    Column(
        modifier = modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
            .verticalScroll(rememberScrollState())
    ) {
        OrderOrExchangeIntroduction(
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing32),
            header = stringResource(id = CoreR.string.exchange_review_title),
            description = stringResource(id = CoreR.string.exchange_review_description)
        )

        // The returned item and the requested item are each followed by a Separator. The shipping
        // section is followed directly by the disclaimer, which supplies its own vertical padding.
        OrderExchangeItemToReturn(exchangeableItemUiModel)
        Separator()
        OrderExchangeItemToRequest(model.product, onModifyItem = onModifyItem)
        Separator()
        // Shipping method
        val shippingMethod = model.shippingMethod
        // Standard shows the shipping address with the method title. ClickAndCollect shows the
        // method title with infos and the store, and a null infos is shown as an empty string.
        when (shippingMethod) {
            is ExchangeSetupShippingMethodUiModel.Standard -> OrderExchangeShippingHome(
                model.shippingAddress,
                shippingMethod.title
            )

            is ExchangeSetupShippingMethodUiModel.ClickAndCollect -> OrderExchangeShippingStore(
                shippingMethod.infos ?: "",
                shippingMethod.title,
                shippingMethod.store
            )
        }

        // The disclaimer link reuses onContactUsClick, the same callback the screen receives from
        // its caller.
        LVDisclaimer(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing24),
            text = stringResource(id = CoreR.string.exchange_help_banner_review_disclaimer),
            linkText = stringResource(CoreR.string.exchange_help_banner_link),
            onLinkClick = onContactUsClick
        )
    }
}

@Composable
private fun OrderExchangeItemToReturn(exchangeableItem: OrderReturnOrExchangeItemUiModel) {
    // Shows the item the user sends back: a section label, the product card and the return reason
    // line, spaced 16 apart.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = CoreR.string.exchange_review_item_to_return),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelSRegular
        )

        // Null color or size values are dropped, and blank ones are then filtered out. For
        // example, color "Black" with size "" gives the tag list ["Black"].
        OrderReturnOrExchangeProductReturned(
            name = exchangeableItem.item.name,
            image = exchangeableItem.item.mainImage,
            modifier = Modifier
                .clip(LVAppDalteTiaTheme.shapes.radius8)
                .fillMaxWidth(),
            tags = listOfNotNull(exchangeableItem.item.color, exchangeableItem.item.size).filterNot { it.isBlank() }
        )

        // When there is no return reason, the line still renders, with an empty value.
        OrderReturnOrExchangeSummaryLine(
            label = stringResource(id = CoreR.string.exchange_review_reason_label),
            value = exchangeableItem.returnReason?.description ?: ""
        )
    }

}

/**
 * Shows the product the user will receive. The modify link appears only when a callback is given.
 */
@Composable
private fun OrderExchangeItemToRequest(
    model: ExchangeSetupProductUiModel,
    onModifyItem: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the label to the start and the modify link to the end of the same
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = CoreR.string.exchange_review_exchanged_for_label),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelSRegular
            )
            // A null onModifyItem removes the link entirely. The screen passes null whenever the
            // variations have not been loaded.
            onModifyItem?.let {
                LVLinkPrimary(
                    text = stringResource(id = CoreR.string.exchange_review_modify_cta),
                    onClick = onModifyItem
                )
            }
        }

        // Unlike the returned item, these tags are passed unfiltered from model.details. The image
        // size is fixed at 96 dp.
        OrderReturnOrExchangeProduct(
            name = model.name,
            image = model.imageUrl,
            size = 96.dp,
            tags = model.details,
            modifier = Modifier.fillMaxWidth()
        )
        // The SKU line shows model.sku.id as plain text.
        OrderReturnOrExchangeSummaryLine(
            label = stringResource(id = CoreR.string.mylv_myorders_sku),
            value = model.sku.id
        )
    }

}

/**
 * For click and collect, the method row shows the title as a subtitle and infos as the value. The
 * store row has no subtitle.
 */
@Composable
private fun OrderExchangeShippingStore(infos: String, title: String, store: String) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
    ) {
        ExchangeReviewDetailRow(
            sectionTitle = stringResource(id = CoreR.string.mylv_myorders_shippingmethod),
            subtitle = title,
            value = infos
        )
        ExchangeReviewDetailRow(
            sectionTitle = stringResource(id = CoreR.string.my_orders_store_label),
            subtitle = null,
            value = store
        )
    }

}

/**
 * For home delivery, the method title is passed as the value with no subtitle. This differs from
 * the store variant, which uses the title as a subtitle.
 */
@Composable
private fun OrderExchangeShippingHome(address: String, method: String) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
    ) {
        ExchangeReviewDetailRow(
            sectionTitle = stringResource(id = CoreR.string.mylv_myorders_shippingaddress),
            subtitle = null,
            value = address
        )
        ExchangeReviewDetailRow(
            sectionTitle = stringResource(id = CoreR.string.mylv_myorders_shippingmethod),
            subtitle = null,
            value = method
        )
    }

}

/**
 * Adds 32 spacing above and below a thin full-width line between review sections.
 */
@Composable
private fun Separator() {
    HorizontalDivider(
        color = LVAppDalteTiaTheme.colors.sem.borderThin,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
    )
}

/**
 * Preview with a fresh SnackbarHostState and no-op callbacks. What it displays depends on
 * previewViewState.
 */
@Composable
@Preview
private fun OrderExchangeReviewScreenPreview() {
    // The screen reads colors, spacings, shapes, typography and buttons from LVAppDalteTiaTheme,
    // so each preview renders inside it.
    LVAppDalteTiaTheme {
        OrderExchangeReviewScreen(
            snackbarHostState = SnackbarHostState(),
            viewState = previewViewState(),
            onConfirmExchange = {},
            onModifyItem = {},
            onContactUsClick = {},
            onBackPressed = {}
        )
    }
}

/**
 * Preview with a fresh SnackbarHostState and no-op callbacks. Its content is set by
 * previewViewState.
 */
@Composable
@Preview
private fun OrderExchangeReviewScreenLoadingPreview() {
    LVAppDalteTiaTheme {
        OrderExchangeReviewScreen(
            snackbarHostState = SnackbarHostState(),
            viewState = previewViewState(),
            onConfirmExchange = {},
            onModifyItem = {},
            onContactUsClick = {},
            onBackPressed = {}
        )
    }
}

/**
 * Preview with a fresh SnackbarHostState and no-op callbacks. The shipping section it shows
 * depends on the method in previewViewState.
 */
@Composable
@Preview
private fun OrderExchangeReviewScreenClickAndCollectPreview() {
    LVAppDalteTiaTheme {
        OrderExchangeReviewScreen(
            snackbarHostState = SnackbarHostState(),
            viewState = previewViewState(),
            onConfirmExchange = {},
            onModifyItem = {},
            onContactUsClick = {},
            onBackPressed = {}
        )
    }
}
