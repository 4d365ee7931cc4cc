package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
private val thumbnailSize = 112.dp

@Composable
private fun DeliveryAndPaymentExpandedContent(
  modifier: Modifier = Modifier,
  model: CheckoutConfirmationDetailUiModel,
) {
  val theme = LVAppDalteTiaTheme
  // Sections keep a fixed 32 spacing between them, with separate vertical and horizontal outer
  // padding.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = theme.spacings.spacing32)
      .padding(horizontal = theme.spacings.spacing24),
    verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing32),
    horizontalAlignment = Alignment.Start,
  ) {
    LabeledInfoSection(label = stringResource(CoreR.string.checkout_shipping_method_label)) {
      Text(
        text = model.shippingMethod.description,
        color = LVAppDalteTiaTheme.contentIntenseColor,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
      )
    }

    // The same delivery address is shown under a store-collection label for click-and-collect
    // orders and under a shipping-address label otherwise.
    LabeledInfoSection(
      label = stringResource(
        if (model.isClickAndCollect()) {
          CoreR.string.checkout_store_collection_label
        } else {
          CoreR.string.checkout_shipping_address_label
        },
      ),
    ) {
      renderAddressInfoContent(model.deliveryAddress)
    }

    LabeledInfoSection(label = stringResource(CoreR.string.checkout_billing_address_label)) {
      renderAddressInfoContent(model.billingAddress)
    }

    LabeledInfoSection(label = stringResource(CoreR.string.checkout_payment_method_label)) {
      Text(
        text = model.paymentMethod,
        color = LVAppDalteTiaTheme.contentIntenseColor,
        style = LVAppDalteTiaTheme.typography.labelSRegular,
      )
    }
  }
}

@Composable
private fun LabeledInfoSection(modifier: Modifier = Modifier, label: String, content: @Composable () -> Unit) {
  val theme = LVAppDalteTiaTheme
  // Merging descendants makes accessibility services read the label and its content as one node,
  // so a section is announced as a single unit.
  Column(
    modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Every section reuses the same semantics id for its title, so the id is not unique per
    // section on this screen; tests must match by position or text.
    Text(
      text = label,
      modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentTitle_text"),
      color = theme.contentSubtleColor,
      style = theme.typography.labelMRegular,
    )

    // Content is wrapped in a Box so the content semantics id has one element to attach to,
    // whatever the slot renders.
    Box(
      modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentContent_view"),
      contentAlignment = Alignment.TopStart,
    ) { content() }
  }
}
