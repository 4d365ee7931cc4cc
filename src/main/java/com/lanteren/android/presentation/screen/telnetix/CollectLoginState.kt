package com.lanteren.android.presentation.screen.telnetix

/**
 * Collects the user login state from the session service.
 *
 * This extension subscribes to the session service's login state and updates
 * the internal [TelneTixViewModelImpl._loginState] StateFlow accordingly. This flow state is
 * immediately updated when the user logs in or out in a context external to this screen.
 *
 * This method is suspending: it collects an infinite Flow and must be launched
 * from a coroutine scope.
 */
internal suspend fun TelneTixViewModelImpl.collectLoginState() {

    // This call never returns while the source keeps emitting, so cancelling the launching scope
    // is the only way to stop it.
    userSessionService.loginState.collect(LoginStateCollector(this))
}
