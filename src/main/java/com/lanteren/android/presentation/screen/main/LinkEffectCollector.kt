/*
 * Turns each LinkEffect emitted by a flow into one UI action on MainActivity. Dialog effects are
 * handed to the constructor callbacks. Direct navigation effects start activities, either directly
 * or through the MyLv, Services and web view routers. Post-login redirections pick a MyLv or
 * Services route, and tab effects switch the top-level destination through navigationLambda.
 * Authentication screens that must report back go through the activity's requestCodeLauncher,
 * while the rest use plain startActivity. The activity's router, launcher and viewModel are read
 * afresh for each effect, and effects are handled one at a time in the order the flow emits them.
 */
package com.lanteren.android.presentation.screen.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanteren.android.presentation.applink.SwapDispatchUiModel
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.redirectlink.LinkEffect
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.LoginRedirection
import com.lanteren.android.presentation.screen.authentication.LoginRedirectionType
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityActivity
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.CatalogDeepLinkType
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.mylv.MyLvActivity
import com.lanteren.android.presentation.screen.mylv.MyLvDeeplinkRouter
import com.lanteren.android.presentation.screen.mylv.MyLvRoutes
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesActivity
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.portal.PortalSliderActivity
import com.lanteren.android.presentation.screen.services.ServicesDeeplinkRouter
import com.lanteren.android.presentation.screen.services.ServicesRoutes
import com.lanteren.android.presentation.screen.spotlight.SpotlightDestinations
import com.lanteren.android.presentation.screen.spotlight.toIntent
import com.lanteren.android.presentation.screen.story.StoryDestinations
import com.lanteren.android.presentation.screen.story.createStoryPageIntent
import com.lanteren.android.presentation.screen.wardrobing.WardrobingActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.FlowCollector

/**
 * Meant to be passed to Flow.collect, which calls emit once per LinkEffect. The three lambdas let
 * the owner decide how dialogs, the locale bottom sheet and top-level tab switches are shown:
 * unaryLambda receives a callback to run later, bottomSheetCallback receives the dispatch model,
 * and navigationLambda receives a destination plus an optional CatalogRoute.
 */
class LinkEffectCollector(
    private val activity: MainActivity,
    private val unaryLambda: (() -> Unit) -> Unit,
    private val bottomSheetCallback: (SwapDispatchUiModel) -> Unit,
    private val navigationLambda: (MainTopLevelDestination, CatalogRoute?) -> Unit
): FlowCollector<LinkEffect> {
    /**
     * Dispatches purely on the effect's sealed type. Nested when blocks narrow Dialog,
     * Navigation.Direct, Navigation.RedirectAfterLogin and Tab, and each leaf branch performs
     * exactly one navigation or callback.
     */
    override suspend fun emit(effect: LinkEffect) {
        when (effect) {
            is LinkEffect.Dialog.AlreadySignedIn -> {
                // The callback is not run here; it is handed to unaryLambda, which decides if and
                // when to call it, for example after the user answers a dialog.
                unaryLambda.invoke(effect.callback)
            }
            is LinkEffect.Dialog.ChangeLocaleBottomSheet -> {
                // Only the dispatch model is forwarded; building and showing the bottom sheet is
                // left to the owner's callback.
                bottomSheetCallback.invoke(effect.dispatch)
            }
            is LinkEffect.Navigation.Direct -> {
                // Both values are read once per Direct effect so every branch below works with the
                // same router and launcher instances.
                val router = activity.mainActivityRouter
                val launcher = activity.requestCodeLauncher
                when (effect) {
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToPortalSlider -> {
                        activity.startActivity(
                            PortalSliderActivity.createIntent(
                                activity,
                                effect.portalId
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToProductDetails -> {
                        // Only the raw id of the sku wrapper is passed to the product details
                        // screen.
                        activity.startActivity(PdpActivity.createIntent(activity, effect.sku.id))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToSpotlightCollectionDeepLink -> {
                        // Uses the startIntentActivity extension with an intent built from a
                        // SpotlightDestinations value, rather than a createIntent factory like
                        // most branches.
                        activity.startIntentActivity(
                            SpotlightDestinations.ToSpotlightPage(effect.collectionId)
                                .toIntent(activity)
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToWardrobingFromDeepLink -> {
                        // The wardrobing id travels under the literal key WARDROBING_ID, so the
                        // receiving screen must read that exact key.
                        activity.startActivity(
                            Intent(
                                activity,
                                WardrobingActivity::class.java
                            )
                                .putExtra("WARDROBING_ID", effect.wardrobingId)
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection -> {
                        // Authentication flows go through requestCodeLauncher rather than
                        // startActivity, so MainActivity gets a result back. Screens opened with
                        // plain startActivity return nothing to this activity.
                        launcher.launch(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.LOGIN_WITH_PARAM_FROM_DEEPLINK,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            ).apply {
                                // The login value from the deep link is added after createIntent,
                                // on top of the route, context and tracking origin it sets.
                                putExtra("EXTRA_LOGIN_PARAM", effect.login)
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToRegisterWithRedirection -> {
                        launcher.launch(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.REGISTER_OR_ACTIVATE_FROM_DEEPLINK,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            ).apply {
                                // The list is always put as an extra. When deepLinkPathSegments is
                                // null, an empty ArrayList is sent rather than no extra at all.
                                putStringArrayListExtra(
                                    "EXTRA_ACTIVATE_ACCOUNT_ARGS",
                                    ArrayList<String>().apply {
                                        effect.deepLinkPathSegments?.let { addAll(it) }
                                    }
                                )
                                // Each authentication launch below sets its own value under this
                                // key: 163 here, then 164, 165 and 166 in the V2, QR code and
                                // travel branches.
                                putExtra(
                                    "MAIN_ACTIVITY_REQUEST_CODE",
                                    163
                                )
                            }
                        )
                    }
                    // There is no `is` here, so this is an equality match against a single value
                    // rather than a type test. It opens the welcome page and carries no data from
                    // the effect.
                    LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateDeeplinkV2 -> {
                        launcher.launch(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.WELCOME_PAGE,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            ).apply {
                                putExtra(
                                    "MAIN_ACTIVITY_REQUEST_CODE",
                                    164
                                )
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateFromQRCode -> {
                        // Opens the same welcome route as the V2 branch. It adds the tracking page
                        // position and uses a different request code value.
                        launcher.launch(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.WELCOME_PAGE,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            ).apply {
                                putExtra("EXTRA_TRACKING", effect.trackingPagePosition)
                                putExtra(
                                    "MAIN_ACTIVITY_REQUEST_CODE",
                                    165
                                )
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToLVPassQRCode -> {
                        // Passes null arguments, so the MyLv router gets only the route to go to
                        // the pass QR code screen.
                        MyLvDeeplinkRouter
                            .navigate(activity, MyLvRoutes.Routes.REDIRECTION_LVPASS_QRCODE, null)
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToMyAccount -> {
                        activity.startActivity(Intent(activity, MyLvActivity::class.java))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToMyAppointments -> {
                        // Delegates to the Services router with no arguments, in the same way the
                        // MyLv branches use MyLvDeeplinkRouter.
                        ServicesDeeplinkRouter
                            .navigate(activity, ServicesRoutes.Routes.REDIRECTION_OSA_MY_APPOINTMENTS, null)
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToProfileSettingsFromDeepLink -> {
                        MyLvDeeplinkRouter
                            .navigate(activity, MyLvRoutes.Routes.MY_PROFILE_SETTINGS_FROM_DEEPLINK, null)
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToWishList -> {
                        activity.startActivity(WishlistActivity.createIntent(activity))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacySettings -> {
                        // Plain privacy settings open SettingsActivity. The FromDeepLink variant
                        // further down opens AuthenticationActivity on a privacy route instead.
                        activity.startActivity(SettingsActivity.createIntent(activity))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacyPolicyFromDeepLink -> {
                        // The false flag is the only argument that selects which legal text screen
                        // variant is shown.
                        activity.startActivity(LegalTextActivity.createIntent(activity, false))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToNotificationsPreferencesFromDeepLink -> {
                        activity.startActivity(Intent(activity, NotificationsPreferencesActivity::class.java))
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacySettingsFromDeepLink -> {
                        // Unlike the other AuthenticationActivity launches, this one uses
                        // startActivity, so no result comes back to MainActivity.
                        activity.startActivity(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.PRIVACY_SETTINGS_FROM_DEEPLINK,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToCart -> {
                        // The cart is reached by starting MainActivity again with a CART
                        // destination intent, not through navigationLambda as the tab effects are.
                        activity.startActivity(
                            MainActivity.createIntent(
                                activity,
                                MainTopLevelDestination.CART
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToCheckout -> {
                        // Checkout is a web page whose URL comes from the effect and is shown in
                        // WebViewActivity.
                        activity.startActivity(WebViewActivity.createIntent(activity, effect.url))
                    }
                    is LinkEffect.Navigation.Direct.Common.ToWebView -> {
                        // Goes through the router's webViewRouter instead of
                        // WebViewActivity.createIntent, unlike ToCheckout and ToStoreLocator.
                        router.webViewRouter.openWebView(activity, effect.storyUrl)
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToNativeStory -> {
                        activity.startIntentActivity(
                            StoryDestinations.ToStoryPage(effect.storyId)
                                .createStoryPageIntent(activity)
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToStoreLocator -> {
                        // The store locator URL is not in the effect. It is read from the cached
                        // app config at the moment the effect is handled.
                        activity.startActivity(
                            WebViewActivity.createIntent(
                                activity,
                                router.webViewRouter.requireCachedAppConfigUseCase
                                    .getAppConfig().storeLocatorUrl
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToTravelFromDeepLink -> {
                        // The fixed string "TRAVEL" fills the same newIntent parameter that
                        // ToConnectivityDeeplink fills with effect.deepLink.
                        activity.startActivity(
                            ConnectivityActivity.newIntent(
                                activity,
                                "TRAVEL"
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToMyWatchFromPairing -> {
                        // The intent is built by hand instead of with newIntent, and the pairing
                        // data is carried as two extras, IOT_CODE and SERIAL_CODE.
                        activity.startActivity(
                            Intent(
                                activity,
                                ConnectivityActivity::class.java
                            ).apply {
                                putExtra("IOT_CODE", effect.iotCode)
                                putExtra("SERIAL_CODE", effect.serial)
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToMyWatchFromPairingWith -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                ConnectivityActivity::class.java
                            ).apply {
                                // The V2 pairing variant sends one PAIRING_V2 extra instead of the
                                // code and serial pair.
                                putExtra("PAIRING_V2", effect.deeplinkV2)
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToConnectivityDeeplink -> {
                        activity.startActivity(
                            ConnectivityActivity.newIntent(
                                activity,
                                effect.deepLink
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateFromTravel -> {
                        // Same welcome route as the V2 and QR code branches, told apart only by
                        // its request code value.
                        launcher.launch(
                            AuthenticationActivity.createIntent(
                                activity,
                                AuthenticationActivity.Routes.WELCOME_PAGE,
                                LoginContext.DEFAULT,
                                TrackingAuthOrigin.ONBOARDING
                            ).apply {
                                putExtra(
                                    "MAIN_ACTIVITY_REQUEST_CODE",
                                    166
                                )
                            }
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromAppLink.ToBrowser -> {
                        // The link is first aimed at one fixed browser package so it opens there
                        // when that app is installed.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
                        intent.setPackage("com.android.chrome")
                        try {
                            // If no activity handles the package-pinned intent,
                            // ActivityNotFoundException is thrown and the catch below retries
                            // without the package.
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Chrome is missing: let the user pick any app able to open the link
                            intent.setPackage(null)
                            // The chooser title comes from the shared string resources, and the
                            // same intent is reused once its package is cleared.
                            activity.startActivity(
                                Intent.createChooser(
                                    intent,
                                    activity.getString(CoreR.string.open_with)
                                )
                            )
                        }
                        // Runs after whichever startActivity succeeded, so MainActivity closes
                        // once the link has been handed off.
                        activity.finish()
                    }
                    is LinkEffect.Navigation.Direct.FromAppLink.ToSeoLandingPage -> {
                        // SEO landing pages use only the article key as resource id. The uri,
                        // origin, cid and utmSource are all null, unlike the ToTelneTix branch.
                        router.openTelneTix(
                            context = activity,
                            uri = null,
                            resourceId = effect.articleKey,
                            resourceType = TelneTixType.SEO_LANDING_PAGE.type,
                            deeplinkOrigin = null,
                            cid = null,
                            utmSource = null
                        )
                    }
                    is LinkEffect.Navigation.Direct.FromAppLink.ToOsaCreateAppointment -> {
                        // Starts the appointment flow at the location form, preset with the store
                        // codes and reason carried by the app link.
                        activity.startActivity(
                            OsaActivity.newIntentWithStoreCodes(
                                activity,
                                OsaRoutesName.LOCATION_FORM,
                                effect.virtualStudioStoreCodes,
                                effect.virtualStudioReason
                            )
                        )
                    }
                    is LinkEffect.Navigation.Direct.Common.ToTelneTix -> {
                        // Builds every argument from the uri's path. The first segment is read
                        // directly as the resource id, and segments 1 to 3 are optional. For
                        // example, a path with two segments gives a deeplinkOrigin, while cid and
                        // utmSource are null.
                        router.openTelneTix(
                            context = activity,
                            uri = effect.uri,
                            resourceId = effect.uri.pathSegments[0],
                            resourceType = TelneTixType.IMMERSIVE_ARTICLE.type,
                            deeplinkOrigin = effect.uri.pathSegments.getOrNull(1),
                            cid = effect.uri.pathSegments.getOrNull(2),
                            utmSource = effect.uri.pathSegments.getOrNull(3)
                        )
                    }
                    is LinkEffect.Navigation.Direct.Common.ToSharedWishlist -> {
                        // The shared skus and date are passed by name to the same factory used for
                        // the plain wishlist, which is called with no extra arguments.
                        activity.startActivity(
                            WishlistActivity.createIntent(
                                activity,
                                sharedWishlistSkus = effect.skusProductsList,
                                sharedWishlistDate = effect.date
                            )
                        )
                    }
                }
            }
            is LinkEffect.Navigation.RedirectAfterLogin -> {
                val router = activity.mainActivityRouter
                // The redirection's type chooses the router, and the inner when then maps the
                // specific redirection to a route of that router.
                when (effect.loginRedirection.type) {
                    LoginRedirectionType.ACCOUNT -> {
                        MyLvDeeplinkRouter.navigate(
                            activity,
                            when (effect.loginRedirection) {
                                // Several redirections share a route here: CERTIFICATE_LIST and
                                // MY_CERTIFICATES both go to the certificates list, and
                                // EXCLUSIVE_SECTION and MY_EXCLUSIVE both go to the exclusive
                                // section.
                                LoginRedirection.MY_LV -> MyLvRoutes.Routes.MY_ACCOUNT
                                LoginRedirection.PROFILE -> MyLvRoutes.Routes.REDIRECTION_MY_PROFILE
                                LoginRedirection.ORDERS -> MyLvRoutes.Routes.REDIRECTION_MY_ORDERS
                                LoginRedirection.WISHLIST -> MyLvRoutes.Routes.REDIRECTION_WISH_LIST
                                LoginRedirection.CERTIFICATE_LIST -> MyLvRoutes.Routes.REDIRECTION_CERTIFICATES_LIST
                                LoginRedirection.MY_CERTIFICATES -> MyLvRoutes.Routes.REDIRECTION_CERTIFICATES_LIST
                                LoginRedirection.CERTIFICATE_DETAIL -> MyLvRoutes.Routes.REDIRECTION_CERTIFICATES_DETAIL
                                LoginRedirection.CERTIFICATE_DIAMONDS_ACTIVATION -> MyLvRoutes.Routes.REDIRECTION_CERTIFICATE_DIAMONDS_ACTIVATION
                                LoginRedirection.EXCLUSIVE_SECTION -> MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_SECTION
                                LoginRedirection.EXCLUSIVE_CATEGORY -> MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_CATEGORY
                                LoginRedirection.EXCLUSIVE_DETAIL -> MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_DETAIL
                                LoginRedirection.MY_EXCLUSIVE -> MyLvRoutes.Routes.REDIRECTION_EXCLUSIVE_SECTION
                                LoginRedirection.LVPASS_QRCODE -> MyLvRoutes.Routes.REDIRECTION_LVPASS_QRCODE
                                LoginRedirection.PRIVACY_SETTINGS -> MyLvRoutes.Routes.REDIRECTION_PRIVACY_SETTINGS
                                else -> {
                                    // Any ACCOUNT-type redirection not listed above falls back to
                                    // the account home route.
                                    MyLvRoutes.Routes.MY_ACCOUNT
                                }
                            },
                            effect.redirectionArgs
                        )
                    }
                    LoginRedirectionType.SERVICES -> {
                        // The redirection args from the effect are forwarded unchanged to the
                        // Services router, as they are for the MyLv router above.
                        ServicesDeeplinkRouter.navigate(
                            activity,
                            when (effect.loginRedirection) {
                                LoginRedirection.SERVICES -> ServicesRoutes.Routes.SERVICES
                                LoginRedirection.REPAIR_SECTION -> ServicesRoutes.Routes.REDIRECTION_REPAIR_SECTION
                                LoginRedirection.REPAIR_CREATE -> ServicesRoutes.Routes.REDIRECTION_REPAIR_CREATE
                                LoginRedirection.REPAIR_DETAIL -> ServicesRoutes.Routes.REDIRECTION_REPAIR_DETAIL
                                LoginRedirection.OSA -> ServicesRoutes.Routes.REDIRECTION_OSA
                                LoginRedirection.OSA_MY_APPOINTMENT -> ServicesRoutes.Routes.REDIRECTION_OSA_MY_APPOINTMENTS
                                else -> {
                                    // Any SERVICES-type redirection not listed above falls back to
                                    // the services home route.
                                    ServicesRoutes.Routes.SERVICES
                                }
                            },
                            effect.redirectionArgs
                        )
                    }
                }
            }
            is LinkEffect.Tab -> {
                when (effect) {
                    is LinkEffect.Tab.Feed -> {
                        // No tab is selected when feedTab is null, and the second safe call also
                        // skips a null result from FeedTab.fromKey. Navigation below happens
                        // either way.
                        effect.feedTab?.let { FeedTab.fromKey(it) }?.let { feedTab ->
                            activity.viewModel.selectFeedTab(feedTab)
                        }
                        // The feed tab is selected in the view model before switching destination,
                        // so the chosen tab is already set when the feed is shown.
                        navigationLambda.invoke(effect.topLevelDestination, null)
                    }
                    is LinkEffect.Tab.Services -> {
                        // Services only switches destination and never passes a catalog route.
                        navigationLambda.invoke(effect.topLevelDestination, null)
                    }
                    is LinkEffect.Tab.Catalog -> {
                        // Maps each catalog effect to a CatalogRoute that names its deep link type
                        // and carries only the fields that type uses. CatalogDefault maps to null,
                        // so the catalog opens with no sub-route.
                        val catalogRoute = when (effect) {
                            is LinkEffect.Tab.Catalog.CatalogDefault -> null
                            is LinkEffect.Tab.Catalog.CatalogPlp -> {
                                CatalogRoute(
                                    catalogDeepLinkType = CatalogDeepLinkType.CATALOG_PLP,
                                    plpId = effect.plpId
                                )
                            }
                            is LinkEffect.Tab.Catalog.CatalogProduct -> {
                                // The sku wrapper is reduced to its id, and the native-share flag
                                // travels with it.
                                CatalogRoute(
                                    catalogDeepLinkType = CatalogDeepLinkType.CATALOG_PRODUCT,
                                    sku = effect.sku.id,
                                    isFromNativeShare = effect.isFromNativeShare
                                )
                            }
                            is LinkEffect.Tab.Catalog.CatalogSection -> {
                                // Section, category and subCategory are copied as they are; any of
                                // them may be absent if the effect allows it.
                                CatalogRoute(
                                    catalogDeepLinkType = CatalogDeepLinkType.CATALOG_SECTION,
                                    section = effect.section,
                                    category = effect.category,
                                    subCategory = effect.subCategory
                                )
                            }
                            is LinkEffect.Tab.Catalog.CatalogSkuList -> {
                                CatalogRoute(
                                    catalogDeepLinkType = CatalogDeepLinkType.CATALOG_SKU_LIST,
                                    skuList = effect.skuIds
                                )
                            }
                            is LinkEffect.Tab.Catalog.StoreMode -> {
                                // Store mode carries the store code, the token and the launch mode
                                // from the effect.
                                CatalogRoute(
                                    catalogDeepLinkType = CatalogDeepLinkType.STORE_MODE,
                                    rmsCode = effect.rmsCode,
                                    storeModeToken = effect.token,
                                    storeModeLaunchMode = effect.storeModeLaunchMode,
                                )
                            }
                        }
                        // All catalog variants end here, with the same top-level destination call
                        // and only the route differing.
                        navigationLambda.invoke(
                            effect.topLevelDestination,
                            catalogRoute
                        )
                    }
                }
            }
        }
    }
}
