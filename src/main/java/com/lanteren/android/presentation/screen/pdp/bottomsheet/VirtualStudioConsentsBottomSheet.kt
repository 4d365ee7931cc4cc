/*
 * Shows a scrollable consent sheet with a title, a description, four icon-and-text steps and a
 * note, above an accept button that stays below the scrolling area. The scroll state feeds a
 * derived "at the end" flag, and a launched effect latches that flag into a remembered boolean
 * that enables the button. A click on the enabled button calls the caller's callback. ConsentItem
 * lays out each step, and a preview renders the sheet inside the app theme.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The sheet neither dismisses itself nor stores the consent. It only calls onAcceptConsentClicked
 * on each click, and only once the button is enabled.
 */
@Composable
fun VirtualStudioConsentsBottomSheet(onAcceptConsentClicked: () -> Unit) {
    // The same scroll state drives the inner column's verticalScroll and is read by the derived
    // flag below, so both see one scroll position.
    val scrollState = rememberScrollState()
    // The accept button stays disabled until the user has reached the end of the content once
    var hasScrolledToBottom by remember { mutableStateOf(false) }
    // derivedStateOf keeps scroll frames from recomposing the sheet: a new value appears only when
    // canScrollForward flips. If the content fits without scrolling, canScrollForward is false
    // after layout, so the flag is true at once and the button is enabled without any scroll.
    val isScrolledToBottom = remember {
        derivedStateOf {
            !scrollState.canScrollForward
        }
    }
    // Keyed on the boolean, the effect restarts only when the flag changes, and it only ever sets
    // the latch to true. Example: the user scrolls to the end, the flag becomes true and the latch
    // is set. Scrolling back up turns the flag false and restarts the effect, but the latch stays
    // true.
    LaunchedEffect(isScrolledToBottom.value) {
        if (isScrolledToBottom.value) {
            hasScrolledToBottom = true
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrolling column only the height left after the button, so the
        // button stays on screen. Because padding comes after verticalScroll, it belongs to the
        // scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing24,
                    top = LVAppDalteTiaTheme.spacings.spacing8,
                    end = LVAppDalteTiaTheme.spacings.spacing24
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(CoreR.string.global_virtual_consent_title),
                modifier = Modifier
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8)
                    .fillMaxWidth(),
                style = LVAppDalteTiaTheme.typography.headingS
            )
            Text(
                text = stringResource(CoreR.string.global_virtual_consent_description),
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                style = LVAppDalteTiaTheme.typography.bodyS
            )
            // spacedBy adds the gap only between the four steps, not before the first or after the
            // last.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing32),
                horizontalAlignment = Alignment.Start
            ) {
                ConsentItem(
                    stringResource(CoreR.string.global_virtual_step_1_title),
                    stringResource(CoreR.string.global_virtual_step_1_description),
                    LVAppDalteTiaTheme.icons.consentsCalendar
                )
                ConsentItem(
                    stringResource(CoreR.string.global_virtual_step_2_title),
                    stringResource(CoreR.string.global_virtual_step_2_description),
                    LVAppDalteTiaTheme.icons.consentsUser
                )
                ConsentItem(
                    stringResource(CoreR.string.global_virtual_step_3_title),
                    stringResource(CoreR.string.global_virtual_step_3_description),
                    LVAppDalteTiaTheme.icons.consentsPhone
                )
                ConsentItem(
                    stringResource(CoreR.string.global_virtual_step_4_title),
                    stringResource(CoreR.string.global_virtual_step_4_description),
                    LVAppDalteTiaTheme.icons.consentsCart
                )
            }
            // This gap separates the last step from the note title.
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))
            Text(
                text = stringResource(CoreR.string.global_virtual_note_title),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelSRegular
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            Text(
                text = stringResource(CoreR.string.global_virtual_note_description),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.bodyS
            )
            // This trailing spacer is part of the scroll extent, so the button unlocks only once
            // it has come into view.
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
        }
        // enabled reads the latch rather than the live flag, so the button does not turn off again
        // when the user scrolls back up.
        LVButton(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing24,
                vertical = LVAppDalteTiaTheme.spacings.spacing16
            ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.global_virtual_consent_CTA),
            enabled = hasScrolledToBottom,
            onClick = onAcceptConsentClicked
        )
    }
}

/**
 * icon is a drawable resource id resolved by painterResource. The title doubles as the icon's
 * content description, and the text column fills the width left after the icon and the 16-step
 * gap.
 */
@Composable
private fun ConsentItem(title: String, description: String, icon: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = title,
            tint = LVAppDalteTiaTheme.colors.sem.contentIntense
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelSRegular
            )
            Text(
                text = description,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.bodyS
            )
        }
    }
}

/**
 * The preview passes a no-op callback, so clicks do nothing. Whether the button shows as enabled
 * depends on whether the content fits the preview height.
 */
@Preview(showBackground = true)
@Composable
private fun VirtualStudioConsentsBottomSheetPreview() {
    LVAppDalteTiaTheme {
        VirtualStudioConsentsBottomSheet(onAcceptConsentClicked = {})
    }
}
