/*
 * Handles a tap on one CTA row, given as an index into section.ctas, where each entry pairs a
 * label (first) with a link model (second). Push-notification links never navigate or track; they
 * only report the section key to the allowed or denied callback. Other links navigate first, then
 * emit a click event carrying the label and index.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

/**
 * Handles a click on a CTA row: push-notification CTAs go through the permission flow, every
 * other CTA is navigated to and tracked.
 */
class CtaListItemClick(
    private val section: CtaListArticleSectionUiModel,
    private val permissions: PermissionsUiModel,
    private val onPushAllowed: (String) -> Unit,
    private val onPushDenied: (String) -> Unit,
    private val onNavigate: (TelneTixNavigationType) -> Unit,
    private val onTrack: (TelneTixTrackingUiModel) -> Unit,
    private val articleKey: String,
    private val articleType: TelneTixType,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An index outside ctas throws here, before any callback runs.
        if (section.ctas[index].second is ValmeFenUiModel.PushNotification) {
            // Both the personalization setting and device notifications must be on; if either is
            // off, the denied callback fires.
            if (permissions.personalizationIsEnabled &&
                permissions.areNotificationsOnDeviceEnabled
            ) {
                onPushAllowed(section.key)
            } else {
                onPushDenied(section.key)
            }
            // The early return keeps push CTAs out of navigation and tracking.
            return
        }

        onNavigate(TelneTixNavigationType.OnValmeFenClick(section.ctas[index].second))
        onTrack(
            TelneTixTrackingUiModel.CtaListClickEvent(
                articleKey = articleKey,
                moduleKey = section.key,
                articleType = articleType,
                ctaLabel = section.ctas[index].first,
                index = index,
            ),
        )
    }
}
