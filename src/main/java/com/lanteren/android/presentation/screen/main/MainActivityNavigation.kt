package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.main.models.MainActivitySideEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext

/**
 * Lets the main view model drive the tabs: while the owner is started, each navigation effect
 * opens its destination's route on [navController].
 */
@Composable
fun MakeNavigationControlledByHomeViewModel(
    key: MainActivityViewModel,
    lifecycleOwner: LifecycleOwner,
    navController: NavHostController,
) {
    LaunchedEffect(key, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            key.sideEffect.filterIsInstance<MainActivitySideEffect.Navigation>().collect { effect ->
                val destination = when (effect) {
                    is MainActivitySideEffect.Navigation.NavigateTo -> effect.destination
                    is MainActivitySideEffect.Navigation.NavigateToAppLink -> effect.destination
                    is MainActivitySideEffect.Navigation.NavigateToDeepLink -> effect.destination
                }
                navController.navigate(destination.route.java.name) {
                    launchSingleTop = true
                }
            }
        }
    }
}

/**
 * Runs [postInit] once off the main thread (it may block), then [onReady] on the main thread,
 * when the main content first enters composition.
 */
@Composable
fun NavigationHandler(
    mainActivityRouter: MainActivityRouter,
    postInit: () -> Unit,
    onReady: () -> Unit,
) {
    LaunchedEffect(mainActivityRouter) {
        withContext(Dispatchers.IO) { postInit() }
        onReady()
    }
}
