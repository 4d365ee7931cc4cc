/*
 * Holds one entry per bottom-bar tab, in declaration order, pairing each route class with its
 * title, test tag and optional search-bar or badge description. Enum entries are single instances,
 * so the MutableState fields below are shared by every composable that reads a given tab. Writing
 * badgeCount or showNavBar on one entry is seen wherever that entry is read, and lasts as long as
 * the process.
 */
package com.lanteren.android.presentation.screen.main.models

import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.main.navigation.CartRoute
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.main.navigation.FeedRoute
import com.lanteren.android.presentation.screen.main.navigation.MyLvRoute
import com.lanteren.android.presentation.screen.main.navigation.ServiceRoute
import com.lanteren.android.presentation.screen.main.navigation.WishlistRoute
import kotlin.reflect.KClass

/**
 * The tabs of the main screen's bar, in bar order; each holds its route and the tab's mutable UI
 * state (badge, animation and visibility flags) that MainNavigationState and the bar update.
 */
enum class MainTopLevelDestination(
    val route: KClass<*>,
    val title: StringResourceUiModel,
    val automationTag: String,
    val showSearchBar: Boolean = false,
    @PluralsRes val badgeSemanticsRes: Int? = null,
) {
    FEED(FeedRoute::class, StringResourceUiModel.ResId(R.string.tabbar_feed), "tabbar_feed"),
    /**
     * The only entry that sets showSearchBar to true.
     */
    CATALOG(CatalogRoute::class, StringResourceUiModel.ResId(R.string.tabbar_catalog), "tabbar_catalog", showSearchBar = true),
    SERVICES(ServiceRoute::class, StringResourceUiModel.ResId(R.string.tabbar_services), "tabbar_services"),
    WISHLIST(WishlistRoute::class, StringResourceUiModel.ResId(R.string.tabbar_wishlist), "tabbar_wishlist"),
    /**
     * The only entry with a plural badge description; every other entry leaves it null.
     */
    CART(CartRoute::class, StringResourceUiModel.ResId(R.string.tabbar_cart), "tabbar_cart", badgeSemanticsRes = R.plurals.content_description_cart),
    MY_LV(MyLvRoute::class, StringResourceUiModel.ResId(R.string.tabbar_my_lv), "tabbar_my_lv");

    @RawRes
    val openAnimation: Int = R.raw.animation_nav_selector_on

    @RawRes
    val closeAnimation: Int = R.raw.animation_nav_selector_off

    /**
     * A plain var, not Compose state, so setting it does not cause recomposition.
     */
    var hasShownAnimation: Boolean = false

    val isPreviousSelected: MutableState<Boolean> = mutableStateOf(false)

    val badgeCount: MutableState<Int> = mutableIntStateOf(0)

    /**
     * Starts true, so every tab shows the bar until something sets it to false.
     */
    val showNavBar: MutableState<Boolean> = mutableStateOf(true)
}
