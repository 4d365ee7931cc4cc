package com.lanteren.android.domain.usecase.connectivity.watch.watchface

import com.lanteren.foundation.model.domain.model.connectivity.watchface.WatchfacePresentation

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import javax.inject.Inject

internal class GetWatchfacePresentationForUserUseCase @Inject constructor(
    private val connectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val appConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository,
    private val userSessionService: UserSessionService
) {
    /**
     * Obtain the watch face presentation to show for the current user
     */
    suspend fun run(): List<WatchfacePresentation> {
        // The connected-objects config is fetched before the login check because both branches
        // pass it to getWatchfacePresentationList.
        val connectedObjectsConfig = connectedObjectsConfigUseCase.getConnectedObjectsConfig()

        // Logged-out users always get the help presentation, and the watches are only fetched
        // once a session exists.
        return if (!userSessionService.isLoggedIn) {
            watchRepository.getWatchfacePresentationList(connectedObjectsConfig, listOf(WATCH_FACE_HELP.toString()))
        } else watchRepository.getWatches(appConfigUseCase.getAppConfig(), true).let { watches ->
            watchRepository.getWatchfacePresentationList(
                connectedObjectsConfig,
                watches.extractWatchfaceVersions().map { it.toString() }
            )
        }
    }

    // Falls back to the help version when the user has no watches
    private fun List<Watch>.extractWatchfaceVersions(): List<Int> =
        if (isEmpty()) listOf(WATCH_FACE_HELP) else map { it.version }

    companion object {
        /**
         * Version requested for logged-out users and for users with no watches; both paths share
         * this value.
         */
        private const val WATCH_FACE_HELP = 2
    }
}
