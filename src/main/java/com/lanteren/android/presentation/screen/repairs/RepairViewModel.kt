/*
 * Declares what the repairs screen needs from its view model: streams to observe, plus callbacks
 * for selection, refresh, loading and tracking.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RepairViewModel : ContactUsDelegate {
    val notification: Flow<NotificationUiModel?>
    /**
     * A StateFlow always holds a current RepairsViewState, so a new collector receives the latest
     * state at once.
     */
    val viewState: StateFlow<RepairsViewState>
    val repairDetailAddressId: Flow<Pair<String, String>?>

    fun onRepairSelected(repairTransactionId: String)
    fun onRefresh()
    fun setLoading(hasLoading: Boolean)

    fun trackDistantRepair(trackingUiModel: DistantRepairTrackingUiModel)

    fun onTrackingUrlReceived(trackingUrl: String)

    fun onCareServiceSelected(careServiceId: String)

}
