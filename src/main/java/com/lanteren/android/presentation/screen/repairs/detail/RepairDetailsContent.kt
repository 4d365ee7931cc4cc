/*
 * Builds the repair details screen in Compose. It passes the fragment's view models and care
 * service data to RepairDetailComposable and wires each callback back to the fragment, its repair
 * router or its activity. RepairDetailsContent holds the fragment, a state holding a nullable
 * shipment key, and an assessment key. Invoking it inside a composition first tags the contact-us
 * tracker with this screen's origin, then renders the composable.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailComposable
import app.lambdas2.ActionLambda

class RepairDetailsContent(
    private val fragment: RepairDetailsFragment,
    private val shipmentKey: State<String?>,
    private val assessmentKey: Int
) {

    @Composable
    operator fun invoke() {
        val contactUsTracker = LocalContactUsTracker.current
        // Keyed on Unit, the effect runs once when this call enters composition and not on later
        // recompositions, so the origin is set once per appearance of the screen.
        LaunchedEffect(Unit) {
            contactUsTracker.origin = "my_care_services_details"
        }
        // Each recomposition reads the view models, care service and care service id from the
        // fragment again through RepairDetailsFragment's accessor functions.
        RepairDetailComposable(
            viewModel = RepairDetailsFragment.viewModelOf(this.fragment),
            assessmentViewModel = RepairDetailsFragment.assessmentViewModelOf(this.fragment),
            careService = RepairDetailsFragment.careServiceOf(this.fragment),
            careServiceId = RepairDetailsFragment.careServiceIdOf(this.fragment),
            onBack = {
                val repairRouter = this.fragment.repairRouter
                val fragmentActivity1 = this.fragment.requireActivity()
                // Leave the screen when nothing is left on the back stack
                if (fragmentActivity1.supportFragmentManager.backStackEntryCount == 0) {
                    // With an empty back stack there is no fragment entry to return to, so the
                    // whole activity closes.
                    fragmentActivity1.finish()
                } else {
                    fragmentActivity1.supportFragmentManager.popBackStack()
                }
            },
            onBackToMyRepairs = {
                val repairRouter = this.fragment.repairRouter
                val fragmentActivity1 = this.fragment.requireActivity()
                if (fragmentActivity1.supportFragmentManager.backStackEntryCount == 0) {
                    // Same handling as onBack: this callback finishes the activity or pops the top
                    // entry and does not open the repairs list itself.
                    fragmentActivity1.finish()
                } else {
                    fragmentActivity1.supportFragmentManager.popBackStack()
                }
            },
            onEnterShippingAddress = {
                RepairDetailsFragment.onModifyDelivery(
                    this@RepairDetailsContent.fragment,
                    it
                )
            },
            onAction = {
                val id = it.value
                val repairRouter = this.fragment.repairRouter
                val requireActivity = this.fragment.requireActivity()
                repairRouter.showDistantRepairAssessment(requireActivity, id)
            },
            onTrackingUrl = {
                RepairDetailsFragment.onTrackMyShipmentClick(
                    this@RepairDetailsContent.fragment,
                    it
                )
            },
            onCareServiceClick = {
                RepairDetailsFragment.onConfirmAddressClick(this@RepairDetailsContent.fragment)
            },
            onPhoneClick = {
                if (it.length > 0) {
                    // An empty number is skipped, so the dialer opens only when the text has at
                    // least one character.
                    openDialer(this@RepairDetailsContent.fragment.requireActivity(), it)
                }
            },
            onEmailClick = { str ->
                RepairDetailsFragment.onEmailButtonClicked(
                    this@RepairDetailsContent.fragment,
                    str
                )
            },
            onBackToRepairsList = {
                RepairDetailsFragment.onCancelClick(this@RepairDetailsContent.fragment)
            },
            onDeclineDistantRepair = ActionLambda(this.fragment, assessmentKey, shipmentKey, 3)
        )
    }
}
