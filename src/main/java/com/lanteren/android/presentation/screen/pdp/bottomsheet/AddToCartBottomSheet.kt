/*
 * Lays out a bottom-sheet body as a product row, a divider, a total-price row, an optional
 * VAT-included note and a full-width primary button. Every value arrives as a parameter, price
 * included as an already formatted string. The button's tap goes straight to onSeeCartClicked. Two
 * previews cover the default path and the path with the optional reference and VAT note.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.pdp.components.ProductReferencesRow
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.resources.phrase.CoreR

//region AddToCartContentBottomSheet
@Composable
internal fun AddToCartContentBottomSheet(
  title: String,
  imageUrl: String,
  background: ProductBackground,
  name: String,
  variations: List<String>,
  price: String,
  isVatIncluded: Boolean = false,
  reference: String? = null,
  onSeeCartClicked: () -> Unit
) {
  // The horizontal padding applies to the whole sheet body, so the rows inside add only vertical
  // spacing of their own.
  LVCustomBottomSheetContent(
    modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing4),
    title = title
  ) {

    // The reference is wrapped in SkuIdUiModel only when it is non-null. A null reference passes
    // sku = null, as in the first preview.
    ProductReferencesRow(
      imageUrl = imageUrl,
      background = background,
      name = name,
      variations = variations,
      sku = reference?.let { SkuIdUiModel(it) }
    )

    HorizontalDivider(
      modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
      color = LVAppDalteTiaTheme.colors.sem.borderThin
    )

    // SpaceBetween puts the label at the start and the price at the end. The label's end padding
    // keeps at least spacing8 between the two texts.
    Row(
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.SpaceBetween,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
    ) {
      Text(
        text = stringResource(CoreR.string.global_total),
        color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
          .withSemanticsId("addToCartReport_priceTitle_text")
          .padding(end = LVAppDalteTiaTheme.spacings.spacing8)
      )

      // The price string is shown exactly as passed in. End alignment keeps any wrapped lines
      // flush right.
      Text(
        text = price,
        color = LVAppDalteTiaTheme.colors.sem.contentIntense,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
        textAlign = TextAlign.End,
        modifier = Modifier.withSemanticsId("addToCartReport_priceValue_text")
      )
    }

    // The note appears only when isVatIncluded is true. Because the default is false, callers that
    // omit the argument get no note.
    if (isVatIncluded) {
      Text(
        text = stringResource(CoreR.string.global_vat_included),
        color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        style = LVAppDalteTiaTheme.typography.labelXSRegular,
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
      )
    }

    // The button's bottom padding of spacing24 gives the sheet's last element space below it.
    // onClick forwards directly to the caller's callback with no extra handling.
    LVButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          top = LVAppDalteTiaTheme.spacings.spacing32,
          bottom = LVAppDalteTiaTheme.spacings.spacing24
        )
        .withSemanticsId("bottomSheet_mainAction_button"),
      configuration = LVAppDalteTiaTheme.buttons.primary,
      text = stringResource(CoreR.string.see_cart),
      onClick = onSeeCartClicked
    )
  }
}
//endregion

//region Previews
@Preview
@Composable
private fun PreviewAddToCartContentBottomSheet() {
  LVAppDalteTiaTheme {
    // This preview leaves reference and isVatIncluded at their defaults, so it renders no SKU and
    // no VAT note, with three variations.
    AddToCartContentBottomSheet(
      title = "Product Title Lorem",
      imageUrl = "",
      background = ProductBackground.DEFAULT,
      name = "Product Name",
      variations = listOf("Product Variation 1", "Product Variation 2", "Product Variation 3"),
      price = "$123.45",
      onSeeCartClicked = {}
    )
  }
}

@Preview
@Composable
private fun PreviewAddToCartContentWithTagBottomSheet() {
  LVAppDalteTiaTheme {
    // This preview exercises the optional branches: empty variations, a reference that builds a
    // SkuIdUiModel, and the VAT note shown.
    AddToCartContentBottomSheet(
      title = "Product Title Lorem",
      imageUrl = "",
      background = ProductBackground.DEFAULT,
      name = "Product Name",
      variations = emptyList(),
      price = "$123.45",
      isVatIncluded = true,
      reference = "M145645",
      onSeeCartClicked = {}
    )
  }
}
//endregion
