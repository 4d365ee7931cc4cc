/*
 * Lays out the distant repair request form as one scrolling column: an eligibility card, then
 * three step cards for initiation, contact details and product. Each card reads its own slice of
 * DistantRepairFormViewState and reports user input through the callbacks passed in, so all form
 * state is held by the caller. The first two step cards get a wrapped goToNextStep that, after
 * advancing, uses the shared LazyListState on the given CoroutineScope to scroll the column to the
 * next card. The product card gets goToNextStep unchanged, so advancing from it scrolls nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactCard
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairEligibilityCardComponent
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateCard
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairProductCard
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no form state of its own; the scope is used only to launch scroll animations, and every
 * other parameter is handed on to one of the cards.
 */
@Composable
fun DistantRepairFormComponent(
    viewState: DistantRepairFormViewState,
    scope: CoroutineScope,
    onGetAvailableDates: () -> Unit,
    setEditStep: (Step) -> Unit,
    goToNextStep: (Step) -> Unit,
    setContactMethod: (DistantRepairContactMethod) -> Unit,
    setPhoneNumber: (String, String, String) -> Unit,
    setDescription: (String) -> Unit,
    getPhoto: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    openTutorial: () -> Unit,
    onEligibilityClicked: () -> Unit,
    onZipCodeExcluded: () -> Unit,
    onZipPostalCodeUpdated: (String) -> Unit,
) {
    // The step callbacks below scroll this same list, so the state must be remembered here and not
    // recreated on recomposition.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.padding(
            horizontal = LVAppDalteTiaTheme.spacings.spacing16
        ),
        state = listState,
    ) {
        // Every section is one item that holds its card and a trailing spacer, so item indices
        // match the order of sections and a scroll lands on the top of a card.
        item {
            DistantRepairEligibilityCardComponent(
                onCardClicked = onEligibilityClicked
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
        }
        item {
            // Static content for the step comes from formStateUIModel, while the user's current
            // choices come from the separate step1StateUIModel.
            val step1Information =
                viewState.formStateUIModel.step1Initiate
            val step1StateUIModel =
                viewState.step1StateUIModel

            DistantRepairInitiateCard(
                viewState,
                step1Information,
                step1StateUIModel,
                onGetAvailableDates,
                setEditStep,
                setContactMethod,
                // Moves on to the next step and scrolls to its section
                { step ->
                    goToNextStep(step)
                    // Item indices count from the eligibility item at 0, so index 2 is the contact
                    // card. Inserting or removing an item above it shifts this target.
                    scope.launch { listState.animateScrollToItem(2) }
                },
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
        }
        item {
            val step2Information =
                viewState.formStateUIModel.step2Information
            val step2State =
                viewState.step2StateUIModel
            // The region code comes from the dispatch part of the view state and is given to the
            // contact card with that step's data.
            val dispatchRegionCode = viewState.inAppDispatch.dispatchRegionCode
            // The zip or postal code field depends on a feature flag, and the current value is
            // read back from step 2 state so that edits sent through onZipPostalCodeUpdated show
            // up again.
            val showZipPostalCode = viewState.formFeatureFlags.isZipPostalCodeEnabled
            val currentZipCode = step2State.zipPostalCode

            DistantRepairContactCard(
                step2Information,
                step2State,
                dispatchRegionCode,
                showZipPostalCode,
                currentZipCode,
                setPhoneNumber,
                setEditStep,
                // Moves on to the next step and scrolls to its section
                { step ->
                    goToNextStep(step)
                    // Index 3 is the product card, the fourth item. It must be kept in step with
                    // the item order in this LazyColumn.
                    scope.launch { listState.animateScrollToItem(3) }
                },
                onZipCodeExcluded,
                onZipPostalCodeUpdated,
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
        }
        item {
            val step3Information =
                viewState.formStateUIModel.step3Product
            val step3StateUIModel =
                viewState.step3StateUIModel
            // The product step needs the contact method chosen in step 1, so a change in that step
            // also recomposes this card.
            val selectedContactMethod =
                viewState.step1StateUIModel.contactMethod
            val photos = viewState.photosStateUIModel.photos

            DistantRepairProductCard(
                step3Information,
                selectedContactMethod,
                step3StateUIModel,
                photos,
                setEditStep,
                setDescription,
                getPhoto,
                onDelete,
                goToNextStep,
                openTutorial,
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
        }
    }
}

@Preview
@Composable
private fun PreviewDistantRepairFormComponent() {
    LVAppDalteTiaTheme {
    }
}
