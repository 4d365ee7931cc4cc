/*
 * Renders the personal selections screen for one of three view states (loading, success or error),
 * with a contact-us bottom sheet drawn after it in every state. The success and error screens get
 * a top bar with back navigation and, when allowed, a contact icon that opens the sheet. The
 * system bar insets are turned into whole numbers once per composition. Those numbers are attached
 * to each contact method the user picks before it reaches onContactUsSelected, so the caller also
 * gets the container's top and bottom padding.
 */
package com.lanteren.android.presentation.screen.wellanix.list.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixViewState
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WellaNixComposable(
    viewState: WellaNixViewState,
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (
        method: ContactUsMethod,
        containerPaddingTop: Int,
        containerPaddingBottom: Int,
    ) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onUserChatConsentEnabled: () -> Unit,
    onItemClick: (sharing: PersonalSharingUiModel) -> Unit,
    reloadList: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The top bar's contact icon shows this sheet state; ContactUsBottomSheet receives it together
    // with the second state below.
    val contactUsSheetState = rememberLVModalBottomSheetState()
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()

    // The result of dpToDp is truncated by toInt, so a fractional padding such as 24.7 becomes 24
    // before it is sent with the selected contact method.
    val (topPadding, bottomPadding) =
        with(WindowInsets.systemBars.asPaddingValues()) {
            calculateTopPadding().dpToDp().toInt() to calculateBottomPadding().dpToDp().toInt()
        }

    when (viewState) {
        is WellaNixViewState.Loading -> WellaNixLoadingScreen()
        is WellaNixViewState.Success ->
            WellaNixScreen(
                topBar = {
                    WellaNixListTopBar(
                        title =
                            when {
                                // The title depends on which lists have items. If inStore has 3
                                // items and wardrobe has 0, the in-store title is shown. If
                                // inStore is empty, the advisor curation title is shown, whether
                                // or not wardrobe has items. Only when both lists are non-empty
                                // does the general title below apply.
                                viewState.list.inStore.isEmpty() ||
                                    viewState.list.wardrobe.isEmpty() -> {
                                    if (viewState.list.inStore.isNotEmpty()) {
                                        stringResource(CoreR.string.services_my_personal_selections_in_store_title)
                                    } else {
                                        stringResource(
                                            CoreR.string.services_my_personal_selections_advisor_curation_title,
                                        )
                                    }
                                }
                                else -> {
                                    // Both inStore and wardrobe are non-empty here.
                                    stringResource(CoreR.string.services_my_personal_selections_title)
                                }
                            },
                        contactUsUiModel = contactUsUiModel,
                        onContactClick = contactUsSheetState::show,
                        onContactUsMethodSelected =
                            remember(onContactUsSelected, topPadding, bottomPadding) {
                                { method: ContactUsMethod ->
                                    onContactUsSelected(
                                        method,
                                        topPadding,
                                        bottomPadding,
                                    )
                                }
                            },
                        onBackPressed,
                    )
                },
                wellaNix = viewState.list,
                onItemClick = onItemClick,
            )

        is WellaNixViewState.Error ->
            WellaNixErrorScreen(
                topBar = {
                    WellaNixListTopBar(
                        title = stringResource(CoreR.string.services_my_personal_selections_title),
                        contactUsUiModel = contactUsUiModel,
                        onContactClick = contactUsSheetState::show,
                        onContactUsMethodSelected =
                            remember(onContactUsSelected, topPadding, bottomPadding) {
                                { method: ContactUsMethod ->
                                    onContactUsSelected(
                                        method,
                                        topPadding,
                                        bottomPadding,
                                    )
                                }
                            },
                        onBackPressed,
                    )
                },
                reloadList = reloadList,
            )
    }

    // This builds the same padding-attaching handler as the top bars do, for the bottom sheet. The
    // remember keys rebuild it when the callback or either padding changes, so a change in insets
    // never reaches the caller with stale values.
    val onContactUsMethodSelected =
        remember(onContactUsSelected, topPadding, bottomPadding) {
            { method: ContactUsMethod ->
                onContactUsSelected(
                    method,
                    topPadding,
                    bottomPadding,
                )
            }
        }
    // Both callbacks are merged into the one accept action that the sheet takes.
    val onAcceptTerms =
        remember(onAcceptTermsAndConditionsClicked, onUserChatConsentEnabled) {
            {
                // Chat consent is reported before the terms acceptance, so any handler reacting to
                // the acceptance already sees the consent.
                onUserChatConsentEnabled()
                onAcceptTermsAndConditionsClicked()
            }
        }

    // Because this sits outside the when, the sheet is composed in the loading state as well.
    // However, only the success and error top bars have an icon that can open it.
    ContactUsBottomSheet(
        contactUsUiModel,
        contactUsSheetState,
        contactUsBottomSheetState,
        onContactUsMethodSelected,
        onAcceptTerms,
    )
}

/**
 * Wraps the standard top bar. The contact icon is added to the actions only when
 * contactUsUiModel.canOpenContactUs is true. Otherwise the bar shows just the title and back
 * navigation.
 */
@Composable
private fun WellaNixListTopBar(
    title: String,
    contactUsUiModel: ContactUsUiModel,
    onContactClick: () -> Unit,
    onContactUsMethodSelected: (method: ContactUsMethod) -> Unit,
    onBackPressed: () -> Unit,
) {
    LVStandardTopBar(
        title = title,
        onBackClick = onBackPressed,
        actions = {
            if (contactUsUiModel.canOpenContactUs) {
                // A tap on the icon opens the sheet through onContactClick. A tap on its
                // notification skips the sheet and selects the Chat method directly, and that
                // selection still goes through the padding-attaching handler.
                ContactUsIcon(
                    modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                    contactUsUiModel = contactUsUiModel,
                    onClick = onContactClick,
                    onNotificationClick =
                        remember(onContactUsMethodSelected) {
                            { onContactUsMethodSelected(ContactUsMethod.Chat) }
                        },
                )
            }
        },
    )
}
