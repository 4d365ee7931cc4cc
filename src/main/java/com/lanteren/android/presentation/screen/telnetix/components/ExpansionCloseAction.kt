/*
 * Reports that an expansion list section was collapsed. The callback receives the item position
 * and section key and sends an ExpansionListToggleEvent with isExpanded false, plus the stored
 * article key and type, through onTrack.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

/**
 * Tracks the closing of an expansion list.
 */
class ExpansionCloseAction(
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val articleType: TelneTixType,
) : (Int, String) -> Unit {
    /**
     * The position is forwarded unchanged as the event's index.
     */
    override fun invoke(position: Int, sectionKey: String) {
        val event: TelneTixTrackingUiModel.ExpansionListToggleEvent =
            TelneTixTrackingUiModel.ExpansionListToggleEvent(
                articleKey = articleKey,
                articleType = articleType,
                sectionKey = sectionKey,
                index = position,
                isExpanded = false
            )
        onTrack(event)
    }
}
