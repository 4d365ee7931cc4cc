/*
 * Renders a card that lets the user pick one reason from a list, or shows the reason already
 * picked. The caller owns all state: `viewState` supplies the reasons, the current selection and
 * whether the card is expanded, and the component only reports taps through its callbacks. When
 * expanded, it lists radio buttons. When collapsed, it shows the chosen reason and a link that
 * asks the caller to reopen the list. A keyed effect can also tell the caller that a selection
 * exists while expanded, but only when the modify link is hidden.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.accentColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Component used to select OSA Reason.
 *
 * @param modifier Custom modifier.
 * @param viewState State holding the reasons list, the selected reason and the expanded flag.
 * @param onReasonSelected Callback to save selected reason in ViewModel.
 * @param onReasonModifyClicked Callback reopening selection phase.
 * @param isModifyHidden Hides the modify link and enables [onSelectionEffect].
 * @param onSelectionEffect Callback launched when a reason is selected while expanded and [isModifyHidden] is set.
 */
@Composable
fun OsaReasonItemComposable(
    modifier: Modifier = Modifier,
    viewState: OsaReasonsFormViewState,
    onReasonSelected: (OsaReasonUiModel) -> Unit,
    onReasonModifyClicked: () -> Unit,
    isModifyHidden: Boolean = false,
    onSelectionEffect : () -> Unit = {},
) {
    // #region Variables calculated
    val themeInstance = LVAppDalteTiaTheme
    // Read once per recomposition and shared by the nested composables below, so they all see the
    // same selection that this pass renders.
    val selectedReason = viewState.selectedReason
    // #endregion

    // #region Components calculated

    /**
     * Text used as header component.
     */
    @Composable
    fun TextTitleComposable() {
        // Header text that is always rendered. The heading semantics let screen readers treat it
        // as a section title when users move between headings.
        Text(
            text = stringResource(id = CoreR.string.osa_creation_reason_title),
            style = themeInstance.typography.labelMRegular,
            modifier = Modifier
                .padding(themeInstance.spacings.spacing16)
                .withSemanticsId("osa_reasonTitle_text")
                .semantics { heading() },
            color = themeInstance.invertContentIntenseColor(),
        )
    }

    /**
     * Text used as description.
     */
    @Composable
    fun TextDescriptionComposable() {
        // Shown only in the expanded branch, above the radio list. It has only bottom padding
        // because the parent column already pads the other sides.
        Text(
            text = stringResource(id = CoreR.string.osa_creation_reason_description),
            style = themeInstance.typography.bodyS,
            modifier = Modifier
                .padding(bottom = themeInstance.spacings.spacing16)
                .withSemanticsId("osa_reasonDescription_text"),
            color = themeInstance.contentIntenseColor()
        )
    }

    /**
     * Text used as subheader of selected reason.
     */
    @Composable
    fun TextSelectedReasonComposable() {
        // Falls back to the default prompt when there is no selection or its description is null.
        // An empty but non-null description is shown as is, because the elvis operator only
        // replaces null.
        val text = selectedReason?.description
            ?: stringResource(id = CoreR.string.osa_creation_reason_default)
        Text(
            text = text,
            style = themeInstance.typography.headingS,
            modifier = Modifier.withSemanticsId("osa_reasonSelected_text"),
            color = themeInstance.colors.sem.contentIntense,
        )
    }

    /**
     * Link component. Used to reopen reason selection.
     */
    @Composable
    fun LVLinkReasonComposable() {
        // The link appears only when both conditions hold. For example, a description of "Missing
        // items" with `isModifyHidden` false shows it, while a null or "" description, or
        // `isModifyHidden` true, hides it.
        val isDescriptionAvailable = !selectedReason?.description.isNullOrEmpty()
        if (isDescriptionAvailable && !isModifyHidden) {
            LVLinkPrimary(
                modifier = Modifier
                    .padding(top = themeInstance.spacings.spacing8)
                    .withSemanticsId("osa_reasonModify_button"),
                text = stringResource(id = CoreR.string.global_modify),
                onClick = onReasonModifyClicked
            )
        }
    }

    // #endregion

    LaunchedEffect(key1 = isModifyHidden, selectedReason, viewState.isExpanded) {
        // The effect restarts whenever any of its three keys changes, including on first
        // composition. It calls `onSelectionEffect` only when all three conditions hold. For
        // example, with the link hidden and the card expanded, a tap that changes the selection
        // from null to reason "1" changes a key, so the effect relaunches and fires the callback.
        if (isModifyHidden && viewState.selectedReason != null && viewState.isExpanded) {
            onSelectionEffect()
        }
    }

    // `animateContentSize` animates the height change when `isExpanded` toggles between the radio
    // list and the short summary.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(themeInstance.surfaceExtraLightColor())
            .then(themeInstance.clipRadius4Modifier()),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title (Corresponds to the header component) displayed by default.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(themeInstance.accentColor()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The title row is outside the expanded/collapsed branch, so it stays visible in both
            // states.
            TextTitleComposable()
        }

        // Selection or Display container.
        if (viewState.isExpanded) {
            // Expanded state displays reason selection choices.
            Column(
                modifier = Modifier.padding(
                    themeInstance.spacings.spacing16
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TextDescriptionComposable()

                // Each reason becomes a radio block that is checked when its id equals the
                // selected id, so the match is by id and not by object. A null `radioTag` falls
                // back to an empty semantics id. Tapping only forwards the item to
                // `onReasonSelected`, so the check mark moves only after the caller returns a new
                // `viewState`.
                viewState.reasonsList.forEach { radioButton ->
                    LVRadioButtonBlock(
                        modifier = Modifier
                            .fillMaxWidth()
                            .withSemanticsId(id = radioButton.radioTag ?: ""),
                        title = radioButton.description,
                        semanticsId = radioButton.textTag,
                        checked = selectedReason?.id == radioButton.id,
                        onChecked = { onReasonSelected(radioButton) },
                    )
                }
            }
        } else {
            // Collapsed state displays reason selected and link to modify it.
            Column(
                modifier = Modifier.padding(themeInstance.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // In the collapsed state, the summary shows either the chosen description or the
                // default prompt, and the optional modify link appears beneath it.
                TextSelectedReasonComposable()

                LVLinkReasonComposable()
            }
        }
    }
}

/**
 * Collapsed with "Missing items" selected. The description is non-empty and `isModifyHidden`
 * defaults to false, so the modify link is visible.
 */
@Preview
@Composable
private fun OsaReasonItemComposableCollapsedWithReasonPreview() {
    LVAppDalteTiaTheme {
        // A surface container using the 'background' color from the theme
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            OsaReasonItemComposable(
                viewState = OsaReasonsFormViewState(
                    selectedReason = OsaReasonUiModel(
                        id = "1",
                        description = "Missing items",
                    ), isExpanded = false,
                ),
                onReasonModifyClicked = { },
                onReasonSelected = { },
            )
        }
    }
}

/**
 * Collapsed with no selection. The text falls back to the default prompt, and the link is hidden
 * because there is no description.
 */
@Preview
@Composable
private fun OsaReasonItemComposableCollapsedWithoutReasonPreview() {
    LVAppDalteTiaTheme {
        // A surface container using the 'background' color from the theme
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            OsaReasonItemComposable(
                viewState = OsaReasonsFormViewState(selectedReason = null, isExpanded = false),
                onReasonModifyClicked = { },
                onReasonSelected = { },
            )
        }
    }
}

/**
 * `isModifyHidden` keeps its default of false here, so the effect does not call
 * `onSelectionEffect` even though the card is expanded with a selection.
 */
@Preview
@Composable
private fun OsaReasonItemComposableExpandedWithReasonPreview() {
    LVAppDalteTiaTheme {
        // A surface container using the 'background' color from the theme
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // Expanded with a reason: the item whose id is "1" appears selected.
            OsaReasonItemComposable(
                viewState = OsaReasonsFormViewState(
                    reasonsList = listOf(OsaReasonUiModel(id = "1", description = "Missing items")),
                    selectedReason = OsaReasonUiModel(
                        id = "1",
                        description = "Missing items",
                    ), isExpanded = true,
                ),
                onReasonModifyClicked = { },
                onReasonSelected = { },
            )
        }
    }
}

/**
 * With `selectedReason` null, the comparison becomes null against "1", so the single radio block
 * renders unchecked.
 */
@Preview
@Composable
private fun OsaReasonItemComposableExpandedWithoutReasonPreview() {
    LVAppDalteTiaTheme {
        // A surface container using the 'background' color from the theme
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            OsaReasonItemComposable(
                viewState = OsaReasonsFormViewState(
                    reasonsList = listOf(OsaReasonUiModel(id = "1", description = "Missing items")),
                    selectedReason = null, isExpanded = true,
                ),
                onReasonModifyClicked = { },
                onReasonSelected = { },
            )
        }
    }
}
