/*
 * Drives the avatar-editing screen by loading the avatar library, the user's current avatar and
 * their initials into one state flow, letting the user mark an avatar as selected, and saving that
 * choice. Loading runs when the view model is created and on retry, moving the state to Loading
 * and then to Success or Error. Selecting and saving both work from the current Success state:
 * selecting rewrites it, while saving only reads it and reports success through a one-shot event.
 * Calls made while the state is not Success do nothing.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.avatar.GetAllAvatarsUseCase
import com.lanteren.android.domain.usecase.avatar.GetUserAvatarUseCase
import com.lanteren.android.domain.usecase.avatar.SaveUserAvatarUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.editavatar.mappers.toAvatarLibraryUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.EditAvatarViewState
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditAvatarViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val getAllAvatarsUseCase: GetAllAvatarsUseCase,
    private val getUserAvatarUseCase: GetUserAvatarUseCase,
    private val saveUserAvatarUseCase: SaveUserAvatarUseCase,
    private val getProfileUseCase: GetProfileUseCase,
) : ViewModel(), EditAvatarViewModel {

    private val viewStateFlow = MutableStateFlow<EditAvatarViewState>(EditAvatarViewState.Loading)
    override val viewState: StateFlow<EditAvatarViewState> = viewStateFlow.asStateFlow()

    /**
     * Events go through a buffered channel exposed with receiveAsFlow, so each event reaches one
     * collector once. It is not replayed like the state is.
     */
    private val eventChannel = Channel<EditAvatarEvent>(Channel.BUFFERED)
    override val events: Flow<EditAvatarEvent> = eventChannel.receiveAsFlow()

    init {
        loadAvatars()
    }

    override fun retryLoad() = loadAvatars()

    override fun saveAvatar() = onSaveAvatar()

    private fun loadAvatars() {
        // Loading is set at once, before the coroutine starts, so a retry from Error shows
        // progress right away.
        viewStateFlow.value = EditAvatarViewState.Loading
        viewModelScope.launch {
            runCatching {
                // A failure to read the current avatar is tolerated, and the mapper then gets a
                // null id. Only a failure to fetch the avatar list ends in Error, because of
                // getOrThrow. Missing initials still give Success, with null initials.
                val currentUserAvatarId = getUserAvatarUseCase.run().getOrNull()
                val response =
                    getAllAvatarsUseCase.avatarRepository.getAvatars().fastest().getOrThrow()
                val avatarLibrary = response.toAvatarLibraryUiModel(currentUserAvatarId?.id)
                val userInitials = getProfileUseCase.run().fastest().getOrNull()?.initials
                avatarLibrary to userInitials
            }.onFailure { e ->
                // Cancellation must propagate instead of being reported as a load failure.
                if (e is CancellationException) throw e
            }.onSuccess { (avatarLibrary, userInitials) ->
                viewStateFlow.value = EditAvatarViewState.Success(
                    sections = avatarLibrary.sections,
                    defaultAvatar = avatarLibrary.defaultAvatar,
                    userInitials = userInitials,
                    isSaveEnabled = false,
                )
            }.onFailure { e ->
                logger.logSafeE(
                    tag = "EditAvatarViewModelImpl",
                    message = "Failed to load avatars",
                    e,
                )
                // From here the screen only leaves Error through retryLoad.
                viewStateFlow.value = EditAvatarViewState.Error
            }
        }
    }

    private fun onSaveAvatar() {
        viewModelScope.launch {
            val currentState = viewStateFlow.value
            // A save before the data has loaded, or after a load failed, is ignored.
            if (currentState !is EditAvatarViewState.Success) return@launch

            // Takes the first selected avatar across all sections. If none is selected, nothing is
            // saved and nothing is logged.
            val selectedAvatar = currentState.sections
                .flatMap { it.avatars }
                .firstOrNull { it.isSelected }
                ?: return@launch

            // Only success emits an event; a failed save is logged, and the screen stays in its
            // current state.
            saveUserAvatarUseCase.run(selectedAvatar.id)
                .onSuccess {
                    // send suspends if the buffer is full, rather than dropping the event.
                    eventChannel.send(
                        EditAvatarEvent.AvatarSaveEvent(
                            StringResourceUiModel.ResId(
                                CoreR.string.mylv_avatar_updated_toast_message
                            ),
                        )
                    )
                }
                .onFailure { e ->
                    logger.logSafeE(
                        tag = "EditAvatarViewModelImpl",
                        message = "Failed to save avatar",
                        e,
                    )
                }
        }
    }

    /**
     * Selection is exclusive. With avatars a, b and c, selecting "b" marks only b, and every other
     * flag becomes false. An id that matches no avatar clears every selection, so a later save
     * returns early.
     */
    override fun selectAvatar(avatarId: String) {
        val currentState = viewStateFlow.value
        if (currentState is EditAvatarViewState.Success) {
            val updatedSections = currentState.sections.map { section ->
                section.copy(
                    avatars = section.avatars.map { avatar ->
                        avatar.copy(isSelected = avatar.id == avatarId)
                    }
                )
            }
            // Save stays enabled after any selection, and only a new load resets it to false.
            viewStateFlow.value = EditAvatarViewState.Success(
                sections = updatedSections,
                defaultAvatar = currentState.defaultAvatar,
                userInitials = currentState.userInitials,
                isSaveEnabled = true,
            )
        }
    }
}
