/*
 * Renders PdpScreen from fixed sample inputs. It starts from a PdpViewState built around
 * inAppDispatchMock, copied with isLoading false and hasPermissions true. It also passes
 * default-constructed contact and permissions models, the state from
 * rememberLVModalBottomSheetState, a fresh SnackbarHostState, two single-emission flows, empty
 * persistent lists, and an empty lambda for every callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel

import kotlinx.collections.immutable.persistentListOf

private object PdpScreenPreviewLambda : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Only inAppDispatch is given, so all other fields keep their PdpViewState defaults.
    val stateToRender = PdpViewState(inAppDispatch = inAppDispatchMock)
    val initialState = stateToRender.copy(
      isLoading = false,
      hasPermissions = true,
    )
    // Arguments are positional, so their order must follow PdpScreen's parameter list. A shift
    // between same-typed slots, such as the four Booleans or the empty lambdas, would still
    // compile but feed wrong values.
    PdpScreen(
      initialState,
      ContactUsUiModel(),
      PermissionsUiModel(),
      null,
      rememberLVModalBottomSheetState(),
      null,
      SnackbarHostState(),
      VtoConsentFlow(),
      FalseFlow(),
      persistentListOf(),
      persistentListOf(),
      null,
      true,
      false,
      false,
      false,
      "",
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      { _, _ -> },
      { _, _ -> },
      {},
      {},
      { _, _ -> },
      {},
      {},
      {},
      {},
      {},
      {},
      { _, _, _ -> },
      {},
      { _, _ -> },
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
      {},
    )
  }
}
