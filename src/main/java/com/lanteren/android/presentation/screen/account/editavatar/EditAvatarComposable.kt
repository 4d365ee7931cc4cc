/*
 * Wires the edit-avatar view model to its screen: view state is collected with lifecycle awareness
 * and passed down, user actions go straight to view model methods, and save events reach the
 * caller as resolved text.
 */
package com.lanteren.android.presentation.screen.account.editavatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanteren.android.presentation.model.stringhandling.resolve

@Composable
fun EditAvatarComposable(
    viewModel: EditAvatarViewModel,
    onBackClick: () -> Unit,
    onAvatarSaved: (String) -> Unit
) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Keyed on Unit, so events are collected once per entry into composition rather than restarted
    // on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is EditAvatarEvent.AvatarSaveEvent -> {
                    onAvatarSaved(event.message.resolve(context))
                }
            }
        }
    }

    EditAvatarScreen(
        viewState = state,
        onBackClick = onBackClick,
        onSaveClick = viewModel::saveAvatar,
        onAvatarSelected = viewModel::selectAvatar,
        onRetryClick = viewModel::retryLoad
    )
}
