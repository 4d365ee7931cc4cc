/*
 * Serves the avatar catalog and each user's chosen avatar. getAvatars pairs a remote loader, which
 * writes successful responses to the local cache and falls back to that cache on failure, with a
 * plain cache loader. getSelectedAvatar takes the fastest() result of that pair and resolves the
 * user's saved avatar id against its sections. The suspend methods run on the io dispatcher and
 * return failures as Result, but rethrow CancellationException so coroutine cancellation still
 * propagates.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.datasource.avatar.AvatarLocalDataSource
import com.lanteren.android.data.datasource.avatar.AvatarRemoteDataSource
import com.lanteren.android.data.datasource.avatar.SavedUserAvatarLocalDataSource
import com.lanteren.android.domain.repository.AvatarRepository
import com.lanteren.foundation.model.domain.model.avatar.AvatarItem
import com.lanteren.foundation.model.domain.model.avatar.AvatarResponse
import com.lanteren.foundation.model.domain.model.avatar.SavedUserAvatar
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

class AvatarRepositoryImpl @Inject constructor(
    private val avatarRemoteDataSource: AvatarRemoteDataSource,
    private val avatarLocalDataSource: AvatarLocalDataSource,
    private val savedUserAvatarLocalDataSource: SavedUserAvatarLocalDataSource,
    private val eventSender: LVEventSender,
    private val dispatchers: CoroutineDispatchers
) : AvatarRepository {

    override fun getAvatars(): ResultStrategyLazy<AvatarResponse> = ResultStrategyLazy(
        getRemote = {
            avatarRemoteDataSource.getAvatars().let { result -> result.getOrNull()?.also { response -> avatarLocalDataSource.avatar = response }
                // On a remote failure, fall back to the cached avatars when there are any
                if (result.isFailure) avatarLocalDataSource.getAvatars() ?: result else result
            }
        },
        getCache = avatarLocalDataSource::getAvatars
    )

    override suspend fun saveAvatarForUser(userIdentifier: String, avatarId: String): Result<Unit> =
        withContext(dispatchers.io) {
            // The refresh event is sent only after the save returns without throwing, so a failed
            // save never triggers it.
            runCatching {
                savedUserAvatarLocalDataSource.saveAvatarForUser(userIdentifier, avatarId)
                eventSender.sendEvent(AppEvent.RefreshUserAvatar)
            }.onFailure { if (it is CancellationException) throw it }
        }

    override suspend fun getSelectedAvatar(userIdentifier: String): Result<AvatarItem> = withContext(dispatchers.io) {
        runCatching {
            // A catalog failure makes the whole call fail, because getOrThrow rethrows inside
            // runCatching.
            val completeData = getAvatars().fastest().getOrThrow()
            val result = getSavedAvatars()
            // If the saved list cannot be read, it counts as empty, so the user gets the default
            // avatar and nothing is removed.
            val avatars = result.getOrDefault(emptyList())
            val savedAvatar = avatars.find { it.userIdentifier == userIdentifier }

            if (savedAvatar == null) {
                // If the user hasn't saved an avatar, return the default one
                return@runCatching completeData.default
            }

            // Buscar el avatar correspondiente al avatarId guardado
            for (group in completeData.sections) {
                // Sections are searched in order, and the first match wins.
                val element = group.avatars.find { it.id == savedAvatar.avatarId }
                if (element != null) {
                    return@runCatching element
                }
            }

            // The saved avatar no longer exists: forget it and fall back to the default one
            removeAvatarForUser(userIdentifier)
            // The Result of the removal is ignored, so the default avatar is returned even if
            // removal fails.
            completeData.default
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun getSavedAvatars(): Result<List<SavedUserAvatar>> = withContext(dispatchers.io) {
        savedUserAvatarLocalDataSource.getSavedAvatars()
    }

    suspend fun removeAvatarForUser(userIdentifier: String): Result<Unit> =
        withContext(dispatchers.io) {
            runCatching {
                // If the saved list cannot be read, nothing is persisted and a failed Result is
                // returned, so other users' saved avatars are kept.
                val currentAvatars = savedUserAvatarLocalDataSource.getSavedAvatars().getOrThrow()
                // Every entry for the user is dropped, including duplicates: removing u1 from
                // [(u1,a),(u2,b),(u1,c)] leaves [(u2,b)].
                val updatedAvatars = currentAvatars.filterNot { it.userIdentifier == userIdentifier }
                savedUserAvatarLocalDataSource.persistAvatars(ArrayList(updatedAvatars))
            }.onFailure { if (it is CancellationException) throw it }
        }
}
