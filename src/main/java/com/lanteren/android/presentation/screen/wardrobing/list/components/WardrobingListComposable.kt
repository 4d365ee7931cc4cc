/*
 * Renders the wardrobing list screen by collecting the view model's state and picking one of three
 * screens: loading, error or the list itself. Every screen gets the same top bar, which calls the
 * back callback. The error screen's retry calls back into the view model to fetch the list again.
 * List item clicks go straight to the caller.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModel
import com.lanteren.foundation.resources.phrase.CoreR

@ExperimentalComposeUiApi
@Composable
fun WardrobingListComposable(
    viewModel: WardrobingListViewModel,
    onBackPressed: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    // collectAsState recomposes this function on every emission of viewState, so the branch below
    // is chosen again on each state change.
    val state by viewModel.viewState.collectAsState()

    // Branches are tested in order, so loading wins over error and error wins over a non-empty
    // list. A state that is not loading, has no error and has an empty list renders nothing.
    when {
        state.isLoading -> {
            WardrobingListLoadingScreen(
                topBar = {
                    WardrobingListTopBar(onBackPressed)
                },
            )
        }

        state.isError -> {
            // The retry reference is remembered per viewModel, so recompositions pass the same
            // callback instance.
            WardrobingListErrorScreen(
                topBar = {
                    WardrobingListTopBar(onBackPressed)
                },
                onRetryButtonClick = remember(viewModel) { viewModel::getWardrobingList },
            )
        }

        state.sharingList.isNotEmpty() -> {
            // The description is shown only when migration is activated.
            WardrobingListScreen(
                topBar = {
                    WardrobingListTopBar(onBackPressed)
                },
                sharingList = state.sharingList,
                showDescription = state.isMigrationActivated,
                onItemClick = onItemClick,
            )
        }
    }
}

/**
 * Shared by all three branches so the title and back action stay identical.
 */
@Composable
private fun WardrobingListTopBar(onBackClick: () -> Unit) {
    LVStandardTopBar(
        title = stringResource(CoreR.string.ips_my_reco_title),
        onBackClick = onBackClick,
    )
}
