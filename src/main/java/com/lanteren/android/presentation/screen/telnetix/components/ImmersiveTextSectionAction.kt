package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * A link of a text section: a notify-me link goes to textAction when the user gets notifications
 * and to sectionAction otherwise, with the section's key; any other link is navigated to.
 */
class ImmersiveTextSectionAction(
    private val permissions: PermissionsUiModel,
    private val sectionUiModel: TextArticleSectionUiModel,
    private val sectionAction: (String) -> Unit,
    private val textAction: (String) -> Unit,
    private val itemAction: (TelneTixNavigationType) -> Unit,
) : (ValmeFenUiModel) -> Unit {
    override fun invoke(link: ValmeFenUiModel) {
        if (link !is ValmeFenUiModel.PushNotification) {
            itemAction(TelneTixNavigationType.OnValmeFenClick(link))
        } else if (permissions.personalizationIsEnabled && permissions.areNotificationsOnDeviceEnabled) {
            textAction(sectionUiModel.key)
        } else {
            sectionAction(sectionUiModel.key)
        }
    }
}
