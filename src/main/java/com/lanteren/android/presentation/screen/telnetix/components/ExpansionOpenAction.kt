/*
 * Reports that an expansion list section was opened. The callback receives the item position and
 * section key and sends an ExpansionListToggleEvent with isExpanded true, plus the stored article
 * key and type, through onTrack.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

/**
 * Tracks the opening of an expansion list.
 */
class ExpansionOpenAction(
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
                isExpanded = true
            )
        onTrack(event)
    }
}
