package com.lanteren.android.presentation.screen.authentication.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.setSystemBarsAppearance
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterComposable
import com.lanteren.android.presentation.utils.SecurityUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NativeRegisterFragment : Hilt_NativeRegisterFragment() {
    companion object {
        val TAG: String = NativeRegisterFragment::class.java.simpleName
    }

    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireActivity()).also { composeView ->
            setSystemBarsAppearance(requireActivity(), useDarkIcons = SystemIcons.LIGHT)
            // The composition is released when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it lasts as long as this fragment's view.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            composeView.setContent {
                LVAppDalteTiaTheme {
                    NativeRegisterComposable(
                        viewModel = hiltViewModel<NativeRegisterViewModelImpl>(),
                        onUserAgreementsClick = {
                            authenticationActivityRouter.toUserAgreements(requireActivity())
                        }, onHaveAustrianAddressClick = {
                            authenticationActivityRouter.toPhoneRegister(requireActivity())
                        }, onSupportButtonClick = {
                            authenticationActivityRouter.toSupport(requireActivity())
                        }, onNavigateCancelRegistration = {
                            authenticationActivityRouter.predictiveBack(
                                activity = requireActivity(),
                            )
                        }, onBackPressed = ::navigateBackOrFinish,
                    )
                }
            }
        }
    }

    /**
     * The flag is cleared here and set in onViewCreated, so it applies only while this screen's
     * view exists. `activity` is nullable and is passed through as is, so this does not throw if
     * the fragment is already detached.
     */
    override fun onDestroyView() {
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the view is already created when the flag is set.
        SecurityUtils.setSecureFlag(activity)
    }
}
