/*
 * Builds the scrollable services screen from a ServicesViewState as a stack of sections: an
 * introduction paragraph, a paged slideshow of feature cards, a list of service items, and an
 * optional block of help links. ServicesScreen hands each section only the parts of the state it
 * reads, and passes the navigation callbacks through unchanged, so taps go straight back to the
 * caller. The sections keep no state of their own beyond the scroll and pager positions. Which
 * slides, items, rows and dividers appear is worked out again from feature flags, counters and the
 * presence of URLs on every recomposition.
 */
package com.lanteren.android.presentation.screen.services.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.presentation.compose.components.LVSlideShow
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.screen.services.models.ServiceFeatureSlideType
import com.lanteren.android.presentation.screen.services.models.ServicesViewState
import com.lanteren.foundation.model.domain.model.wellanix.WellaNix
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.borderThinColor
import app.ui.remember.chevronRightPainter
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing24

/**
 * Lays the sections out top to bottom in one vertically scrolling column, so the whole screen
 * scrolls as a single page instead of each section scrolling on its own.
 */
@Composable
fun ServicesScreen(
    viewState: ServicesViewState,
    onOnlineStoreAppointmentsClicked: () -> Unit,
    onCareServicesClicked: () -> Unit,
    openStoreLocatorWebView: () -> Unit,
    openPersonalization: () -> Unit,
    openArtOfGifting: () -> Unit,
    openContactUsWebView: () -> Unit,
    openFaqWebView: () -> Unit,
    openDeliveryWebView: () -> Unit,
    openCareServiceWebView: () -> Unit,
    openAGECWebView: () -> Unit,
    routeToWardrobingList: () -> Unit,
    routeToWardrobingDetail: (String) -> Unit,
    routeToWellaNixList: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Introduction
        IntroductionSection()
        FeaturesSection(
            state = viewState,
            onOnlineStoreAppointmentsClicked = onOnlineStoreAppointmentsClicked,
            onCareServicesClicked = onCareServicesClicked,
            openStoreLocatorWebView = openStoreLocatorWebView,
            routeToWardrobingList = routeToWardrobingList,
            routeToWardrobingDetail = routeToWardrobingDetail,
        )
        // A null servicesUrls or a missing gifting or personalization URL turns into an empty
        // string here, and ServicesSection uses that empty string to switch off the matching
        // action link.
        ServicesSection(
            giftingUrl = viewState.servicesUrls?.giftingUrl.orEmpty(),
            personalizationUrl = viewState.servicesUrls?.personalizationUrl.orEmpty(),
            viewState.wellaNix,
            onPersonalizationClick = openPersonalization,
            onGiftingClick = openArtOfGifting,
            onWellaNixClick = routeToWellaNixList,
        )
        // Support Section
        if (
            viewState.servicesUrls?.contactUrl != null ||
            viewState.servicesUrls?.faqUrl != null ||
            viewState.servicesUrls?.careServiceUrl != null ||
            viewState.servicesUrls?.deliveryUrl != null ||
            viewState.servicesUrls?.environmentalCharacteristicsUrl != null
        ) {
            // The section is composed when at least one of the five URLs is non-null. Each row is
            // then filtered again with isValidNonBlankUrl, so a non-null URL that fails that check
            // still brings up the heading and subtitle but adds no row.
            NeedHelpSection(
                viewState.servicesUrls?.contactUrl,
                viewState.servicesUrls?.faqUrl,
                viewState.servicesUrls?.deliveryUrl,
                viewState.servicesUrls?.careServiceUrl,
                viewState.servicesUrls?.environmentalCharacteristicsUrl,
                openContactUsWebView = openContactUsWebView,
                openFaqWebView = openFaqWebView,
                openDeliveryWebView = openDeliveryWebView,
                openCareServiceWebView = openCareServiceWebView,
                openAGECWebView = openAGECWebView
            )
        }
        // Adds fixed bottom space after the last section, whichever section that turns out to be.
        Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))
    }
}

/**
 * Shows a fixed paragraph from string resources in the subtle content colour, with no inputs or
 * callbacks.
 */
@Composable
private fun IntroductionSection() {
    Box(
        modifier = Modifier
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing24,
                end = LVAppDalteTiaTheme.spacings.spacing16,
                bottom = LVAppDalteTiaTheme.spacings.spacing32,
            )
    ) {
        Text(
            text = stringResource(CoreR.string.services_section_paragraph),
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                ),
            style = LVAppDalteTiaTheme.typography.bodyM.copy(
                color = contentSubtleColor(LVAppDalteTiaTheme)
            )
        )
    }
}

/**
 * Builds the slide list in a fixed order: OSA, then REPAIRS, then STORE_LOCATOR, which is always
 * added, so the pager has at least one page. For example, with the OSA flag off, two ongoing
 * appointments and repairs off, the list is OSA followed by STORE_LOCATOR, giving two pages.
 */
@Composable
private fun FeaturesSection(
    state: ServicesViewState,
    onOnlineStoreAppointmentsClicked: () -> Unit,
    onCareServicesClicked: () -> Unit,
    openStoreLocatorWebView: () -> Unit,
    routeToWardrobingList: () -> Unit,
    routeToWardrobingDetail: (String) -> Unit,
) {
    val slides = buildList {
        // An ongoing appointment keeps the OSA slide even when its feature flag is off.
        if (state.servicesFeatureFlags.isOsaAvailable || state.ongoingAppointmentCounter > 0) {
            add(ServiceFeatureSlideType.OSA)
        }
        if (state.servicesFeatureFlags.isRepairsAvailable) {
            add(ServiceFeatureSlideType.REPAIRS)
        }
        add(ServiceFeatureSlideType.STORE_LOCATOR)
    }
    // The page-count lambda reads slides.size. The list is rebuilt on each recomposition, so the
    // count follows flag and counter changes.
    val pagerState = rememberPagerState(pageCount = { slides.size })

    Box {
        // Each pager index maps straight into slides, so the page order matches the order the list
        // was built in. The 2f / 3f aspect ratio makes each slide two units wide for every three
        // units tall.
        LVSlideShow(
            pagerState,
            Modifier.aspectRatio(2f / 3f),
            true,
        ) { page ->
            when (slides[page]) {
                // The badge shows the number of ongoing appointments, which is the same counter
                // that can force this slide to appear.
                ServiceFeatureSlideType.OSA -> FeatureSlideshowItem(
                    imageRes = R.drawable.image_services_osa,
                    headingRes = CoreR.string.services_online_or_instore,
                    labelRes = CoreR.string.services_osa_subtitle,
                    badgeCount = state.ongoingAppointmentCounter,
                    onClick = onOnlineStoreAppointmentsClicked,
                )

                // isCyleTraAvailable controls three values at once. When it is true, the slide
                // reuses the OSA heading, uses the remote-repair subtitle and shows the
                // exclusive-to-app tag. When it is false, it uses the ongoing-repairs titles and
                // shows no tag.
                ServiceFeatureSlideType.REPAIRS -> FeatureSlideshowItem(
                    imageRes = R.drawable.image_services_distant_repairs,
                    headingRes = if (state.servicesFeatureFlags.isCyleTraAvailable) {
                        CoreR.string.services_online_or_instore
                    } else {
                        CoreR.string.dr_repairs_section_ongoing_title
                    },
                    labelRes =
                    if (state.servicesFeatureFlags.isCyleTraAvailable) {
                        CoreR.string.services_dr_subtitle
                    } else {
                        CoreR.string.services_dr_section_ongoing_title2
                    },
                    badgeCount = state.repairCounter,
                    onClick = onCareServicesClicked,
                    tagRes = if (state.servicesFeatureFlags.isCyleTraAvailable) CoreR.string.services_exclusive_to_app_label else null,
                )

                // This slide passes no badge count or tag. Whatever the slide shows then comes
                // from FeatureSlideshowItem's defaults.
                ServiceFeatureSlideType.STORE_LOCATOR -> FeatureSlideshowItem(
                    imageRes = R.drawable.image_services_store_locator,
                    headingRes = CoreR.string.services_store_locator_title,
                    labelRes = CoreR.string.services_store_locator_subtitle,
                    onClick = openStoreLocatorWebView,
                )
            }
        }
        // The page control is drawn over the slideshow inside the same Box, anchored
        // bottom-centre. Because it shares pagerState, the indicator follows swipes.
        LVCapsulePageControl(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = LVAppDalteTiaTheme.dimens.dimens0,
                    top = LVAppDalteTiaTheme.dimens.dimens0,
                    end = LVAppDalteTiaTheme.dimens.dimens0,
                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                ),
            pagerState = pagerState,
        )
    }

    // The legacy wardrobing block sits below the slideshow and appears only when the sharing list
    // has entries. The wrapper passed as routeToWardrobingDetail drops null ids, so the detail
    // route is only called with a non-null string.
    if (state.sharingList.isNotEmpty()) {
        LegacyWardrobingItem(
            state.sharingList,
            state.servicesFeatureFlags.isWardrobingMigrationActivated,
            routeToWardrobingList = routeToWardrobingList,
            routeToWardrobingDetail = { it?.let(routeToWardrobingDetail) }
        )
    }
}

/**
 * Marks the section title as an accessibility heading. The WellaNix item appears only when there
 * are personal selections. The personalization and gifting items always appear, with their action
 * links enabled only when their URL string is non-empty.
 */
@Composable
private fun ServicesSection(
    giftingUrl: String,
    personalizationUrl: String,
    wellaNix: WellaNix?,
    onPersonalizationClick: () -> Unit,
    onGiftingClick: () -> Unit,
    onWellaNixClick: () -> Unit,
) {
    Text(
        text = stringResource(CoreR.string.services_lv_services_title),
        style = LVAppDalteTiaTheme.typography.headingM,
        modifier = Modifier
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing56,
                end = LVAppDalteTiaTheme.spacings.spacing16
            )
            .semantics { heading() }
    )
    Text(
        text = stringResource(CoreR.string.services_lv_services_subtitle),
        style = LVAppDalteTiaTheme.typography.bodyS,
        modifier = Modifier.padding(
            start = LVAppDalteTiaTheme.spacings.spacing16,
            top = LVAppDalteTiaTheme.spacings.spacing16,
            end = LVAppDalteTiaTheme.spacings.spacing16
        )
    )
    // inStore is checked first and advisor second. Both branches compose the same item and spacer,
    // so the item appears once if either list is non-null and non-empty. A null wellaNix, or two
    // null or empty lists, hides it.
    if (wellaNix != null &&
        wellaNix.inStore.isNullOrEmpty().not()
    ) {
        ServiceItem(
            R.drawable.image_services_personal_selections,
            CoreR.string.services_my_personal_selections_title,
            CoreR.string.services_my_personal_selections_description,
            actionLinkTextRes = CoreR.string.discover_cta,
            onClick = onWellaNixClick,
        )
        Spacer(modifier = Modifier.heightSpacing24())
    } else if (
        wellaNix != null &&
        wellaNix.advisor.isNullOrEmpty().not()
    ) {
        ServiceItem(
            R.drawable.image_services_personal_selections,
            CoreR.string.services_my_personal_selections_title,
            CoreR.string.services_my_personal_selections_description,
            actionLinkTextRes = CoreR.string.discover_cta,
            onClick = onWellaNixClick,
        )
        Spacer(modifier = Modifier.heightSpacing24())
    }
    // personalizationUrl is empty when the URL was null upstream, which turns the link off while
    // the item itself stays visible.
    ServiceItem(
        R.drawable.image_services_personalization,
        CoreR.string.services_personalization_title,
        CoreR.string.services_personalization_description,
        isActionLinkEnable = personalizationUrl.isNotEmpty(),
        actionLinkTextRes = CoreR.string.services_discover_more,
        onClick = onPersonalizationClick,
    )
    Spacer(modifier = Modifier.heightSpacing24())
    // Enabling works the same way here: an empty giftingUrl disables the link, but the gifting
    // item is always shown.
    ServiceItem(
        R.drawable.image_services_gifting,
        CoreR.string.services_art_of_gifting_subtitle,
        CoreR.string.services_art_of_gifting_description,
        isActionLinkEnable = giftingUrl.isNotEmpty(),
        actionLinkTextRes = CoreR.string.services_discover_more,
        onClick = onGiftingClick,

    )
}

/**
 * Rows are composed in the order contact, FAQ, care services, AGEC, delivery, which differs from
 * the parameter order. Each row is shown only when its URL passes isValidNonBlankUrl.
 */
@Composable
private fun NeedHelpSection(
    contactUrl: String?,
    faqUrl: String?,
    deliveryUrl: String?,
    careServiceUrl: String?,
    agecUrl: String?,
    openContactUsWebView: () -> Unit,
    openFaqWebView: () -> Unit,
    openDeliveryWebView: () -> Unit,
    openCareServiceWebView: () -> Unit,
    openAGECWebView: () -> Unit,
) {
    Text(
        text = stringResource(CoreR.string.services_need_help_title),
        style = LVAppDalteTiaTheme.typography.headingM,
        modifier = Modifier.padding(
            start = LVAppDalteTiaTheme.spacings.spacing16,
            top = LVAppDalteTiaTheme.spacings.spacing56,
            end = LVAppDalteTiaTheme.spacings.spacing16
        )
    )
    Text(
        text = stringResource(CoreR.string.services_need_help_subtitle),
        style = LVAppDalteTiaTheme.typography.bodyS,
        modifier = Modifier.padding(
            start = LVAppDalteTiaTheme.spacings.spacing16,
            top = LVAppDalteTiaTheme.spacings.spacing8,
            end = LVAppDalteTiaTheme.spacings.spacing16
        )
    )
    // Contact and FAQ place their divider after the row. Care services has no divider of its own.
    // AGEC and delivery place theirs before the row. With all five URLs valid, this gives:
    // contact, divider, FAQ, divider, care, divider, AGEC, divider, delivery. With only the care
    // URL valid, a single row shows with no divider.
    if (contactUrl.isValidNonBlankUrl()) {
        HelpRow(CoreR.string.services_contact_us, openContactUsWebView)
        NeedHelpDivider()
    }
    if (faqUrl.isValidNonBlankUrl()) {
        HelpRow(CoreR.string.services_faq, openFaqWebView)
        NeedHelpDivider()
    }
    if (careServiceUrl.isValidNonBlankUrl()) {
        HelpRow(CoreR.string.services_care_services, openCareServiceWebView)
    }
    // This divider separates AGEC from whichever row came before it, because care services adds
    // none after itself.
    if (agecUrl.isValidNonBlankUrl()) {
        NeedHelpDivider()
        HelpRow(CoreR.string.services_agec, openAGECWebView)
    }
    // Delivery comes last even though its URL is the third parameter.
    if (deliveryUrl.isValidNonBlankUrl()) {
        NeedHelpDivider()
        HelpRow(CoreR.string.delivery_returns, openDeliveryWebView)
    }
}

/**
 * The whole row is the tap target and goes through clickableOnce. The default onClick does
 * nothing. The title takes the remaining width through weight(1f), which pushes the chevron to the
 * end edge.
 */
@Composable
private fun HelpRow(
    @StringRes title: Int,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .clickableOnce { onClick() }
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16, vertical = LVAppDalteTiaTheme.spacings.spacing24),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(title), style = LVAppDalteTiaTheme.typography.labelXSRegular, modifier = Modifier.weight(1f))
        Icon(painter = chevronRightPainter(), contentDescription = "Chevron end icon", modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens16))
    }
}

/**
 * Inset by the standard horizontal spacing on both sides, so the dividers line up with the padded
 * row text instead of running edge to edge.
 */
@Composable
private fun NeedHelpDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        color = borderThinColor(LVAppDalteTiaTheme)
    )
}
