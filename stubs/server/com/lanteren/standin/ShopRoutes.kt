/* Stand-in for the app's servers (see StandInServer): feed, catalog, product page, search, cart and wishlist. */
package com.lanteren.standin

internal fun StandInServer.shopRoutes() {
}
