package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Closed set of pages reachable from My LV, so a when over it can be exhaustive without an else
 * branch.
 */
sealed interface MyLvDestinations {

    data object ToCareServicesPage : MyLvDestinations

    data object ToLVPassPage : MyLvDestinations

    data object ToExclusiveSalesPage : MyLvDestinations

    data class ToExclusiveCategoryPage(val dimId: String) : MyLvDestinations

    data class ToExclusiveProductPage(val sku: SkuIdUiModel) : MyLvDestinations

    data object ToAddressBookPage : MyLvDestinations

    data class ToTelneTixPage(val articleKey: String) : MyLvDestinations

    /**
     * A null certificateId means the list of certificates rather than one certificate.
     */
    data class ToCertificatesPage(val certificateId: String? = null) : MyLvDestinations

    data object ToInboxPage : MyLvDestinations

    data object ToConnectivityPage : MyLvDestinations

    data object ToOptionsPage : MyLvDestinations

    data object ToOsaPage : MyLvDestinations

    data object ToEditAvatarPage : MyLvDestinations

    /**
     * Carries both the transaction id and the item so the detail page receives the item with the
     * id.
     */
    data class ToOrderDetailPage(val transactionId: String, val item: TransactionItemUiModel) : MyLvDestinations

    data object ToOrdersPage : MyLvDestinations

    data object ToWishlistPage : MyLvDestinations

    data object ToMyInformationPage : MyLvDestinations

    data object ToSeldaRia : MyLvDestinations
}
