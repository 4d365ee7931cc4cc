/*
 * Builds a scrollable options screen from an OptionsViewState and a set of navigation callbacks,
 * and keeps no state of its own beyond two remembered per-row flags. OptionsScreen places two lazy
 * items: the settings list and a footer with the version label and, for a Chinese locale, an ICP
 * certificate link. SettingsListView reads the view-state flags to choose which rows appear and in
 * what order, and passes each callback through unchanged. Every row is drawn by SettingItemView,
 * rows are separated by SettingsDividerView, and a pre-production block is added at the end when
 * the environment flag is set.
 */
package com.lanteren.android.presentation.screen.options.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.options.models.OptionsViewState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isTaiwan
import com.lanteren.foundation.model.domain.model.dispatch.isUnitedStates
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.chevronRightPainter
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
/**
 * Stateless entry point: every action is hoisted to the caller. All callbacks except openICPLink
 * are forwarded to SettingsListView; openICPLink is used only by the footer link.
 */
@Composable
fun OptionsScreen(
    innerPadding: PaddingValues,
    viewState: OptionsViewState,
    shareApp: () -> Unit,
    openLegalMentions: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    openPrivacySettings: () -> Unit,
    openManagePrivacy: () -> Unit,
    openOptOutPrivacyMenu: () -> Unit,
    openContact: () -> Unit,
    openConsumerRights: () -> Unit,
    openDispatch: () -> Unit,
    openNotificationsSettings: () -> Unit,
    openAccessibilitySettings: () -> Unit,
    openDisconnectBottomSheet: () -> Unit,
    openEnvironmentList: () -> Unit,
    openDebugMenu: () -> Unit,
    openAppInfo: () -> Unit,
    openICPLink: () -> Unit,
    openThankYouPage: () -> Unit,
    onToggleUiTestMode: () -> Unit,
) {
    // The background is applied before the padding, so the surface colour fills the whole screen
    // including the inset area, while the items are laid out inside innerPadding.
    LazyColumn(
        userScrollEnabled = true,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        state = rememberLazyListState(),
        modifier =
            Modifier
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.instance.colors.sem.surfaceLight)
                .padding(innerPadding),
    ) {
        // The whole settings list is one lazy item, so all of its rows are composed together
        // rather than one by one as they scroll into view.
        item {
            SettingsListView(
                state = viewState,
                shareApp = shareApp,
                openLegalMentions = openLegalMentions,
                openPrivacyPolicy = openPrivacyPolicy,
                openPrivacySettings = openPrivacySettings,
                openManagePrivacy = openManagePrivacy,
                openOptOutPrivacyMenu = openOptOutPrivacyMenu,
                openContact = openContact,
                openConsumerRights = openConsumerRights,
                openDispatch = openDispatch,
                openNotificationsSettings = openNotificationsSettings,
                openAccessibilitySettings = openAccessibilitySettings,
                openDisconnectBottomSheet = openDisconnectBottomSheet,
                openEnvironmentList = openEnvironmentList,
                openDebugMenu = openDebugMenu,
                openAppInfo = openAppInfo,
                openThankYouPage = openThankYouPage,
                onToggleUiTestMode = onToggleUiTestMode,
            )
        }
        item {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Bottom padding is added here only when the ICP link is absent; with a Chinese
                // locale the link below carries the spacing48 bottom padding instead, so the
                // footer column ends with the same gap in both cases.
                Text(
                    text = "6.62.1 (603)",
                    color = contentSubtleColor(LVAppDalteTiaTheme.instance),
                    style = LVAppDalteTiaTheme.instance.typography.labelXSRegular,
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.instance.spacings.spacing48)
                            .then(
                                if (!viewState.isChineseLocale) {
                                    Modifier.padding(bottom = LVAppDalteTiaTheme.instance.spacings.spacing48)
                                } else {
                                    Modifier
                                },
                            ),
                )
                // The ICP certificate link is composed only when the view state reports a Chinese
                // locale.
                if (viewState.isChineseLocale) {
                    LVLinkPrimary(
                        text = stringResource(id = R.string.icp_certificate_value),
                        modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.instance.spacings.spacing48),
                        onClick = openICPLink,
                    )
                }
            }
        }
    }
}

/**
 * One clickable settings row. From left to right it shows an optional image from imageUrl, the
 * title, an optional ad-choices icon, a flexible gap, an optional dispatch name and flag, and a
 * chevron. A semantics id is attached to the row or the title only when the matching test id is
 * non-null.
 */
@Composable
private fun SettingItemView(
    inAppDispatch: InAppDispatch,
    title: String,
    imageUrl: String? = null,
    testIdView: String? = null,
    testIdText: String? = null,
    shouldShowLocationIcon: Boolean = false,
    shouldShowAdsChoicesIcon: Boolean = false,
    onClick: () -> Unit,
) {
    // Keyed on the dispatch, so both flags are recomputed whenever a different dispatch is passed
    // to this item.
    val isTaiwanDispatch = remember(inAppDispatch) { inAppDispatch.isTaiwan() }
    // Hong Kong is detected by comparing the dispatch locale's region code. Together with the
    // Taiwan flag above, it is used only to hide the country flag image further down.
    val isHongKongDispatch = remember(inAppDispatch) { inAppDispatch.dispatchLocale.regionCode == RegionCode.HONG_KONG }

    // Vertical padding depends on whether a usable image will be drawn. For example, a null or
    // invalid imageUrl gives spacing24 above and below the row, while a valid URL gives spacing16.
    val spacingBetweenItems =
        if (imageUrl != null && imageUrl.isValidNonBlankUrl()) {
            LVAppDalteTiaTheme.instance.spacings.spacing16
        } else {
            LVAppDalteTiaTheme.instance.spacings.spacing24
        }

    // clickableOnce wraps the whole row, so a tap anywhere on the row runs onClick. The semantics
    // id modifier comes last in the chain and is replaced by an empty Modifier when testIdView is
    // null.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .clickableOnce {
                    onClick()
                }.fillMaxWidth()
                .padding(vertical = spacingBetweenItems)
                .then(testIdView?.let { Modifier.withSemanticsId(it) } ?: Modifier),
    ) {
        // validUrlOrNull is called on the nullable imageUrl; the 40-unit image and its 8-unit
        // spacer are both skipped when it returns null.
        imageUrl.validUrlOrNull()?.let {
            ImageLoader(
                data = ImageData(it),
                modifier = Modifier.size(LVAppDalteTiaTheme.instance.dimens.dimens40),
            )
            Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.instance.spacings.spacing8))
        }
        Text(
            text = title,
            color = contentIntenseColor(LVAppDalteTiaTheme.instance),
            style = LVAppDalteTiaTheme.instance.typography.labelMRegular,
            modifier = testIdText?.let { Modifier.withSemanticsId(it) } ?: Modifier,
        )
        // Color.Unspecified leaves the drawable's own colours untinted. The title doubles as the
        // icon's content description.
        if (shouldShowAdsChoicesIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_privacy_choices),
                contentDescription = title,
                tint = Color.Unspecified,
                modifier = Modifier.padding(start = LVAppDalteTiaTheme.instance.spacings.spacing12),
            )
        }
        // The weighted spacer takes all remaining width, which pushes the dispatch details and the
        // chevron to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        if (shouldShowLocationIcon) {
            // The dispatch display name is forced to left-to-right direction regardless of the
            // surrounding layout direction.
            Text(
                text = inAppDispatch.displayName,
                color = contentIntenseColor(LVAppDalteTiaTheme.instance),
                style =
                    LVAppDalteTiaTheme.instance.typography.labelSRegular.copy(
                        textDirection = TextDirection.Ltr,
                    ),
                modifier = Modifier.withSemanticsId("privacySettings_dispatchCountryName_text"),
            )
            // The flag is drawn only when its URL is valid and the dispatch is neither Taiwan nor
            // Hong Kong. In those two cases the name above still appears without a flag. The
            // 8-unit spacer is inside the let block, so it disappears together with the flag.
            inAppDispatch.flagUrl
                .takeIf { value -> value.isValidNonBlankUrl() && !isTaiwanDispatch && !isHongKongDispatch }
                ?.let { flagURL ->
                    Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.instance.spacings.spacing8))
                    ImageLoader(
                        data = ImageData(flagURL),
                        modifier =
                            Modifier
                                .width(LVAppDalteTiaTheme.instance.dimens.dimens24)
                                .height(LVAppDalteTiaTheme.instance.dimens.dimens12)
                                .withSemanticsId("privacySettings_dispatchCountryFlag_image"),
                        scale = ContentScale.FillWidth,
                    )
                }
            // This closing spacer is composed for every location row, whether or not a flag was
            // drawn, so the chevron keeps the same gap from the text.
            Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.instance.spacings.spacing8))
        }
        // The chevron appears on every row built here, and it reuses the title as its content
        // description.
        Icon(
            painter = chevronRightPainter(LVAppDalteTiaTheme.instance),
            contentDescription = title,
            modifier = Modifier.size(LVAppDalteTiaTheme.instance.dimens.dimens16),
        )
    }
}

@Composable
private fun SettingsDividerView() {
    // Full-width thin border used between rows; callers decide where to place it.
    HorizontalDivider(
        color = LVAppDalteTiaTheme.instance.colors.sem.borderThin,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Lays out the settings rows top to bottom with a divider before each row after the first. The
 * first fixed rows are share and legal mentions. They are followed by one privacy row chosen by
 * user and privacy flags, then privacy policy, notifications, an optional accessibility row,
 * contact, an optional consumer-rights row and dispatch country. The list ends with the disconnect
 * row for connected users and the pre-production block when that environment flag is set.
 */
@Composable
private fun SettingsListView(
    modifier: Modifier = Modifier,
    state: OptionsViewState,
    shareApp: () -> Unit,
    openLegalMentions: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    openPrivacySettings: () -> Unit,
    openManagePrivacy: () -> Unit,
    openOptOutPrivacyMenu: () -> Unit,
    openContact: () -> Unit,
    openConsumerRights: () -> Unit,
    openDispatch: () -> Unit,
    openNotificationsSettings: () -> Unit,
    openAccessibilitySettings: () -> Unit,
    openDisconnectBottomSheet: () -> Unit,
    openEnvironmentList: () -> Unit,
    openDebugMenu: () -> Unit,
    openAppInfo: () -> Unit,
    openThankYouPage: () -> Unit,
    onToggleUiTestMode: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier.padding(
                start = LVAppDalteTiaTheme.instance.spacings.spacing16,
                top = LVAppDalteTiaTheme.instance.spacings.spacing8,
                end = LVAppDalteTiaTheme.instance.spacings.spacing16,
            ),
    ) {
        val currentInAppDispatch = state.inAppDispatch
        // Trailing lambdas here and below simply forward to the matching hoisted callback.
        SettingItemView(
            currentInAppDispatch,
            stringResource(id = CoreR.string.share_menu),
            testIdView = "privacySettings_shareApp_view",
            testIdText = "privacySettings_shareApp_text",
        ) {
            shareApp()
        }
        SettingsDividerView()

        SettingItemView(
            state.inAppDispatch,
            stringResource(id = CoreR.string.legal_mentions_title),
            testIdView = "privacySettings_termsOfUse_view",
            testIdText = "privacySettings_termsOfUse_text",
        ) {
            openLegalMentions()
        }
        // At most one privacy row is shown. A connected user gets the contact-and-privacy
        // settings. A guest concerned by privacy gets either the opt-out entry or the
        // manage-privacy entry. A guest not concerned by privacy gets no row and no extra divider.
        if (state.isUserConnected) {
            SettingsDividerView()

            SettingItemView(
                state.inAppDispatch,
                stringResource(id = CoreR.string.contact_and_privacy_setting_section),
                testIdView = "privacySettings_contactPrivacySettings_view",
                testIdText = "privacySettings_contactPrivacySettings_text",
            ) {
                openPrivacySettings()
            }
        } else if (state.isConcernedByPrivacy) {
            // The opt-out row needs both a United States dispatch and the GCM opt-out flag. For
            // example, a US guest with the flag off falls through to the manage-privacy row. This
            // is the only caller that sets shouldShowAdsChoicesIcon.
            if (state.inAppDispatch.isUnitedStates() && state.isGcmOptOutEnabled) {
                SettingsDividerView()

                SettingItemView(
                    state.inAppDispatch,
                    stringResource(id = CoreR.string.mylv_settings_gcm_lva_optout_title),
                    testIdView = "",
                    testIdText = "",
                    shouldShowAdsChoicesIcon = true,
                ) {
                    openOptOutPrivacyMenu()
                }
            } else {
                SettingsDividerView()
                SettingItemView(
                    state.inAppDispatch,
                    stringResource(id = CoreR.string.manage_privacy_settings),
                    testIdView = "privacySettings_settings_view",
                    testIdText = "privacySettings_settings_text",
                ) {
                    openManagePrivacy()
                }
            }
        }
        SettingsDividerView()
        SettingItemView(
            state.inAppDispatch,
            stringResource(id = CoreR.string.menu_privacy_policy_entry),
            testIdView = "privacySettings_privacyPolicy_view",
            testIdText = "privacySettings_privacyPolicy_text",
        ) {
            openPrivacyPolicy()
        }

        SettingsDividerView()

        SettingItemView(
            state.inAppDispatch,
            stringResource(id = CoreR.string.notif_section_settings),
            testIdView = "privacySettings_notifications_view",
            testIdText = "privacySettings_notifications_text",
        ) {
            openNotificationsSettings()
        }
        SettingsDividerView()
        // The divider just above already separates notifications from whatever follows. The
        // accessibility row therefore adds its own trailing divider, so the contact row has
        // exactly one divider above it whether or not accessibility is shown.
        if (state.isAccessibilityAvailable) {
            SettingItemView(
                state.inAppDispatch,
                stringResource(id = CoreR.string.accessibility_settings_menu),
                testIdView = "privacySettings_accessibility_view",
                testIdText = "privacySettings_accessibility_text",
            ) {
                openAccessibilitySettings()
            }
            SettingsDividerView()
        }
        SettingItemView(
            state.inAppDispatch,
            stringResource(id = CoreR.string.contact_menu),
            testIdView = "privacySettings_needHelp_view",
            testIdText = "privacySettings_needHelp_text",
        ) {
            openContact()
        }

        // Both a valid consumer-rights URL in the state and the availability flag are required.
        // The row passes an image URL string resource as imageUrl, so when that resource is a
        // valid URL the row shows the icon and uses the smaller spacing16 padding.
        if (state.consumerRightsUrl.isValidNonBlankUrl() && state.isConsumerRightsAvailable) {
            SettingsDividerView()
            SettingItemView(
                state.inAppDispatch,
                stringResource(id = CoreR.string.consumer_rights_title),
                stringResource(id = R.string.consumer_rights_image_url),
            ) {
                openConsumerRights()
            }
        }
        SettingsDividerView()

        val dispatchConfigName = stringResource(id = CoreR.string.shipping_menu)
        // The only row with shouldShowLocationIcon set, so it is the only one that shows the
        // dispatch name and flag next to the chevron.
        SettingItemView(
            state.inAppDispatch,
            dispatchConfigName,
            testIdView = "privacySettings_dispatchCountry_view",
            testIdText = "privacySettings_dispatchCountry_text",
            shouldShowLocationIcon = true,
        ) {
            openDispatch()
        }

        // One divider precedes the disconnect entry; it is skipped for guests in pre-production,
        // whose test block starts with its own divider.
        if (state.isUserConnected || !state.isPreprodEnvironment) {
            SettingsDividerView()
        }
        // The disconnect entry exists only for connected users. For example, a connected user
        // outside pre-production gets a divider and then this row last, while a guest outside
        // pre-production gets the divider alone at the end of the list.
        if (state.isUserConnected) {
            SettingItemView(
                state.inAppDispatch,
                stringResource(id = CoreR.string.mylv_lvpass_menu_disconnectfrommylv),
            ) {
                openDisconnectBottomSheet()
            }
        }

        // For a connected user in pre-production, the divider above the disconnect row and the
        // divider that opens the pre-production block both appear, so each row stays separated.
        if (state.isPreprodEnvironment) {
            SettingsPreProdItemsView(
                state.inAppDispatch,
                state.isUiTestMode,
                openEnvironmentList,
                openDebugMenu,
                openAppInfo,
                openThankYouPage,
                onToggleUiTestMode,
            )
        }
    }
}

/**
 * Test-only rows, shown when the pre-production flag is set. The block opens and closes with a
 * divider, so it needs no divider from its caller. Three titles are literal strings rather than
 * resources. The last entry is a plain Row with a switch instead of a SettingItemView, so it has
 * no chevron and the row itself is not clickable.
 */
@Composable
private fun SettingsPreProdItemsView(
    inAppDispatch: InAppDispatch,
    isUiTestMode: Boolean,
    openEnvironmentList: () -> Unit,
    openDebugMenu: () -> Unit,
    openAppInfo: () -> Unit,
    openThankYouPage: () -> Unit,
    onToggleUiTestMode: () -> Unit,
) {
    SettingsDividerView()
    SettingItemView(
        inAppDispatch,
        stringResource(id = CoreR.string.change_test_environment),
        testIdView = "privacySettings_changeEnv_view",
        testIdText = "privacySettings_changeEnv_text",
        onClick = openEnvironmentList,
    )
    SettingsDividerView()
    SettingItemView(
        inAppDispatch,
        "Debug Menu",
        onClick = openDebugMenu,
    )
    SettingsDividerView()
    SettingItemView(
        inAppDispatch,
        "App Info",
        onClick = openAppInfo,
    )
    SettingsDividerView()
    SettingItemView(
        inAppDispatch,
        "Thank You Page (Test)",
        onClick = openThankYouPage,
    )
    SettingsDividerView()
    // Only the switch responds to taps here; the weighted text fills the remaining width and
    // pushes the switch to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.instance.spacings.spacing16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = "UI Test mode (inspectable)",
            style = LVAppDalteTiaTheme.instance.typography.labelMRegular,
            color = contentIntenseColor(LVAppDalteTiaTheme.instance),
        )

        // The new checked value is ignored and onToggleUiTestMode is called instead. The switch
        // only shows a changed position once the caller passes an updated isUiTestMode.
        Switch(
            checked = isUiTestMode,
            onCheckedChange = { onToggleUiTestMode() },
        )
    }
    SettingsDividerView()
}
