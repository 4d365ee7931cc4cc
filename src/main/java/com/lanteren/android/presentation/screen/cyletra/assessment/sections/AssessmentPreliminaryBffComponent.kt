/*
 * Shows the first step of an assessment as a card: a header that is always drawn, plus an editable
 * body or a read-only summary chosen from the step state. The edit body lists each repair with its
 * price, the total, an expert note, a contact link, a terms checkbox that gates the accept button,
 * and a decline button. The read body shows the total price and joins all repair instructions into
 * one sentence. Every user action leaves through a callback passed in by the caller, and the price
 * rows share one weight layout so their columns line up.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.sections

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
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.cyletra.form.components.CardHeader
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Turns step1State into two flags and uses them to pick the body shown under the header;
 * setEditStep goes only to the header, while the other callbacks go only to the edit body.
 */
@Composable
fun AssessmentPreliminaryBffCard(
    step1State: StepState,
    assessment: CareServiceDetailUiModel.Assessment?,
    setEditStep: (Step) -> Unit,
    openExpertContactBS: () -> Unit,
    openDeclineBS: () -> Unit,
    openTerms: () -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    // Both flags are remembered, but every composition reassigns them from step1State, so they
    // follow the parameter. DISABLED sets only isDisable and leaves isEdit unchanged; that is
    // harmless because both bodies need isDisable to be false.
    var isDisable by remember { mutableStateOf(false) }
    var isEdit by remember { mutableStateOf(false) }

    when (step1State) {
        StepState.DISABLED -> isDisable = true
        StepState.EDIT -> {
            isDisable = false
            isEdit = true
        }

        StepState.READ -> {
            isDisable = false
            isEdit = false
        }
    }

    Column(
        modifier = clipRadius8(
            LVAppDalteTiaTheme,
            Modifier.fillMaxWidth()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Always drawn, whatever the state, with the fixed Step.ONE and this card's title
        // resource.
        CardHeader(
            step = Step.ONE,
            index = CoreR.string.dr_prass_card1_title,
            stepState = step1State,
            setEditStep = setEditStep
        )
        // The two visibility conditions differ only in isEdit, so at most one body shows. For
        // example, READ gives isDisable false and isEdit false, so only the read body is visible;
        // DISABLED hides both.
        AnimatedVisibility(visible = !isDisable && isEdit) {
            PreliminaryEditBffCard(assessment, openExpertContactBS, openDeclineBS, openTerms, goToNextStep)
        }
        AnimatedVisibility(visible = !isDisable && !isEdit) {
            PreliminaryReadBffCard(assessment)
        }
    }
}

/**
 * Uses EDIT with a null assessment. PreliminaryEditBffCard returns early on null, so the preview
 * draws the header and no edit content.
 */
@Preview
@Composable
private fun AssessmentPreliminaryCardPreview() {
    LVAppDalteTiaTheme {
        AssessmentPreliminaryBffCard(
            step1State = StepState.EDIT,
            assessment = null,
            setEditStep = {},
            openExpertContactBS = {},
            openDeclineBS = {},
            openTerms = {},
            goToNextStep = {}
        )
    }
}


/**
 * Draws the editable body. Its local checkbox state decides whether the accept button is enabled.
 */
@Composable
private fun PreliminaryEditBffCard(
    assessment: CareServiceDetailUiModel.Assessment?,
    openExpertContact: () -> Unit,
    openDeclineBS: () -> Unit,
    openTerms: () -> Unit,
    goToNextStep: (Step) -> Unit,
) {
    // With no assessment nothing is drawn. After this guard, assessment is smart-cast to non-null,
    // which lets the reads of price, items and careExpertNote below skip null checks on it.
    if (assessment == null) {
        return
    }
    Column(
        modifier = LVAppDalteTiaTheme.run {
            Modifier
                .fillMaxWidth()
                .background(surfaceExtraLightColor())
                .paddingSpacing16()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CoreR.string.dr_prass_text),
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            color = LVAppDalteTiaTheme.run {
                contentIntenseColor()
            },
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }

        )

        // Adds one price row per repair item, above the total.
        RepairItemsBffList(assessment)

        //divider
        LVAppDalteTiaTheme.run {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = spacings.spacing16),
                color = borderThinColor(this)
            )
        }
        // Uses the same 6:1:3 weights as RepairItemsBffList, so the total lines up with the item
        // prices. Of 10 weight units the label gets 60%, the spacer 10% and the end-aligned price
        // 30%; on a 300dp row that is 180dp, 30dp and 90dp.
        Row(modifier = Modifier.fillMaxWidth().padding(
            vertical = LVAppDalteTiaTheme.run { spacings.spacing16 }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(6f),
                text = stringResource(CoreR.string.dr_prass_total),
                color = LVAppDalteTiaTheme.run { contentSubtleColor() },
                style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
            )
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.weight(3f),
                text = assessment.price.price,
                style = LVAppDalteTiaTheme.run { typography.labelXSRegular },
                textAlign = TextAlign.End,
                color = LVAppDalteTiaTheme.run { contentIntenseColor() }
            )
        }
        //divider
        LVAppDalteTiaTheme.run {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = spacings.spacing16),
                color = borderThinColor(this)
            )
        }

        Text(
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
            text = stringResource(CoreR.string.dr_prass_com),
            color = LVAppDalteTiaTheme.run {
                contentIntenseColor()
            },
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
        )
        // Tinted, rounded box that holds the expert note title and text.
        Box(
            modifier = LVAppDalteTiaTheme.run {
                clipRadius8(
                    this,
                    Modifier.fillMaxWidth()
                ).background(surfaceLightColor(this))
            },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = LVAppDalteTiaTheme.run {
                    Modifier.fillMaxWidth().paddingSpacing16()
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(CoreR.string.dr_prass_expert_note_title),
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.run { spacings.spacing8 }),
                    color = LVAppDalteTiaTheme.run { contentIntenseColor() },
                    style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
                )
                // A null note becomes empty text, so the box and its title still show.
                Text(
                    text = assessment.careExpertNote ?: "",
                    color = LVAppDalteTiaTheme.run { contentSubtleColor() },
                    style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
                )
            }
        }
        // Row pairing the info icon with a link that calls openExpertContact.
        Row(
            modifier = Modifier.padding(
                top = LVAppDalteTiaTheme.run { spacings.spacing24 },
                bottom = LVAppDalteTiaTheme.run { spacings.spacing24 },
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(LVAppDalteTiaTheme.run { icons.info }),
                contentDescription = "Info",
                modifier = Modifier
                    .height(LVAppDalteTiaTheme.run { dimens.dimens16 })
                    .padding(end = LVAppDalteTiaTheme.run { spacings.spacing8 })
            )
            LVAppDalteTiaTheme.run {
                LVLinkPrimary(
                    onClick = openExpertContact,
                    text = stringResource(CoreR.string.dr_prass_cta_contact),
                )
            }
        }

        // Starts unchecked and lives only while this edit body is composed. When
        // AnimatedVisibility hides the body, its content leaves composition and the tick is lost,
        // so it must be checked again after returning to edit.
        var checked by remember { mutableStateOf(false) }
        LVAppDalteTiaTheme.run {
            Row(
                modifier = Modifier.padding(bottom = spacings.spacing24),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A minimum interactive size of 0.dp removes the extra touch-target padding around
                // the checkbox, so it sits flush with the legal text beside it.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentSize provides 0.dp
                ) {
                    LVCheckbox(checked = checked, onChecked = { checked = it })

                }
                // The legal sentence has the terms CTA text formatted into it. The link span is
                // then found by searching that sentence for the terms_conditions string, so the
                // span is correct only when that text appears inside the formatted sentence.
                val termsConLink =
                    stringResource(CoreR.string.dr_prass_legal_checkbox, stringResource(id = CoreR.string.cta_terms_conditions))
                val link = stringResource(CoreR.string.terms_conditions)
                val startIndex = termsConLink.indexOf(link)
                // The end is exclusive. If the link text starts at index 13 and is 5 characters
                // long, the span covers indices 13 to 17.
                val endIndex = startIndex + link.length
                val annotatedText = buildAnnotatedString {
                    append(termsConLink)
                    // Underlines only the link range. The rest of the sentence keeps the plain
                    // style.
                    addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        startIndex,
                        endIndex
                    )
                    // Tags the same range with tag "link" and value "terms" so the click handler
                    // can tell taps on the link apart from taps elsewhere.
                    addStringAnnotation(
                        "link",
                        "terms",
                        startIndex,
                        endIndex
                    )
                }
                // The tap offset is looked up against the "link" annotations. Only an offset
                // inside the tagged range returns one and calls openTerms, and taps on the rest of
                // the sentence do nothing.
                ClickableText(modifier = Modifier.padding(start = spacings.spacing16, end = spacings.spacing16, bottom = LVAppDalteTiaTheme.run { spacings.spacing2 }),
                    text = annotatedText,
                    style = typography.labelXXSRegular,
                    onClick = { offset ->
                        annotatedText.getStringAnnotations(
                            "link",
                            offset,
                            offset
                        ).firstOrNull()?.let {
                            openTerms()
                        }
                    })
            }
        }
        LVAppDalteTiaTheme.run {
            // Enabled only while the checkbox is ticked. On click it reports Step.ONE as finished
            // through goToNextStep.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacings.spacing16),
                configuration = buttons.primary,
                text = stringResource(CoreR.string.dr_prass_cta_accept),
                enabled = checked,
                onClick = { goToNextStep.invoke(Step.ONE) }
            )
        }
        LVAppDalteTiaTheme.run {
            // The decline button has no enabled flag, so it can be pressed whether or not the
            // terms are ticked, and it calls openDeclineBS.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacings.spacing24),
                configuration = buttons.secondary,
                text = stringResource(CoreR.string.dr_prass_cta_decline),
                onClick = openDeclineBS
            )
        }
    }
}

/**
 * Read-only summary. Unlike the edit body it does not return on a null assessment, so it still
 * draws the labels with empty values.
 */
@Composable
private fun PreliminaryReadBffCard(
    assessment: CareServiceDetailUiModel.Assessment?,
) {
    // Builds one sentence from the item instructions. Every item except the last is followed by ",
    // " and the last by ".", chosen by comparing index + 1 with the list size. Items A, B and C
    // give "A, B, C."; a null assessment, null items or an empty list leave the string empty.
    var repairsPlural = ""
    assessment?.items?.forEachIndexed { index, item ->
        val separator = if (index + 1 != assessment.items.size) ", " else "."
        repairsPlural += "${item.instruction}$separator"
    }
    Column(
        modifier = LVAppDalteTiaTheme.run {
            Modifier
                .fillMaxWidth()
                .background(surfaceExtraLightColor())
                .paddingSpacing16()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CoreR.string.dr_prass_totalcost),
            color = LVAppDalteTiaTheme.run { contentSubtleColor() },
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.run { spacings.spacing8 }),
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
        )
        // A missing assessment or price shows as empty text under its label.
        Text(
            text = assessment?.price?.price ?: "",
            color = LVAppDalteTiaTheme.run { contentIntenseColor() },
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.run { spacings.spacing16 }),
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
        )
        Text(
            text = stringResource(CoreR.string.dr_prass_repairs),
            color = LVAppDalteTiaTheme.run { contentSubtleColor() },
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.run { spacings.spacing8 }),
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
        )
        Text(
            text = repairsPlural,
            color = LVAppDalteTiaTheme.run { contentIntenseColor() },
            style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
        )
    }
}

/**
 * Draws one full-width row per item, with the instruction on the left and the price aligned to the
 * end, using the same 6:1:3 weights as the total row. An empty items list draws nothing, and an
 * item with no price shows empty text in the price column.
 */
@Composable
fun RepairItemsBffList(assessment: CareServiceDetailUiModel.Assessment) {
    assessment.items.forEach {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LVAppDalteTiaTheme.run { spacings.spacing16 }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(6f),
                text = it.instruction,
                color = LVAppDalteTiaTheme.run { contentSubtleColor() },
                style = LVAppDalteTiaTheme.run { typography.labelXSRegular }
            )
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.weight(3f),
                text = it.price?.price ?: "",
                style = LVAppDalteTiaTheme.run { typography.labelXSRegular },
                textAlign = TextAlign.End,
                color = LVAppDalteTiaTheme.run { contentIntenseColor() }
            )
        }
    }
}
