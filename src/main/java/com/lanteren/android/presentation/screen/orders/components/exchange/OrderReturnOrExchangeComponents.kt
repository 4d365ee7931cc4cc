/*
 * Provides the Compose building blocks for the order return and exchange screens: product rows,
 * detail and summary lines, a reason picker, and several modal bottom sheets. Each sheet remembers
 * its own state and shows itself from a LaunchedEffect, so a caller only has to add it to
 * composition and remove it on the callback it passes in. The confirmation sheets turn a nullable
 * response model into either a loading animation or a success panel with a Continue button. All
 * layout reads spacings, colors and typography from LVAppDalteTiaTheme, so these pieces expect to
 * run inside that theme.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.orders.models.PriceItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVTag
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVTags
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.LVDialogListPicker
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.orders.components.returns.legacy.LoadingAnimation
import com.lanteren.android.presentation.screen.orders.components.returns.legacy.SuccessAnimation
import com.lanteren.android.presentation.screen.orders.models.ConfirmReturnResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.pdp.bottomsheet.SizeGuideBottomSheetContent
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Stacks a subtle title, an optional subtitle and an intense value in one column with spacing8
 * between them. When subtitle is null the column has two texts instead of three, and the spacing
 * closes up around the missing line.
 */
@Composable
fun ExchangeReviewDetailRow(
    sectionTitle: String,
    subtitle: String? = null,
    value: String
) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    Column(
        verticalArrangement = Arrangement.spacedBy(appDalteTiaTheme.spacings.spacing8),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = sectionTitle,
            color = appDalteTiaTheme.colors.sem.contentSubtle,
            style = appDalteTiaTheme.typography.bodyS
        )
        // The lambda parameter is ignored and subtitle is read directly; the smart cast from the
        // null check makes it a non-null String here.
        subtitle?.let {
            Text(
                text = subtitle,
                color = appDalteTiaTheme.colors.sem.contentIntense,
                style = appDalteTiaTheme.typography.bodyS
            )
        }
        Text(
            text = value,
            color = appDalteTiaTheme.colors.sem.contentIntense,
            style = appDalteTiaTheme.typography.bodyS
        )
    }
}

/**
 * Shows the result of an exchange submission. A null or Loading response shows the spinner, and a
 * Success response shows the confirmation panel whose Continue button calls onContinueClick.
 */
@Composable
fun OrderExchangeBottomSheet(
    response: ExchangeSubmitResponseUiModel?,
    onContinueClick: () -> Unit
) {
    val contentDescription = stringResource(id = CoreR.string.alt_close)
    // Accepting every value change lets the sheet move freely between states instead of vetoing
    // any transition.
    val sheetState = rememberLVModalBottomSheetState(confirmValueChange = {
        true
    })
    // Keyed on the remembered sheet state, so show() is launched once when the sheet enters
    // composition and is not re-run on recomposition.
    LaunchedEffect(sheetState) { sheetState.show() }
    // The dismiss handler is empty, so no caller code runs on a dismiss request; onContinueClick,
    // reached through the Continue button, is the only callback this sheet forwards.
    LVModalBottomSheet(
        closeContentDescription = contentDescription,
        sheetState = sheetState,
        onDismissRequest = {},
    ) {
        // A null response is grouped with Loading so the sheet can open before the first model
        // arrives. Any response that is neither Loading nor Success leaves the sheet body empty
        // through the else branch.
        when (response) {
            null, is ExchangeSubmitResponseUiModel.Loading -> BottomSheetLoading()
            is ExchangeSubmitResponseUiModel.Success -> ReturnBottomSheetContent(
                title = stringResource(CoreR.string.exchange_confirmation_title),
                description = stringResource(CoreR.string.exchange_confirmation_description),
                onClick = onContinueClick
            )

            else -> {}
        }
    }
}

/**
 * Renders a headingS header over a subtle labelSRegular description. The caller's modifier goes on
 * the outer column, so padding and width come from the call site.
 */
@Composable
fun OrderOrExchangeIntroduction(modifier: Modifier = Modifier, header: String, description: String) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(appDalteTiaTheme.spacings.spacing8),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = header,
            style = appDalteTiaTheme.typography.headingS,
            color = appDalteTiaTheme.colors.sem.contentIntense
        )
        Text(
            text = description,
            style = appDalteTiaTheme.typography.labelSRegular,
            color = appDalteTiaTheme.colors.sem.contentSubtle
        )
    }
}

/**
 * Explains the return or exchange policy. isExchange only chooses the title string; the HTML body
 * below is the same in both cases.
 */
@Composable
fun OrderReturnOrExchangePolicyBottomSheet(
    isExchange: Boolean,
    onLinkClick: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    val contentDescription = stringResource(id = CoreR.string.alt_close)
    val sheetState = rememberLVModalBottomSheetState()
    LaunchedEffect(sheetState) { sheetState.show() }
    // The close button hands onDismissRequest to sheetState.hide, while other dismiss requests
    // call onDismissRequest directly. statusBarsPadding keeps a tall sheet clear of the status
    // bar.
    LVModalBottomSheet(
        sheetState = sheetState,
        closeContentDescription = contentDescription,
        onCloseClicked = { sheetState.hide(onDismissRequest) },
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .statusBarsPadding()
    ) {
        val appDalteTiaTheme = LVAppDalteTiaTheme
        // verticalScroll lets long policy text scroll inside the sheet instead of being cut off.
        // wrapContentHeight keeps the column only as tall as its content.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .verticalScroll(state = rememberScrollState())
                .fillMaxWidth()
                .padding(all = appDalteTiaTheme.spacings.spacing24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = if (isExchange) CoreR.string.return_an_order_exchange_instructions_title else CoreR.string.return_an_order_return_instructions_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = appDalteTiaTheme.spacings.spacing8),
                style = appDalteTiaTheme.typography.headingS.copy(
                    color = appDalteTiaTheme.colors.sem.contentIntense
                )
            )
            // The string resource is parsed as HTML, so anchors become link annotations drawn with
            // an underline and routed to the listener below.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = appDalteTiaTheme.spacings.spacing24),
                text = AnnotatedString.fromHtml(
                    htmlString = stringResource(id = CoreR.string.return_popup_top_message),
                    linkStyles = TextLinkStyles(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = remember(onLinkClick) {
                        // Only Url annotations are forwarded, as their url string; any other
                        // LinkAnnotation type is ignored. Remembering the listener keyed on
                        // onLinkClick keeps the same instance until the callback itself changes.
                        LinkInteractionListener { link ->
                            (link as? LinkAnnotation.Url)?.let { onLinkClick(it.url) }
                        }
                    }
                ),
                color = appDalteTiaTheme.colors.sem.contentSubtle,
                style = appDalteTiaTheme.typography.bodyM
            )
        }
    }
}

/**
 * Lays out a square product image beside the name and any tag lines. size sets the image box
 * (112.dp by default) and is also passed on for the image URL request.
 */
@Composable
fun OrderReturnOrExchangeProduct(
    modifier: Modifier = Modifier,
    name: String,
    image: String,
    size: Dp = 112.dp,
    tags: List<String> = emptyList()
) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Image and size are passed positionally, so their order must match the parameters of
        // OrderReturnOrExchangeProductImage.
        OrderReturnOrExchangeProductImage(
            image,
            size
        )
        Spacer(modifier = Modifier.width(appDalteTiaTheme.spacings.spacing16))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                style = appDalteTiaTheme.typography.labelSRegular,
                color = appDalteTiaTheme.colors.sem.contentIntense
            )
            // The spacer is added only when at least one tag follows, so a product without tags
            // has no gap under its name.
            if (tags.isNotEmpty()) {
                Spacer(modifier = Modifier.height(appDalteTiaTheme.spacings.spacing4))
            }
            for (tag in tags) {
                Text(
                    text = tag,
                    style = appDalteTiaTheme.typography.bodyS,
                    color = appDalteTiaTheme.colors.sem.contentSubtle
                )
            }
        }
    }
}

/**
 * Loads a square product image over a floor background drawable, sized to the given Dp.
 */
@Composable
fun OrderReturnOrExchangeProductImage(image: String, size: Dp) {
    val context = LocalContext.current
    UrlFactory(context.createWrapper())
        .let { urlFactory ->
            val imageUrl = UrlFactory.buildSquareImageUrl(image, size.value.toInt(), ImageConfiguration.Background.Transparent)
            ImageLoader(
                data = ImageData(imageUrl),
                scale = ContentScale.Crop,
                modifier = Modifier
                    .size(size)
                    .padding(LVAppDalteTiaTheme.spacings.spacing16)
                    .let { modifier ->
                        val painter: Painter = painterResource(id = R.drawable.background_product_floor_1_1)
                        // FillBounds stretches the drawable to the inset area whatever its own
                        // aspect ratio.
                        modifier.paint(
                            painter,
                            contentScale = ContentScale.FillBounds
                        )
                    }
            )
        }
}

/**
 * Same product layout as OrderReturnOrExchangeProduct, but with a fixed 80.dp image on a subtle
 * surface and a returned tag at the bottom-end corner.
 */
@Composable
fun OrderReturnOrExchangeProductReturned(
    modifier: Modifier = Modifier,
    name: String,
    image: String,
    tags: List<String> = emptyList()
) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    // A Box is used so the tag can be aligned to a corner independently of the row. The padding is
    // applied after the background, so the colored surface includes the padding.
    Box(
        modifier = modifier
            .background(appDalteTiaTheme.colors.sem.surfaceSubtle)
            .padding(appDalteTiaTheme.spacings.spacing16),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            OrderReturnOrExchangeProductImage(
                image,
                80.dp
            )
            Spacer(modifier = Modifier.width(appDalteTiaTheme.spacings.spacing16))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = name,
                    style = appDalteTiaTheme.typography.labelSRegular,
                    color = appDalteTiaTheme.colors.sem.contentIntense
                )
                if (tags.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(appDalteTiaTheme.spacings.spacing4))
                }
                // The tags get their own column so that spacing2 separates them from each other
                // without adding space after the name.
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        appDalteTiaTheme.spacings.spacing2
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (tag in tags) {
                        Text(
                            text = tag,
                            style = appDalteTiaTheme.typography.bodyS,
                            color = appDalteTiaTheme.colors.sem.contentSubtle
                        )
                    }
                }
            }
        }
        // The primary tag style is copied with only its background switched to surfaceIntense;
        // every other property comes from LocalLVTags.
        LVTag(
            modifier = Modifier.align(Alignment.BottomEnd),
            tag = LocalLVTags.current.primary.copy(
                backgroundColor = appDalteTiaTheme.colors.sem.surfaceIntense
            ),
            text = stringResource(id = CoreR.string.exchange_review_returned_tag)
        )
    }
}

/**
 * Wraps LVDialogListPicker for choosing a return reason. Reasons are mapped to picker items by
 * code and description, and a pick is mapped back to the full reason before onReasonSelected is
 * called together with returnableItem.
 */
@Composable
fun OrderReturnOrExchangeReasonPicker(
    modifier: Modifier = Modifier,
    selectedReason: OrderReturnReasonUiModel?,
    reasons: List<OrderReturnReasonUiModel>?,
    placeholder: String?,
    returnableItem: OrderReturnOrExchangeItemUiModel,
    onReasonSelected: (OrderReturnOrExchangeItemUiModel, OrderReturnReasonUiModel) -> Unit
) {
    // A null reasons list gives an empty, disabled picker; an empty list gives an enabled picker
    // with no options. The selected item is rebuilt from selectedReason the same way, so it only
    // matches an option when the codes are equal.
    LVDialogListPicker(
        modifier = modifier,
        label = stringResource(id = CoreR.string.return_an_order_reason_field_placeholder),
        options = reasons?.map {
            ListPickerItem(
                id = it.code,
                value = it.description
            )
        }
            ?: emptyList(),
        selectedItem = selectedReason?.let {
            ListPickerItem(
                id = it.code,
                value = it.description
            )
        },
        enabled = reasons != null,
        onSelected = remember(returnableItem, onReasonSelected, reasons) {
            { _, selected ->
                reasons?.firstOrNull { it.code == selected.id }?.let {
                    // The picked id is looked up by code; with the preview reasons, id "1"
                    // resolves to "Wrong size". If no code matches, or reasons has become null,
                    // nothing is reported.
                    onReasonSelected(returnableItem, it)
                }
            }
        },
    )
}

/**
 * Shows the result of a return confirmation. Validated gives the plain success panel, and
 * PartiallyValidated gives the same panel with a partial-success title and text plus an error
 * disclaimer.
 */
@Composable
fun OrderReturnOrExchangeReturnBottomSheet(response: ConfirmReturnResponseUiModel?, onContinueClick: () -> Unit) {
    val contentDescription = stringResource(id = CoreR.string.alt_close)
    // Same setup as the exchange sheet: every state change is accepted, and the sheet is shown
    // once per remembered state.
    val sheetState = rememberLVModalBottomSheetState(confirmValueChange = { true })
    LaunchedEffect(sheetState) { sheetState.show() }
    LVModalBottomSheet(
        closeContentDescription = contentDescription,
        sheetState = sheetState,
        onDismissRequest = {},
    ) {
        when (response) {
            // As in the exchange sheet, a null response counts as loading, so the spinner shows
            // until a result arrives.
            null, is ConfirmReturnResponseUiModel.Loading -> BottomSheetLoading()
            is ConfirmReturnResponseUiModel.Validated -> ReturnBottomSheetContent(
                title = stringResource(CoreR.string.return_an_order_confirmation_title),
                description = stringResource(CoreR.string.return_an_order_confirmation_description),
                onClick = onContinueClick
            )

            is ConfirmReturnResponseUiModel.PartiallyValidated -> ReturnBottomSheetContent(
                title = stringResource(CoreR.string.return_an_order_confirmation_partial_success_title),
                description = stringResource(CoreR.string.return_an_order_confirmation_partial_success_description),
                disclaimer = stringResource(CoreR.string.return_an_order_partial_error),
                onClick = onContinueClick
            )
        }
    }
}

/**
 * Shows either a loading animation or the shared size guide content for the item in requestState,
 * with the same show-on-entry and close-then-dismiss wiring as the policy sheet.
 */
@Composable
fun OrderReturnOrExchangeSizeGuideBottomSheet(requestState: OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest, onDismissRequest: () -> Unit) {
    val contentDescription = stringResource(id = CoreR.string.alt_close)
    val sheetState = rememberLVModalBottomSheetState()
    LaunchedEffect(sheetState) { sheetState.show() }
    LVModalBottomSheet(
        sheetState = sheetState,
        closeContentDescription = contentDescription,
        onCloseClicked = { sheetState.hide(onDismissRequest) },
        onDismissRequest = onDismissRequest
    ) {
        when (requestState) {
            is OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Loading -> {
                val appDalteTiaTheme = LVAppDalteTiaTheme
                // Padding the spinner box top and bottom gives the sheet a fixed height while
                // loading, so it does not collapse to the size of the animation.
                Box(
                    modifier = Modifier
                        .padding(top = appDalteTiaTheme.spacings.spacing72, bottom = appDalteTiaTheme.spacings.spacing80)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingAnimation()
                }
            }

            is OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest.Result -> {
                // The item's sku, name and main image feed the size guide header, and no
                // background is passed.
                SizeGuideBottomSheetContent(
                    inAppDispatch = requestState.inAppDispatch,
                    productSku = requestState.item.sku,
                    productName = requestState.item.name,
                    productImageUrl = requestState.item.mainImage,
                    background = null,
                    sizeGuide = requestState.sizeGuide,
                    onCountryClick = remember { {} },
                    onUnitChanged = remember { { _, _ -> } }
                )
            }
        }
    }
}

/**
 * Spinner shared by both confirmation sheets. Unlike the size guide spinner it also adds
 * navigation bar padding, because it sits at the bottom edge of a sheet.
 */
@Composable
private fun BottomSheetLoading() {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(top = appDalteTiaTheme.spacings.spacing72, bottom = appDalteTiaTheme.spacings.spacing80)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LoadingAnimation()
    }
}

/**
 * Success panel shared by the return and exchange sheets: an animation, a centered title and
 * description, an optional disclaimer, then a full-width Continue button that calls onClick.
 */
@Composable
private fun ReturnBottomSheetContent(onClick: () -> Unit, title: String, description: String, disclaimer: String? = null) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    // This runs in the composable body rather than in an effect, so the long-press haptic fires
    // every time this content is composed or recomposed.
    LocalHapticFeedback.current.performHapticFeedback(HapticFeedbackType.LongPress)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(appDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        SuccessAnimation(
            modifier = Modifier
                .padding(vertical = appDalteTiaTheme.spacings.spacing32)
        )
        Column(
            modifier = Modifier
                .padding(bottom = appDalteTiaTheme.spacings.spacing24),
            verticalArrangement = Arrangement.spacedBy(appDalteTiaTheme.spacings.spacing8),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = appDalteTiaTheme.typography.headingM,
                color = appDalteTiaTheme.colors.sem.contentIntense,
                textAlign = TextAlign.Center
            )
            Text(
                text = description,
                style = appDalteTiaTheme.typography.bodyS,
                color = appDalteTiaTheme.colors.sem.contentSubtle,
                textAlign = TextAlign.Center
            )
        }
        // The disclaimer sits between the text and the button and only appears for the partially
        // validated return.
        disclaimer?.let {
            LVDisclaimer(
                text = it
            )
        }
        // The Continue label is fixed; only onClick differs between callers.
        LVButton(
            configuration = appDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.cta_continue),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = appDalteTiaTheme.spacings.spacing24,
                    bottom = appDalteTiaTheme.spacings.spacing16
                ),
            onClick = onClick
        )
    }
}

/**
 * Places a label at the start and a value at the end of a full-width row. The default style is
 * read from the theme at the call site, so callers can pass a larger style for total lines.
 */
@Composable
fun OrderReturnOrExchangeSummaryLine(
    label: String,
    value: String,
    style: TextStyle = LVAppDalteTiaTheme.typography.bodyS
) {
    val appDalteTiaTheme = LVAppDalteTiaTheme
    // SpaceBetween pushes the value to the far end; TextAlign.End keeps its lines right-aligned
    // when it wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            color = appDalteTiaTheme.colors.sem.contentSubtle,
            style = style
        )
        Spacer(modifier = Modifier.height(appDalteTiaTheme.spacings.spacing2))
        Text(
            text = value,
            color = appDalteTiaTheme.colors.sem.contentIntense,
            style = style,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Two identical product rows, showing how consecutive rows stack with no spacing between them.
 */
@Preview
@Composable
private fun PreviewProduct() {
    LVAppDalteTiaTheme {
        Column {
            OrderReturnOrExchangeProduct(
                name = "Last Instalment",
                image = "https://images.example/561000/561630_PM.png",
                tags = listOf("Size L", "Quantity : 2")
            )

            OrderReturnOrExchangeProduct(
                name = "Last Instalment",
                image = "https://images.example/561000/561630_PM.png",
                tags = listOf("Size L", "Quantity : 2")
            )
        }
    }
}

/**
 * Two returned-product rows, showing the surface background and the corner tag repeated in a list.
 */
@Preview
@Composable
private fun PreviewProductReturned() {
    LVAppDalteTiaTheme {
        Column {
            OrderReturnOrExchangeProductReturned(
                name = "Last Instalment",
                image = "https://images.example/561000/561630_PM.png",
                tags = listOf("Size L", "Quantity : 2")
            )

            OrderReturnOrExchangeProductReturned(
                name = "Last Instalment",
                image = "https://images.example/561000/561630_PM.png",
                tags = listOf("Size L", "Quantity : 2")
            )
        }
    }
}

/**
 * Renders the reason picker with five reasons, including long descriptions, in three states.
 */
@Preview
@Composable
private fun PreviewReasons() {
    LVAppDalteTiaTheme {
        val items = listOf(
            OrderReturnReasonUiModel("0", "Not satisfied"),
            OrderReturnReasonUiModel("1", "Wrong size"),
            OrderReturnReasonUiModel("2", "Not as described"),
            OrderReturnReasonUiModel("3", "Changed my mind about an aspect of the product"),
            OrderReturnReasonUiModel("4", "I changed my mind but this product isn't the same anymore"),
        )
        Column {
            // A picker with the first reason, "Not satisfied", already selected.
            OrderReturnOrExchangeReasonPicker(
                selectedReason = items[0],
                reasons = items,
                placeholder = null,
                onReasonSelected = { _, _ -> },
                returnableItem = previewReturnableItem
            )

            // No selection, but a placeholder string is supplied.
            OrderReturnOrExchangeReasonPicker(
                selectedReason = null,
                reasons = items,
                placeholder = stringResource(id = CoreR.string.return_an_order_return_action_placeholder),
                onReasonSelected = { _, _ -> },
                returnableItem = previewReturnableItem
            )

            // A null reasons list, which shows the picker disabled with no options.
            OrderReturnOrExchangeReasonPicker(
                selectedReason = null,
                reasons = null,
                placeholder = null,
                onReasonSelected = { _, _ -> },
                returnableItem = previewReturnableItem
            )
        }
    }
}

/**
 * Shows the confirmation spinner on its own, outside any sheet.
 */
@Preview
@Composable
private fun PreviewReturnLoadingBottomSheetContent() {
    LVAppDalteTiaTheme {
        BottomSheetLoading()
    }
}

/**
 * The partial-success panel, including the disclaimer.
 */
@Preview
@Composable
private fun PreviewReturnPartiallyValidatedBottomSheetContent() {
    LVAppDalteTiaTheme {
        ReturnBottomSheetContent(
            title = stringResource(CoreR.string.return_an_order_confirmation_partial_success_title),
            description = stringResource(CoreR.string.return_an_order_confirmation_partial_success_description),
            disclaimer = stringResource(CoreR.string.return_an_order_partial_error),
            onClick = {}
        )
    }
}

/**
 * The full-success panel; no disclaimer is passed, so that slot is left out.
 */
@Preview
@Composable
private fun PreviewReturnValidatedBottomSheetContent() {
    LVAppDalteTiaTheme {
        ReturnBottomSheetContent(
            title = stringResource(CoreR.string.return_an_order_confirmation_title),
            description = stringResource(CoreR.string.return_an_order_confirmation_description),
            onClick = {}
        )
    }
}

/**
 * Minimal returnable item built from empty strings, zero prices and a quantity of 1. Only the
 * reason picker previews use it, and only as the value passed back through onReasonSelected.
 */
private val previewReturnableItem = OrderReturnOrExchangeItemUiModel(
    item = TransactionItemUiModel(
        identifier = "0",
        timeline = null,
        priceWithoutVAT = PriceItemUiModel(0.0, ""),
        isExchanged = false,
        name = "",
        sku = SkuIdUiModel(""),
        images = emptyList(),
        price = PriceItemUiModel(0.0, ""),
        quantity = 1,
        color = null,
        size = null,
        isReturned = false,
        eligibleForReturn = true,
        disclaimer = null,
        customizations = null,
    ),
    locationId = "",
    shippingGroupId = "",
)
