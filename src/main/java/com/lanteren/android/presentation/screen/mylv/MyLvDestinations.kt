/*
 * Models screen destinations as a closed set of values and converts each one into an Intent for
 * its activity. Pages that need no input are data objects, while pages that need an id, key or
 * model are data classes that carry it. toIntent reads those properties when it builds the Intent.
 * A caller creates a destination, calls toIntent with a Context, then starts the result, as the
 * deeplink router does.
 */
package com.lanteren.android.presentation.screen.mylv

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookActivity
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarActivity
import com.lanteren.android.presentation.screen.account.inbox.InboxActivity
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationActivity
import com.lanteren.android.presentation.screen.account.seldaria.SeldaRiaActivity
import com.lanteren.android.presentation.screen.certificates.CertificateActivity
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity
import com.lanteren.android.presentation.screen.exclusivesales.ExclusiveSalesActivity
import com.lanteren.android.presentation.screen.options.OptionsActivity
import com.lanteren.android.presentation.screen.orders.OrderActivity
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.telnetix.TelneTixActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity

/**
 * Because the interface is sealed, toIntent can match on it with no else branch, so a destination
 * added here fails to compile until toIntent handles it.
 */
sealed interface MyLvDestinations {

    data object ToCareServicesPage : MyLvDestinations

    data object ToLVPassPage : MyLvDestinations

    data object ToExclusiveSalesPage : MyLvDestinations

    data class ToExclusiveCategoryPage(val dimId: String) : MyLvDestinations

    /**
     * Only sku.id reaches the Intent, passed together with a fixed true argument to
     * PdpActivity.createIntentWithOptions.
     */
    data class ToExclusiveProductPage(val sku: SkuIdUiModel) : MyLvDestinations

    data object ToAddressBookPage : MyLvDestinations

    data class ToTelneTixPage(val articleKey: String) : MyLvDestinations

    /**
     * certificateId defaults to null, so ToCertificatesPage() and ToCertificatesPage(null) build
     * the same intent; the deeplink router relies on this for both its list and detail routes.
     */
    data class ToCertificatesPage(val certificateId: String? = null) : MyLvDestinations

    data object ToInboxPage : MyLvDestinations

    data object ToConnectivityPage : MyLvDestinations

    data object ToOptionsPage : MyLvDestinations

    data object ToOsaPage : MyLvDestinations

    data object ToEditAvatarPage : MyLvDestinations

    /**
     * toIntent hands both values to OrderActivity with the detail root screen, whereas
     * ToOrdersPage passes the list root screen with both values null.
     */
    data class ToOrderDetailPage(val transactionId: String, val item: TransactionItemUiModel) : MyLvDestinations

    data object ToOrdersPage : MyLvDestinations

    data object ToWishlistPage : MyLvDestinations

    data object ToMyInformationPage : MyLvDestinations

    data object ToSeldaRia : MyLvDestinations
}

/**
 * The when is an expression over a sealed type, so the compiler checks that every subtype has a
 * branch. Objects match by equality, and data classes match with is, which smart-casts this so
 * that their properties are read directly.
 */
internal fun MyLvDestinations.toIntent(context: Context): Intent =
    when (this) {
        // Some pages are plain explicit intents built here, while others delegate to a factory on
        // the target activity.
        MyLvDestinations.ToOptionsPage -> Intent(context, OptionsActivity::class.java)
        MyLvDestinations.ToMyInformationPage -> Intent(context, MyInformationActivity::class.java)
        MyLvDestinations.ToWishlistPage -> WishlistActivity.createIntent(context)
        MyLvDestinations.ToAddressBookPage -> Intent(context, AddressBookActivity::class.java)
        MyLvDestinations.ToInboxPage -> Intent(context, InboxActivity::class.java)
        MyLvDestinations.ToCareServicesPage -> RepairActivity.createIntent(context)
        // The OSA screen always opens at its LIST route; no destination lets a caller pick another
        // route.
        MyLvDestinations.ToOsaPage -> OsaActivity.newIntent(context, OsaRoutesName.LIST)
        MyLvDestinations.ToOrdersPage -> OrderActivity.createIntent(
            context = context,
            rootScreen = "list",
            transactionId = null,
            transaction = null,
        )

        is MyLvDestinations.ToOrderDetailPage -> OrderActivity.createIntent(
            context = context,
            rootScreen = "detail",
            transactionId = transactionId,
            transaction = item,
        )

        is MyLvDestinations.ToCertificatesPage -> CertificateActivity.createIntent(context, certificateId)
        MyLvDestinations.ToConnectivityPage -> Intent(context, ConnectivityActivity::class.java)
        MyLvDestinations.ToExclusiveSalesPage -> Intent(context, ExclusiveSalesActivity::class.java)
        is MyLvDestinations.ToExclusiveProductPage -> PdpActivity.createIntentWithOptions(context, sku.id, true)
        MyLvDestinations.ToLVPassPage -> LVPassActivity.newIntent(context)
        is MyLvDestinations.ToExclusiveCategoryPage -> ExclusivePLPActivity.createIntent(context, this.dimId)
        MyLvDestinations.ToSeldaRia -> Intent(context, SeldaRiaActivity::class.java)
        is MyLvDestinations.ToTelneTixPage -> TelneTixActivity.createIntent(context, articleKey)
        MyLvDestinations.ToEditAvatarPage -> Intent(context, EditAvatarActivity::class.java)
    }
