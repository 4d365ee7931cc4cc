/*
 * Renders the gift message panel as a Scaffold with a back-enabled top bar, a bottom confirm
 * button with an optional link, and a GiftMessageScreen body. The body is driven by the view
 * model's view state. Card and message edits go back to the view model through its update methods.
 * Confirm calls validateDraft, and each gift option the view model then emits on
 * validatedGiftOption is forwarded to the caller. A gift-message tracking event is sent once when
 * the panel enters composition.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftTrackingUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun GiftOptionComposable(
    viewModel: GiftMessageViewModel,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    text: String?,
    placeholder: String?,
    onBackPressed: () -> Unit,
    onGiftOptionValidated: (GiftOption) -> Unit,
    onGiftPanelLinkClicked: (String) -> Unit,
) {
    // Collected as Compose state, so each new view state recomposes the button's enabled flag and
    // the screen's draft.
    val state by viewModel.viewState.collectAsState()

    // The Unit key means this runs once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.trackGiftMessage(GiftTrackingUiModel.GiftMessageScreen)
    }

    // Kept in its own effect because collection suspends for as long as the panel stays composed,
    // which would block any code placed after it in the same effect.
    LaunchedEffect(key1 = Unit) {
        viewModel.validatedGiftOption.collectLatest {
            onGiftOptionValidated(it)
        }
    }

    // Navigation bar padding is added only when isEnabled is false. The zero contentWindowInsets
    // below stop the Scaffold from adding system insets of its own.
    Scaffold(
        modifier = Modifier
            .conditional(condition = isEnabled.not()) { Modifier.navigationBarsPadding() },
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.cart_gift_panel_title),
                onBackClick = onBackPressed
            )
        },
        bottomBar = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // When isReadOnly is true, the label is empty, a loader badge shows and the button
                // is disabled. Otherwise it is enabled exactly when the draft's isConfirmEnabled
                // is true.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                            bottom = LVAppDalteTiaTheme.spacings.spacing16,
                        )
                        .withSemanticsId(id = "cartGiftMessage_apply_button"),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = if (isReadOnly.not()) stringResource(id = CoreR.string.confirm) else "",
                    badge = if (isReadOnly) LVAppDalteTiaTheme.animations.loaderDefault else null,
                    enabled = state.giftDraftUiModel.isConfirmEnabled && isReadOnly.not(),
                    onClick = viewModel::validateDraft,
                )
                // The link appears only when placeholder is non-null. Its visible text is a fixed
                // string resource, and the placeholder value is what gets passed to
                // onGiftPanelLinkClicked.
                placeholder?.let { link ->
                    LVLinkPrimary(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                            .withSemanticsId(id = "cart_gift_panel_bottom_link"),
                        text = stringResource(id = CoreR.string.cart_gift_panel_bottom_link),
                        onClick = { onGiftPanelLinkClicked(link) }
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        GiftMessageScreen(
            modifier = Modifier.padding(padding),
            giftDraft = state.giftDraftUiModel,
            onBlankChange = viewModel::updateBlankCard,
            onDraftMessageChange = viewModel::updateDraftMessage,
        )
    }
}
