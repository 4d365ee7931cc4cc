/*
 * Provides the callbacks for two actions on the social-register screen: one logs a privacy-link
 * tracking event and opens the legal text screen, the other logs a close-profile event and
 * navigates back. Both build their event from the fragment's tracking origin and entry point and
 * report it through the view model before acting.
 */
package socialregister;

import android.app.Activity;

import com.lanteren.android.presentation.extensions.FragmentExtKt;
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterFragment;
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterViewModelImpl;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterTrackingUiModel;
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SocialRegisterAction implements Function0 {
    public final int type;
    public final SocialRegisterViewModelImpl viewModel;
    public final SocialRegisterFragment fragment;

    public SocialRegisterAction(SocialRegisterViewModelImpl viewModel, SocialRegisterFragment fragment, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyLinkEvent privacyLinkEvent = new SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyLinkEvent(this.fragment.trackingOrigin, this.fragment.trackingEntryPoint);
                this.viewModel.trackEvent(privacyLinkEvent);
                // The router getter's result is discarded; the intent is launched directly from
                // the host Activity instead.
                this.fragment.getAuthenticationActivityRouter$presentation_prodRelease();
                Activity activity = this.fragment.getActivity();
                // getActivity is null when the fragment is not attached; in that case the event is
                // still tracked, but nothing is opened.
                if (activity != null) {
                    activity.startActivity(LegalTextActivity.Companion.newIntent(activity, false));
                }
               return Unit.INSTANCE;
            default:
               SocialRegisterTrackingUiModel.OnSocialRegisterCloseProfileEvent closeProfileEvent = new SocialRegisterTrackingUiModel.OnSocialRegisterCloseProfileEvent(this.fragment.trackingOrigin, this.fragment.trackingEntryPoint);
                this.viewModel.trackEvent(closeProfileEvent);
                // Tracking happens first, so the event is logged before the fragment may be popped
                // or its activity finished.
                FragmentExtKt.navigateBackOrFinish(this.fragment);
               return Unit.INSTANCE;
        }
    }
}
