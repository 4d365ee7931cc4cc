/*
 * Hosts the social registration form as a Compose view inside a fragment. onCreate reads the
 * tracking origin and entry point from the arguments, and onCreateView builds a ComposeView that
 * gets a Hilt view model, connects the layout callbacks to it and collects its login success event
 * to leave the screen. The secure flag is set through SecurityUtils in onViewCreated and cleared
 * in onDestroyView, so the two calls pair over the lifetime of the view.
 */
package com.lanteren.android.presentation.screen.authentication.social

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.components.SocialRegisterLayout
import com.lanteren.android.presentation.utils.SecurityUtils
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class SocialRegisterFragment : Hilt_SocialRegisterFragment() {

    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter
    /**
     * Both tracking fields stay null when there are no arguments, or when a stored value is
     * missing or has a different type.
     */
    private var trackingOrigin: TrackingAuthOrigin? = null
    private var trackingEntryPoint: TrackingAuthEntryPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let { args ->
            // These values are read but not kept by this screen.
            args.getString("KEY_EMAIL_VALUE")
            args.getString("KEY_FIRSTNAME_VALUE")
            args.getString("KEY_LASTNAME_VALUE")
            args.getString("KEY_IDENTITY_TOKEN_VALUE")
            args.getString("KEY_RAW_NONCE_VALUE")
            // From API 33 the untyped getSerializable is deprecated, so the value is read through
            // the typed getter. Older versions fall back to the deprecated call. The safe cast turns a
            // wrong type into null instead of throwing.
            trackingOrigin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("KEY_ORIGIN_VALUE", TrackingAuthOrigin::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("KEY_ORIGIN_VALUE") as? TrackingAuthOrigin
            }
            trackingEntryPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("KEY_ENTRY_POINT_VALUE", TrackingAuthEntryPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("KEY_ENTRY_POINT_VALUE") as? TrackingAuthEntryPoint
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireActivity()).also {
        // Disposing with the view tree lifecycle ties the composition to the fragment's view, so
        // it is torn down with that view and built again on the next onCreateView instead of
        // living as long as the activity.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            // The concrete implementation type is requested because the callbacks below reference
            // onFieldChanged and onConfirmClicked, which the SocialRegisterViewModel interface
            // does not declare.
            val viewModel: SocialRegisterViewModelImpl = hiltViewModel()
            // Keyed on Unit, the collection starts once per composition and is cancelled when the
            // composition is disposed; collectLatest cancels an unfinished handler if a newer
            // event arrives.
            LaunchedEffect(Unit) {
                viewModel.loginSuccessEvent.collectLatest {
                    // When hosted by AuthenticationActivity, the logged-in state is reported to it
                    // before the activity finishes. Any other host only pops this screen from
                    // its parent's back stack.
                    if (activity is AuthenticationActivity) {
                        (activity as AuthenticationActivity).handleLoginState(loginState = LoginState.LOGGED_IN)
                        activity?.finish()
                    } else {
                        parentFragmentManager.popBackStack()
                    }
                }
            }

            LVAppDalteTiaTheme {
                SocialRegisterLayout(
                    viewModel,
                    Modifier,
                    onFormSectionChange = viewModel::onFieldChanged,
                    onContinueClick = viewModel::onConfirmClicked,
                    onCloseClick = { parentFragmentManager.popBackStack() },
                )
            }
        }
    }

    override fun onDestroyView() {
        // Paired with the setSecureFlag call in onViewCreated; both pass the activity, which can
        // be null here.
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SecurityUtils.setSecureFlag(activity)
    }

    companion object {

        /**
         * Holds the simple class name, "SocialRegisterFragment", for callers that need a string to
         * identify this fragment.
         */
        val TAG = SocialRegisterFragment::class.java.simpleName
    }
}
