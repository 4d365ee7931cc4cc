/* Stand-in for the app's servers (see StandInServer): sign-in, profile, consents, orders, repairs, appointments, stores, certificates and connected objects. */
package com.lanteren.standin

internal fun StandInServer.accountRoutes() {
}
