/*
 * Draws the top header of a feed screen: a full-width bar holding a two-segment tab control on the
 * left and a trailing row of actions made of a QR icon or a gap, an optional contact-us icon and
 * the avatar. The feed theme picks the background, the icon tint and the segmented control's
 * colour scheme. The `tab` argument decides which segment starts highlighted. Segment picks and
 * icon taps are only reported through the callbacks, so the caller owns the tab and any
 * navigation.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControl
import com.lanteren.android.daltetia.ui.theme.molecules.rememberSegmentedControlState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.account.editavatar.components.TopBarAvatar
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * A `tab` of FOR_YOU starts on segment 1, and any other value, null included, starts on segment 0.
 * The contact-us icon appears only when `model.canOpenContactUs` is true.
 */
@Composable
fun FeedHeader(
    model: ContactUsUiModel = ContactUsUiModel(),
    theme: FeedThemeUiModel,
    showQrCode: Boolean,
    tab: FeedTab?,
    onQrClick: () -> Unit = {},
    onDiscoverTab: () -> Unit = {},
    onForYouTab: () -> Unit = {},
    onContactUsSelected: (ContactUsMethod) -> Unit,
    openContactUsBottomSheet: () -> Unit
) {
    val spacings = LVAppDalteTiaTheme.spacings
    val dimens = LVAppDalteTiaTheme.dimens
    val colors = LVAppDalteTiaTheme.colors
    val isLightTheme = theme == FeedThemeUiModel.LIGHT
    val containerColor =
        if (isLightTheme) colors.sem.surfaceExtraLight else colors.sem.invertSurfaceExtraLight
    val tabColor = if (isLightTheme) colors.sem.contentIntense else colors.sem.invertContentIntense
    val colorScheme = if (isLightTheme) LVColorScheme.DEFAULT else LVColorScheme.INVERT
    // The order of these labels fixes the indices read in onSelect: index 0 is explorer and index
    // 1 is "for you".
    val tabs = listOf(
        stringResource(id = CoreR.string.feed_tab_explorer),
        stringResource(id = CoreR.string.feed_tab_for_you)
    )
    val tabState = rememberSegmentedControlState(
        labels = tabs,
        initialIndex = if (tab == FeedTab.FOR_YOU) 1 else 0,
        key = tab
    )
    // Padding by the top app bar insets comes after `background` in the chain, so the container
    // colour fills the area under the status bar while the content sits below it.
    val insets = TopAppBarDefaults.windowInsets.asPaddingValues()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor)
            .padding(insets),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacings.spacing8, bottom = spacings.spacing24),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the tabs whatever width is left after the trailing icon row has
            // been measured.
            LVSegmentedControl(
                modifier = Modifier
                    .padding(horizontal = spacings.spacing16)
                    .weight(1f),
                state = tabState,
                scheme = colorScheme,
                onSelect = {
                    // Index 0 is the explorer tab, index 1 the "for you" tab
                    if (tabState.currentIndex == 0) onDiscoverTab() else onForYouTab()
                }
            )
            Row(
                modifier = Modifier.padding(horizontal = spacings.spacing16),
                horizontalArrangement = Arrangement.spacedBy(spacings.spacing16),
                verticalAlignment = Alignment.Top
            ) {
                if (showQrCode) {
                    Icon(
                        painter = painterResource(
                            id =
                                LVAppDalteTiaTheme.icons.qrCode
                        ),
                        contentDescription = stringResource(
                            id =
                                CoreR.string.alt_show_lv_pass
                        ),
                        modifier = Modifier
                            .size(dimens.dimens24)
                            .align(Alignment.CenterVertically)
                            .clickableOnce { onQrClick() },
                        tint = tabColor
                    )
                } else {
                    // This keeps a gap where the QR icon would be when it is hidden, so the
                    // contact and avatar icons are not pushed into its place.
                    Spacer(modifier = Modifier.width(spacings.spacing24))
                }
                if (model.canOpenContactUs) {
                    // A tap on the icon opens the contact bottom sheet, while a tap on its
                    // notification skips the sheet and reports the Chat method directly.
                    ContactUsIcon(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contactUsUiModel = model,
                        onClick = openContactUsBottomSheet,
                        onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
                        inverted = theme == FeedThemeUiModel.DARK
                    )
                }
                TopBarAvatar()
            }
        }
    }
}

/**
 * The preview shows the light theme on the "for you" tab with the QR icon visible, and passes
 * `true` as the first argument to ContactUsUiModel.
 */
@Preview
@Composable
private fun FeedHeaderPreview() = LVAppDalteTiaTheme {
    FeedHeader(
        theme = FeedThemeUiModel.LIGHT,
        showQrCode = true,
        tab = FeedTab.FOR_YOU,
        onForYouTab = {},
        openContactUsBottomSheet = {},
        onContactUsSelected = {},
        model = ContactUsUiModel(true)
    )
}
