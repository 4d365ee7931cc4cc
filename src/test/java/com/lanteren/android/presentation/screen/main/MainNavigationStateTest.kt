/*
 * Checks which top-level tabs MainNavigationState offers for each combination of the commerce flag
 * and the tab-bar wishlist flag. Each case builds a fresh state around a NavHostController on the
 * Robolectric application context and compares the ordered destination list, so tab order counts
 * as much as which tabs are present.
 */
package com.lanteren.android.presentation.screen.main

import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.CART
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.CATALOG
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.FEED
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.MY_LV
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.SERVICES
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination.WISHLIST
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainNavigationStateTest {

    /**
     * Builds the state with an empty trailing lambda, so the callback it takes does nothing here;
     * only the destination list is read back.
     */
    private fun tabs(isECommerce: Boolean, isTabBarWishlistEnabled: Boolean) =
        MainNavigationState(
            NavHostController(ApplicationProvider.getApplicationContext()),
            isECommerce,
            isTabBarWishlistEnabled,
        ) {}.getMainTopLevelDestinations()

    @Test
    fun tabBarFollowsTheCommerceAndWishlistSettings() {
        // Commerce on and wishlist off is the baseline that the two commented cases below vary
        // from.
        assertEquals(listOf(FEED, CATALOG, SERVICES, CART, MY_LV), tabs(isECommerce = true, isTabBarWishlistEnabled = false))
        // the wishlist tab takes the place of the account tab
        assertEquals(listOf(FEED, CATALOG, SERVICES, WISHLIST, CART), tabs(isECommerce = true, isTabBarWishlistEnabled = true))
        // without online sales there is no cart tab
        assertEquals(listOf(FEED, CATALOG, SERVICES, MY_LV), tabs(isECommerce = false, isTabBarWishlistEnabled = false))
    }
}
