/*
 * Builds the assessment navigation graph from one view state and a set of callbacks, with invoke
 * called on a NavGraphBuilder to add both typed destinations. The form screen receives the step,
 * address, sheet, contact and policy callbacks. The confirmation screen receives only the contact,
 * address-change and care-service actions.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the form and confirmation destinations on a NavGraphBuilder, with both sharing the
 * same viewState and price holder.

 */
class AssessmentNavBuilder(
    private val viewState: AssessmentViewState,
    private val scope: CoroutineScope,
    private val onStepSelected: (Step) -> Unit,
    private val onAddressSelection: (String) -> Unit,
    private val onEditAddress: (String) -> Unit,
    private val openSheet: (AssessmentBottomSheetScreen) -> Unit,
    private val onSelectionChange: (Step) -> Unit,
    private val onCallButtonClicked: () -> Unit,
    private val onEmailButtonClicked: (CareServiceTransactionIdUiModel?) -> Unit,
    private val trackContactAnExpert: () -> Unit,
    private val openTerms: () -> Unit,
    private val openCancellationReasons: () -> Unit,
    private val price: MutableState<String>,
    private val modifyAddress: () -> Unit,
    private val goToCarService: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * price.value is read inside each destination's composable content, not when the graph is
     * built. Each screen therefore reads the holder as it composes, and as Compose snapshot state
     * it recomposes when the value changes.
     */
    override fun invoke(it: NavGraphBuilder) {
        it.composable<AssessmentRoutes.Form> {
            // openAddressForm drops a null address id, so onEditAddress is called only with a
            // non-null id; onSelectionChange is handed over as goToNextStep.
            AssessmentFormComponent(
                viewState = viewState,
                totalAmount = price.value,
                scope = scope,
                setEditStep = onStepSelected,
                setSelectedAddress = onAddressSelection,
                openAddressForm = { addressId -> addressId?.let(onEditAddress) },
                openSheet = openSheet,
                goToNextStep = onSelectionChange,
                onCallButtonClicked = onCallButtonClicked,
                onEmailButtonClicked = onEmailButtonClicked,
                trackContactAnExpert = trackContactAnExpert,
                openTerms = openTerms,
                openCancellationReasons = openCancellationReasons,
            )
        }
        // The price is read from the shared holder, so both screens show the same total.
        it.composable<AssessmentRoutes.Confirmation> {
            // goToCarService is passed as the goToCareService parameter. The step and
            // address-selection callbacks are not given to this screen.
            AssessmentConfirmationComponent(
                viewState = viewState,
                totalAmount = price.value,
                onCallButtonClicked = onCallButtonClicked,
                onEmailButtonClicked = onEmailButtonClicked,
                modifyAddress = modifyAddress,
                goToCareService = goToCarService,
            )
        }
    }
}
