/*
 * Renders the step where the user gives a reason for each item picked for return, as a composable
 * function object built from the view model, the view state holder and navigation. On each
 * composition it works out from the current state which items are selected and whether each of
 * them has a reason, and it offers a confirm callback only when both hold. The action handler and
 * the policy callback are kept with remember and rebuilt only when their keys change. They and the
 * dialer lambda hold the State object rather than a snapshot, so they read current values when
 * invoked. All callbacks go to OrderReturnOrExchangeReasonComposable.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks4.PolicySelectionAction
import app.callbacks4.ReturnExchangeActionHandler
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

internal class OrderReturnOrExchangeReasonScreen(
    private val viewModel: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>,
    private val navHostController: NavHostController,
    private val context: Context,
    private val onBackAction: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animationScope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onReasonSelected = viewModel::selectReturnReason
        val productChecked = viewModel::setItemSelected

        val selection = state.value.returnableItems
        val selected = selection.filter { it.isSelectedForReturn }
        // This is also true for an empty selection. For example, two selected items where one has
        // a null reason give false, which makes the confirm callback below null.
        val selectedComplete = selected.none { it.returnReason == null }
        val returnActionHandler = remember(viewModel, state, navHostController) {
            ReturnExchangeActionHandler(
                viewModel,
                navHostController,
                state,
                0,
            )
        }
        // Confirmation is only offered once at least one item is selected and every selected item has a reason.
        val onConfirmAction: (() -> Unit)? = if (
            selected.isNotEmpty() &&
            selectedComplete
        ) { { returnActionHandler.invoke() } } else null

        val onError = viewModel::onReasonError

        // The phone number is read through state.value at click time, so the latest number is
        // dialled. If no activity is found from the context, the safe call makes the click do
        // nothing.
        val contextProvider: () -> Unit = remember(context, state) {
            { context.findActivity()?.openDialer(state.value.contactUsPhoneNumber) }
        }

        val selectPoliciesCallback = remember(viewModel) {
            PolicySelectionAction(viewModel, 2)
        }

        OrderReturnOrExchangeReasonComposable(
            viewModel,
            onReasonSelected,
            productChecked,
            onConfirmAction,
            onError,
            { contextProvider.invoke() },
            { selectPoliciesCallback.invoke() },
            onBackAction,
        )
    }
}
