/*
 * Shows a screen of contact-consent switches with a save button, driven by SettingsViewModel.
 * EditSettingsComposable collects the view state and the notification flow, then passes plain
 * callbacks to the private EditSettingsScreen. Each switch change replaces
 * state.tmpConsents.marketing.value with a copy that changes one field. The marketing SMS switch
 * appears only when state.isCnLocale is true. If the user turns it on without a saved phone
 * number, a bottom sheet opens instead, and its button leads to profile editing. Tracking events
 * go out through viewModel.trackSettingChange at each of these steps.
 */
package com.lanteren.android.presentation.screen.options.settings.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegal
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EditSettingsComposable(
    viewModel: SettingsViewModel,
    onBackPressed: () -> Unit,
    goToEditProfile: () -> Unit,
) {
    // The by delegate reads the collected State, so this composable recomposes whenever the
    // viewState flow emits a new value.
    val viewState by viewModel.viewState.collectAsState()

    BackHandler {
        viewModel.onBackClicked()
        onBackPressed()
    }

    val context = LocalContext.current
    // remember keeps one host across recompositions, so a snackbar being shown is not lost when
    // the state changes.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key starts the collector once, when the composable enters composition.
    // collectLatest cancels the suspended showSnackbar of the previous notification when a newer
    // one arrives, so the newest one takes over.
    LaunchedEffect(Unit) {
        viewModel.getNotification().collectLatest { notification ->
            val colorScheme = LVColorScheme.DEFAULT
            // The context captured from LocalContext is what toSnackbarVisuals receives, together
            // with the default colour scheme.
            snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, colorScheme))
        }
    }

    // Save is wired to viewModel::onResume, and its enabled flag comes from
    // viewModel::isNotificationsEnabled. The marketing SMS callback records a tracking event and
    // then writes the new value into the same marketing consents that the other switches change
    // directly.
    EditSettingsScreen(
        state = viewState,
        snackbarHostState = snackbarHostState,
        onBackPressed = onBackPressed,
        onSave = viewModel::onResume,
        isSaveEnabled = viewModel::isNotificationsEnabled,
        onPrimaryAction = {
            viewModel.trackSettingChange(SettingsTrackingUiModel.OpenProfileClickEvent)
            goToEditProfile()
        },
        onMarketingSmsChanged = {
            viewModel.trackSettingChange(SettingsTrackingUiModel.SmsConsentToggleEvent(it))
            viewState.tmpConsents.marketing.value =
                viewState.tmpConsents.marketing.value.copy(isOptInToReceiveMarketingSms = it)
        },
        onConfirm = { viewModel.trackSettingChange(SettingsTrackingUiModel.MissingPhoneNumberBottomSheetScreen) },
        onDismissBottomSheet = { viewModel.trackSettingChange(SettingsTrackingUiModel.CloseMissingPhoneNumberBottomSheetEvent) },
    )
}

/**
 * Stateless apart from the bottom sheet and scroll state; everything else arrives through state
 * and the callbacks.
 */
@Composable
private fun EditSettingsScreen(
    state: SettingsViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onSave: () -> Unit,
    isSaveEnabled: () -> Boolean,
    onPrimaryAction: () -> Unit,
    onMarketingSmsChanged: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    val bottomSheetState = rememberLVModalBottomSheetState()

    // The content below receives paddingValues, so the scrolling column stays clear of the top
    // bar.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_myprofile_settingsbrick_title),
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each switch copies the current marketing value and changes a single field, so
                // the other consents keep their values. The first four switches are always shown.
                SettingSwitchBlock(
                    text = stringResource(CoreR.string.mylv_myprofile_settingsbrick_contactbyphone),
                    checked = state.tmpConsents.marketing.value.isOptInToReceiveCalls,
                    textTag = "editContactPrivacySettings_contactByPhone_text",
                    switchTag = "editContactPrivacySettings_contactByPhone_button",
                    onCheckedChange = {
                        state.tmpConsents.marketing.value =
                            state.tmpConsents.marketing.value.copy(isOptInToReceiveCalls = it)
                    },
                )
                SettingSwitchBlock(
                    text = stringResource(CoreR.string.mylv_myprofile_settingsbrick_contactbysms),
                    checked = state.tmpConsents.marketing.value.isOptInToReceiveSms,
                    textTag = "editContactPrivacySettings_contactBySMS_text",
                    switchTag = "editContactPrivacySettings_contactBySMS_button",
                    onCheckedChange = {
                        state.tmpConsents.marketing.value =
                            state.tmpConsents.marketing.value.copy(isOptInToReceiveSms = it)
                    },
                )
                SettingSwitchBlock(
                    text = stringResource(CoreR.string.mylv_myprofile_settingsbrick_contactbymail),
                    checked = state.tmpConsents.marketing.value.isOptInToReceiveMails,
                    textTag = "editContactPrivacySettings_contactByMail_text",
                    switchTag = "editContactPrivacySettings_contactByMail_button",
                    onCheckedChange = {
                        state.tmpConsents.marketing.value =
                            state.tmpConsents.marketing.value.copy(isOptInToReceiveMails = it)
                    },
                )
                SettingSwitchBlock(
                    text = stringResource(CoreR.string.mylv_myprofile_settingsbrick_newsletter),
                    checked = state.tmpConsents.marketing.value.isOptInToReceiveNewsletterEmails,
                    textTag = "editContactPrivacySettings_contactByNewsletter_text",
                    switchTag = "editContactPrivacySettings_contactByNewsletter_button",
                    onCheckedChange = {
                        state.tmpConsents.marketing.value =
                            state.tmpConsents.marketing.value.copy(isOptInToReceiveNewsletterEmails = it)
                    },
                )

                // Only in this branch can the marketing SMS consent be read or changed on this
                // screen.
                if (state.isCnLocale) {
                    // A null isOptInToReceiveMarketingSms is shown as off.
                    SettingSwitchBlock(
                        text = stringResource(CoreR.string.mylv_settings_lva_sms_title),
                        checked = state.tmpConsents.marketing.value.isOptInToReceiveMarketingSms ?: false,
                        textTag = "editContactPrivacySettings_contactByMarketingSms_text",
                        switchTag = "editContactPrivacySettings_contactByMarketingSms_button",
                        onCheckedChange = { checked ->
                            // Marketing SMS needs a phone number; without one the profile bottom sheet is shown
                            if (checked && !state.isUserHasSavedPhoneNumber) {
                                // onMarketingSmsChanged is not called in this branch. The stored
                                // value stays unchanged, the switch keeps showing off, and no SMS
                                // toggle event is tracked.
                                bottomSheetState.show()
                            } else {
                                // Turning the consent off always reaches here, even without a
                                // saved phone number. For example, checked = false skips the sheet
                                // whatever isUserHasSavedPhoneNumber is.
                                onMarketingSmsChanged(checked)
                            }
                        },
                    )
                    Text(
                        text = stringResource(CoreR.string.mylv_lva_sms_description),
                        modifier = Modifier.fillMaxWidth(),
                        color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                        style = LVAppDalteTiaTheme.typography.bodyS,
                    )
                    // This disclaimer appears only for users who already have a phone number
                    // saved.
                    if (state.isUserHasSavedPhoneNumber) {
                        Text(
                            text = stringResource(CoreR.string.mylv_lva_sms_phone_number_mandatory_contact_and_privacy_settings_description_disclaimer2),
                            modifier = Modifier.fillMaxWidth(),
                            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                            style = LVAppDalteTiaTheme.typography.bodyS,
                        )
                    }
                }
            }

            // isSaveEnabled() is evaluated during composition, so the enabled look changes only
            // when something recomposes this screen.
            LVButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing32)
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
                    .withSemanticsId("editContactPrivacySettings_SaveCTA_button"),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(CoreR.string.mylv_myprofile_myinfos_logininformation_editmail_savemodifications),
                enabled = isSaveEnabled(),
                onClick = onSave,
            )
        }

        // The progress view is placed after the column inside the Scaffold content, so it is drawn
        // over the switches while loading.
        if (state.isLoading) {
            ProgressView(
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Closing the sheet with its close control only sends the dismiss tracking event from
        // here. Showing and hiding are handled through bottomSheetState.
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                title = stringResource(CoreR.string.complete_your_profile),
                onCloseClicked = { onDismissBottomSheet() },
                sheetState = bottomSheetState,
                content = {
                    LaunchedEffect(Unit) {
                        // The Unit key runs this once each time the sheet content enters
                        // composition. Every opening therefore tracks one
                        // MissingPhoneNumberBottomSheetScreen event.
                        onConfirm()
                    }

                    LVGenericBottomSheetContent(
                        title = stringResource(CoreR.string.mylv_lva_sms_bottom_title),
                        description = stringResource(CoreR.string.mylv_lva_sms_bottom_description),
                        primaryButtonText = stringResource(CoreR.string.complete_your_profile_cta),
                        onPrimaryButtonClick = { bottomSheetState.hide(onPrimaryAction) },
                    )
                },
            )
        }
    }
}

/**
 * One labelled consent row. The Boolean given here is converted to and from the switch's
 * LVSwitchLegalState.
 */
@Composable
private fun SettingSwitchBlock(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    textTag: String,
    switchTag: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the label all the width the switch does not need, so long text wraps
        // instead of pushing the switch out of the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = LVAppDalteTiaTheme.spacings.spacing16)
                .then(Modifier.withSemanticsId(textTag)),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            style = LVAppDalteTiaTheme.typography.labelMMedium,
        )
        // With checked = true the switch shows ACCEPTED. A tap reports ACCEPTED, so
        // onCheckedChange receives false. DENIED gives the reverse: a tap reports DENIED, so
        // onCheckedChange receives true.
        LVSwitchLegal(
            modifier = Modifier.withSemanticsId(switchTag),
            state = if (checked) LVSwitchLegalState.ACCEPTED else LVSwitchLegalState.DENIED,
            // The switch reports the state it shows; a tap asks for the other one.
            onStateChange = { onCheckedChange(it != LVSwitchLegalState.ACCEPTED) },
        )
    }
}
