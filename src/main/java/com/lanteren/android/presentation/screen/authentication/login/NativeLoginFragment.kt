/*
 * Hosts the native login flow in a fragment by building a Compose navigation graph with a login
 * destination and a forgot-password destination. The caller picks the starting destination and an
 * optional email through newInstance, which stores them in the fragment arguments that
 * onCreateView reads back. Login can push forgot-password with an email. Leaving either screen
 * falls back to fragment-level navigation or finishes the activity. The secure flag is set while
 * the view exists and cleared in onDestroyView, and lifecycle callbacks forward visibility events
 * to an analytics tracking helper.
 */
package com.lanteren.android.presentation.screen.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModelImpl
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordComposable
import com.lanteren.android.presentation.screen.authentication.login.components.NativeLoginComposable
import com.lanteren.android.presentation.utils.SecurityUtils

internal class NativeLoginFragment : Fragment() {
    companion object {
        const val TAG = "NativeLoginFragment"
        private const val ROUTE_PARAM = "ROUTE_PARAM"
        private const val EMAIL_PARAM = "EMAIL_PARAM"

        /**
         * An email that is null or empty is not stored, so onCreateView later treats both cases
         * alike.
         */
        fun newInstance(
            email: String?,
            route: NativeLoginRouteName,
        ): NativeLoginFragment {
            return NativeLoginFragment().also {
                it.arguments =
                    Bundle()
                        .apply {
                            // The route is saved as the enum constant's name string, and
                            // onCreateView matches it back against the entries' names.
                            putString(ROUTE_PARAM, route.name)
                            if (!email.isNullOrEmpty()) {
                                putString(EMAIL_PARAM, email)
                            }
                        }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // first throws NoSuchElementException when ROUTE_PARAM is absent or matches no constant,
        // so this fragment needs arguments built by newInstance. For example, FORGET_PASSWORD with
        // a null email starts on ForgetPassword(email = "").
        val startDestination =
            NativeLoginRouteName.entries.first {
                it.name == arguments?.getString(ROUTE_PARAM)
            }.let {
                when (it) {
                    NativeLoginRouteName.LOGIN -> NativeLoginRoute.Login
                    // Starting on ForgetPassword passes the stored EMAIL_PARAM, or an empty email
                    // when none was supplied.
                    NativeLoginRouteName.FORGET_PASSWORD -> NativeLoginRoute.ForgetPassword(email = arguments?.getString(EMAIL_PARAM) ?: "")
                }
            }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the fragment itself goes away.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            SecurityUtils.setSecureFlag(activity)
            setContent {
                LVAppDalteTiaTheme {
                    val controller = rememberNavController()
                    NavHost(
                        controller,
                        startDestination = startDestination,
                    ) {
                        composable<NativeLoginRoute.Login> {
                            // hiltViewModel called inside a destination is scoped to that back
                            // stack entry, so each destination keeps its own view model while its
                            // entry stays on the stack.
                            val viewModel: NativeLoginViewModel = hiltViewModel<NativeLoginViewModelImpl>()

                            // The callbacks, in order, push forgot-password carrying the typed
                            // email, run the fragment's back navigation, and finish the hosting
                            // activity.
                            NativeLoginComposable(
                                viewModel,
                                { email -> controller.navigate(NativeLoginRoute.ForgetPassword(email)) },
                                this@NativeLoginFragment::navigateBackOrFinish,
                                { this@NativeLoginFragment.activity?.finish() },
                            )
                        }
                        composable<NativeLoginRoute.ForgetPassword> {
                            val viewModel: ForgetPasswordViewModel = hiltViewModel<ForgetPasswordViewModelImpl>()

                            ForgetPasswordComposable(
                                viewModel,
                                {
                                    // Go back inside the graph, or leave the screen when nothing is left to pop
                                    if (!controller.popBackStack()) {
                                        // When the fragment started directly on FORGET_PASSWORD,
                                        // that destination is the only entry, so the pop fails and
                                        // this branch runs.
                                        this@NativeLoginFragment.navigateBackOrFinish()
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the flag here undoes the set calls in onCreateView and onViewCreated when this
        // view is torn down.
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    /**
     * Each lifecycle override below calls super first and then reports the same event to the
     * tracking helper.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SecurityUtils.setSecureFlag(activity)
        com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

}
