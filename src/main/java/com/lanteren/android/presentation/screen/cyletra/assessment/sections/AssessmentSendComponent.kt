/*
 * Renders the second card of a stepped form, switching between an instruction panel with a
 * continue button and a short summary with a link back, based on the StepState the caller passes
 * in. AssessmentSendCard turns that state into two visibility flags and passes its callbacks down.
 * SendEditCard reports Step.THREE through goToNextStep, while SendReadCard and the header report
 * through setEditStep. The composables keep no data of their own beyond those flags. The caller
 * owns the step state, so it must recompose with a new value for the card to change mode.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

import app.ui.remember.clipRadius4Modifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Callers drive the card through step2State and get user actions back through the two lambdas,
 * each called with the Step the user asked for.
 */
@Composable
internal fun AssessmentSendCard(
    step2State: StepState,
    setEditStep: (Step) -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    // Both flags are reassigned from step2State each time this function composes. Only isEdit can
    // keep an old value, in DISABLED, where it is left untouched but has no effect because isHide
    // hides both panels.
    var isHide by remember { mutableStateOf(false) }
    var isEdit by remember { mutableStateOf(false) }

    // DISABLED sets isHide to true, EDIT gives isHide false and isEdit true, and READ gives both
    // false. For the three states handled, at most one panel below is visible at a time.
    when (step2State) {
        StepState.DISABLED -> {
            isHide = true
        }

        StepState.EDIT -> {
            isHide = false
            isEdit = true
        }

        StepState.READ -> {
            isHide = false
            isEdit = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clipRadius4Modifier(LVAppDalteTiaTheme),
    ) {
        // The header is drawn in every state, including DISABLED. It receives setEditStep so it
        // can request a step change itself, and it also receives the current state.
        CardHeader(
            Step.TWO,
            CoreR.string.dr_prass_card2_title,
            step2State,
            false,
            setEditStep,
        )
        // Visible only in EDIT. AnimatedVisibility animates the panel in and out rather than
        // removing it at once when the state changes.
        AnimatedVisibility(
            visible = !isHide && isEdit,
        ) {
            // Show the send edit card
            SendEditCard(goToNextStep)
        }
        // Visible only in READ. When the state moves between EDIT and READ, one panel animates out
        // while the other animates in.
        AnimatedVisibility(
            visible = !isHide && !isEdit,
        ) {
            // Show the send read card
            SendReadCard(setEditStep)
        }
    }
}

/**
 * Instruction panel shown while the step is being edited. It has two intro paragraphs, a tinted
 * info box with a header row and two indented subtitle and subtext pairs, then a full-width
 * button. It takes only the click callback and reads all its text from string resources.
 */
@Composable
private fun SendEditCard(
    onStepClick: (Step) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LVAppDalteTiaTheme.colors.sem.surfaceLight,
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing16),
    ) {
        Text(
            modifier = Modifier
                .padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                ),
            text = stringResource(CoreR.string.dr_prass_card2_text1),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
        )
        Text(
            modifier = Modifier
                .padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                ),
            text = stringResource(CoreR.string.dr_prass_card2_text2),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
        )
        // This nested box on the subtle surface colour sets the info block apart from the lighter
        // outer card. Its own spacing16 padding adds to the outer padding.
        Column(
            modifier = Modifier
                .background(color = LVAppDalteTiaTheme.colors.sem.surfaceSubtle)
                .padding(LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = LVAppDalteTiaTheme.icons.info),
                    contentDescription = "Info",
                    modifier = Modifier
                        .height(LVAppDalteTiaTheme.dimens.dimens16)
                        .padding(
                            top = 0.dp,
                            start = 0.dp,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                            bottom = 0.dp,
                        ),
                )

                Text(
                    text = stringResource(CoreR.string.dr_prass_card2_subtitle1),
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                )
            }
            // The spacing32 start padding indents this group relative to the icon row above it.
            // The zero top padding leaves the first text's own spacing8 as the only gap.
            Column(
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        start = LVAppDalteTiaTheme.spacings.spacing32,
                        end = 0.dp,
                        bottom = 0.dp,
                    ),
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            start = 0.dp,
                            end = 0.dp,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        ),
                    text = stringResource(CoreR.string.dr_prass_card2_subtext1),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                )
                Text(
                    modifier = Modifier
                        .padding(
                            top = 0.dp,
                            start = 0.dp,
                            end = 0.dp,
                            bottom = LVAppDalteTiaTheme.spacings.spacing8,
                        ),
                    text = stringResource(CoreR.string.dr_prass_card2_subtitle2),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                )
                Text(
                    text = stringResource(CoreR.string.dr_prass_card2_subtext2),
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                )
            }
        }
        // The button always passes Step.THREE, whatever the current state, so pressing it asks the
        // caller to advance past this card. The spacing24 top padding separates it from the info
        // box.
        LVButton(
            configuration = LVAppDalteTiaTheme.buttons.primary,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = 0.dp,
                    ),
            onClick = { onStepClick(Step.THREE) },
            text = stringResource(CoreR.string.dr_prass_card2_cta_next),
        )
    }
}

/**
 * Compact summary shown when the step is in READ. It shows a subtle label, one line of text and a
 * link, and takes the same kind of callback as the edit panel.
 */
@Composable
private fun SendReadCard(
    onStepClick: (Step) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LVAppDalteTiaTheme.colors.sem.surfaceLight,
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing16),
    ) {
        Text(
            modifier = Modifier
                .padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                ),
            text = stringResource(CoreR.string.dr_prass_card2_title3),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        )
        Text(
            modifier = Modifier
                .padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing16,
                ),
            text = stringResource(CoreR.string.dr_prass_card2_text3),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
        )
        // The link passes Step.TWO, this card's own step, to the callback. Since
        // AssessmentSendCard wires this to setEditStep, it asks the caller to reopen this card for
        // editing.
        LVLinkPrimary(
            text = stringResource(CoreR.string.dr_prass_card2_cta_instructions),
            onClick = {
                onStepClick(Step.TWO)
            },
        )
    }
}

/**
 * The preview renders the READ state inside the theme with no-op callbacks. Only the summary panel
 * appears, and clicks have no effect.
 */
@Composable
@Preview
private fun AssessmentSendCardPreview() {
    LVAppDalteTiaTheme {
        AssessmentSendCard(
            step2State = StepState.READ,
            setEditStep = {},
            goToNextStep = {},
        )
    }
}
