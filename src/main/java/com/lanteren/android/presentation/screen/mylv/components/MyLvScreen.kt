/*
 * Builds a scrollable account dashboard from a MyLvViewState: an optional avatar header, an
 * optional ongoing-order carousel, then a fixed sequence of tappable rows. MyLvScreen decides for
 * each row whether it appears and which count or badge it carries, using the feature flags and
 * counters in the view state. FeatureRow draws one row and emits nothing at all when it is hidden.
 * Data flows one way: state comes in, and taps go out through the navigation lambdas. The only
 * state kept here is the scroll position.
 */
package com.lanteren.android.presentation.screen.mylv.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVNotificationIcon
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.android.presentation.screen.account.editavatar.components.UserAvatarSection
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState
import com.lanteren.android.presentation.screen.orders.components.OrderWidget
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Each open callback is passed unchanged to a single row's onClick, while openOrderDetail and
 * onTrackFirstSwipe go only to OrderWidget. Rows appear in the order they are called below, so
 * reordering calls reorders the screen.
 */
@Composable
fun MyLvScreen(
    viewState: MyLvViewState,
    openMyInformation: () -> Unit,
    openAddressBook: () -> Unit,
    openInbox: () -> Unit,
    openAppointments: () -> Unit,
    openRepairs: () -> Unit,
    openOrders: () -> Unit,
    openOrderDetail: (TransactionUiModel, TransactionItemUiModel, String) -> Unit,
    openCertificates: () -> Unit,
    openWishList: () -> Unit,
    openConnectivity: () -> Unit,
    openExclusiveSales: () -> Unit,
    openOptions: () -> Unit,
    openSeldaRia: () -> Unit,
    onTrackFirstSwipe: (String) -> Unit,
    onEditAvatarClick: () -> Unit,
) {
    val spacings = LVAppDalteTiaTheme.spacings
    // The scroll modifier is on the outer Column, so the avatar header, the order widget and all
    // rows scroll together as one page.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
    ) {
        // isFeedV3Enabled switches two things in opposite directions. When it is true, the avatar
        // header shows and the wishlist row further down is left out. When it is false, the header
        // is absent and the wishlist row shows.
        if (viewState.featureFlags.isFeedV3Enabled) {
            Spacer(Modifier.height(spacings.spacing16))
            // A null profile gives an empty first name here rather than skipping the section.
            UserAvatarSection(
                modifier = Modifier.fillMaxWidth().padding(horizontal = spacings.spacing16),
                userFirstName = viewState.profile?.firstName.orEmpty(),
                userAvatarUrl = viewState.userInitials,
                avatarItem = viewState.userAvatar,
                onEditAvatarClick = onEditAvatarClick,
            )
        }
        // A null list hides both the widget and its leading spacer. A non-null list is rendered
        // even when it is empty.
        viewState.ongoingOrderList?.let { ongoingOrderList ->
            Spacer(Modifier.height(spacings.spacing16))
            // The widget's behaviour flags are taken directly from the view state. isExpanded
            // follows shouldAnimateOrderWidget, and the carousel buttons follow the order
            // synchronization flag.
            OrderWidget(
                orderList = ongoingOrderList,
                isExpanded = viewState.shouldAnimateOrderWidget,
                isDelivered = viewState.featureFlags.isShippingTimelineEnabled,
                showCarouselButtons = viewState.featureFlags.isOrderSynchronizationEnabled,
                isOnStack = viewState.isNavigationSimplified,
                onClick = openOrderDetail,
                onFirstSwipe = onTrackFirstSwipe,
            )
        }
        // This gap sits above the rows whether or not the header or order widget appeared.
        Spacer(Modifier.height(spacings.spacing8))
        Column(modifier = Modifier.padding(horizontal = spacings.spacing16)) {
            // This row needs both the flag and a positive counter. For example, if the flag is
            // true and exclusiveOfferCounter is 0, the row is hidden.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.lock,
                title = CoreR.string.mylv_dashboard_mysecureoutline,
                modifier = Modifier.withSemanticsId("account_exclusiveOffer_view"),
                isVisible = viewState.featureFlags.isExclusiveOfferAvailable && viewState.counters.exclusiveOfferCounter > 0,
                onClick = openExclusiveSales,
            )
            // The orders row is always present. Its count label shows only when ordersCounter is
            // at least 1.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.orders,
                title = CoreR.string.mylv_dashboard_myorders,
                modifier = Modifier.withSemanticsId("account_myOrders_view"),
                isVisible = true,
                pluralsRes = CoreR.plurals.welcome_page_orders_ongoing,
                count = viewState.counters.ordersCounter,
                onClick = openOrders,
            )
            if (!viewState.featureFlags.isFeedV3Enabled) {
                FeatureRow(
                    icon = LVAppDalteTiaTheme.icons.wishlist,
                    title = CoreR.string.mylv_dashboard_mywishlists,
                    modifier = Modifier.withSemanticsId("account_myWishlist_view"),
                    isVisible = true,
                    onClick = openWishList,
                )
            }
            // The unread-notification badge is the only badge source on this screen. It appears
            // only if the flag also makes the row visible.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.bell,
                title = CoreR.string.mylv_my_notifications_title,
                modifier = Modifier.withSemanticsId("account_inbox_view"),
                isVisible = viewState.featureFlags.isInboxAvailable,
                onClick = openInbox,
                showBadge = viewState.hasUnreadNotifications,
            )
            // Visibility here depends on the flag alone, so a non-zero repairsCounter cannot make
            // the row appear. This differs from the appointments and certificates rows.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.careService,
                title = CoreR.string.my_lv_dashboard_care_services,
                modifier = Modifier.withSemanticsId("account_myCareServices_view"),
                isVisible = viewState.featureFlags.isCyleTraAvailable,
                pluralsRes = CoreR.plurals.welcome_page_distant_repairs,
                count = viewState.counters.repairsCounter,
                onClick = openRepairs,
            )
            // Because of the OR, existing appointments force the row on. For example, with the
            // flag false and appointmentsCounter 2, the row shows with its count.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.calendar,
                title = CoreR.string.mylv_dashboard_osa,
                modifier = Modifier.withSemanticsId("account_myAppointments_view"),
                isVisible = viewState.featureFlags.isOsaAvailable || viewState.counters.appointmentsCounter > 0,
                pluralsRes = CoreR.plurals.welcome_page_appointments,
                count = viewState.counters.appointmentsCounter,
                onClick = openAppointments,
            )
            // The diamond icon is used only when the diamond touchpoint is enabled; otherwise the
            // lock icon is shown.
            FeatureRow(
                icon =
                    if (!viewState.isCertificatesDiamondTouchpointEnabled) {
                        LVAppDalteTiaTheme.icons.lock
                    } else {
                        LVAppDalteTiaTheme.icons.diamond
                    },
                title = CoreR.string.my_certificate_title,
                modifier = Modifier.withSemanticsId("account_myCertificates_view"),
                isVisible = viewState.featureFlags.isCertificatesAvailable || viewState.counters.certificatesCounter > 0,
                pluralsRes = CoreR.plurals.welcome_page_certificate,
                count = viewState.counters.certificatesCounter,
                onClick = openCertificates,
            )
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.user,
                title = CoreR.string.mylv_myprofile_myinfosbrick_title,
                modifier = Modifier.withSemanticsId("account_myInfo_view"),
                isVisible = true,
                onClick = openMyInformation,
            )
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.address,
                title = CoreR.string.mylv_dashboard_myaddress,
                modifier = Modifier.withSemanticsId("account_myAddressBook_view"),
                isVisible = viewState.featureFlags.isECommerceAvailable,
                onClick = openAddressBook,
            )
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.application,
                title = CoreR.string.mylv_dashboard_seldaria_cta,
                modifier = Modifier.withSemanticsId("account_seldaRia_view"),
                isVisible = viewState.featureFlags.isSeldaRiaEnabled,
                onClick = openSeldaRia,
            )
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.connectedProducts,
                title = CoreR.string.tabbar_connected_devices,
                modifier = Modifier.withSemanticsId("account_connectivity_view"),
                isVisible = true,
                onClick = openConnectivity,
            )
            // This is the last row, so its divider is turned off and no line is drawn under the
            // list.
            FeatureRow(
                icon = LVAppDalteTiaTheme.icons.settings,
                title = CoreR.string.manage_privacy_settings,
                modifier = Modifier.withSemanticsId("account_settings_view"),
                isVisible = true,
                onClick = openOptions,
                showDivider = false,
            )

            // This bottom gap is inside the padded column, so it is part of the scrolled content.
            Spacer(Modifier.height(spacings.spacing16))
        }
    }
}

/**
 * icon, title and pluralsRes are resource ids. pluralsRes is read only when count is at least 1,
 * so rows that omit it must also leave count at its default 0.
 */
@Composable
private fun FeatureRow(
    icon: Int,
    title: Int,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    pluralsRes: Int = 0,
    count: Int = 0,
    onClick: () -> Unit = {},
    showDivider: Boolean = true,
    showBadge: Boolean? = false,
) {
    // Returning early skips the divider too, so a hidden row leaves no gap and no line.
    if (!isVisible) return
    val spacings = LVAppDalteTiaTheme.spacings

    // The click modifier is placed on the full-width Box after the caller's modifier, so the whole
    // row, padding included, is the touch target.
    Box(
        modifier =
            modifier.fillMaxWidth().clickableOnce {
                onClick()
            },
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacings.spacing24),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, with a null content description. The title text is what
            // accessibility services read.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(IconSize.m)
                        .withSemanticsId("account_item_image"),
                tint = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            )

            Text(
                modifier =
                    Modifier
                        .padding(start = spacings.spacing16)
                        .withSemanticsId("account_itemTitle_text"),
                text = stringResource(title),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
            )

            // The weighted spacer takes all free width, pushing the badge, the count and the
            // chevron to the trailing edge.
            Spacer(Modifier.weight(1f))
            // showBadge is nullable, and comparing with true treats null the same as false.
            if (showBadge == true) {
                LVNotificationIcon()
            }

            // Zero or negative counts show no label. count is passed twice: once as the quantity
            // that selects the plural form and once as the format argument. For example, 3 selects
            // the plural form for 3 and fills in 3.
            if (count >= 1) {
                Text(
                    modifier = Modifier.withSemanticsId("account_itemCounter_text"),
                    text = pluralStringResourcesWithFallback(pluralsRes, count, count),
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                    style = LVAppDalteTiaTheme.typography.labelSRegular,
                )
            }

            // The chevron sets no tint, so it takes the surrounding content colour, unlike the
            // subtle-tinted leading icon.
            Icon(
                painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronRight),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = spacings.spacing12)
                        .size(LVAppDalteTiaTheme.dimens.dimens16)
                        .withSemanticsId("account_item_button"),
            )
        }
    }
    // The divider is drawn outside the clickable Box, so tapping it does not trigger the row.
    if (showDivider) {
        HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)
    }
}

/**
 * The preview only wraps an empty theme and shows none of the screen.
 */
@Preview
@Composable
private fun MyLvMainScreenPreview() {
    LVAppDalteTiaTheme {}
}
