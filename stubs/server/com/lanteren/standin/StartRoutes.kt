/* Stand-in for the app's servers (see StandInServer): the start path (configuration, dispatch, guest token, maintenance, links) and the shell. */
package com.lanteren.standin

internal fun StandInServer.startRoutes() {
}
