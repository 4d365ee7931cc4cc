/*
 * Renders the variant-selection step for exchanging an ordered item: a title, a summary of the
 * item, a chain of option pickers, a help disclaimer and a confirm button. The chain follows
 * viewState.selectedVariants, an ordered list. Index 0 answers the top-level exchangeVariations
 * category, and each selected option's nested category is answered at the next index. Every pick
 * goes upward as (category, option, index). The screen keeps no selection state of its own and
 * redraws from whatever view state comes back. Confirm sends the item identifier once the last
 * chosen option opens no further category.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.orders.models.orderReturnOrExchangeSelectedItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeFeatureFlags
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.shadowTop
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupIndicator.GreenDot
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupIndicator.RedDot
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChip
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChipSize
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws one category's options as a horizontal row, either as image chips with labels or as
 * button-group items. An option shows as selected when it equals model, so a null model leaves
 * every option unselected.
 */
@Composable
fun CategoryOptionsRow(
    modifier: Modifier = Modifier,
    options: List<CategoryOptionUiModel>,
    model: CategoryOptionUiModel? = null,
    onOptionSelected: (CategoryOptionUiModel) -> Unit,
    isColorCategory: Boolean
) {
    // Remembered at this call site, so the row's scroll position survives recompositions caused by
    // a new selection.
    val rowListState = rememberLazyListState()
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = rowListState,
        contentPadding = PaddingValues(
            horizontal = LVAppDalteTiaTheme.spacings.spacing24
        ),
        horizontalArrangement = if (isColorCategory) Arrangement.spacedBy(
            LVAppDalteTiaTheme.spacings.spacing16
        ) else Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8)
    ) {
        // No key is given, so each item is tracked by its position in options.
        items(options) { option ->
            if (isColorCategory) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only a change to selected is forwarded. Tapping the chip that is already
                    // chosen cannot clear it; a choice can only be replaced by picking another
                    // option.
                    LVImageChip(
                        selected = model == option,
                        enabled = option.isAvailable,
                        size = LVImageChipSize.MEDIUM,
                        onValueChange = { selected -> if (selected) onOptionSelected.invoke(option) },
                    ) {
                        // The default product background is painted under the loaded image. A null
                        // imageUrl is passed on as an empty string.
                        ImageLoader(
                            Modifier.paint(
                                painter = painterResource(R.drawable.background_product_default),
                                contentScale = ContentScale.FillWidth,
                            ),
                            ImageData(option.imageUrl ?: ""),
                            ContentScale.Crop,
                        )
                    }
                    // Unavailable options keep their name but show it in the subtle colour instead
                    // of the intense one.
                    Text(
                        text = option.name,
                        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                        color = if (option.isAvailable) LVAppDalteTiaTheme.colors.sem.contentIntense
                        else LVAppDalteTiaTheme.colors.sem.contentSubtle,
                        style = LVAppDalteTiaTheme.typography.bodyS
                    )
                    // The out-of-stock line appears only under image options. Button options
                    // signal availability through the green or red dot instead.
                    if(option.isAvailable.not()){
                        Text(
                            text = stringResource(CoreR.string.exchange_out_of_stock),
                            color = LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
                            style = LVAppDalteTiaTheme.typography.bodyS
                        )
                    }
                }
            } else {
                // Unlike the chip, every click is forwarded, including a click on the option that
                // is already selected.
                LVButtonGroupItem(
                    text = option.name,
                    selected = model == option,
                    enabled = option.isAvailable,
                    onClick = { onOptionSelected.invoke(option) },
                    indicator = if (option.isAvailable) GreenDot else RedDot,
                )
            }
        }
    }
}

/**
 * Preview of the screen built from previewViewState, with every callback left as a no-op.
 */
@Preview
@Composable
private fun OrderExchangeScreenPreview() {
    LVAppDalteTiaTheme {
        OrderExchangeVariantSelectionScreen(
            viewState = previewViewState(),
                snackbarHostState = SnackbarHostState(),
                onConfirmExchange = {},
                onOptionSelected = { _, _, _ -> },
                onContactUsClick = {},
                onSizeGuideClick = {},
                onBackPressed = {},
            )
        }
    }

@Composable
fun OrderExchangeVariantSelectionScreen(
    viewState: OrderReturnOrExchangeViewState,
    snackbarHostState: SnackbarHostState,
    onConfirmExchange: (String) -> Unit,
    onOptionSelected: (ProductExchangeCategoryUiModel, CategoryOptionUiModel, Int) -> Unit,
    onContactUsClick: () -> Unit,
    onSizeGuideClick: (identifier: String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Top bar for back navigation, a pinned bottom bar holding the confirm button, a snackbar
    // host, and the scrolling content padded by the scaffold's insets.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                onBackClick = onBackPressed,
                title = stringResource(CoreR.string.exchange_review_header)
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .shadowTop()
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Example: choosing a colour whose option carries a nested size category gives
                // selectedVariants [colour], and the button stays disabled. Choosing a size with
                // no nested category gives [colour, size], and the button turns on. An empty list
                // always keeps it disabled.
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.confirm),
                    // Enabled once the last selected option has no nested category left to choose
                    enabled = viewState.selectedVariants.isNotEmpty() && viewState.selectedVariants.lastOrNull()?.category == null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                            vertical = LVAppDalteTiaTheme.spacings.spacing16
                        )
                ) {
                    // The identifier comes from the exchangeable item. If that item or its inner
                    // item is null, an empty string is sent instead.
                    onConfirmExchange.invoke(viewState.exchangeableItem?.item?.identifier.orEmpty())
                }
            }
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(LVAppDalteTiaTheme.colors.sem.surfaceLight),
            state = rememberLazyListState()
        ) {
            // The title and the product summary share one lazy item, so they scroll as a single
            // block.
            item {
                Text(
                    text = stringResource(CoreR.string.exchange_select_product_variation_title),
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.headingS
                )
                // The summary appears only when an exchangeable item is present. Tags are hidden
                // for customized items. Otherwise they hold colour and size with null or blank
                // values dropped. For example, colour "Black" with a blank size gives ["Black"].
                viewState.exchangeableItem?.item?.let { exchangeableItem ->
                    val details =
                        if (exchangeableItem.customizations?.isNotEmpty() == true) emptyList()
                        else listOfNotNull(exchangeableItem.color, exchangeableItem.size).filter { it.isNotBlank() }
                    OrderReturnOrExchangeProduct(
                        name = exchangeableItem.name,
                        image = exchangeableItem.mainImage,
                        tags = details,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                    )
                }
            }
            // With no exchangeVariations, no pickers are added, and the list goes straight from
            // the summary to the disclaimer.
            viewState.exchangeVariations?.let { category ->
                dynamicProductExchangeCategoryItems(
                    category = category,
                    selectedVariants = viewState.selectedVariants,
                    onOptionSelected = onOptionSelected,
                    onSizeGuideClick = onSizeGuideClick
                )
            }
            // The help disclaimer always comes last. Its link is routed to onContactUsClick.
            item {
                LVDisclaimer(
                    text = stringResource(CoreR.string.exchange_help_banner_description),
                    linkText = stringResource(CoreR.string.exchange_help_banner_link),
                    onLinkClick = onContactUsClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                )
            }
        }
    }
}

/**
 * Adds two lazy items to the list. The first is the top-level category, whose answer is
 * selectedVariants[0]. The second is a column holding every nested category opened by the options
 * chosen so far.
 */
fun LazyListScope.dynamicProductExchangeCategoryItems(
    category: ProductExchangeCategoryUiModel,
    selectedVariants: List<CategoryOptionUiModel>,
    onOptionSelected: (ProductExchangeCategoryUiModel, CategoryOptionUiModel, Int) -> Unit,
    onSizeGuideClick: (identifier: String) -> Unit
) {
    // Picks in the top-level category always report index 0, and its selected option is read from
    // the head of the list.
    item {
        ProductExchangeCategory(
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing40),
            category = category,
            model = selectedVariants.firstOrNull(),
            onOptionSelected = { option -> onOptionSelected(category, option, 0) },
            onSizeGuideClick = onSizeGuideClick
        )
    }
    // The column animates its size, so nested pickers grow in and shrink out as selections add or
    // remove categories.
    item {
        // A selected option may open a nested category, shown below it
        Column(modifier = Modifier.animateContentSize()) {
            // Each selected option that carries a category draws that category right below. The
            // picker's model is read from the next index, and its picks report that same index.
            // Example: with [Red (opens Size), M], Red draws the Size picker with M selected, and
            // its picks report index 1. M opens nothing, so the loop adds no picker for it.
            selectedVariants.forEachIndexed { index, selectedVariant ->
                val nextIndex = index + 1
                selectedVariant.category?.let { nestedCategory ->
                    ProductExchangeCategory(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .animateItem(),
                        category = nestedCategory,
                        model = selectedVariants.getOrNull(nextIndex),
                        onOptionSelected = { option -> onOptionSelected(nestedCategory, option, nextIndex) },
                        onSizeGuideClick = onSizeGuideClick
                    )
                }
            }
        }
    }
}

/**
 * Shows one category: its title, its options row, and a size-guide link when the category has one.
 * Sections are spaced 24 apart vertically.
 */
@Composable
fun ProductExchangeCategory(
    modifier: Modifier = Modifier,
    category: ProductExchangeCategoryUiModel,
    model: CategoryOptionUiModel? = null,
    onOptionSelected: (CategoryOptionUiModel) -> Unit = {},
    onSizeGuideClick: (identifier: String) -> Unit,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = category.title, modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.bodyM
        )

        // Only categories of type IMAGE get the image-chip layout; every other type uses
        // button-group items. Both callbacks arrive already tied to this category and its index by
        // the caller.
        CategoryOptionsRow(
            options = category.options,
            model = model,
            onOptionSelected = onOptionSelected,
            isColorCategory = category.type == CategoryTypeUiModel.IMAGE,
            modifier = Modifier.animateContentSize()
        )
        // The link appears only when sizeGuideIdentifier is not null, and a tap passes that
        // identifier to onSizeGuideClick.
        category.sizeGuideIdentifier?.let { sizeGuideIdentifier ->
            LVLinkPrimary(
                text = stringResource(CoreR.string.exchange_select_product_variation_size_guide_link),
                onClick = { onSizeGuideClick(sizeGuideIdentifier) },
                modifier = Modifier.padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing24
                )
            )
        }

    }
}

/**
 * Preview state of the return or exchange steps: one selected item, every flag but exchange on.
 */
internal fun previewViewState() = OrderReturnOrExchangeViewState(
    inAppDispatch = inAppDispatchMock,
    returnableItems = listOf(orderReturnOrExchangeSelectedItemUiModel),
    selectedItems = listOf(orderReturnOrExchangeSelectedItemUiModel),
    featureFlags = OrderReturnOrExchangeFeatureFlags(
        isTwist = true,
        isReturnEnabled = true,
        isExchangeEnabled = false,
        isVATIncluded = true,
    ),
)
