/*
 * Builds the contact and privacy settings screen in Compose. SettingsComposable collects view
 * states from SettingsViewModel and PrivacyViewModel, shows their notifications as snackbars, and
 * passes SettingsScreen plain lambdas that call back into those view models. SettingsScreen lays
 * out a scrolling column of cards: a summary of saved contact preferences, an optional
 * partner-sharing card, and a privacy-consent card when a privacy regime applies. The partner
 * sheet is driven by a sheet state remembered inside SettingsScreen, and tracking events travel
 * only through the lambdas, so the screen and its previews need no view model.
 */
package com.lanteren.android.presentation.screen.options.settings.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVTextWithClickableLink
import com.lanteren.android.daltetia.components.withTestTag
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegal
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.mylv.models.MarketingUserConsentsUiModel
import com.lanteren.android.presentation.screen.mylv.models.UserConsentsUiModel
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.android.presentation.screen.privacy.models.PrivacyViewState
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun PartnersBottomSheet(onBottomSheetOpen: () -> Unit) {
    // Keyed on Unit, this runs once each time the content enters composition, not on each
    // recomposition. SettingsScreen composes it only while the sheet is shown, so each opening
    // fires onBottomSheetOpen once. SettingsComposable maps that callback to the bottom-sheet
    // screen tracking event.
    LaunchedEffect(Unit) {
        onBottomSheetOpen()
    }
    LVGenericBottomSheetContent(
        modifier = Modifier.withTestTag("sharingPreferences_thirdPartyPartnersDescription_text"),
        title = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_bottom_title),
        description = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_bottom_description),
    )
}

/**
 * Partner-sharing card. A row holds the subtitle link on the left and a tri-state legal switch on
 * the right, and a description link follows below it. isCanadaFrenchLocale only swaps the subtitle
 * and description string resources; both link resources are the same for every locale.
 */
@Composable
internal fun PersonalDataCard(
    checked: Boolean?,
    isCanadaFrenchLocale: Boolean,
    onClickSubTitle: () -> Unit,
    onClickDescription: () -> Unit,
    onClickCheckBox: (Boolean) -> Unit,
) {
    val theme = LVAppDalteTiaTheme
    SettingCard {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = theme.spacings.spacing16),
        ) {
            // weight(1f) gives the text all the width the switch leaves over. The end padding
            // keeps a gap, so long translations wrap instead of squeezing the switch.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = theme.spacings.spacing24),
            ) {
                // Link color equals text color here, so the subtitle link is not set apart by
                // color. Tapping it runs onClickSubTitle, which opens the partners sheet in
                // SettingsScreen.
                LVTextWithClickableLink(
                    textRes = if (isCanadaFrenchLocale) {
                        com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_subtitle_with_variable_canada_fr
                    } else {
                        com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_subtitle_with_variable
                    },
                    linkRes = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_subtitle_2,
                    style = theme.typography.labelMMedium,
                    textColor = theme.colors.sem.contentIntense,
                    linkColor = theme.colors.sem.contentIntense,
                    testId = "contactPrivacySettings_sharingThirdParty_button",
                    onClick = onClickSubTitle,
                )
            }
            LVSwitchLegal(
                state = when (checked) {
                    true -> LVSwitchLegalState.ACCEPTED
                    false -> LVSwitchLegalState.DENIED
                    null -> LVSwitchLegalState.BLANK
                },
                onStateChange = { onClickCheckBox(it != LVSwitchLegalState.ACCEPTED) },
                enabled = true,
                modifier =
                Modifier.withTestTag(
                    when (checked) {
                        // Only two tags exist, so null and false share the unchecked tag, and a
                        // test cannot tell BLANK from DENIED by tag alone.
                        true -> "contactPrivacySettings_sharingPreferencesChecked_switch"
                        false, null -> "contactPrivacySettings_sharingPreferencesUnchecked_switch"
                    },
                ),
            )
        }
        // Unlike the subtitle, this text uses the subtle color while the link uses the intense
        // color, so the link stands out. onClickDescription is wired to the privacy-policy
        // callback.
        LVTextWithClickableLink(
            textRes = if (isCanadaFrenchLocale) {
                com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_description_with_variable_canada_fr
            } else {
                com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_description_with_variable
            },
            linkRes = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_description_2,
            style = theme.typography.bodyS,
            textColor = theme.colors.sem.contentSubtle,
            linkColor = theme.colors.sem.contentIntense,
            testId = "contactPrivacySettings_sharingPreferencesDescription_text",
            onClick = onClickDescription,
            modifier = Modifier
                .padding(top = theme.spacings.spacing8),
        )
    }
}

/**
 * Pins checked = false and the Canada French flag, so it renders the DENIED switch with the
 * _canada_fr subtitle and description texts.
 */
@Composable
@Preview
private fun PersonalDataCardPreview() {
    LVAppDalteTiaTheme {
        PersonalDataCard(
            checked = false,
            onClickSubTitle = {},
            onClickDescription = {},
            onClickCheckBox = {},
            isCanadaFrenchLocale = true,
        )
    }
}

/**
 * Read-only summary of saved contact preferences. Each row shows one flag from the marketing
 * consents, and the marketing-SMS row appears only when isConsentBySmsEnabled is true.
 */
@Composable
private fun ProfileCard(
    consents: UserConsentsUiModel,
    isConsentBySmsEnabled: Boolean,
) {
    SettingCard {
        // marketing is a MutableState, so reading .value here makes this card recompose whenever
        // the value is replaced. apply brings the flags into scope without a qualifier.
        consents.marketing.value.apply {
            ProfileSettingRow(
                modifier = Modifier.withTestTag("contactPrivacySettings_contactPhone_text"),
                text = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_contactbyphone),
                enabled = isOptInToReceiveCalls,
            )
            ProfileSettingRow(
                modifier = Modifier.withTestTag("contactPrivacySettings_contactSMS_text"),
                text = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_contactbysms),
                enabled = isOptInToReceiveSms,
            )
            ProfileSettingRow(
                modifier = Modifier.withTestTag("contactPrivacySettings_contactMail_text"),
                text = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_contactbymail),
                enabled = isOptInToReceiveMails,
            )
            ProfileSettingRow(
                modifier = Modifier.withTestTag("contactPrivacySettings_newsletter_text"),
                text = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_newsletter),
                enabled = isOptInToReceiveNewsletterEmails,
            )
            if (isConsentBySmsEnabled) {
                // This row gets a plain Modifier and no test tag, unlike the four rows above.
                ProfileSettingRow(
                    modifier = Modifier,
                    text = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_lva_sms_title),
                    enabled = isOptInToReceiveMarketingSms,
                )
            }
        }
    }
}

/**
 * Shared card frame. The top padding sits outside the clip and only spaces cards apart, while the
 * start, end and bottom padding sit inside the rounded background. No inner top padding is added,
 * so content must supply its own, as PersonalDataCard's row does with spacing16.
 */
@Composable
private fun SettingCard(content: @Composable () -> Unit) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = theme.spacings.spacing16)
            .clip(theme.shapes.small)
            .background(theme.colors.sem.surfaceExtraLight)
            .padding(
                start = theme.spacings.spacing16,
                end = theme.spacings.spacing16,
                bottom = theme.spacings.spacing16,
            ),
    ) {
        content()
    }
}

/**
 * Stateless screen. It renders from the two view states and reports every user action through the
 * lambdas.
 */
@Composable
internal fun SettingsScreen(
    state: SettingsViewState,
    privacyViewState: PrivacyViewState,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onEditSettingsClick: () -> Unit,
    onEditPrivacySettingsClick: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onDismiss: () -> Unit,
    onValidate: () -> Unit,
    onBottomSheetDismiss: () -> Unit,
    onBottomSheetOpen: () -> Unit,
    onToggleChanged: (Boolean) -> Unit,
) {
    // Remembered here, so sheet visibility survives recomposition but lasts only as long as this
    // screen. Its showBottomSheet flag decides whether the sheet below is composed at all.
    val modalBottomSheetState =
        rememberLVModalBottomSheetState()
    val theme = LVAppDalteTiaTheme
    // The content window insets are zero, so innerPadding carries only the top bar and snackbar
    // sizes, and the column applies the navigation-bar padding itself. The background comes after
    // innerPadding, so it is not painted under the top bar. verticalScroll comes last, so the
    // paddings stay fixed outside the scrolling content.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_title),
                onBackClick = onBackClick,
            )
        },
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier.navigationBarsPadding(),
                snackbarHostState = snackbarHostState,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(theme.colors.sem.surfaceLight)
                .padding(bottom = theme.spacings.spacing16)
                .navigationBarsPadding()
                .padding(horizontal = theme.spacings.spacing16)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This title gets an expand icon because onEditSettingsClick is passed as its action.
            TitleRow(
                modifier = Modifier.padding(top = theme.spacings.spacing24),
                titleRes = com.lanteren.foundation.resources.phrase.CoreR.string.mylv_myprofile_settingsbrick_title,
                titleTestTag = "contactPrivacySettings_contactSubtitle_text",
                actionTestTag = "contactPrivacySettings_contactEdit_button",
                onClickAction = onEditSettingsClick,
            )
            // The summary reads the saved userConsents, while the partner switch below reads
            // tmpConsents, so the two can show different values.
            ProfileCard(state.userConsents, state.isConsentBySmsEnabled)
            // When shouldDisplayGcm is false, the whole partner section is skipped, including its
            // title.
            if (state.shouldDisplayGcm) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.withTestTag("contactPrivacySettings_sharingPreferencesTitle_text"),
                ) {
                    TitleRow(
                        modifier = Modifier.padding(top = theme.spacings.spacing48),
                        titleRes = if (state.isCanadaFrenchLocale) {
                            com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_title_canada_fr
                        } else {
                            com.lanteren.foundation.resources.phrase.CoreR.string.mylv_settings_gcm_title
                        },
                    )
                }
                // Read from tmpConsents through its MutableState, so the switch recomposes
                // whenever that marketing value is replaced.
                val checked =
                    state.tmpConsents.marketing.value.isOptInToReceivePartnerEmails
                // Tapping the subtitle link opens the partners sheet and, in the same click, calls
                // onBottomSheetDismiss, which SettingsComposable wires to the via-partners tracking;
                // that hit is therefore sent when the sheet opens, not when it closes.
                PersonalDataCard(
                    checked = checked,
                    onClickSubTitle = {
                        modalBottomSheetState.show()
                        onBottomSheetDismiss()
                    },
                    onClickDescription = onOpenPrivacyPolicy,
                    onClickCheckBox = onToggleChanged,
                    isCanadaFrenchLocale = state.isCanadaFrenchLocale,
                )
            }

            // Shown for every privacy type except NONE. Because onClickAction is null, TitleRow
            // draws no icon here, and editing goes through ProfileConsentCard's
            // onEditPrivacySettingsClicked instead.
            if (privacyViewState.privacyType != PrivacyType.NONE) {
                TitleRow(
                    modifier = Modifier.padding(top = theme.spacings.spacing48),
                    titleRes = CoreR.string.ccpa_title,
                    titleTestTag = "contactPrivacySettings_yourPrivacySettingSubtitle_text",
                    actionTestTag = if (privacyViewState.privacyType == PrivacyType.PIPL) {
                        "contactPrivacySettings_yourPrivacySettingEdit_button"
                    } else {
                        null
                    },
                    onClickAction = null,
                )

                // acceptAllConsent and rejectAllConsent receive onValidate and onDismiss.
                // SettingsComposable turns those into submitting every consent as true or false,
                // then a single save.
                ProfileConsentCard(
                    modifier = Modifier.padding(top = theme.spacings.spacing16),
                    consentList = privacyViewState.consentList,
                    consentType = privacyViewState.privacyType,
                    lucieLabState = privacyViewState.isZenberixEnabled,
                    acceptAllConsent = onValidate,
                    rejectAllConsent = onDismiss,
                    onEditPrivacySettingsClicked = onEditPrivacySettingsClick,
                    openPrivacyPolicy = onOpenPrivacyPolicy,
                )
            }
        }

        // Placed after the column inside the Scaffold content and composed only while
        // showBottomSheet is true. As a result, PartnersBottomSheet's open tracking runs again on
        // each new opening. The close button calls hide() on the same sheet state.
        if (modalBottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                title = stringResource(id = CoreR.string.ccpa_title),
                sheetState = modalBottomSheetState,
                onCloseClicked = { modalBottomSheetState.hide() },
                content = {
                    PartnersBottomSheet(onBottomSheetOpen)
                },
            )
        }
    }
}

/**
 * Stateful entry point that ties SettingsScreen to both view models and to the caller's navigation
 * callbacks.
 */
@Composable
fun SettingsComposable(
    viewModel: SettingsViewModel,
    privacyViewModel: PrivacyViewModel,
    onBackPressed: () -> Unit,
    onEditSettingsClicked: () -> Unit,
    onEditPrivacySettingsClicked: () -> Unit,
    openPrivacyPolicy: () -> Unit,
) {
    // collectAsState recomposes the screen on every new value of either view state.
    val state by viewModel.viewState.collectAsState()
    val privacyViewState by privacyViewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Remembered so the same host and its current snackbar survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The collector lives as long as this composable. collectLatest cancels a still-suspended
    // showSnackbar when a newer notification arrives, so the newest message replaces the current
    // one instead of queueing behind it. The context is the one captured at this composition.
    LaunchedEffect(Unit) {
        viewModel.getNotification().collectLatest {
            val snackbar = it.toSnackbarVisuals(context = context, colorScheme = LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(
                snackbar,
            )
        }
    }
    // The privacy-policy lambda tracks the click before navigating. onDismiss and onValidate read
    // privacyViewState when tapped, submit false or true for each consent in order, and then call
    // saveConsents once. With an empty consent list, nothing is submitted but the save still runs.
    // The partner toggle passes the Boolean straight to updatePartnerConsent.
    SettingsScreen(
        state = state,
        privacyViewState = privacyViewState,
        snackbarHostState = snackbarHostState,
        onBackClick = onBackPressed,
        onEditSettingsClick = onEditSettingsClicked,
        onEditPrivacySettingsClick = onEditPrivacySettingsClicked,
        onOpenPrivacyPolicy = {
            viewModel.trackSettingChange(SettingsTrackingUiModel.PrivacyPolicyClickEvent)
            openPrivacyPolicy()
        },
        onDismiss = {
            privacyViewState.consentList.forEach { privacyViewModel.submitConsent(it, false) }
            privacyViewModel.saveConsents()
        },
        onValidate = {
            privacyViewState.consentList.forEach { privacyViewModel.submitConsent(it, true) }
            privacyViewModel.saveConsents()
        },
        onBottomSheetDismiss = { viewModel.trackSettingChange(SettingsTrackingUiModel.ViaPartnersClickEvent) },
        onBottomSheetOpen = { viewModel.trackSettingChange(SettingsTrackingUiModel.GoogleCustomerMatchBottomSheetScreen) },
        onToggleChanged = viewModel::updatePartnerConsent,
    )
}

/**
 * Preview with CCPA and two consents, so the privacy section renders. shouldDisplayGcm is true and
 * the tmpConsents partner flag is true, so the partner card shows an ACCEPTED switch. The
 * newsletter row gets enabled = false, and the SMS-marketing row is included.
 */
@Composable
@Preview
private fun SettingsPreview() {
    LVAppDalteTiaTheme {
        SettingsScreen(
            state = SettingsViewState(
                userConsents = UserConsentsUiModel(
                    marketing = mutableStateOf(
                        MarketingUserConsentsUiModel(
                            isOptInToReceiveCalls = true,
                            isOptInToReceivePartnerEmails = true,
                            isOptInToReceiveMarketingSms = true,
                            isOptInToReceiveSms = true,
                            isOptInToReceiveMails = true,
                            isOptInToReceiveNewsletterEmails = false,
                        ),
                    ),
                ),
                tmpConsents = UserConsentsUiModel(
                    marketing = mutableStateOf(
                        MarketingUserConsentsUiModel(
                            isOptInToReceivePartnerEmails = true,
                        ),
                    ),
                ),
                shouldDisplayGcm = true,
                isConsentBySmsEnabled = true,
            ),
            privacyViewState = PrivacyViewState(
                privacyType = PrivacyType.CCPA,
                consentList = listOf(
                    ConsentUiModel.FunctionalConsentUiModel(ConsentValueUiModel.GIVEN),
                    ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.REFUSED),
                ),
                isZenberixEnabled = false,

            ),
            snackbarHostState = SnackbarHostState(),
            onBackClick = {},
            onEditSettingsClick = {},
            onDismiss = {},
            onValidate = {},
            onBottomSheetDismiss = {},
            onBottomSheetOpen = {},
            onToggleChanged = {},
            onEditPrivacySettingsClick = {},
            onOpenPrivacyPolicy = {},
        )
    }
}

/**
 * Section heading with an optional trailing expand icon. Both test tags are optional and are
 * applied only when given.
 */
@Composable
private fun TitleRow(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    titleTestTag: String? = null,
    actionTestTag: String? = null,
    onClickAction: (() -> Unit)? = null,
) {
    val theme = LVAppDalteTiaTheme
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        // A null titleTestTag leaves the text with a plain Modifier and no tag.
        Text(
            text = stringResource(id = titleRes),
            style = theme.typography.headingS,
            modifier = titleTestTag?.let { Modifier.withTestTag(it) } ?: Modifier,
        )
        // The weighted spacer takes the remaining width, pushing the icon to the end edge of the
        // full-width row.
        Spacer(modifier = Modifier.weight(1f))
        // The icon exists only when onClickAction is non-null. An actionTestTag without an action
        // renders nothing.
        onClickAction?.let {
            // The button is fixed at dimens24, and the icon inside fills it. The action tag is
            // chained with then, after the size.
            IconButton(
                modifier = Modifier
                    .size(theme.dimens.dimens24)
                    .then(actionTestTag?.let { Modifier.withTestTag(it) } ?: Modifier),
                onClick = it,
            ) {
                // The tint follows LocalContentColor, so the icon takes the color of its
                // surrounding content rather than a fixed theme color.
                Icon(
                    painter = painterResource(id = R.drawable.core_icon_expand_more),
                    contentDescription = stringResource(id = com.lanteren.foundation.resources.phrase.CoreR.string.general_expand_alt_text),
                    modifier = Modifier.fillMaxSize(),
                    tint = LocalContentColor.current,
                )
            }
        }
    }
}
