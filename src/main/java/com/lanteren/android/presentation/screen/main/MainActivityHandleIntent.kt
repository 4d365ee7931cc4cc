/*
 * Passes the activity's current intent to handleIntent, together with navigation callbacks built
 * by the activity.
 */
package com.lanteren.android.presentation.screen.main

internal fun MainActivity.handleLaunchIntent() {
    handleIntent(
        intent = intent,
        navigationByState = navigateByState(),
        navigateToProfile = navigateToProfile()
    )
}
