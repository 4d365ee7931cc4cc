/*
 * Turns a store mode deep link into a Catalog tab effect when the feature is on; otherwise it logs
 * and falls back to the default catalog.
 */
package com.lanteren.android.presentation.redirectlink

import android.net.Uri

import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.foundation.model.domain.model.sync.Feature

internal suspend fun LinkViewModelImpl.handleStoreModeDeepLinkEffect(deepLinkUri: Uri) {
    if (isFeatureAvailableUseCase.isAvailable(Feature.STORE_MODE)) {
        val state = deepLinkUri.pathSegments.firstOrNull()
        val div = deepLinkUri.pathSegments.getOrNull(1)
        // Both of the first two path segments are required, so a path /a/b gives state a and div
        // b, while fewer segments send nothing.
        if (state != null && div != null) {
            effectChannel.trySend(LinkEffect.Tab.Catalog.StoreMode(state, div, StoreModeLaunchMode.NEW_FROM_DEEPLINK))
        }
    } else {
        logger.logSafeW(tag = "LinkViewModelImpl", message = "STORE MODE feature is not available")
        effectChannel.trySend(LinkEffect.Tab.Catalog.CatalogDefault)
    }
}
