/*
 * Turns each navigation target that the product detail screen can ask for into an Android Intent.
 * PdpDestinations is a closed set of targets, and each target carries only the values its screen
 * needs. The toIntent extension maps every target to an Intent with one exhaustive when. Some
 * branches call a factory on the target activity, others build the Intent by hand with string
 * extra keys, and the store locator and generic web pages go through WebViewDestinations. A caller
 * builds a destination, calls toIntent with a Context, then starts the result.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.CatalogMode
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.cart.NativeCartActivity
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.webview.WebViewDestinations
import com.lanteren.android.presentation.screen.webview.toWebViewIntent
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity

/**
 * Sealed, so the when in toIntent must cover every member: it is used as an expression, and a new
 * destination without a matching branch fails to compile.
 */
internal sealed interface PdpDestinations {
    data class ToWelcomePage(val loginContext: LoginContext) : PdpDestinations
    /**
     * isStoreModeContext defaults to false and is passed straight to
     * WishlistActivity.createIntent.
     */
    data class ToWishlistPage(
        val isStoreModeContext: Boolean = false,
    ) : PdpDestinations
    data object ToPrivacyPolicyPage : PdpDestinations
    /**
     * url may be null, and it is forwarded unchanged to WebViewDestinations.ToWebViewPage as
     * urlWebView.
     */
    data class ToWebViewPage(
        val url: String?,
        val isCart: Boolean = false,
    ) : PdpDestinations
    /**
     * Only the id of skuIdUiModel reaches the intent; rmsCode and catalogMode stay null unless set
     * and are handed to PdpActivity as storeRmsCode and catalogMode.
     */
    data class ToProductPage(
        val skuIdUiModel: SkuIdUiModel,
        val isExclusiveSale: Boolean = false,
        val rmsCode: String? = null,
        val catalogMode: CatalogMode? = null,
    ) : PdpDestinations

    data class ToBeautyVtoPage(
        val product: ProductUiModel,
    ) : PdpDestinations

    data class ToArPage(
        val skuIdUiModel: SkuIdUiModel,
    ) : PdpDestinations

    /**
     * All four values end up as separate extras on the SylaLixActivity intent, with the SKU
     * reduced to its id.
     */
    data class ToEngravingPage(
        val engravingUrl: String,
        val sku: SkuIdUiModel,
        val productName: String,
        val caratSize: String,
    ) : PdpDestinations

    /**
     * This and the next three configurator destinations hold just a URL and differ only in the
     * CustomizationType their branch passes to WebViewActivity.
     */
    data class ToMyMonogramWebViewPage(
        val configuratorUrl: String,
    ) : PdpDestinations

    data class ToPerfumeEngravingWebViewPage(
        val configuratorUrl: String,
    ) : PdpDestinations

    data class ToHotStampingWebViewPage(
        val configuratorUrl: String,
    ): PdpDestinations

    data class ToEngravingWebViewPage(
        val configuratorUrl: String,
    ): PdpDestinations

    data object ToNativeCartPage : PdpDestinations

    data class ToStoreLocatorPage(
        val storeLocatorUrl: String,
    ) : PdpDestinations

    /**
     * These objects carry no data, so their branches fill in fixed arguments, such as a null
     * product for the shade finder or a fixed section type.
     */
    data object ToSelraTiaPage : PdpDestinations
    data object ToCatalogAfterStoreModePage : PdpDestinations
    data object ToMeltaLinSectionToPage : PdpDestinations
    data object ToWifiDeviceToPage: PdpDestinations

    /**
     * Only reasonId of virtualStudioConfig is read when the intent is built, while storeCodes is
     * forwarded as given.
     */
    data class ToVirtualStudioOsaPage(
        val virtualStudioConfig: PdpVirtualStudioConfigValues,
        val storeCodes: List<String>,
    ) : PdpDestinations
}

/**
 * Returns an Intent without starting it, so the caller still decides when and how to launch it.
 */
internal fun PdpDestinations.toIntent(context: Context): Intent = when (this) {
    is PdpDestinations.ToProductPage -> (
        this
        ).run {
        PdpActivity.createIntentWithOptions(
            context = context,
            sku = this.skuIdUiModel.id,
            isExclusiveSale = this.isExclusiveSale,
            storeRmsCode = this.rmsCode,
            catalogMode = this.catalogMode,
        )
    }

    is PdpDestinations.ToWelcomePage -> {
        // The auth origin is WISHLIST in this branch whatever loginContext holds, and the route is
        // the welcome page variant with exit.
        AuthenticationActivity.createIntent(
            context = context,
            route = AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT,
            loginContext = loginContext,
            authOrigin = TrackingAuthOrigin.WISHLIST,
        )
    }

    is PdpDestinations.ToArPage -> {
        // Unlike the product page, which sends only the id, this branch puts the whole
        // SkuIdUiModel under "SKU", so its type must stay one that an Intent.putExtra overload
        // accepts, such as Parcelable.
        Intent(context, ProductArActivity::class.java)
            .putExtra(
                "SKU",
                skuIdUiModel,
            )
    }

    is PdpDestinations.ToBeautyVtoPage -> {
        // Same target as the shade finder branch; the "isSelraTia" flag is what tells the two
        // flows apart.
        Intent(context, BeautyVtoActivity::class.java).apply {
            putExtra("PRODUCT", product)
            putExtra("isSelraTia", false)
        }
    }

    is PdpDestinations.ToWishlistPage -> {
        WishlistActivity.createIntent(
            context,
            isStoreModeContext,
        )
    }

    PdpDestinations.ToCatalogAfterStoreModePage -> {
        // Sends the user to MainActivity with CATALOG as its top-level destination; the object has
        // no fields, so the target cannot vary.
        MainActivity.createIntent(
            context = context,
            destination = MainTopLevelDestination.CATALOG,
        )
    }

    is PdpDestinations.ToEngravingPage -> (
        this
        ).run {
        // Each extra key must match the keys SylaLixActivity reads.
        Intent(context, SylaLixActivity::class.java)
            .putExtra("ENGRAVING_URL", engravingUrl)
            .putExtra("KEY_ENGRAVING_SKU", sku.id)
            .putExtra("KEY_ENGRAVING_PRODUCT_NAME", productName)
            .putExtra("KEY_ENGRAVING_CARAT", caratSize)
    }

    is PdpDestinations.ToMyMonogramWebViewPage -> {
        WebViewActivity.createIntent(
            context,
            configuratorUrl,
            customizationType = CustomizationType.MONOGRAM,
        )
    }

    is PdpDestinations.ToEngravingWebViewPage -> {
        WebViewActivity.createIntent(
            context,
            configuratorUrl,
            customizationType = CustomizationType.ENGRAVING,
        )
    }

    is PdpDestinations.ToHotStampingWebViewPage -> {
        WebViewActivity.createIntent(
            context,
            configuratorUrl,
            customizationType = CustomizationType.HOTSTAMPING,
        )
    }

    is PdpDestinations.ToPerfumeEngravingWebViewPage -> {
        WebViewActivity.createIntent(
            context,
            configuratorUrl,
            customizationType = CustomizationType.PERFUME_ENGRAVING,
        )
    }

    PdpDestinations.ToPrivacyPolicyPage -> {
        // legalMention is fixed to false for this entry point.
        LegalTextActivity.createIntent(
            context = context,
            legalMention = false,
        )
    }

    is PdpDestinations.ToStoreLocatorPage -> {
        // The store locator and the generic web view go through WebViewDestinations and
        // toWebViewIntent, unlike the configurator branches that call WebViewActivity.createIntent
        // directly.
        WebViewDestinations.ToStoreLocatorPage(
            storeLocatorUrl = storeLocatorUrl,
        ).toWebViewIntent(context)
    }

    is PdpDestinations.ToMeltaLinSectionToPage -> {
        // The section type and the watch faces flag are fixed here, because the destination object
        // has no fields to vary them.
        ConnectivitySectionDetailActivity.createIntent(
            context = context,
            sectionType = SectionType.TRUNK_SPEAKER,
            shouldShowWatchFacesPage = false,
        )
    }

    is PdpDestinations.ToWebViewPage -> {
        WebViewDestinations.ToWebViewPage(
            urlWebView = url,
        ).toWebViewIntent(context)
    }

    is PdpDestinations.ToWifiDeviceToPage -> {
        // No device id: the list of devices opens.
        WifiDeviceListActivity.createIntent(
            context = context,
            deviceId = null,
        )
    }

    is PdpDestinations.ToNativeCartPage -> {
        // The extra holds CartPreviousScreen.PDP.ordinal, an Int, so reordering that enum's
        // constants changes the number sent under "PREVIOUS_SCREEN".
        Intent(
            context,
            NativeCartActivity::class.java,
        ).putExtra(
            "PREVIOUS_SCREEN",
            CartPreviousScreen.PDP.ordinal,
        )
    }

    is PdpDestinations.ToVirtualStudioOsaPage -> {
        // Opens OSA at its location form, with the store codes and the virtual studio reason id as
        // the only inputs.
        OsaActivity.newIntentWithStoreCodes(
            context = context,
            rootScreen = OsaRoutesName.LOCATION_FORM,
            storeCodes = storeCodes,
            osaReason = virtualStudioConfig.reasonId,
        )
    }

    is PdpDestinations.ToSelraTiaPage -> {
        Intent(context, BeautyVtoActivity::class.java).apply {
            // The cast to Parcelable? picks one putExtra overload for the null value; without it
            // the call is ambiguous and does not compile.
            putExtra("PRODUCT", null as Parcelable?)
            putExtra("isSelraTia", true)
        }
    }
}
