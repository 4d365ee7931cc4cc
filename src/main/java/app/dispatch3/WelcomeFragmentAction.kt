package app.dispatch3

import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeFragment

// Kind 0 opens the options, 1 closes the activity, 2 and the rest start a social login with the flag on or off.
class WelcomeFragmentAction(
		private val fragment: WelcomeFragment,
		private val kind: Int
	) : () -> Unit {
		override operator fun invoke() {
			when (kind) {
				0 -> {
					// The tracking event is sent before the options activity opens.
					fragment.authenticationViewModel.onTrackingEvent(AuthenticationTrackingUiModel.ManageSettingsClickedEvent)
					fragment.authenticationActivityRouter.startOptionsActivity(fragment.activity)
				}
				// requireActivity throws if the fragment is not attached.
				1 -> fragment.requireActivity().finish()
				// requireContext throws when the fragment is detached; kinds 2 and above differ
				// only in the flag.
				2 -> fragment.socialLoginViewModel.startSocialLogin(fragment.requireContext(), true, TrackingAuthOrigin.ONBOARDING)
				else -> fragment.socialLoginViewModel.startSocialLogin(fragment.requireContext(), false, TrackingAuthOrigin.ONBOARDING)
			}
		}
	}
