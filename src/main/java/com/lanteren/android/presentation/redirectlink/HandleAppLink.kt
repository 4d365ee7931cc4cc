/*
 * Resolves an app link by handing it straight to resolveLink.
 */
package com.lanteren.android.presentation.redirectlink

internal suspend fun LinkViewModelImpl.handleAppLink(appLink: String) {
    resolveLink(appLink)
}
