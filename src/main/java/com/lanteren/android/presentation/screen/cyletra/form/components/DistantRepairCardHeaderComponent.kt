/*
 * Draws the coloured header row of a form step card: a step number, a title from a string resource
 * and, when the step is in READ state and expanded, a pen icon that hands the step back through
 * setEditStep. The title and the edit icon each get a semantics id picked from the step. Whether
 * the icon is shown also decides the row's horizontal arrangement. The caller owns all state; the
 * header only reads step, stepState and expanded and reports taps.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor

@Composable
fun CardHeader(
    step: Step,
    @StringRes index: Int,
    stepState: StepState,
    expanded : Boolean = true,
    setEditStep : (Step) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // Chooses the title's semantics id by step; Step.FOUR has no id and gets null, and the
    // exhaustive when forces a new Step constant to be mapped here.
    val idTitle = when(step) {
        Step.ONE -> "careservicesForm_initiateRepairTitle_text"
        Step.TWO -> "careservicesForm_contactInformationTitle_text"
        Step.THREE -> "careservicesForm_productDetailsTitle_text"
        Step.FOUR -> null
    }
    // Chooses the edit button's semantics id the same way; it is used only when the icon is shown.
    val idEdit = when(step) {
        Step.ONE -> "careservicesFormRecap_initiateRepairEdit_button"
        Step.TWO -> "careservicesFormRecap_contactInformationEdit_button"
        Step.THREE -> "careservicesFormRecap_productDetailsEdit_button"
        Step.FOUR -> null
    }
    // The outer row is filled with the accent colour; SpaceBetween is used only with the icon
    // present so it sits at the far end, otherwise the number and title stay packed at the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.accentColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (stepState == StepState.READ && expanded) Arrangement.SpaceBetween else Arrangement.Start
    ) {
        Row(modifier = Modifier
            .padding(vertical = theme.spacings.spacing16)
            .padding(start = theme.spacings.spacing16),
            verticalAlignment = Alignment.Top){
            // The visible number is the enum ordinal plus one, so the first declared constant
            // (ordinal 0) shows "1. "; reordering the Step constants changes the numbers shown.
            Text(
                text = "${step.ordinal + 1}. ",
                style = theme.typography.labelMRegular,
                color = theme.invertContentIntenseColor)

            // The index parameter is a string resource id, not a position; the title is hidden
            // from accessibility services through invisibleToUser.
            Text(
                text = stringResource(id = index),
                style = theme.typography.labelMRegular,
                modifier = Modifier
                    .withSemanticsId(idTitle.toString())
                    .semantics(mergeDescendants = false, properties = {
                        invisibleToUser()
                    }),
                color = theme.invertContentIntenseColor)
        }

        // The edit action is only offered for completed steps
        if (stepState == StepState.READ && expanded) {
            // Tapping the icon goes through clickableOnce and reports this card's step to
            // setEditStep; the caller decides what editing means.
            Icon(
                painter = painterResource(id = theme.icons.pen),
                contentDescription = "icon edit",
                modifier = Modifier
                    .padding(end = theme.spacings.spacing16)
                    .size(theme.dimens.dimens16)
                    .withSemanticsId(idEdit ?: "")
                    .clickableOnce { setEditStep(step) },
                tint = theme.invertContentIntenseColor)
        }
    }
}

/**
 * Preview uses Step.ONE in READ state with expanded left at its default true, so the edit icon is
 * drawn.
 */
@Preview
@Composable
private fun PreviewCardHeader(){
    LVAppDalteTiaTheme {
        CardHeader(
            step = Step.ONE,
            index = android.R.string.cancel,
            stepState = StepState.READ,
            setEditStep = {}
        )
    }
}
