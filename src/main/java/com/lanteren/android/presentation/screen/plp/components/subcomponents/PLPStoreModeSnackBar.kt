/*
 * Shows snackbars for the store-mode list. One is a generic error when loading a further page
 * fails while items are already listed. The others are wishlist feedback messages from a flow,
 * each announced for accessibility before it is shown. A plain map keyed by content tab records
 * whether that tab's error snackbar is showing or has been shown, so a dismissed error is not
 * repeated for that tab.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.AddedToWishlistAction
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun PLPStoreModeSnackBar(
    snackBarHostState: SnackbarHostState,
    items: LazyPagingItems<PLPItemUiModel>,
    currentContent: StoreModeContentUIModel,
    wishlistFeedback: Flow<PLPWishlistFeedbackUiModel>,
    onSnackbarClick: () -> Unit,
) {
    val context = LocalContext.current
    // No entry means no error has been shown yet, false means the snackbar is on screen, and true
    // means it was dismissed. Because this is a plain map, writing to it does not trigger
    // recomposition.
    val hasNoErrorInExpControlled = remember { mutableMapOf<StoreModeContentUIModel, Boolean>() }
    if (items.loadState.append is LoadState.Error && items.itemCount > 0 && hasNoErrorInExpControlled[currentContent] != true) {
        val errorMessage = stringResource(CoreR.string.error_generic)
        // Keyed on Unit, the effect runs once each time this branch enters composition. It is
        // cancelled if the branch leaves, which can leave the entry at false.
        LaunchedEffect(Unit) {
            hasNoErrorInExpControlled[currentContent] = false
            snackBarHostState.showSnackbar(errorMessage)
            hasNoErrorInExpControlled[currentContent] = true
        }
    }
    val contentTypeChangeState = remember { mutableStateOf<StoreModeContentUIModel?>(null) }
    contentTypeChangeState.value?.takeIf { it != currentContent }?.also {
        // An entry stuck at false for a content other than the current one is set to true, so it
        // no longer counts as showing.
        if (hasNoErrorInExpControlled[it] == false) {
            hasNoErrorInExpControlled[it] = true
        }
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels a still-pending showSnackbar when newer feedback arrives, so only
        // the latest message is awaited.
        wishlistFeedback.collectLatest { feedback ->
            val addToWishlistFeedback = (feedback as? PLPWishlistFeedbackUiModel.Message) ?: return@collectLatest
            val notification = addToWishlistFeedback.notification
            AccessibilityUtils.announce(context, notification.message.resolve(context))
            val snackbarVisuals = notification.toSnackbarVisuals(context = context, colorScheme = LVColorScheme.DEFAULT)
            val snackbarResult = snackBarHostState.showSnackbar(snackbarVisuals)
            // onSnackbarClick runs only when the notification carries AddedToWishlistAction and
            // the user tapped the snackbar action.
            if (addToWishlistFeedback.notification.action is AddedToWishlistAction &&
                snackbarResult == SnackbarResult.ActionPerformed
            ) {
                onSnackbarClick()
            }
        }
    }
}
