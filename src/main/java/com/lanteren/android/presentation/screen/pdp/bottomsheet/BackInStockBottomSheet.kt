/*
 * Builds the body of a back-in-stock bottom sheet from top to bottom: the product row, a privacy
 * heading and privacy text, an optional confirmation checkbox, and a notify-me button. The
 * checkbox tick is held locally and is the only thing that can disable the button. The sheet makes
 * no request of its own. A tap simply calls onNotifyMe with no arguments, and the caller handles
 * the rest.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVCheckboxBlock
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.pdp.components.ProductReferencesRow
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

import kotlin.collections.listOf

/**
 * A null reference becomes an empty variations list through listOfNotNull, while a non-null one
 * becomes a single entry. The raw sku string is wrapped in SkuIdUiModel for the row. Because
 * onNotifyMe defaults to a no-op, a caller that omits it gets a button that does nothing.
 */
@Composable
fun BackInStockBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    sku: String,
    productName: String,
    reference: String?,
    imageUrl: String,
    showCheckbox: Boolean,
    onNotifyMe: () -> Unit = {}
) {
    // Plain remember keeps the tick across recompositions, but it resets to false whenever the
    // sheet leaves composition, so reopening the sheet means ticking again.
    val checkboxSelectedState = remember { mutableStateOf(false) }

    LVCustomBottomSheetContent(
        modifier = modifier,
        title = title,
        content = {

            ProductReferencesRow(
                imageUrl = imageUrl,
                background = null,
                name = productName,
                variations = listOfNotNull(reference),
                sku = SkuIdUiModel(sku)
            )

            Text(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing32),
                text = stringResource(CoreR.string.menu_privacy_policy_entry),
                style = LVAppDalteTiaTheme.typography.labelMMedium
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                text = stringResource(CoreR.string.back_in_stock_privacy_policy),
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                style = LVAppDalteTiaTheme.typography.bodyS
            )

            if (showCheckbox) {
                // This is composed only when showCheckbox is true. Its callback writes the new
                // value into checkboxSelectedState, which recomposes the button's enabled flag
                // below. When the checkbox is hidden, the state stays false and the enabled
                // expression ignores it.
                LVCheckboxBlock(
                    label = stringResource(CoreR.string.kr_back_in_stock_checkbox_confirmation),
                    checked = checkboxSelectedState.value,
                    onChecked = {
                        checkboxSelectedState.value = it
                    }
                )
            }

            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24
                    ),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(CoreR.string.back_in_stock_cta_notify_me),
                // Enabled unless the confirmation checkbox is shown and still unchecked
                enabled = showCheckbox && checkboxSelectedState.value || !showCheckbox,
                onClick = onNotifyMe
            )
        }
    )
}

@Preview
@Composable
private fun BackInStockBottomSheetPreview() {
    LVAppDalteTiaTheme {
        // With showCheckbox set to true, the preview starts with the checkbox unticked, so the
        // notify-me button renders disabled.
        BackInStockBottomSheet(
            title = "Notify me",
            sku = "SKU0001",
            productName = "Product name",
            reference = "REF0001",
            imageUrl = "",
            showCheckbox = true
        )
    }
}
