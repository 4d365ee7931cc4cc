/*
 * Renders the first step of a distant repair form, where the user picks a contact method and then
 * either a call date or the move to step two. DistantRepairInitiateCard turns the incoming
 * StepState into two local flags and uses them to switch between an edit card, a read-only recap,
 * or just the header. The edit card stacks InitiateEditCardContent, which holds the description
 * and radio options gated by feature flags, above InitiateEditCardBottom, which shows the date
 * field or the next button. The chosen method and formatted date always come in from the caller,
 * and every change goes back out through setContactMethod, openCalendarSheet, goToNextStep or
 * setEditStep; the only state kept here is which parts are visible.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import app.ui.remember.borderThinColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Step card wrapper: the header is always shown, and below it the body depends on step1State,
 * either the editable options in EDIT, the recap in READ, or nothing in DISABLED.
 */
@Composable
fun DistantRepairInitiateCard(
    viewState: DistantRepairFormViewState,
    step1State: StepState,
    step1StateUIModel: Step1StateUIModel,
    openCalendarSheet: () -> Unit,
    setEditStep: (Step) -> Unit,
    setContactMethod: (DistantRepairContactMethod) -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    // These flags are re-derived from step1State on every composition by the when below, so they
    // never hold a value that step1State does not imply.
    var isDisabled by remember {
        mutableStateOf(false)
    }
    var isEdited by remember {
        mutableStateOf(false)
    }
    // Mapping: DISABLED gives isDisabled=true and leaves isEdited as it was, which is harmless
    // because both bodies also require !isDisabled; EDIT gives (false, true) and READ gives
    // (false, false).
    when (step1State) {
        StepState.DISABLED -> {
            isDisabled = true
        }

        StepState.EDIT -> {
            isDisabled = false
            isEdited = true
        }

        StepState.READ -> {
            isDisabled = false
            isEdited = false
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().clip(LVAppDalteTiaTheme.shapes.radius4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is bound to Step.ONE and forwards setEditStep, so it can request edit mode;
        // this card only reacts once the caller passes a new step1State.
        CardHeader(
            step = Step.ONE,
            index = CoreR.string.dr_card1_title,
            stepState = step1State,
            setEditStep = setEditStep,
        )
        // Visible only in EDIT; switching to READ animates this out while the recap below animates
        // in.
        AnimatedVisibility(
            visible = !isDisabled && isEdited,
        ) {
            InitiateEditCard(
                viewState = viewState,
                selectedContactMethod = step1StateUIModel.contactMethod,
                formattedCallDate = step1StateUIModel.formattedCallDate,
                openCalendarSheet = openCalendarSheet,
                setContactMethod = setContactMethod,
                goToNextStep = goToNextStep,
            )
        }
        // Visible only in READ. In DISABLED both conditions are false, so only the header remains.
        AnimatedVisibility(
            visible = !isDisabled && !isEdited,
        ) {
            // The second argument is passed by position and fills formattedCallDate.
            InitiateReadCard(
                selectedContactMethod = step1StateUIModel.contactMethod,
                step1StateUIModel.formattedCallDate,
            )
        }
    }
}

/**
 * Edit body: the options section is always shown, and the bottom section only appears once a
 * method is selected or a radio has been clicked.
 */
@Composable
fun InitiateEditCard(
    viewState: DistantRepairFormViewState,
    selectedContactMethod: DistantRepairContactMethod?,
    formattedCallDate: String?,
    openCalendarSheet: () -> Unit,
    setContactMethod: (DistantRepairContactMethod) -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    // remember has no key, so this is computed once on first composition, starting open when a
    // method was already chosen on entry. No code here sets it back to false, so later changes to
    // selectedContactMethod do not collapse it.
    var extendEditCard by remember {
        mutableStateOf(selectedContactMethod != null)
    }
    val spacings = LVAppDalteTiaTheme.spacings
    val colors = LVAppDalteTiaTheme.colors
    Column(
        modifier = Modifier.fillMaxWidth().background(colors.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every radio click calls this. It opens the bottom section and keeps it open for any
        // option. The selection itself still changes through
        // setContactMethod.
        InitiateEditCardContent(
            viewState,
            selectedContactMethod,
            { extendEditCard = true },
            setContactMethod,
        )
        Spacer(modifier = Modifier.height(height = spacings.spacing8))
        // Reveals the date field or the next button with an animation the first time
        // extendEditCard becomes true.
        AnimatedVisibility(
            visible = extendEditCard,
        ) {
            InitiateEditCardBottom(
                selectedContactMethod,
                formattedCallDate,
                openCalendarSheet,
                goToNextStep,
            )
        }
    }
}

/**
 * Action area below the options; its content depends on the selected method, and with a null
 * method only the divider is drawn.
 */
@Composable
fun InitiateEditCardBottom(
    selectedContactMethod: DistantRepairContactMethod?,
    formattedCallDate: String?,
    openCalendarSheet: () -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    val dimens = LVAppDalteTiaTheme.dimens
    val spacings = LVAppDalteTiaTheme.spacings
    val colors = LVAppDalteTiaTheme.colors
    val typography = LVAppDalteTiaTheme.typography
    Column(
        modifier = Modifier.padding(horizontal = spacings.spacing16).padding(top = spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            modifier = Modifier.height(height = dimens.dimens1).background(color = colors.borderThinColor),
        )
        // Video and phone calls share the same time slot prompt and date picker; neither of them
        // gets a next button in this section.
        if (selectedContactMethod == DistantRepairContactMethod.VIDEO_CALL || selectedContactMethod == DistantRepairContactMethod.PHONE_CALL) {
            Text(
                text = stringResource(id = CoreR.string.dr_card1_cta_text2),
                modifier = Modifier.padding(top = spacings.spacing24)
                    .withSemanticsId("careservicesForm_careExpertTimeSlot_text"),
                color = colors.contentIntenseColor,
                style = typography.bodyS,
            )
            // A null date is shown as an empty field. The field is read-only, so focusing it only
            // calls openCalendarSheet, and the shown value changes only when the caller passes a
            // new formattedCallDate.
            LVReadOnlyTextField(
                value = formattedCallDate ?: "",
                modifier = Modifier.padding(vertical = spacings.spacing16)
                    .withSemanticsId("careservicesForm_dateSelection_textfield"),
                label = stringResource(id = CoreR.string.dr_pick_date),
                onFocus = openCalendarSheet,
                icon = LVAppDalteTiaTheme.icons.calendar,
            )
        } else if (selectedContactMethod == DistantRepairContactMethod.EMAIL) {
            // Email needs no scheduling, so a confirmation text replaces the date prompt.
            Text(
                text = stringResource(id = CoreR.string.dr_card1_email_done),
                modifier = Modifier.padding(top = spacings.spacing24)
                    .withSemanticsId("careservicesForm_careExpertEmail_text"),
                color = colors.contentIntenseColor,
                style = typography.bodyS,
            )
            // Only the email path moves on from here, by asking the caller to go to Step.TWO.
            LVButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = spacings.spacing16)
                    .withSemanticsId("careservicesForm_next_button"),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(id = CoreR.string.dr_card1_cta_next),
                onClick = { goToNextStep(Step.TWO) },
            )
        }
    }
}

/**
 * The description, then the contact options, each gated by its own flag. With both call options off,
 * the "talk to an expert" subtitle is left out as well.
 */
@Composable
fun InitiateEditCardContent(
    viewState: DistantRepairFormViewState,
    selectedContactMethod: DistantRepairContactMethod?,
    extendEditCard: () -> Unit,
    setContactMethod: (DistantRepairContactMethod) -> Unit,
) {
    val spacings = LVAppDalteTiaTheme.spacings
    val colors = LVAppDalteTiaTheme.colors
    val typography = LVAppDalteTiaTheme.typography
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = CoreR.string.dr_card1_text1),
            modifier = Modifier.padding(all = spacings.spacing16)
                .withSemanticsId("careservicesForm_initiateRepairDescription_text"),
            color = colors.contentIntenseColor,
            style = typography.bodyS,
        )
        // The shared subtitle and call options are drawn only if at least one call flag is on; for
        // example, with video off and phone on, the subtitle and a single phone radio appear.
        if (viewState.formFeatureFlags.isVideoCallEnabled || viewState.formFeatureFlags.isPhoneCallEnabled) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = CoreR.string.dr_card1_subtitle1),
                    modifier = Modifier
                        .padding(
                            start = spacings.spacing16,
                            end = spacings.spacing16,
                            bottom = spacings.spacing8,
                        )
                        .withSemanticsId("careservicesForm_talkToAnExpert_text"),
                    color = colors.contentIntenseColor,
                    style = typography.labelXSRegular,
                )
                // onChecked first opens the bottom section, then reports the choice. The checked
                // state comes from selectedContactMethod, so the radio stays unchecked until the
                // caller passes the new method back.
                if (viewState.formFeatureFlags.isVideoCallEnabled) {
                    LVRadioButtonBlock(
                        modifier = Modifier.padding(top = spacings.spacing8)
                            .withSemanticsId("careservicesForm_videoCall_button"),
                        title = stringResource(id = CoreR.string.dr_card1_video),
                        checked = selectedContactMethod == DistantRepairContactMethod.VIDEO_CALL,
                        onChecked = {
                            extendEditCard()
                            setContactMethod(DistantRepairContactMethod.VIDEO_CALL)
                        },
                    )
                }
                // Same pattern as the video option, but it reports PHONE_CALL.
                if (viewState.formFeatureFlags.isPhoneCallEnabled) {
                    LVRadioButtonBlock(
                        modifier = Modifier.padding(top = spacings.spacing8)
                            .withSemanticsId("careservicesForm_phoneCall_button"),
                        title = stringResource(id = CoreR.string.dr_card1_phone_call),
                        checked = selectedContactMethod == DistantRepairContactMethod.PHONE_CALL,
                        onChecked = {
                            extendEditCard()
                            setContactMethod(DistantRepairContactMethod.PHONE_CALL)
                        },
                    )
                }
            }
        }
        // Email has its own subtitle and shows independently of the call options. If no contact
        // method is enabled, no option can be chosen.
        if (viewState.formFeatureFlags.isEmailEnabled) {
            // The email subtitle uses top padding instead of bottom padding, which keeps it
            // separate from the call options above it.
            Text(
                text = stringResource(id = CoreR.string.dr_card1_subtitle2),
                modifier = Modifier
                    .padding(
                        start = spacings.spacing16,
                        top = spacings.spacing12,
                        end = spacings.spacing16,
                    )
                    .withSemanticsId("careservicesForm_writeToAnExpert_text"),
                color = colors.contentIntenseColor,
                style = typography.labelXSRegular,
            )
            // Selecting email also opens the bottom section, which then shows the email
            // confirmation and the next button.
            LVRadioButtonBlock(
                modifier = Modifier.padding(top = spacings.spacing16, bottom = spacings.spacing8)
                    .withSemanticsId("careservicesForm_email_button"),
                title = stringResource(id = CoreR.string.dr_card1_email),
                checked = selectedContactMethod == DistantRepairContactMethod.EMAIL,
                onChecked = {
                    extendEditCard()
                    setContactMethod(DistantRepairContactMethod.EMAIL)
                },
            )
        }
    }
}

/**
 * Read-only summary shown after step one: the method name with its date for calls, or the email
 * label with a fixed follow-up text. With a null method it is an empty padded box.
 */
@Composable
fun InitiateReadCard(
    selectedContactMethod: DistantRepairContactMethod?,
    formattedCallDate: String?,
) {
    val spacings = LVAppDalteTiaTheme.spacings
    val colors = LVAppDalteTiaTheme.colors
    val typography = LVAppDalteTiaTheme.typography
    Column(
        modifier = Modifier.fillMaxWidth().background(colors.surfaceExtraLightColor)
            .padding(spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Phone and video share one row layout; only the label text differs.
        if (selectedContactMethod == DistantRepairContactMethod.PHONE_CALL
            || selectedContactMethod == DistantRepairContactMethod.VIDEO_CALL
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Row weights split the width the row gets in the ratio 4:1:5, so 300 units of
                // width becomes 120 for the type label, 30 for the gap and 150 for the date.
                val typeWeight = remember { 4f }
                val spacerWeight = remember { 1f }
                val dateWeight = remember { 5f }
                Text(
                    text = stringResource(
                        id = if (selectedContactMethod == DistantRepairContactMethod.PHONE_CALL) {
                            // Reuses the same string resources as the radio titles, so the recap
                            // label matches the option the user picked.
                            CoreR.string.dr_card1_phone_call
                        } else {
                            CoreR.string.dr_card1_video
                        },
                    ),
                    modifier = Modifier.weight(typeWeight).withSemanticsId("careservicesFormRecap_initiateRepairType_text"),
                    color = colors.contentIntenseColor,
                    style = typography.labelXSRegular,
                )
                Spacer(modifier = Modifier.weight(spacerWeight))
                // The date is right-aligned in its share of the row, and a null date shows as
                // empty text.
                Text(
                    text = formattedCallDate ?: "",
                    modifier = Modifier.weight(dateWeight).withSemanticsId("careservicesFormRecap_initiateRepairDescription_text"),
                    color = colors.contentIntenseColor,
                    style = typography.labelXSRegular,
                    textAlign = TextAlign.End,
                )
            }
        }
        // Both recap branches use the same two semantics ids, so a lookup by id finds the type and
        // description whichever method was chosen.
        if (selectedContactMethod == DistantRepairContactMethod.EMAIL) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = CoreR.string.dr_card1_email),
                    modifier = Modifier.padding(bottom = spacings.spacing8)
                        .withSemanticsId("careservicesFormRecap_initiateRepairType_text"),
                    color = colors.contentIntenseColor,
                    style = typography.labelXSRegular,
                )
                // Email has no date, so a fixed string from resources takes the description slot.
                Text(
                    text = stringResource(id = CoreR.string.dr_card1_cta_text2_nd),
                    modifier = Modifier.withSemanticsId("careservicesFormRecap_initiateRepairDescription_text"),
                    color = colors.contentIntenseColor,
                    style = typography.labelXSRegular,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewDistantRepairInitiateCard() {
    LVAppDalteTiaTheme {
    }
}
