/*
 * Routes a tapped link from a text section. A push-notification link reports the section key to
 * onPushAllowed or onPushDenied, and any other link becomes an OnValmeFenClick navigation request.
 * Unlike the CTA list handler, it emits no tracking event.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

/**
 * Handles a contribution-link click of a text section: push-notification links go through the
 * permission flow, every other link is navigated to.
 */
private class ValmeFenRouter(
    private val permissions: PermissionsUiModel,
    private val onPushAllowed: (String) -> Unit,
    private val section: TextArticleSectionUiModel,
    private val onPushDenied: (String) -> Unit,
    private val onNavigate: (TelneTixNavigationType) -> Unit,
) : (ValmeFenUiModel) -> Unit {

    override fun invoke(valmeFen: ValmeFenUiModel) {
        when {
            valmeFen is ValmeFenUiModel.PushNotification -> {
                // Both personalization and device notifications must be enabled; if either is off,
                // the key goes to onPushDenied.
                if (permissions.personalizationIsEnabled &&
                    permissions.areNotificationsOnDeviceEnabled
                ) {
                    onPushAllowed(section.key)
                } else {
                    onPushDenied(section.key)
                }
            }

            else -> onNavigate(TelneTixNavigationType.OnValmeFenClick(valmeFen))
        }
    }
}
