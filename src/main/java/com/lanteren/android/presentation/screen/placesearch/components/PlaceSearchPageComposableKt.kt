/*
 * Builds the place-search screen in Compose: a text field whose every edit asks for autocomplete
 * suggestions, a list of suggestion rows, a cancel action, a loading indicator and an error
 * snackbar. PlaceSearchComposable is the stateful entry point. It collects the view model's state,
 * holds the typed text, raises the snackbar, and passes plain values and callbacks to
 * PlaceSearchScreen. PlaceSearchScreen wraps everything in a Scaffold and delegates to
 * PlaceSearchMainContent, which draws the field and one PlaceItem per suggestion. Tapping a row
 * sends the place id and the caller's type to fetchPlaceInfo, and the previews feed mock places
 * into the stateless screen.
 */
package com.lanteren.android.presentation.screen.placesearch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextField
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.requireNotificationBuilder
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity.PlaceInfoType
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchViewModel
import com.lanteren.android.presentation.screen.placesearch.mocks.placesMock
import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.remember.contentIntenseColor
/**
 * Renders one suggestion as a tappable row. A tap forwards place.id and the type received from the
 * parent, unchanged, to fetchPlaceInfo. The row does no lookup of its own and keeps no state.
 */
@Composable
fun PlaceItem(
    place: PlaceAutocomplete,
    fetchPlaceInfo: (String, PlaceInfoType?) -> Unit,
    type: PlaceInfoType?,
    isLast: Boolean
) {
    val dalteTiaTheme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableOnce { fetchPlaceInfo(place.id, type) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = dalteTiaTheme.spacings.spacing64,
                vertical = dalteTiaTheme.spacings.spacing16,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = place.title,
                color = dalteTiaTheme.contentIntenseColor(),
                modifier = Modifier.withSemanticsId("placeSearch_title_text"),
                style = dalteTiaTheme.typography.bodyM,
            )
            Text(
                text = place.description,
                color = dalteTiaTheme.contentIntenseColor(),
                modifier = Modifier.withSemanticsId("placeSearch_subtitle_text"),
                style = dalteTiaTheme.typography.bodyS,
            )
        }
        // The divider separates a row from the next one, so the last row gets none. With three
        // places, rows 0 and 1 draw a divider and row 2 does not.
        if (!isLast) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = dalteTiaTheme.spacings.spacing16),
            )
        }
    }
}

/**
 * Stateful wrapper that adapts PlaceSearchViewModel to the stateless PlaceSearchScreen. It owns
 * the typed text and the snackbar host, and reacts to the error flag in the view state.
 */
@Composable
fun PlaceSearchComposable(
    viewModel: PlaceSearchViewModel,
    type: PlaceInfoType? = null,
    previousPlace: String,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = viewModel.viewState.collectAsState()
    // remember has no key, so previousPlace only seeds the field; later changes to that parameter
    // are ignored while this composable stays in composition. Keeping the text here makes the
    // field controlled: edits come back through the autocomplete callback and flow down again as
    // previousPlace.
    val place = remember { mutableStateOf(previousPlace) }
    val snackbarHostState = remember { SnackbarHostState() }
    val notificationBuilder = requireNotificationBuilder()
    // The effect restarts only when isError changes value. A snackbar therefore appears on each
    // false-to-true transition, and two errors in a row without isError going back to false show
    // just one.
    LaunchedEffect(state.value.isError) {
        if (state.value.isError) {
            // The snackbar runs in the remembered composition scope, not the effect's own
            // coroutine. If isError flips back and the effect restarts, the snackbar is not
            // cancelled by that restart.
            scope.launch {
                snackbarHostState.showSnackbar(
                    notificationBuilder
                        .buildNotification(StringResourceUiModel.ResId(CoreR.string.generic_api_error_message), false)
                        .toSnackbarVisuals(context, LVColorScheme.DEFAULT)
                )
            }
        }
    }
    PlaceSearchScreen(
        snackbarHostState = snackbarHostState,
        viewState = state.value,
        fetchPlaceInfo = viewModel::fetchPlaceInfo,
        fetchPlacesAutocomplete = { text ->
            place.value = text
            viewModel.fetchPlacesAutocomplete(text)
        },
        type = type,
        previousPlace = place.value,
        onBackPressed = onBackPressed,
    )
}

@Composable
fun PlaceSearchMainContent(
    viewState: PlacesUiModel,
    fetchPlaceInfo: (String, PlaceInfoType?) -> Unit,
    fetchPlacesAutocomplete: (String) -> Unit,
    type: PlaceInfoType?,
    previousPlace: String,
    onBackPressed: () -> Unit,
) {
    // The same remembered instance must be attached to the field and used in the focus effect
    // below, or requestFocus would target nothing.
    val focusRequester = remember { FocusRequester() }
    val dalteTiaTheme = LVAppDalteTiaTheme

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(dalteTiaTheme.surfaceLightColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dalteTiaTheme.spacings.spacing16,
                    top = dalteTiaTheme.spacings.spacing16,
                    end = dalteTiaTheme.spacings.spacing16,
                    bottom = dalteTiaTheme.spacings.spacing8
                )
                .height(IntrinsicSize.Min),
        ) {
            // The field shows only previousPlace and sends edits to fetchPlacesAutocomplete. Its
            // text changes only when the caller writes the value back, as PlaceSearchComposable
            // and the previews do.
            LVTextField(
                value = previousPlace,
                onValueChange = { value ->
                    fetchPlacesAutocomplete(value)
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Password
                ),
                placeholder = stringResource(CoreR.string.place_search_title),
                modifier = Modifier
                    .weight(1f, true)
                    .focusRequester(focusRequester)
                    .withSemanticsId("placeSearch_location_textfield"),
            )
            // Padding before clickableOnce sits outside the touch area. The spacing16 padding
            // after it enlarges the tappable region around the cancel text.
            Box(
                modifier = Modifier
                    .padding(
                        start = dalteTiaTheme.spacings.spacing4,
                        end = dalteTiaTheme.spacings.spacing16
                    )
                    .clickableOnce { onBackPressed() }
                    .padding(dalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("osa_appointmentLocationSearchCancel_button"),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(CoreR.string.cancel),
                    style = dalteTiaTheme.typography.labelXSRegular,
                )
            }
        }

        val places = viewState.places
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = rememberLazyListState(),
            userScrollEnabled = true,
        ) {
            // isLast compares against places.size - 1. With an empty list no items are emitted, so
            // the comparison never runs.
            itemsIndexed(places) { index, place ->
                PlaceItem(
                    place = place,
                    fetchPlaceInfo = fetchPlaceInfo,
                    type = type,
                    isLast = index == places.size - 1
                )
            }
        }
    }

    // Focus the search field shortly after the first composition
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when this content enters composition. The field is
        // focused 200 ms later and is not refocused on recomposition.
        delay(200)
        focusRequester.requestFocus()
    }
}

/**
 * Stateless layout of the search screen; every value and callback comes from the caller, which
 * makes it usable from previews. Of the view state it reads only places and isLoading.
 */
@Composable
fun PlaceSearchScreen(
    snackbarHostState: SnackbarHostState,
    viewState: PlacesUiModel,
    fetchPlaceInfo: (String, PlaceInfoType?) -> Unit,
    fetchPlacesAutocomplete: (String) -> Unit,
    type: PlaceInfoType? = null,
    previousPlace: String,
    onBackPressed: () -> Unit,
) {
    // imePadding shrinks the whole Scaffold above the keyboard. Zero content insets keep
    // innerPadding limited to the top bar's space, so system insets are not applied twice.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.place_search_title),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            PlaceSearchMainContent(
                viewState = viewState,
                fetchPlaceInfo = fetchPlaceInfo,
                fetchPlacesAutocomplete = fetchPlacesAutocomplete,
                type = type,
                previousPlace = previousPlace,
                onBackPressed = onBackPressed,
            )

            // The progress indicator is drawn over the list, near the bottom, while loading; the
            // field and any current suggestions stay visible and interactive.
            if (viewState.isLoading) {
                ProgressView(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64),
                )
            }
        }
    }
}

/**
 * Preview with mock places and no loading or error. The autocomplete callback writes to local
 * state, so typing in an interactive preview updates the field.
 */
@Preview
@Composable
private fun PlaceSearchScreenPreview() {
    val previousPlace = remember { mutableStateOf("Paris") }
    val snackbarHostState = remember { SnackbarHostState() }
    val viewState = PlacesUiModel(
        places = placesMock.places,
        isLoading = false,
        isError = false,
    )
    PlaceSearchScreen(snackbarHostState, viewState, { _, _ -> }, { previousPlace.value = it }, null, previousPlace.value, {})
}

/**
 * isError is set here, but PlaceSearchScreen does not read that flag. The snackbar is raised only
 * by PlaceSearchComposable's effect, so this screen lays out the same as the normal preview.
 */
@Preview
@Composable
private fun PlaceSearchScreenErrorPreview() {
    val previousPlace = remember { mutableStateOf("Paris") }
    val snackbarHostState = remember { SnackbarHostState() }
    val viewState = PlacesUiModel(
        places = placesMock.places,
        isLoading = false,
        isError = true,
    )
    PlaceSearchScreen(snackbarHostState, viewState, { _, _ -> }, { previousPlace.value = it }, null, previousPlace.value, {})
}
