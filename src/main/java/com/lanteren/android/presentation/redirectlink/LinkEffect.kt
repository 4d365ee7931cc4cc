package com.lanteren.android.presentation.redirectlink

import android.net.Uri
import android.os.Bundle
import com.lanteren.android.presentation.applink.SwapDispatchUiModel
import com.lanteren.android.presentation.screen.authentication.LoginRedirection
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Defines all possible deep link / app link effects.
 */
sealed interface LinkEffect {

    /**
     * Effects that open screens, activities, and other navigable presentations.
     */
    sealed interface Navigation: LinkEffect {
        /**
         * Deep link navigations.
         */
        sealed interface Direct : Navigation {
            /**
             * Deep link navigations triggered when launching a deep link from outside the app.
             */
            sealed interface FromDeeplink : Direct {

                // region Main Top Level Destination Screens
                data object ToStoreLocator : Direct

                /**
                 * Declared inside FromDeeplink but implementing only Direct, so a `when` over
                 * FromDeeplink does not reach this object; matching needs Direct or the concrete
                 * type.
                 */
                data object ToMyAppointments : Direct

                data object ToMyAccount : Direct

                data object ToCart : Direct
                data object ToWishList : Direct

                // endregion

                // region Account & Security
                data object ToPrivacySettings : Direct
                /**
                 * The "FromDeepLink" suffix names a separate effect from ToPrivacySettings; the
                 * two are distinct objects and never compare equal.
                 */
                data object ToPrivacySettingsFromDeepLink : Direct
                data object ToPrivacyPolicyFromDeepLink : Direct
                data object ToTravelFromDeepLink : Direct
                data object ToNotificationsPreferencesFromDeepLink : Direct

                /**
                 * A null login is allowed and is passed through as-is to the login screen.
                 */
                data class ToLoginWithRedirection(val login: String?) : Direct

                data object ToProfileSettingsFromDeepLink : Direct

                /**
                 * @param deepLinkPathSegments If provided, the path segments of the deep link to
                 * pass to the register screen to handle further.
                 */
                data class ToRegisterWithRedirection(val deepLinkPathSegments: List<String>?) : Direct

                data object ToAuthenticateFromTravel : Direct
                data class ToAuthenticateFromQRCode(val trackingPagePosition: String) : Direct

                data object ToLVPassQRCode : Direct

                /**
                 * Both values are nullable, so a pairing link missing either query value still
                 * yields this effect.
                 */
                data class ToMyWatchFromPairing(val iotCode: String?, val serial: String?) : Direct

                data class ToMyWatchFromPairingWith(
                    val deeplinkV2: PairWatchV2Ui
                ): Direct

                data class ToConnectivityDeeplink( val deepLink: String): Direct

                data object ToAuthenticateDeeplinkV2 : Direct

                // endregion

                // region Native Wardrobing
                data class ToWardrobingFromDeepLink(val wardrobingId: String) : Direct
                // endregion

                // region Native Spotlight Collection
                data class ToSpotlightCollectionDeepLink(val collectionId: String) : Direct
                // endregion

                // region Immersive PDP
                data class ToProductDetails(val sku: SkuIdUiModel) : Direct
                // endregion

                // region Checkout
                data class ToCheckout(val uri: Uri, val url: String) : Direct
                // endregion

                // region Portal Slider
                data class ToPortalSlider(val portalId: String): Direct
                // endregion

                // region Native Story View
                data class ToNativeStory(val storyId: String) : Direct
                // endregion
            }
            /**
             * Like FromDeeplink, its members implement Direct, not FromAppLink, so this interface
             * has no instances of its own.
             */
            sealed interface FromAppLink : Direct {
                data class ToSeoLandingPage(val articleKey: String) : Direct
                data class ToBrowser(val url: String) : Direct
                /**
                 * The store code list may be empty; nothing here enforces at least one entry.
                 */
                data class ToOsaCreateAppointment(
                    val virtualStudioStoreCodes: List<String>, val virtualStudioReason: String
                ) : Direct
            }

            /**
             * A plain interface, not sealed and not a Navigation, used only as a namespace; its
             * members are still Direct, so exhaustive matches over Direct must list them.
             */
            interface Common {
                data class ToTelneTix(val uri: Uri): Direct

                /**
                 * Equality compares the whole SKU list in order, so the same items in another
                 * order give a different effect.
                 */
                data class ToSharedWishlist(
                    val skusProductsList: List<SkuId>, val date: String?
                ) : Direct {
                }

                data class ToWebView(
                    val storyUrl: String
                ): Direct
            }
        }

        /**
         * Marks that the app should request that the user should perform a certain login action,
         * then redirect them.
         *
         * @param redirectionArgs Arguments used to redirect the user to the right page after
         * having logged in.
         */
        data class RedirectAfterLogin(
            val loginRedirection: LoginRedirection,
            val redirectionArgs: Bundle?
        ): Navigation
    }

    /**
     * Navigations that bring a particular tab into view.
     *
     * @param topLevelDestination The top level destination that this tab represents.
     */
    sealed class Tab(val topLevelDestination: MainTopLevelDestination) : Navigation {
        /**
         * A null feedTab leaves the choice of sub-tab to the feed screen's own default.
         */
        data class Feed(val feedTab: String?) : Tab(MainTopLevelDestination.FEED)

        data object Services : Tab(MainTopLevelDestination.SERVICES)

        sealed class Catalog : Tab(MainTopLevelDestination.CATALOG) {
            /**
             * Both rmsCode and token may be null; launch mode defaults to null when no mode is
             * given.
             */
            data class StoreMode(
                val rmsCode: String?,
                val token: String?,
                val storeModeLaunchMode: StoreModeLaunchMode? = null,
            ) : Catalog()

            data object CatalogDefault : Catalog()

            /**
             * A catalog section, optionally narrowed by category and sub-category.
             */
            data class CatalogSection(
                val section: String,
                val category: String?,
                val subCategory: String?,
            ) : Catalog()

            /**
             * isFromNativeShare defaults to false, so only callers that set it mark the product as
             * opened from a native share.
             */
            data class CatalogProduct(val sku: SkuIdUiModel, val isFromNativeShare: Boolean = false) : Catalog()

            data class CatalogSkuList(val skuIds: List<String>) : Catalog()

            data class CatalogPlp(val plpId: String) : Catalog()
        }
    }

    /**
     * Dialogs extend Navigation, so they flow through the same navigation handling as screens.
     */
    sealed class Dialog: Navigation {
        /**
         * Equality of this data class compares the lambda by reference, so two dialogs built with
         * separate lambdas are never equal.
         */
        data class AlreadySignedIn(val callback: () -> Unit) : Dialog()

        data class ChangeLocaleBottomSheet(val dispatch: SwapDispatchUiModel): Dialog()
    }
}
