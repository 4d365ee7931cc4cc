/*
 * Lays out the find-in-store sheet in one padded column, top to bottom: the product header, the
 * variation chips, the searched place and its search buttons, an optional call button, a loading
 * indicator, the store rows and the fallback variation buttons. Everything shown is worked out
 * from the parameters and viewState on each recomposition, and the composable keeps no state of
 * its own. Every user action leaves through a callback, and onClose is registered once to run when
 * the sheet leaves composition.
 */
package com.lanteren.android.presentation.screen.pdp.components.findinstore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingIndicator
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceItem
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The find-in-store sheet's content: the product ([sku], its name and picture, the variation
 * chosen among [colorVariations]), the place searched ([locationText]) with the buttons that search
 * a place or, with [isGeolocationEnabled], the device's location, then the stores around it with
 * their stock of the SKU. A store's row opens its way in a map ([onChooseOtherLocation]) and its
 * phone calls it; with none in stock, the other variations of the same size can be searched.
 * [storeNumber] is the store the app is in, if any, to call. [onClose] runs when the sheet goes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FindInStoreComponent(
    modifier: Modifier = Modifier,
    viewState: FindInStoreViewState,
    sku: SkuIdUiModel,
    productName: String,
    productImageUrl: String,
    productBackground: ProductBackground?,
    selectedVariation: VariationUiModel?,
    locationText: String,
    isGeolocationEnabled: Boolean,
    storeNumber: String?,
    colorVariations: Pair<VariationType, List<VariationUiModel>>?,
    onSearchStoreClick: () -> Unit,
    onCallStoreClicked: (String) -> Unit,
    onClose: () -> Unit,
    onChooseOtherLocation: (StoreUiModel) -> Unit,
    onSearchForDifferentVariationWithSameSize: (VariationUiModel) -> Unit,
    onSearchPlaceClick: () -> Unit,
    onVariationClick: (VariationUiModel) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Keyed on Unit, the effect is set up once each time the sheet enters composition. So onClose
    // runs when the sheet is removed, not on recomposition, and the onClose captured at that first
    // composition is the one that runs.
    DisposableEffect(Unit) { onDispose(onClose) }
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing8),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = productImageUrl, contentDescription = null, modifier = Modifier.size(64.dp))
            Spacer(Modifier.width(theme.spacings.spacing16))
            Column {
                Text(text = productName, style = theme.typography.bodyM, color = theme.colors.sem.contentIntense)
                // Falls back to the raw SKU id when no variation is selected.
                Text(text = selectedVariation?.name ?: sku.id, style = theme.typography.labelSRegular, color = theme.colors.sem.contentSubtle)
            }
        }
        // Only the list half of the pair is read. A chip is marked selected when its variation's
        // sku == the sheet's sku, and tapping any chip, selected or not, calls onVariationClick.
        colorVariations?.second?.let { variations ->
            FlowRow(horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing8)) {
                variations.forEach { variation ->
                    LVButtonGroupItem(text = variation.name, selected = variation.sku == sku, onClick = { onVariationClick(variation) })
                }
            }
        }
        // ifEmpty swaps in the hint only for an empty string; a blank one such as a single space
        // is shown as it is.
        Text(
            modifier = Modifier.withSemanticsId("findInStore_location_text"),
            text = locationText.ifEmpty { stringResource(CoreR.string.availability_in_store_hint) },
            style = theme.typography.bodyS,
            color = theme.colors.sem.contentIntense,
        )
        LVButton(modifier = Modifier.fillMaxWidth(), configuration = theme.buttons.secondary, text = stringResource(R.string.find_in_store_search_place), onClick = onSearchPlaceClick)
        // The device-location button calls onSearchStoreClick, not onSearchPlaceClick, and exists
        // only when geolocation is enabled.
        if (isGeolocationEnabled) {
            LVButton(modifier = Modifier.fillMaxWidth(), configuration = theme.buttons.secondary, text = stringResource(R.string.find_in_store_my_location), onClick = onSearchStoreClick)
        }
        // A non-null storeNumber becomes its own button, labelled with the number and passing that
        // same string to onCallStoreClicked; an empty string still yields a button.
        storeNumber?.let { LVButton(modifier = Modifier.fillMaxWidth(), configuration = theme.buttons.secondary, text = it, onClick = { onCallStoreClicked(it) }) }
        // The indicator is drawn in addition to the store list, not instead of it, so rows already
        // in viewState stay visible while loading.
        if (viewState.isLoading) LVLoadingIndicator(Modifier.padding(theme.spacings.spacing16))
        viewState.storeList.forEach { store ->
            val stock = stringResource(if (store.stockAvailability) R.string.find_in_store_available else R.string.find_in_store_unavailable)
            ReinsuranceItem(
                modifier = Modifier.withSemanticsId("findInStore_store_view"),
                title = store.name,
                subtitle = "${store.address.street}, ${store.address.city} · $stock",
                onClick = { onChooseOtherLocation(store) },
            )
            // A blank phone number gets no call button, so a row may have nothing under it.
            if (store.phone.isNotBlank()) {
                LVButton(configuration = theme.buttons.secondarySmall, text = store.phone, onClick = { onCallStoreClicked(store.phone) })
            }
        }
        // The alternatives appear only when the list has stores and none has stock. Three stores
        // all out of stock show them, an empty list shows none, and a single store in stock hides
        // them.
        if (viewState.storeList.isNotEmpty() && viewState.storeList.none { it.stockAvailability }) {
            // The current sku is filtered out so only other variations are offered; with
            // colorVariations null nothing is drawn.
            colorVariations?.second?.filter { it.sku != sku }?.forEach { variation ->
                LVButton(configuration = theme.buttons.secondarySmall, text = variation.name, onClick = { onSearchForDifferentVariationWithSameSize(variation) })
            }
        }
    }
}
