/*
 * Shows a Compose social-registration form inside a fragment, passing a Hilt-provided
 * SocialRegisterViewModelImpl's field-change and confirm handlers into SocialRegisterLayout and
 * closing through navigateBackOrFinish. Four string arguments are copied into fields in onCreate.
 * The secure window flag is set once the view exists and cleared as it is torn down, so it covers
 * only the time this form's view is alive.
 */
package com.lanteren.android.presentation.screen.authentication.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModelImpl
import com.lanteren.android.presentation.screen.authentication.social.components.SocialRegisterLayout
import com.lanteren.android.presentation.utils.SecurityUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GoogleSignInRegisterFragment : Hilt_GoogleSignInRegisterFragment() {
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    private var emailValues: String = ""
    private var firstnameValues: String = ""
    private var lastnameValues: String = ""
    private var identityToken: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            identityToken = it.getString("KEY_IDENTITY_TOKEN").orEmpty()
            emailValues = it.getString("KEY_EMAIL_VALUES").orEmpty()
            firstnameValues = it.getString("KEY_FIRSTNAME_VALUES").orEmpty()
            lastnameValues = it.getString("KEY_LASTNAME_VALUES").orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireActivity()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // ComposeView detaching, so the UI and its state live from onCreateView until
            // onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Comes from the composition's ViewModelStoreOwner, not a new instance on each
                // call, so recomposition keeps the same view model and its form state.
                val viewModel = hiltViewModel<SocialRegisterViewModelImpl>()

                LVAppDalteTiaTheme {
                    SocialRegisterLayout(
                        viewModel = viewModel,
                        modifier = Modifier,
                        onFormSectionChange = viewModel::onFieldChanged,
                        onContinueClick = viewModel::onConfirmClicked,
                        onCloseClick = this@GoogleSignInRegisterFragment::navigateBackOrFinish
                    )
                }
            }
        }

    override fun onDestroyView() {
        // Runs before super so the flag is removed while this fragment's view is still being torn
        // down, and other screens in the same activity are not left secure.
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with clearSecureFlag in onDestroyView; setting it here rather than in onCreate
        // means it follows each recreation of the view.
        SecurityUtils.setSecureFlag(activity)
    }

    companion object {
        private val TAG: String = GoogleSignInRegisterFragment::class.java.simpleName
    }
}
