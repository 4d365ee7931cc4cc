/*
 * Turns a deeplink route into a started screen: navigate matches a MyLvRoutes.Routes value and
 * launches the matching activity from the given AppCompatActivity. Some routes build their Intent
 * directly from an activity factory, while others go through MyLvDestinations.toIntent and the
 * startIntentActivity extension, so a change to a page's arguments must be made in both places.
 * Route arguments come only from the optional Bundle, read by string key.
 */
package com.lanteren.android.presentation.screen.mylv

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationActivity
import com.lanteren.android.presentation.screen.certificates.CertificateActivity
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity
import com.lanteren.android.presentation.screen.orders.OrderActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import javax.inject.Inject

/**
 * The injectable constructor yields an instance with no members of its own; routing lives in the
 * companion, so callers use MyLvDeeplinkRouter.navigate without holding an instance.
 */
class MyLvDeeplinkRouter @Inject constructor() {

    companion object {
        /**
         * Each branch goes through the nullable activity, so a null activity starts nothing; a
         * null data Bundle leaves the argument-driven routes without their value, and routes with
         * no branch here fall to else and are ignored.
         */
        fun navigate(activity: AppCompatActivity?, route: MyLvRoutes.Routes, data: Bundle?) {
            when (route) {
                MyLvRoutes.Routes.MY_PROFILE_SETTINGS_FROM_DEEPLINK -> activity?.startActivity(SettingsActivity.createIntent(activity))
                MyLvRoutes.Routes.REDIRECTION_MY_PROFILE -> activity?.startActivity(Intent(activity, MyInformationActivity::class.java))
                MyLvRoutes.Routes.REDIRECTION_MY_ORDERS -> activity?.startActivity(OrderActivity.createIntent(activity, "list", null, null))
                MyLvRoutes.Routes.REDIRECTION_WISH_LIST -> activity?.startActivity(WishlistActivity.createIntent(activity))
                MyLvRoutes.Routes.REDIRECTION_CERTIFICATES_LIST -> activity?.let { MyLvDestinations.ToCertificatesPage().toIntent(it).startIntentActivity(it) }
                MyLvRoutes.Routes.REDIRECTION_CERTIFICATES_DETAIL -> {
                    // A missing bundle or key gives null, and ToCertificatesPage(null) opens the
                    // same certificates page as the list route instead of being skipped.
                    val diamondId = data?.getString("ARG_REDIRECTION_DIAMOND_ID")
                    activity?.let { MyLvDestinations.ToCertificatesPage(diamondId).toIntent(it).startIntentActivity(it) }

                }
                MyLvRoutes.Routes.REDIRECTION_CERTIFICATE_DIAMONDS_ACTIVATION -> activity?.startActivity(CertificateActivity.createIntent(activity))
                MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_SECTION -> activity?.let { MyLvDestinations.ToExclusiveSalesPage.toIntent(it).startIntentActivity(it) }
                MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_CATEGORY -> {
                    val dimId = data?.getString("ARG_REDIRECTION_EXCLUSIVE")
                    // Unlike the certificates detail route, a missing value starts nothing: data
                    // without ARG_REDIRECTION_EXCLUSIVE leaves the user on the current screen.
                    if (dimId != null) activity?.let { MyLvDestinations.ToExclusiveCategoryPage(dimId = dimId).toIntent(it).startIntentActivity(it) }
                }
                MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_DETAIL -> {
                    // Reads the same ARG_REDIRECTION_EXCLUSIVE key as the category route, but here
                    // its value is treated as a SKU and wrapped in SkuIdUiModel.
                    val sku = data?.getString("ARG_REDIRECTION_EXCLUSIVE")
                    if (sku != null) activity?.let { MyLvDestinations.ToExclusiveProductPage(sku = SkuIdUiModel(sku)).toIntent(it).startIntentActivity(it) }
                }

                MyLvRoutes.Routes.REDIRECTION_LVPASS_QRCODE -> activity?.startActivity(LVPassActivity.newIntent(activity))

                // Builds the same SettingsActivity intent as MY_PROFILE_SETTINGS_FROM_DEEPLINK, so
                // both routes land on one screen.
                MyLvRoutes.Routes.REDIRECTION_PRIVACY_SETTINGS -> activity?.startActivity(SettingsActivity.createIntent(activity))
                else -> Unit
            }
        }
    }
}
