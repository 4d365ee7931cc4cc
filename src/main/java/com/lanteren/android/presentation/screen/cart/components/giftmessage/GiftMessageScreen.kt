/*
 * Renders the gift-message panel as a scrollable column: an illustration on top, then two radio
 * options, a printed message with a multiline text field and lines-left hint, and a blank card. It
 * keeps no state of its own; selection, text, validity and lines left are all read from the
 * GiftDraftUiModel passed in, and user actions only go upward through onBlankChange and
 * onDraftMessageChange, so the caller must supply an updated draft for anything on screen to
 * change. Choosing the blank card disables the field and dims the hint; an invalid draft puts the
 * field in its error state.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVMultilineTextField
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.foundation.model.domain.model.cart.GiftDraftUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Both radio buttons are driven by the single giftDraft.isBlank flag, so exactly one is selected
 * at a time: false selects the printed-message option, true selects the blank card.
 */
@Composable
fun GiftMessageScreen(
    modifier: Modifier = Modifier,
    giftDraft: GiftDraftUiModel,
    onBlankChange: (Boolean) -> Unit,
    onDraftMessageChange: (String) -> Unit,
    imageUrl: String? = null,
) {
    // Read once and reused below for spacings, typography, semantic colours and the colour helper
    // functions.
    val theme = LVAppDalteTiaTheme
    // verticalScroll lets the panel scroll when its content is taller than the space given, and
    // the background paints the whole column in the extra-light surface colour.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(surfaceExtraLightColor(theme)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no imageUrl the bundled gift drawable is loaded instead, and the same drawable is
        // the placeholder. Inside the vertical scroll the height is unbounded, so the width sets
        // the 16:9 box: a 360-wide screen gives about 202.5 high. FillHeight scales the picture to
        // that height over a fixed light background.
        ImageLoader(
            data = ImageData(imageUrl ?: R.drawable.ic_gift_message_detail),
            modifier = Modifier
                .background(Color(0xFFF6F5F3))
                .fillMaxWidth()
                .aspectRatio(16f / 9f, true)
                .withSemanticsId("cartGiftMessage_illustration_image"),
            scale = ContentScale.FillHeight,
            placeholder = R.drawable.ic_gift_message_detail,
        )
        // Holds both options, padded by spacing16 on each side, spacing32 above and spacing24
        // below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacings.spacing16)
                .padding(
                    top = theme.spacings.spacing32,
                    bottom = theme.spacings.spacing24,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // region printed message area
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce { onBlankChange(false) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The whole row and the button itself both report onBlankChange(false), so a tap
                // on the label also picks the printed message. The two positional colours are the
                // selected and unselected colours.
                RadioButton(
                    selected = !giftDraft.isBlank,
                    onClick = { onBlankChange(false) },
                    colors = RadioButtonDefaults.colors(
                        contentIntenseColor(theme),
                        contentSubtleColor(theme),
                    ),
                    modifier = Modifier.withSemanticsId("cartGiftMessage_message_button"),
                )
                Text(
                    text = stringResource(CoreR.string.cart_gift_panel_print_message_option),
                    color = contentIntenseColor(theme),
                    style = theme.typography.bodyS,
                    modifier = Modifier
                        .withSemanticsId("cartGiftMessage_message_text")
                        .padding(start = theme.spacings.spacing8),
                )
            }
            // Groups the field and its hint, inset by spacing8 at the start and top below the
            // option row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = theme.spacings.spacing8, top = theme.spacings.spacing8)
                    .withSemanticsId("cartGiftMessage_note_textfield"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each keystroke goes straight to onDraftMessageChange; the shown text only
                // changes once the caller returns a draft with the new draftText. The field is
                // editable only while the printed message is selected, and isValid false both
                // marks it as an error and adds the empty-message text below; null hides that text
                // when valid.
                LVMultilineTextField(
                    value = giftDraft.draftText,
                    onValueChange = { onDraftMessageChange(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .withSemanticsId("cartGiftMessage_textField_text"),
                    placeholder = stringResource(CoreR.string.cart_gift_panel_gift_message_placeholder),
                    isError = giftDraft.isValid.not(),
                    supportingText = if (giftDraft.isValid.not()) {
                        stringResource(CoreR.string.cart_gift_panel_gift_message_empty_error)
                    } else {
                        null
                    },
                    enabled = giftDraft.isBlank.not(),
                    capitalization = KeyboardCapitalization.Sentences,
                )
                // giftDraft.linesLeft is passed as the format argument of the lines-left string
                // resource.
                Text(
                    text = stringResource(CoreR.string.shop_gift_panel_lines_left, giftDraft.linesLeft),
                    color = if (giftDraft.isBlank.not()) {
                        theme.colors.sem.contentSubtle
                    } else {
                        // dimmed to 60% opacity while the blank card is selected
                        theme.colors.sem.contentSubtle.copy(alpha = 0.6f)
                    },
                    style = theme.typography.labelXSRegular,
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing8)
                        .withSemanticsId("cartGiftMessage_linesInfo_text"),
                )
            }
            // endregion

            // region blank card area
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableOnce { onBlankChange(true) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Mirror of the printed-message option: the row and the button both report
                // onBlankChange(true).
                RadioButton(
                    selected = giftDraft.isBlank,
                    onClick = { onBlankChange(true) },
                    colors = RadioButtonDefaults.colors(
                        contentIntenseColor(theme),
                        contentSubtleColor(theme),
                    ),
                    modifier = Modifier.withSemanticsId("cartGiftMessage_blank_button"),
                )
                Text(
                    text = stringResource(CoreR.string.cart_gift_panel_blank_card_option),
                    color = contentIntenseColor(theme),
                    style = theme.typography.bodyS,
                    modifier = Modifier
                        .withSemanticsId("cartGiftMessage_blank_text")
                        .padding(start = theme.spacings.spacing8),
                )
            }
            // endregion
        }
    }
}
