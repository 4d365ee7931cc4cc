/*
 * Shows the address-book step of a repair. The entry composable reads the assessment view model's
 * state and shows a loading scaffold while `addressesLoader` is set. Otherwise it shows a
 * scrollable card where the user can pick, edit or confirm a shipping address. Selection changes
 * go back into the view model through `setAddressId`, while address editing and final confirmation
 * are handed to caller callbacks. Both screens build the same top-bar title from the transaction
 * id, and a preview renders the loaded screen with mock dispatch data.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceLightColor
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.ReceiveEditCard
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Stateful entry point that binds the view model to the two stateless screens below and picks one
 * of them from the current state.
 */
@Composable
fun RepairDetailAddressBookComposable(
    viewModel: DistantRepairAssessmentViewModel,
    transactionId: CareServiceTransactionIdUiModel?,
    openAddressForm: (addressId: String) -> Unit,
    onValidateAddressSelection: (AddressUiModel?) -> Unit,
    onNavigateBackPressed: () -> Unit
) {
    // `collectAsState` recomposes this function on every new `viewState` emission, so flipping
    // `addressesLoader` swaps the loading screen for the address screen without any other trigger.
    val state: AssessmentViewState by viewModel.viewState.collectAsState()

    if (state.addressesLoader) {
        RepairDetailAddressBookLoadingScreen(
            transactionId = transactionId,
            onNavigateBackPressed = onNavigateBackPressed
        )
    } else {
        // Keyed on `viewModel`, so the same function reference is passed on each recomposition and
        // is only rebuilt when a different view model arrives; this is the path through which a
        // picked address id reaches the view model.
        val viewModelSetAddressId = remember(viewModel) { viewModel::setAddressId }

        RepairDetailAddressBookScreen(
            viewState = state,
            transactionId = transactionId,
            openAddressForm = openAddressForm,
            onValidateAddressSelection = onValidateAddressSelection,
            setSelectedAddress = viewModelSetAddressId,
            onNavigateBackPressed = onNavigateBackPressed
        )
    }
}

/**
 * Placeholder shown while addresses load; it keeps the same top bar and back action as the loaded
 * screen so only the body changes.
 */
@Composable
fun RepairDetailAddressBookLoadingScreen(
    transactionId: CareServiceTransactionIdUiModel?,
    onNavigateBackPressed: () -> Unit
) {
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            val title = if (transactionId != null && transactionId != CareServiceTransactionIdUiModel.EMPTY) {
                // A non-null id that differs from `EMPTY` gives the repair-specific title
                // formatted with the id's value; `requireNotNull` never throws here because null
                // was ruled out in the condition just above.
                stringResource(
                    CoreR.string.dr_prass_repair,
                    requireNotNull(transactionId).value
                )
            } else {
                // Fallback title, used both when no id was passed and when the id equals `EMPTY`.
                stringResource(CoreR.string.dr_screen_title)
            }
            LVStandardTopBar(
                title = title,
                onBackClick = onNavigateBackPressed
            )
        },
        content = { paddingValues: PaddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // Spinner centred in the area left under the top bar, since the box fills the
                // scaffold content after its padding.
                CircularProgressIndicator()
            }
        }
    )
}

/**
 * Stateless version of the address screen: everything arrives as parameters, which is what lets
 * the preview below render it without a view model.
 */
@Composable
fun RepairDetailAddressBookScreen(
    viewState: AssessmentViewState,
    transactionId: CareServiceTransactionIdUiModel?,
    openAddressForm: (addressId: String) -> Unit,
    onValidateAddressSelection: (AddressUiModel?) -> Unit,
    setSelectedAddress: (addressId: String) -> Unit,
    onNavigateBackPressed: () -> Unit
) {
    // With zero content insets the scaffold adds no system-bar padding itself; the column below
    // applies `innerPadding` and then `navigationBarsPadding` so its content clears the bottom
    // bar.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = {
            val title = if (transactionId != null && transactionId != CareServiceTransactionIdUiModel.EMPTY) {
                // Same title rule as the loading screen, so the title stays the same when loading
                // finishes.
                stringResource(
                    CoreR.string.dr_prass_repair,
                    requireNotNull(transactionId).value
                )
            } else {
                stringResource(CoreR.string.dr_screen_title)
            }
            LVStandardTopBar(
                title = title,
                onBackClick = onNavigateBackPressed
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = LVAppDalteTiaTheme.surfaceLightColor())
                    .padding(innerPadding)
                    .navigationBarsPadding()
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Outer spacing around the card; the card is this column's only child.
                Column(
                    modifier = LVAppDalteTiaTheme.paddingSpacing16(Modifier),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header row and the body column are stacked inside this full-width column
                    // wrapped by `clipRadius4Modifier`.
                    Column(
                        modifier = LVAppDalteTiaTheme.clipRadius4Modifier(Modifier.fillMaxWidth()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header strip in the accent colour; the inner row adds the spacing around
                        // the label so the background still spans the full width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = LVAppDalteTiaTheme.accentColor()),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                modifier = LVAppDalteTiaTheme.paddingSpacing16(Modifier),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Page label drawn in `invertContentIntenseColor` over the accent
                                // background.
                                Text(
                                    text = stringResource(CoreR.string.dr_title_address_book_page),
                                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                                    style = LVAppDalteTiaTheme.typography.labelMRegular
                                )
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Ignores whatever argument the card passes and always reports
                            // `viewState.selectedShippingAddress`, which may be null. Keying on
                            // `viewState` rebuilds the lambda for each new state; without that key
                            // it would keep reporting the selection captured at first composition.
                            val onAddressValidated = remember(onValidateAddressSelection, viewState) {
                                { _: Any? -> onValidateAddressSelection(viewState.selectedShippingAddress) }
                            }
                            // Arguments are positional, so their order must match
                            // `ReceiveEditCard`'s parameters. The card gets the dispatch info, the
                            // address list, the current selection, the setter for a picked id, the
                            // form opener and the wrapped validation callback.
                            ReceiveEditCard(
                                viewState.inAppDispatch,
                                viewState.addresses,
                                viewState.selectedShippingAddress,
                                setSelectedAddress,
                                openAddressForm,
                                onAddressValidated
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Preview with a null transaction id, so it shows the generic title. It uses default state apart
 * from the mocked `inAppDispatch`, and every callback is a no-op.
 */
@Preview
@Composable
private fun RepairDetailAddressBookScreenPreview() {
    LVAppDalteTiaTheme {
        RepairDetailAddressBookScreen(
            viewState = AssessmentViewState(inAppDispatch = inAppDispatchMock),
            transactionId = null,
            openAddressForm = {},
            onValidateAddressSelection = {},
            setSelectedAddress = {},
            onNavigateBackPressed = {}
        )
    }
}
