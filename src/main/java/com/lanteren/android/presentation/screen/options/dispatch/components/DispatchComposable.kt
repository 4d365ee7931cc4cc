/*
 * Collects the view model's state and turns it into a list of area headers with country radio
 * rows. Each area is a Pair whose Boolean is read as its open flag. Area taps, country taps and
 * the sheet's confirm all go back to the view model, and the composable keeps only its own bottom
 * sheet state.
 */
package com.lanteren.android.presentation.screen.options.dispatch.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Country (dispatch) chooser: areas are collapsible groups of countries. Choosing a country while
 * another one is set asks for confirmation first (the change empties the cart); with none set yet
 * the choice applies at once. The activity shows its progress dialog while the view state loads.
 */
@Composable
fun DispatchComposable(
    viewModel: DispatchCountryViewModel,
    onBackClick: () -> Unit,
    onAddProgressDialog: () -> Unit,
    onRemoveProgressDialog: () -> Unit,
) {
    val viewState by viewModel.viewState.collectAsState()
    val sheetState = rememberLVModalBottomSheetState()

    // Keyed on the flag, the effect runs on entry and on each change, so a first state that is not
    // loading still calls onRemoveProgressDialog once.
    LaunchedEffect(viewState.isLoading) {
        if (viewState.isLoading) onAddProgressDialog() else onRemoveProgressDialog()
    }

    // Turns an area into its index in the list by matching Pair.first. With areas [Europe, Asia],
    // tapping Asia calls selectCountry(1), and an area not in the list gives -1. Header taps and
    // current-country taps share this lambda.
    val toggleArea: (DispatchArea) -> Unit = { area ->
        viewModel.selectCountry(viewState.dispatchCountryList.indexOfFirst { it.first == area })
    }

    Scaffold(
        topBar = { LVStandardTopBar(title = stringResource(CoreR.string.country), onBackClick = onBackClick) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
            content = DispatchContinentListContent(
                areas = viewState.dispatchCountryList,
                onAreaClick = toggleArea,
                selectedDispatch = viewState.inAppDispatch,
                onAreaSelect = toggleArea,
                onLocationClick = viewModel::onDispatchClick,
                onCountryClick = { dispatch ->
                    when {
                        // The when has no else, so with a country already set and
                        // isDispatchSelected false, the tap does nothing more here.
                        viewState.inAppDispatch == null -> viewModel.setDispatchSelected(dispatch, false)
                        // DispatchLocationItem calls onLocationClick before this, so
                        // isDispatchSelected is checked after onDispatchClick has run.
                        viewModel.isDispatchSelected(dispatch) -> sheetState.show()
                    }
                },
            ),
        )
    }

    LVModalBottomSheet(sheetState = sheetState) {
        // Confirm hides the sheet first, then applies selectedCountry with true; with no
        // selectedCountry it only hides the sheet.
        DispatchBottomSheet(
            onConfirmClick = {
                sheetState.hide()
                viewState.selectedCountry?.let { viewModel.setDispatchSelected(it, true) }
            },
            onCancelClick = { sheetState.hide() },
        )
    }
}

/** The name of an area; tapping it opens or closes its group. */
@Composable
internal fun DispatchContinentHeader(
    area: Pair<DispatchArea, Boolean>,
    areas: List<Pair<DispatchArea, Boolean>>,
    onAreaClick: (DispatchArea) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    // Only the header equal to the list's first pair gets the larger vertical padding.
    Text(
        text = area.first.name,
        style = theme.typography.labelMMedium,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAreaClick(area.first) }
            .padding(
                horizontal = theme.spacings.spacing16,
                vertical = if (area == areas.firstOrNull()) theme.spacings.spacing24 else theme.spacings.spacing16,
            ),
    )
}

/**
 * One country of an area, shown while its group is open. Tapping the current country closes the
 * group; tapping another one selects it.
 */
@Composable
internal fun DispatchLocationItem(
    location: InAppDispatch,
    area: Pair<DispatchArea, Boolean>,
    selectedDispatch: InAppDispatch?,
    onAreaSelect: (DispatchArea) -> Unit,
    onLocationClick: (InAppDispatch) -> Unit,
    onCountryClick: (InAppDispatch) -> Unit,
) {
    // A closed group emits nothing, so its countries take no space.
    if (!area.second) return
    // Matched by id; with no dispatch set, no row is checked.
    val isCurrent = location.id == selectedDispatch?.id
    LVRadioButtonBlock(
        modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        title = location.displayName,
        checked = isCurrent,
        onChecked = {
            if (isCurrent) {
                // Goes to the same toggle lambda as a header tap.
                onAreaSelect(area.first)
            } else {
                onLocationClick(location)
                onCountryClick(location)
            }
        },
    )
}
