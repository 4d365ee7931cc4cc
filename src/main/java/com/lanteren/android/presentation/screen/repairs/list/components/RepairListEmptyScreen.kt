/*
 * Renders the screen shown when there are no repairs: a scaffold holding the caller's top bar and
 * a themed empty view with a calendar icon, a title and a message. Two flags each decide one
 * optional control. The first governs the tutorial link and the second the new-repair button. Each
 * flag sets both that control's text and its automation action, so the two are present or null
 * together.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.models.CareServicesHowItWorksAction
import com.lanteren.android.presentation.screen.cyletra.models.CareServicesRequestNewRepairAction
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale

/**
 * A false flag only nulls that control's text and automation. Both click lambdas are passed to the
 * empty view in every case.
 */
@Composable
internal fun RepairListEmptyScreen(
    topBar: @Composable () -> Unit,
    isTutorialEnabled: Boolean,
    onTutorialLinkClicked: () -> Unit,
    isNewRepairEnabled: Boolean,
    onRepairCreationClicked: () -> Unit,
) {
    // With zero content insets, the padding handed to the content reflects the top bar alone, and
    // that padding is applied to the empty view.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { paddingValues ->

        LVEmptyView(
            modifier = Modifier
                .padding(paddingValues)
                .withSemanticsId("careservices_empty_view"),
            icon = LVAppDalteTiaTheme.icons.calendar,
            title = stringResource(id = CoreR.string.repair_blank_state_title),
            description = stringResource(id = CoreR.string.repair_blank_state_message),
            linkText = if (isTutorialEnabled) stringResource(id = CoreR.string.dr_cta_tuto_repairs) else null,
            buttonText = if (isNewRepairEnabled) stringResource(id = CoreR.string.dr_cta_request_new_repair) else null,
            linkAutomation = CareServicesHowItWorksAction.takeIf { isTutorialEnabled },
            buttonAutomation = CareServicesRequestNewRepairAction.takeIf { isNewRepairEnabled },
            linkAction = onTutorialLinkClicked,
            buttonAction = onRepairCreationClicked
        )
    }
}

/**
 * Both flags are on here, so the link and the button each receive text and an automation action.
 */
@Preview
@Composable
private fun RepairsEmptyScreenPreview() = LVAppDalteTiaTheme {
    RepairListEmptyScreen(
        topBar = { RepairListTopBar(onBackPressed = {}) },
        isTutorialEnabled = true,
        isNewRepairEnabled = true,
        onTutorialLinkClicked = {},
        onRepairCreationClicked = {}
    )
}
