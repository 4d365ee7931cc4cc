/*
 * Shows the compact bottom sheet that follows an add-to-cart. It stacks three children in one
 * column: a success disclaimer, a cross-sell product carousel and a primary button for seeing the
 * cart. It holds no state of its own. Every interaction goes to the caller's lambdas: product
 * taps, carousel scroll progress and the cart button. Each child applies a spacing24 horizontal
 * inset itself, the carousel through its sidePadding, so that their edges line up inside the
 * compact sheet.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * onIndexChanged defaults to a no-op, so callers that don't track the carousel position can leave
 * it out.
 */
@Composable
internal fun CrossSellAddToCartBottomSheet(
    title: String,
    disclaimerMessage: String,
    crossSellProductList: ImmutableList<CarouselSItemUiModel>,
    onSeeCartClicked: () -> Unit,
    onCrossSellProductClicked: (CarouselSItemUiModel) -> Unit,
    onIndexChanged: (Int) -> Unit = {},
) {
    // Compact, so the children set their own horizontal insets.
    LVCustomBottomSheetContent(
        title = title,
        isCompact = true,
    ) {
        // The theme is read once inside the sheet content and supplies every spacing, icon, colour
        // and button style used below.
        val theme = LVAppDalteTiaTheme

        // The top padding of spacing8 separates the column from the sheet title. spacedBy adds one
        // spacing24 gap between each pair of neighbouring children, which makes two gaps for the
        // three children.
        Column(
            modifier = Modifier.padding(top = theme.spacings.spacing8),
            verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing24),
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth comes before the horizontal padding. The disclaimer therefore spans the
            // full sheet width, and its content sits spacing24 in from each side.
            LVDisclaimer(
                text = disclaimerMessage,
                icon = painterResource(theme.icons.checkRound),
                color = theme.colors.sem.success,
                modifier = Modifier
                    .withSemanticsId("addToCartReport_disclaimer_view")
                    .fillMaxWidth()
                    .padding(horizontal = theme.spacings.spacing24),
            )

            // Item clicks and the scroll progress go straight to the caller's lambdas.
            CarouselS(
                sectionTitle = stringResource(CoreR.string.pdp_YMAL),
                itemList = crossSellProductList,
                showDetails = true,
                isLoading = false,
                scheme = LVColorScheme.DEFAULT,
                sidePadding = theme.spacings.spacing24,
                onItemClicked = onCrossSellProductClicked,
                onScrollProgress = onIndexChanged
            )

            // The bottom padding is chained after the horizontal one and keeps the button
            // spacing24 clear of the sheet's bottom edge. The semantics id is applied last.
            LVButton(
                text = stringResource(CoreR.string.see_cart),
                configuration = theme.buttons.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = theme.spacings.spacing24)
                    .padding(bottom = theme.spacings.spacing24)
                    .withSemanticsId("bottomSheet_mainAction_button"),
                onClick = onSeeCartClicked
            )
        }
    }
}

/**
 * The preview builds three carousel items, because 0..2 is inclusive. Their sku ids are "0", "1"
 * and "2", each with background 0 and a null price. onIndexChanged keeps its no-op default.
 */
@Preview
@Composable
private fun PreviewCrossSellAddToCartBottomSheet() {

    LVAppDalteTiaTheme {
        CrossSellAddToCartBottomSheet(
            title = "Add to cart",
            disclaimerMessage = "Sustainable Creations registered under: https://shop.example/men/bags.html",
            crossSellProductList = (0..2).map {
                CarouselSItemUiModel(
                    skuId = SkuIdUiModel(it.toString()),
                    name = "Description",
                    image = "https://media.example/images/product-front-1.jpg",
                    background = 0,
                    price = null
                )
            }.toImmutableList(),
            onSeeCartClicked = {},
            onCrossSellProductClicked = {}
        )
    }
}
