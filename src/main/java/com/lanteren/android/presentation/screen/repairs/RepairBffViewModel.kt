package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.foundation.model.domain.model.account.address.AddressId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the Bff repair screens, exposing state plus one-off streams for notifications and
 * address navigation.
 */
interface RepairBffViewModel : ContactUsDelegate {

    val viewState: StateFlow<RepairsBffViewState>
    val notification: Flow<NotificationUiModel>
    /**
     * Each emission pairs the selected address id with a string for the repair detail screen.
     */
    val repairDetailAddressId: Flow<Pair<AddressId, String>>

    fun onRepairIdSelected(repairId: String)

    fun onTrackingUpdated(tracking: DistantRepairTrackingUiModel)

    fun onNotificationClicked(id: String)
    fun onAddressSelected(id: String)

    fun onRetry()

    /**
     * Lets the screen force the loading state from outside the loaded data.
     */
    fun setLoading(isLoading: Boolean)

    /** Cancels the loaded care service for the given reason id (none when reasons are off). */
    fun cancelAppointment(id: String?)

    /** Records the user's consent to the chat once the contact-us terms are accepted. */

    fun setUserChatConsentEnabled()

}
