/*
 * Shows the address search screen for the address editor and links its two view models.
 * AddressAutocompleteComposable reads both view states, seeds and tracks the autocomplete view
 * model once on entry, and passes its callbacks to the stateless AddressAutocompleteScreen. The
 * screen keeps its own copy of the search text and shows either a manual "search for" row or the
 * suggestion list from the autocomplete state. A chosen suggestion comes back through the
 * addressDetails flow, while a manual entry is wrapped directly in
 * AutocompleteAddressResultUiModel. Both are passed to the editor's onAddressSelected, and then
 * onBackPressed closes the screen.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.autofill
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBar
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.AddressAutocompleteTrackingUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.TrackingAutocompleteAddressSearch
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AddressAutocompleteComposable(
    addressEditorViewModel: AddressEditorViewModel,
    addressAutocompleteViewModel: AddressAutocompleteViewModel,
    onBackPressed: () -> Unit
) {
    // Both view states are collected as Compose state, so the screen recomposes whenever either
    // view model emits.
    val addressEditorViewState = addressEditorViewModel.viewState.collectAsState()
    val addressAutocompleteViewState = addressAutocompleteViewModel.viewState.collectAsState()
    // The snackbar state is remembered across recompositions and handed to the screen's snackbar
    // host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it runs once while this composable stays in composition. The setup calls
    // come first because the collect below suspends the coroutine for as long as the flow keeps
    // running.
    LaunchedEffect(Unit) {
        addressAutocompleteViewModel.trackAddressAutocomplete(
            AddressAutocompleteTrackingUiModel.AddressAutocompletePage
        )
        // The editor's autocomplete setup is read through value only when the effect starts, so
        // later changes to that setup are not passed in again.
        addressAutocompleteViewModel.onAddressSearchChanged(
            addressEditorViewState.value.addressEditorAutocompleteSetup.regionCodeIso31661Alpha2ForAutocompletion
        )
        addressAutocompleteViewModel.onAutocompleteUuidChanged(
            addressEditorViewState.value.addressEditorAutocompleteSetup.addressForSearchBar
        )
        // The registered callback converts its argument with toString() and sends it to
        // onAutocompleteUuidChanged, the same method that receives the search bar's text changes.
        addressAutocompleteViewModel.registerCallback { addressAutocompleteViewModel.onAutocompleteUuidChanged(it.toString()) }

        // Each emitted address detail goes to the editor with true as the second argument, unlike
        // the manual path, which passes false. The screen is then closed.
        addressAutocompleteViewModel.addressDetails.collect {
            addressEditorViewModel.onAddressSelected(it, true)
            onBackPressed()
        }
    }

    // Most callbacks go to the autocomplete view model. A search bar click is tracked as
    // ADD_ADDRESS when the editor screen type is an address creation and as EDIT_ADDRESS
    // otherwise, together with the current text length.
    AddressAutocompleteScreen(
        addressEditorViewState = addressEditorViewState.value,
        addressAutocompleteViewState = addressAutocompleteViewState.value,
        snackbarHostState = snackbarHostState,
        searchBarValue = addressAutocompleteViewState.value.addressSearchBarValue,
        onSuggestedAddressClicked = addressAutocompleteViewModel::onPlaceSelected,
        onManualSearched = { addressSuggestion, type ->
            // The typed text is kept as the address line, tracked by how it was confirmed.
            val typedCharacters = addressAutocompleteViewState.value.addressSearchBarValue.length
            addressAutocompleteViewModel.trackAddressAutocomplete(
                when (type) {
                    // The count comes from the view state's addressSearchBarValue, not from the
                    // addressSuggestion argument. A stored value of "12 Main" gives 7 for either
                    // event.
                    ManualConfirmType.CONFIRM_BUTTON_CLICKED -> AddressAutocompleteTrackingUiModel.AutocompleteManualConfirmClickedEvent(typedCharacters)
                    ManualConfirmType.ROW_CLICKED -> AddressAutocompleteTrackingUiModel.AutocompleteManualAddressClickedEvent(typedCharacters)
                }
            )
            addressEditorViewModel.onAddressSelected(AutocompleteAddressResultUiModel(addressSuggestion), false)
            onBackPressed()
        },
        onBackPressed = onBackPressed,
        onSearchBarValueUpdated = addressAutocompleteViewModel::onAutocompleteUuidChanged,
        onSearchBarClicked = {
            addressAutocompleteViewModel.trackAddressAutocomplete(
                AddressAutocompleteTrackingUiModel.OpenAddressSearchClickedEvent(
                    if (addressEditorViewState.value.screenType.isAddressCreation()) TrackingAutocompleteAddressSearch.ADD_ADDRESS else TrackingAutocompleteAddressSearch.EDIT_ADDRESS,
                    addressAutocompleteViewState.value.addressSearchBarValue.length
                )
            )
        }
    )
}

/**
 * Apart from focus and text-field state it holds nothing itself: what it shows comes from the two
 * view states and its local search text, and each user action leaves through a callback.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddressAutocompleteScreen(
    addressEditorViewState: AddressEditorViewState,
    addressAutocompleteViewState: AddressAutocompleteViewState,
    snackbarHostState: SnackbarHostState,
    searchBarValue: String,
    onSuggestedAddressClicked: (String) -> Unit,
    onManualSearched: (searchBarSearchedValue: String, manualConfirmType: ManualConfirmType) -> Unit,
    onBackPressed: () -> Unit,
    onSearchBarValueUpdated: (value: String) -> Unit,
    onSearchBarClicked: () -> Unit
) {
    // Attached to the search bar so the effect below can move focus there.
    val focusRequester = remember { FocusRequester() }
    // Null means the autofill callback has not fired yet. After that the value alternates true,
    // false, true and so on.
    val isFocused = remember { mutableStateOf<Boolean?>(null) }
    // Seeded from searchBarValue only on first composition. Afterwards it changes only through
    // onValueChange or the effect below, so a new searchBarValue alone does not replace the text
    // shown.
    val searchBarFieldValue = remember { mutableStateOf(TextFieldValue(searchBarValue)) }

    // Keyed on isFocused, so it reruns on every toggle and acts once the flag has been set.
    // It then reloads the text from searchBarValue, puts the cursor at the end (a 7-character
    // value gives TextRange(7)) and requests focus.
    LaunchedEffect(isFocused.value) {
        // The first run is skipped, before any autofill callback, so opening the screen neither
        // resets the text nor takes focus.
        if (isFocused.value != null) {
            searchBarFieldValue.value =
                TextFieldValue(text = searchBarValue, selection = TextRange(searchBarValue.length))
            focusRequester.requestFocus()
        }
    }

    // The top bar title follows the editor screen type, and the snackbar host uses the state the
    // caller passed in.
    Scaffold(
        topBar = { AddressAutocompleteTopBar(addressEditorViewState.screenType, onBackPressed) },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Display the search bar for the user.
            LVSearchBar(
                modifier = Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                    .conditional(condition = addressAutocompleteViewState.addressAutofillNode != null) {
                        // The callback flips isFocused instead of setting it, so each callback
                        // changes the key and the effect above runs again.
                        Modifier.autofill(
                            addressAutocompleteViewState.addressAutofillNode,
                            LocalAutofill.current
                        ) { isFocused.value = isFocused.value != true }
                    }
                    .onFocusChanged { if (it.isFocused) onSearchBarClicked() }
                    .focusRequester(focusRequester),
                value = searchBarFieldValue.value.text,
                onValueChange = { onSearchBarValueUpdated(it); searchBarFieldValue.value = searchBarFieldValue.value.copy(text = it) },
                onSearch = { onManualSearched(searchBarFieldValue.value.text, ManualConfirmType.CONFIRM_BUTTON_CLICKED) },
                hint = stringResource(CoreR.string.mylv_address_book_search_bar_description),
                icon = LVAppDalteTiaTheme.icons.search,
                onIconClicked = { },
                showClear = true
            )
            // Display the manual search text.
            if (addressAutocompleteViewState.addressList.isEmpty()
                && searchBarFieldValue.value.text.length > 2
            ) {
                // Shown only while there are no suggestions and the local text is longer than two
                // characters, so "abc" shows it and "ab" does not. Tapping it confirms the typed
                // text as ROW_CLICKED.
                Row(
                    modifier = Modifier
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing64)
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                        .clickableOnce { onManualSearched(searchBarFieldValue.value.text, ManualConfirmType.ROW_CLICKED) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The formatted string receives the current local search text as its argument.
                    Text(
                        text = stringResource(
                            CoreR.string.mylv_myprofile_address_auto_complete_search_for,
                            searchBarFieldValue.value.text
                        ),
                        modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing8),
                        color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    )
                }
            }
            // Display the suggested addresses.
            if (addressAutocompleteViewState.addressList.isNotEmpty())
                // Suggestions and the manual row never appear together, since the row needs an
                // empty addressList and this list needs a non-empty one.
                AutocompleteSuggestionList(addressAutocompleteViewState, onSuggestedAddressClicked)
            // The overlay is added last in the column, after the search bar and any result block,
            // whenever the state reports loading.
            if (addressAutocompleteViewState.loading) LVLoadingOverlay()
        }
    }
}

/**
 * Picks the title from the editor view type. The when has no else branch, so each
 * AddressEditorViewType value needs its own title here.
 */
@Composable
private fun AddressAutocompleteTopBar(
    addressEditorViewType: AddressEditorViewType,
    onBackPressed: () -> Unit
) {
    // Status bar insets are given as the top bar's window insets.
    LVStandardTopBar(
        title = stringResource(
            when (addressEditorViewType) {
                AddressEditorViewType.ADD_SECONDARY_ADDRESS -> CoreR.string.add_address_title
                AddressEditorViewType.EDIT_SECONDARY_ADDRESS -> CoreR.string.edit_address_title
                AddressEditorViewType.ADD_MAIN_ADDRESS -> CoreR.string.mylv_myprofile_myinfos_mainaddress_addmainaddress
                AddressEditorViewType.EDIT_MAIN_ADDRESS -> CoreR.string.mylv_myprofile_myinfos_mainaddress_editmainaddress
            }
        ),
        onBackClick = onBackPressed,
        windowInsets = WindowInsets.statusBars
    )
}

/**
 * Lists every entry of addressList in order. Each entry is a full-width clickable block with a
 * title, a description and a divider.
 */
@Composable
private fun AutocompleteSuggestionList(
    addressAutocompleteViewState: AddressAutocompleteViewState,
    onSuggestionClicked: (value: String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the entry's id goes to the click callback, which the outer composable wires to
        // onPlaceSelected. Title and description are for display only.
        addressAutocompleteViewState.addressList.forEach { placeEntity ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce { onSuggestionClicked(placeEntity.id) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses the intense content colour and bodyM, with top padding but none
                // below, so it sits directly above the description.
                Text(
                    text = placeEntity.title,
                    modifier = Modifier.padding(
                        start = LVAppDalteTiaTheme.spacings.spacing64,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing64,
                    ),
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.bodyM,
                )
                // The description uses the subtle colour and bodyS, and its bottom padding
                // separates it from the divider.
                Text(
                    text = placeEntity.description,
                    modifier = Modifier.padding(
                        start = LVAppDalteTiaTheme.spacings.spacing64,
                        end = LVAppDalteTiaTheme.spacings.spacing64,
                        bottom = LVAppDalteTiaTheme.spacings.spacing16,
                    ),
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
                // The divider is inset by spacing16 on each side, while the texts above use
                // spacing64.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                    color = LVAppDalteTiaTheme.colors.sem.borderThin,
                )
            }
        }
    }
}

/**
 * Previews the screen with an empty form, default autocomplete state and callbacks that do
 * nothing.
 */
@Preview
@Composable
private fun AddressAutocompleteScreenPreview() {
    LVAppDalteTiaTheme {
        AddressAutocompleteScreen(
            addressEditorViewState = AddressEditorViewState(form = FormUiModel.empty()),
            addressAutocompleteViewState = AddressAutocompleteViewState(),
            snackbarHostState = SnackbarHostState(),
            searchBarValue = "",
            onSuggestedAddressClicked = {},
            onManualSearched = { _, _ -> },
            onBackPressed = {},
            onSearchBarValueUpdated = {},
            onSearchBarClicked = {}
        )
    }
}
