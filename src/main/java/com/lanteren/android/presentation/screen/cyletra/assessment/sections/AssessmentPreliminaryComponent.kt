/*
 * Renders step one of an assessment form as a card with a header that is always shown, plus either
 * an editable quotation view or a read-only summary chosen from the step state.
 * AssessmentPreliminaryCard turns the StepState into two remembered flags, and those flags toggle
 * two AnimatedVisibility blocks. The edit view lists each repair item with its formatted price,
 * the total, the expert note, a contact link, a terms checkbox that enables the accept button, and
 * a decline button. Every user action goes back to the caller through the passed-in callbacks. The
 * read view condenses the same model into the total and a comma-separated list of item names.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

import app.ui.remember.clipRadius4Modifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Hosts step one. Traced per state: READ leaves both flags false, so only the read card shows.
 * EDIT gives showEdit false and showRead true, so only the edit card shows. DISABLED sets showEdit
 * true, which hides both cards and leaves only the header. The same assessment and totalAmount
 * feed both cards, so the edit and read views always show the same total string.
 */
@Composable
fun AssessmentPreliminaryCard(
    inAppDispatch: InAppDispatch,
    step1State: StepState,
    assessment: CareServiceDetailUiModel?,
    totalAmount: String,
    setEditStep: (Step) -> Unit,
    openExpertContactBS: () -> Unit,
    openDeclineBS: () -> Unit,
    openTerms: () -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    /**
     * TRUE while the step is disabled: only the card header is displayed
     */
    var showEdit by remember { mutableStateOf(false) }
    /**
     * TRUE while the step is in edit mode: the edit card is displayed
     * FALSE displays the read card
     */
    var showRead by remember { mutableStateOf(false) }
    // The flags are assigned during composition, so they follow step1State again on every
    // recomposition instead of keeping user-driven values.
    with(step1State) {
        when (this) {
            StepState.READ -> {
                showEdit = false
                showRead = false
            }

            // showRead is not touched here; its old value has no effect because both visibility
            // conditions need showEdit to be false, and the next READ or EDIT overwrites it.
            StepState.DISABLED -> {
                showEdit = true
            }

            StepState.EDIT -> {
                showEdit = false
                showRead = true
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(LVAppDalteTiaTheme.clipRadius4Modifier()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CardHeader(
            step = Step.ONE,
            index = CoreR.string.dr_prass_card1_title,
            stepState = step1State,
            setEditStep = setEditStep,

        )

        // True only in the EDIT state, where showEdit is false and showRead is true.
        AnimatedVisibility(visible = !showEdit && showRead) {
            PreliminaryEditCard(
                dispatch = inAppDispatch,
                model = assessment,
                totalAmount = totalAmount,
                openExpertContactBS = openExpertContactBS,
                openDeclineBS = openDeclineBS,
                openTerms = openTerms,
                goToNextStep = goToNextStep,
            )
        }

        // True only in the READ state, where both flags are false.
        AnimatedVisibility(visible = !showEdit && !showRead) {
            PreliminaryReadCard(assessment, totalAmount)
        }
    }
}


@Composable
@Preview
private fun AssessmentPreliminaryCardPreview() {
    LVAppDalteTiaTheme {
    }
}


/**
 * Draws the interactive quotation. A null model returns early, so the card is empty while the
 * assessment has not loaded. Accepting requires the local checkbox, while contact, decline and
 * terms are delegated to the caller's callbacks. Because the checkbox state is remembered inside
 * this composable, it starts unchecked again whenever the card re-enters composition after
 * AnimatedVisibility has removed it.
 */
@Composable
private fun PreliminaryEditCard(
    dispatch: InAppDispatch,
    model: CareServiceDetailUiModel?,
    totalAmount: String,
    openExpertContactBS: () -> Unit,
    openDeclineBS: () -> Unit,
    openTerms: () -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    model ?: return
    val theme = LVAppDalteTiaTheme

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.sem.surfaceExtraLight)
            .then(Modifier.padding(theme.spacings.spacing16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Quotation Preliminary Information-  ready
        Text(
            text = stringResource(CoreR.string.dr_prass_text),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelXSRegular,
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing24),
        )
        // One row per repair item, each priced individually; the total below comes from the caller
        // and is not summed here.
        RepairItemsList(dispatch, model)

        HorizontalDivider(
            Modifier.padding(vertical = theme.spacings.spacing16),
            color = theme.colors.sem.borderThin,
        )

        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = theme.spacings.spacing16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weights 6, 1 and 3 split the row into 60% label, 10% gap and 30% amount. They
            // match the rows in RepairItemsList, so the total lines up under the item prices.
            Text(
                text = stringResource(CoreR.string.dr_prass_total),
                modifier = Modifier.weight(6f),
                color = theme.colors.sem.contentSubtle,
                style = theme.typography.labelXSRegular,
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = totalAmount,
                modifier = Modifier.weight(3f),
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelXSRegular,
                textAlign = TextAlign.End,
            )
        }

        HorizontalDivider(
            Modifier.padding(vertical = theme.spacings.spacing16),
            color = theme.colors.sem.borderThin,
        )
        // Expert’s comment- ready
        Text(
            text = stringResource(CoreR.string.dr_prass_com),
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelXSRegular,
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing24),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(theme.clipRadius4Modifier())
                .background(theme.colors.sem.surfaceExtraLight),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(Modifier.padding(theme.spacings.spacing16)),
            ) {
                Text(
                    text = stringResource(CoreR.string.dr_prass_expert_note_title),
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.labelXSRegular,
                    modifier = Modifier
                        .padding(bottom = theme.spacings.spacing8),
                )
                // The expert note from the model is shown verbatim, without formatting or a
                // fallback for an empty value.
                Text(
                    text = model.careExpertNote,
                    color = theme.colors.sem.contentSubtle,
                    style = theme.typography.labelXSRegular,
                )
            }
        }

        // Link: contact an expert
        Row(
            modifier = Modifier.padding(top = theme.spacings.spacing24, bottom = theme.spacings.spacing24),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(theme.icons.info),
                contentDescription = "Info",
                modifier = Modifier
                    .height(theme.dimens.dimens16)
                    .padding(end = theme.spacings.spacing8),
            )
            LVLinkPrimary(
                text = stringResource(CoreR.string.dr_prass_cta_contact),
                onClick = openExpertContactBS,
            )

        }

        // Gates the accept button: it starts false, so the user must tick the checkbox before
        // goToNextStep can fire.
        var checked by remember { mutableStateOf(false) }
        // Terms and Conditions
        Row(
            modifier = Modifier.padding(bottom = theme.spacings.spacing24),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Providing 0.dp drops the enforced minimum touch size, so the checkbox takes only its
            // own size and sits flush beside the legal text.
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                LVCheckbox(
                    checked = checked,
                    onChecked = { checked = it },
                )
            }
            // Formats the legal sentence with the terms phrase inserted, then finds where the
            // terms_conditions string starts in it. The style and the annotation both cover the
            // first occurrence only, so that string has to appear in the formatted sentence. For
            // example, a 20-character match at index 15 gives the end-exclusive range 15 to 35.
            val termsText = buildAnnotatedString {
                val termsConditions = stringResource(CoreR.string.cta_terms_conditions)
                val terms = stringResource(CoreR.string.terms_conditions)
                val annotatedString: String = stringResource(CoreR.string.dr_prass_legal_checkbox, termsConditions)
                val termsIndex = annotatedString.indexOf(terms)

                // Add the terms message
                append(annotatedString)

                // Underlines only the terms range so it reads as a link inside the plain sentence.
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    termsIndex,
                    termsIndex + terms.length,
                )
                // Tags the same range as "link", and the click handler below looks up this tag.
                addStringAnnotation(
                    tag = "link",
                    annotation = "terms",
                    start = termsIndex,
                    end = termsIndex + terms.length,
                )
            }
            // The onClick receives the character offset that was tapped. Querying annotations with
            // start and end both set to that offset returns only the ones that cover it, so taps
            // outside the terms range do nothing. Tapping this text never toggles the checkbox.
            ClickableText(
                text = termsText,
                modifier = Modifier.padding(
                    start = theme.spacings.spacing16,
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing2,
                ),
                style = theme.typography.labelXXSRegular,
                onClick = { offset ->
                    // Only a click on the terms link opens the terms
                    termsText.getStringAnnotations(tag = "link", start = offset, end = offset)
                        .firstOrNull()?.let { openTerms() }
                },
            )
        }
        // CTA: Accept
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = theme.spacings.spacing16),
            configuration = theme.buttons.primary,
            text = stringResource(id = CoreR.string.dr_prass_cta_accept),
            enabled = checked,
            onClick = {
                goToNextStep(Step.ONE)
            },
        )
        // CTA: Decline
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = theme.spacings.spacing24),
            configuration = theme.buttons.secondary,
            text = stringResource(id = CoreR.string.dr_prass_cta_decline),
            onClick = openDeclineBS,
        )
    }
}

/**
 * Compact summary shown in the READ state. A null model yields an empty item line, while the
 * labels and the total are still drawn.
 */
@Composable
private fun PreliminaryReadCard(
    model: CareServiceDetailUiModel?,
    totalAmount: String,
) {
    // Item names are concatenated so that each name except the last is followed by ", " and the
    // last one by ".". Items A, B and C give "A, B, C.", and an empty list gives "".
    var totalServiceItems = ""
    model?.let {
        it.careServicesItems.forEachIndexed { index, item ->
            totalServiceItems += item.instructionNameICONiCS + if (index + 1 != model.careServicesItems.size) {
                ", "
            } else { "." }
        }
    }
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(theme.colors.sem.surfaceExtraLight)
            .then(Modifier.padding(theme.spacings.spacing16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Quotation Preliminary Information- read
        Text(
            text = stringResource(CoreR.string.dr_prass_totalcost),
            color = theme.colors.sem.contentSubtle,
            style = theme.typography.labelXSRegular,
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing8),
        )
        // Shows the caller-supplied total as is, the same string the edit card displays.
        Text(
            text = totalAmount,
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelXSRegular,
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing16),
        )
        Text(
            text = stringResource(CoreR.string.dr_prass_repairs),
            color = theme.colors.sem.contentSubtle,
            style = theme.typography.labelXSRegular,
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing8),
        )
        // The concatenated item names from above, wrapping naturally if the list is long.
        Text(
            text = totalServiceItems,
            color = theme.colors.sem.contentIntense,
            style = theme.typography.labelXSRegular,
        )
    }
}


/**
 * Emits one row per care service item directly into the caller's layout, so it must be placed
 * inside a column-like parent, as in PreliminaryEditCard. Prices use the assessment's currency
 * code for every row.
 */
@Composable
fun RepairItemsList(inAppDispatch: InAppDispatch, assessment: CareServiceDetailUiModel) {
    val theme = LVAppDalteTiaTheme
    assessment.careServicesItems.forEach { repairItem ->
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = theme.spacings.spacing16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Uses updatedPrice when it is present and otherwise initialPrice. An item with no
            // updated price therefore shows its initial price, formatted through PriceHelper with
            // the dispatch and the assessment's currency code.
            val price = PriceHelper.formatPrice(
                inAppDispatch,
                assessment.currencyCode,
                (repairItem.updatedPrice ?: repairItem.initialPrice),
            )
            Text(
                text = repairItem.instructionNameICONiCS,
                modifier = Modifier.weight(6f),
                color = theme.colors.sem.contentSubtle,
                style = theme.typography.labelXSRegular,
            )
            // The gap uses the same 6:1:3 weights as the total row, so item names and prices align
            // with the total label and amount.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = price,
                modifier = Modifier.weight(3f),
                color = theme.colors.sem.contentIntense,
                style = theme.typography.labelXSRegular,
                textAlign = TextAlign.End,
            )
        }
    }
}
