/*
 * Draws the avatar editing screen from a view state and keeps no state of its own, so every user
 * action goes out through a callback the caller supplies. The top bar with back navigation stays
 * up in every state. The body switches on the state: a spinner while loading, a scrolling list of
 * avatar sections on success, and an error view with retry on failure. Only the success state
 * shows the save button, and its own flag decides whether the button is enabled.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.account.editavatar.components.AvatarSectionItem
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.EditAvatarViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The selection highlight, the save button's enabled state and the loading state all come from
 * viewState, so the screen only changes after the caller supplies a new state in answer to a
 * callback.
 */
@Composable
fun EditAvatarScreen(
    viewState: EditAvatarViewState,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onAvatarSelected: (String) -> Unit,
    onRetryClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_edit_avatar_title),
                onBackClick = onBackClick,
                windowInsets = WindowInsets.statusBars,
            )
        },
        bottomBar = {
            if (viewState is EditAvatarViewState.Success) {
                // navigationBarsPadding comes before the spacing padding, so the button sits above
                // the system navigation bar with the theme spacing added on top of that inset. The
                // semantics id gives UI tests a stable handle on the button.
                LVButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing24,
                            top = LVAppDalteTiaTheme.spacings.spacing16,
                            end = LVAppDalteTiaTheme.spacings.spacing24,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        )
                        .withSemanticsId("avatarLibrary_avatarSave_button"),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.save),
                    enabled = viewState.isSaveEnabled,
                    onClick = onSaveClick,
                )
            }
        }
    ) { paddingValues ->
        when (viewState) {
            is EditAvatarViewState.Loading -> ProgressView(modifier = Modifier.fillMaxSize())
            is EditAvatarViewState.Success -> {
                // The Scaffold's paddingValues keep the list clear of the top bar and of the save
                // button in the bottom bar.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16)
                ) {
                    // Section titles are the keys, so titles must be unique across sections,
                    // because LazyColumn throws on duplicate keys. The selected URL is rebuilt for
                    // each section from all sections, so every section gets the same value: the
                    // imageUrl of the first avatar marked selected anywhere, or null if none. For
                    // example, if an avatar in "Icons" is selected, "Initials" receives that same
                    // URL. When the section reports a null id, the id is dropped and nothing is
                    // forwarded.
                    items(
                        items = viewState.sections,
                        key = { it.title },
                    ) { section ->
                        AvatarSectionItem(
                            section = section,
                            selectedAvatarUrl = viewState.sections.flatMap { it.avatars }.firstOrNull { it.isSelected }?.imageUrl,
                            onAvatarSelected = { avatarId -> avatarId?.let(onAvatarSelected) },
                        )
                    }
                }
            }
            is EditAvatarViewState.Error -> {
                // A failed load shows a generic message and a retry button. No save button appears
                // here, because the bottom bar draws it only for Success.
                LVErrorView(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    title = stringResource(CoreR.string.error_generic),
                    buttonText = stringResource(CoreR.string.button_try_again),
                    buttonAction = onRetryClick,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun EditAvatarScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview shows two sections of three avatars each, with save disabled. The initials
        // avatars carry an empty imageUrl and the icon avatars carry remote URLs.
        EditAvatarScreen(
            viewState = EditAvatarViewState.Success(
                sections = listOf(
                    AvatarSectionUiModel(
                        title = "Initials",
                        avatars = listOf(
                            AvatarItemUiModel(id = "1", imageUrl = "", hasInitials = true),
                            AvatarItemUiModel(id = "AB", imageUrl = "", hasInitials = true),
                            AvatarItemUiModel(id = "CD", imageUrl = "", hasInitials = true)
                        )
                    ),
                    AvatarSectionUiModel(
                        title = "Icons",
                        avatars = listOf(
                            AvatarItemUiModel(id = "4", imageUrl = "https://example.com/avatar1.jpg", hasInitials = false),
                            AvatarItemUiModel(id = "5", imageUrl = "https://example.com/avatar2.jpg", hasInitials = false),
                            AvatarItemUiModel(id = "6", imageUrl = "https://example.com/avatar3.jpg", hasInitials = false)
                        )
                    )
                ),
                defaultAvatar = AvatarItemUiModel(
                    id = "default",
                    imageUrl = "https://example.com/default.jpg",
                    hasInitials = false
                ),
                userInitials = "JD",
                isSaveEnabled = false
            ),
            onBackClick = {},
            onSaveClick = {},
            onAvatarSelected = {},
            onRetryClick = {},
        )
    }
}
