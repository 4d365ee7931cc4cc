/*
 * Shows a consent sheet with a title, an HTML description whose links can be tapped, one checkbox
 * per requirement, and accept and refuse buttons. A scroll state records whether the user has
 * scrolled to the end of the text. The accept button is enabled only after that has happened and
 * every mandatory requirement is checked. Checkbox changes are written straight into each
 * requirement's own isChecked state. Because of that, the same legalConsent object handed to
 * onPositiveActionClick already carries the user's choices.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.components.fillWidthOfParent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ConsentRequirementUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun VtoConsentBottomSheet(
    legalConsent: BeautyLegalConsentUiModel,
    onPositiveActionClick: (BeautyLegalConsentUiModel) -> Unit,
    onCancelActionClick: (() -> Unit),
    onUrlClicked: (String) -> Unit,
) {
    // state
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val scrollState = rememberScrollState()
    // A latch: it only ever goes from false to true, and nothing in this composable sets it back,
    // so scrolling up again after reaching the end keeps the accept button enabled.
    val hasReachedBottom = remember { mutableStateOf(false) }
    // Keyed on the scroll offset, so the block runs again after each scroll change and checks
    // whether the offset now equals the largest reachable offset.
    LaunchedEffect(scrollState.value) {
        if (scrollState.value == scrollState.maxValue) {
            if (!hasReachedBottom.value) {
                hasReachedBottom.value = true
            }
        }
    }

    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .heightIn(max = screenHeight * 0.9f)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                start = theme.spacings.spacing24,
                end = theme.spacings.spacing24,
                top = theme.spacings.spacing8,
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Weight with fill = false lets the scrolling part take only the height it needs, or less
        // when space runs short. The two buttons sit outside it and so stay visible below the text
        // instead of scrolling away.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        start = theme.dimens.dimens0,
                        top = theme.spacings.spacing8,
                        bottom = theme.spacings.spacing12,
                    )
                    .then(Modifier.withSemanticsId("bottomSheet_title_text")),
                text = stringResource(id = CoreR.string.try_on_consent_title),
                style = theme.typography.headingS,
            )

            // The description is parsed as HTML and its links are drawn underlined. Only URL link
            // annotations reach onUrlClicked; any other kind of link annotation is dropped by the
            // safe cast.
            Text(
                text = AnnotatedString.fromHtml(
                    htmlString = legalConsent.description,
                    linkStyles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = LinkInteractionListener { link ->
                        (link as? LinkAnnotation.Url)?.url?.let(onUrlClicked)
                    }
                ),
                style = theme.typography.bodyS,
                color = theme.contentIntenseColor(),
                textAlign = TextAlign.Start,
            )

            // Each requirement gets its own row, and its callback writes into that requirement's
            // isChecked state, which both the row's checkbox and the accept button's enabled rule
            // read.
            legalConsent.requirements.forEach {
                RequirementItem(
                    modifier = Modifier.fillMaxWidth(),
                    requirement = it,
                    onCheckedChange = { checked -> it.isChecked.value = checked }
                )
            }
        }
        // Enabled means no requirement is both mandatory and unchecked, and the end of the text
        // has been reached. Example: with one mandatory and one optional requirement, checking
        // only the mandatory one after scrolling down enables the button, while leaving the
        // mandatory one unchecked keeps it disabled whatever the scroll position.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing8
                ),
            configuration = theme.buttons.primary,
            text = stringResource(id = CoreR.string.shade_finder_consent_popin_accepted),
            enabled = legalConsent.requirements.any { requirement ->
                requirement.isMandatory && !requirement.isChecked.value
            }.not() && hasReachedBottom.value,
            onClick = {
                onPositiveActionClick(legalConsent)
            },
        )
        // The refuse button has no enabled condition, so the user can always decline without
        // scrolling or checking anything.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = theme.spacings.spacing16),
            configuration = theme.buttons.secondary,
            text = stringResource(id = CoreR.string.shade_finder_consent_popin_refused),
            onClick = { onCancelActionClick() },
        )
    }
}

/**
 * Draws one checkbox and its title. The checked value is read from the requirement's state, and
 * changes are only passed on to onCheckedChange, so the caller decides whether and how that state
 * is updated.
 */
@Composable
fun RequirementItem(
    modifier: Modifier = Modifier,
    requirement: ConsentRequirementUiModel,
    onCheckedChange: (Boolean) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier
            .fillWidthOfParent(theme.spacings.spacing16)
            .padding(
                start = theme.spacings.spacing4,
                top = theme.spacings.spacing16,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        LVCheckbox(
            checked = requirement.isChecked.value,
            onChecked = onCheckedChange,
        )
        Text(
            modifier = Modifier
                .padding(
                    top = theme.spacings.spacing12,
                    end = theme.spacings.spacing24,
                ),
            text = requirement.title,
            style = theme.typography.bodyS,
            color = theme.contentIntenseColor(),
        )
    }
}

/**
 * The preview's only requirement is mandatory and already checked, so the accept button here
 * depends on the scroll latch alone.
 */
@Preview
@Composable
private fun VtoConsentBottomSheetPreview() {
    LVAppDalteTiaTheme {
        VtoConsentBottomSheet(
            legalConsent = BeautyLegalConsentUiModel(
                description = "In this text you can put your description and specify your Business Rules. For more information please visit [URL1| Legal Notice].",
                requirements = listOf(
                    ConsentRequirementUiModel(
                        id = "",
                        title = "Consent to create an account to try",
                        isMandatory = true,
                        feature = null,
                        isChecked = mutableStateOf(true),
                    )
                ),
            ),
            onPositiveActionClick = { },
            onCancelActionClick = { },
            onUrlClicked = { },
        )
    }
}
