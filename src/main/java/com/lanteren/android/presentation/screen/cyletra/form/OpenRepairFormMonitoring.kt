/*
 * Sets up the repair form when it opens. It starts a monitoring action and loads feature flags,
 * then launches the config, the optional zip-code regex and the country-list loads as separate
 * coroutines. Finally it puts step 1 into edit mode and sets the contact-us mode and screen type
 * to distant care.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.careservices.CareServicesMonitoring
import com.lanteren.android.presentation.contact.ContactUsMode
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun DistantRepairFormViewModelImpl.openRepairFormMonitoring() {
    val monitoringAction =
        monitor.startAction(inAppDispatch, CareServicesMonitoring.Action.OpenInitiateRepairForm)
    // Runs before the isZipPostalCodeEnabled check below, which reads featureFlags.
    initFeatureFlags()
    viewModelScope.launch {
        initConfig()
    }
    if (featureFlags.value.isZipPostalCodeEnabled) {
        viewModelScope.launch {
            retrieveAddressZipCodeRegex()
        }
    }
    viewModelScope.launch {
        getCountryList(monitoringAction)
    }
    formState.update {
        it.copy(step1Initiate = StepState.EDIT)
    }
    contactUsDelegate.setContactUsMode(contactUsMode = ContactUsMode.DISTANT_CARE)
    contactUsDelegate.setScreenType(ScreenType.DISTANT_CARE)

    // The launched loads are not awaited, so this runs before they finish, while getCountryList
    // still holds the action for its error report.
    monitoringAction.clear()
}
