package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.foundation.model.domain.model.authentication.LoginState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * FlowCollector for updating the login state in the TelneTixViewModel.
 *
 * Collects LoginState emissions and updates the internal
 * _loginState MutableStateFlow.
 *
 * @param viewModel the TelneTixViewModelImpl instance whose _loginState is updated.
 */
internal class LoginStateCollector(private val viewModel: TelneTixViewModelImpl) : FlowCollector<LoginState> {

    /**
     * Only the login flag is kept; a repeated identical value leaves the StateFlow unchanged and
     * emits nothing new.
     */
    override suspend fun emit(value: LoginState) {
        viewModel._loginState.update { value.isLoggedIn }
    }
}
