/*
 * Hosts the registration screen, a Compose UI, inside a fragment and turns its callbacks into
 * navigation. Login goes through the injected router, forgotten password opens the login fragment
 * in place of this one, the privacy policy opens a separate activity, and close goes back or
 * finishes. After a successful registration the host activity gets the logged-in state and then
 * finishes. A secure flag is set on the activity when the view is created and cleared when it is
 * destroyed, so it is on only while this screen's view exists.
 */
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
import com.lanteren.android.R
import com.lanteren.android.presentation.compose.components.setSystemBarsIcons
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginFragment
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginRouteName
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.foundation.model.domain.model.authentication.LoginState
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

    /**
     * Filled by Hilt field injection; lateinit, so the router callbacks must not run before
     * injection.
     */
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each call builds a new ComposeView, and the system bar icons are set to light every time
        // the view is created.
        return ComposeView(requireActivity()).also { composeView ->
            requireActivity().setSystemBarsIcons(SystemIcons.LIGHT, SystemIcons.LIGHT)
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down in onDestroyView and not just when the view is detached.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            composeView.setContent {
                LVAppDalteTiaTheme {
                    // Forgot-password passes the typed email to the login fragment and adds the
                    // swap to the back stack, so Back returns to registration; on success the safe
                    // cast means a host other than AuthenticationActivity only finishes.
                    NativeRegisterComposable(
                        viewModel = hiltViewModel<NativeRegisterViewModelImpl>(),
                        navigateToLogin = { authenticationActivityRouter.showNativeLogin(requireActivity()) },
                        navigateToForgetPassword = { email ->
                            parentFragmentManager.beginTransaction()
                                .replace(
                                    R.id.fragment_container,
                                    NativeLoginFragment.newInstance(email, NativeLoginRouteName.FORGET_PASSWORD),
                                    NativeLoginFragment.TAG,
                                )
                                .addToBackStack(NativeLoginFragment.TAG)
                                .commit()
                        },
                        navigateToPrivatePolicy = {
                            startActivity(LegalTextActivity.createIntent(requireContext(), false))
                        },
                        // As after a login: the host reports the logged-in state, then closes.
                        onRegisterSuccess = {
                            (activity as? AuthenticationActivity)?.handleLoginState(LoginState.LOGGED_IN)
                            activity?.finish()
                        },
                        onClose = ::navigateBackOrFinish,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, undoing the flag that onViewCreated set for this view.
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super, each time a view is created, and paired with the clear in
        // onDestroyView.
        SecurityUtils.setSecureFlag(activity)
    }
}
