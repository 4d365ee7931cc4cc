/*
 * Handles taps on two article entries of the services screen: personalization for actionType 0 and
 * art of gifting for any other value. Each branch sends a tracking event to the view model, then
 * tries to open an in-app article page keyed by ServicesImmersiveArticlesKey through an intent
 * started from the context. If the key object is missing, the specific key is null, or no intent
 * can be built, it falls back to the matching URL from ServicesUrls through openWebViewPage. State
 * is read from the State holder at tap time, so keys that arrive after construction are used.
 */
package services.lambdas;

import android.content.Context;
import android.content.Intent;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.State;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.services.ServicesDestinations;
import com.lanteren.android.presentation.screen.services.ServicesDestinationsKt;
import com.lanteren.android.presentation.screen.services.ServicesViewModel;
import com.lanteren.android.presentation.screen.services.components.ServicesComposableKt;
import com.lanteren.android.presentation.screen.services.models.ServicesImmersiveArticlesKey;
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel;
import com.lanteren.android.presentation.screen.services.models.ServicesUrls;
import com.lanteren.android.presentation.screen.services.models.ServicesViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TelneTixAction implements Function0 {
  /**
   * 0 selects personalization; every other value, negatives included, selects art of gifting.
   */
  public final int actionType;
  public final ServicesViewModel viewModel;
  public final AnimatedContentScope animatedScope;
  public final State viewState;
  public final Context context;

  public TelneTixAction(ServicesViewModel viewModel, AnimatedContentScope animatedScope, State viewState, Context context, int actionType) {
    this.actionType = actionType;
    this.viewModel = viewModel;
    this.animatedScope = animatedScope;
    this.viewState = viewState;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (this.actionType) {
      case 0: {
        ServicesTrackingUiModel.OpenPersonalizationEvent event = ServicesTrackingUiModel.OpenPersonalizationEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesImmersiveArticlesKey articlesKey = ((ServicesViewState)this.viewState.getValue()).getServicesImmersiveArticlesKey();

        // Open the immersive article when possible, otherwise fall back to the web page
        ServicesUrls servicesUrls = null;
        // Three nested checks lead to the same web fallback: a null key object (outer else), a
        // null personalization key (inner else), and a null intent (started still null).
        if (articlesKey != null) {
          String personalizationKey = articlesKey.getPersonalizationKey();
          if (personalizationKey != null) {
            Intent intent = ServicesDestinationsKt.toIntent(new ServicesDestinations.ToTelneTixPage(personalizationKey), this.context);
            // Serves as a marker that stays null unless the activity was started; the check below
            // uses it to decide on the fallback.
            Unit started = null;
            if (intent != null) {
              Context context = this.context;
              IntentExtensionKt.startIntentActivity(context, intent);

              started = Unit.INSTANCE;
            }

            if (started == null) {
              // The view state is read again here instead of reusing the earlier value, so the
              // fallback sees the latest ServicesUrls.
              servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

              String personalizationUrl = null;
              // A null ServicesUrls leaves personalizationUrl null, and that null is passed on to
              // openWebViewPage.
              if (servicesUrls != null) {
                personalizationUrl = servicesUrls.getPersonalizationUrl();
              }
              ServicesComposableKt.openWebViewPage(this.context, personalizationUrl);
            }
          } else {
            servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

            String personalizationUrl = null;
            if (servicesUrls != null) {
              personalizationUrl = servicesUrls.getPersonalizationUrl();
            }
            ServicesComposableKt.openWebViewPage(this.context, personalizationUrl);
          }
        } else {
          servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

          String personalizationUrl = null;
          if (servicesUrls != null) {
            personalizationUrl = servicesUrls.getPersonalizationUrl();
          }
          ServicesComposableKt.openWebViewPage(this.context, personalizationUrl);
        }

        return Unit.INSTANCE;
      }
      // Mirrors the personalization branch step for step, using the art-of-gifting event, key and
      // gifting URL instead.
      default: {
        ServicesTrackingUiModel.OpenArtOfGiftingEvent event = ServicesTrackingUiModel.OpenArtOfGiftingEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesImmersiveArticlesKey articlesKey = ((ServicesViewState)this.viewState.getValue()).getServicesImmersiveArticlesKey();

        // Open the immersive article when possible, otherwise fall back to the web page
        ServicesUrls servicesUrls = null;
        if (articlesKey != null) {
          String artOfGiftingKey = articlesKey.getArtOfGiftingKey();
          // A non-null key is passed unchanged to ToTelneTixPage, and toIntent decides whether a
          // launchable intent results.
          if (artOfGiftingKey != null) {
            Intent intent = ServicesDestinationsKt.toIntent(new ServicesDestinations.ToTelneTixPage(artOfGiftingKey), this.context);
            Unit started = null;
            // When toIntent yields null, started stays null and the gifting web page is opened
            // instead.
            if (intent != null) {
              Context context = this.context;
              IntentExtensionKt.startIntentActivity(context, intent);
              started = Unit.INSTANCE;
            }

            if (started == null) {
              servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

              String giftingUrl = null;
              if (servicesUrls != null) {
                giftingUrl = servicesUrls.getGiftingUrl();
              }
              ServicesComposableKt.openWebViewPage(this.context, giftingUrl);
            }
          } else {
            servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

            String giftingUrl = null;
            if (servicesUrls != null) {
              giftingUrl = servicesUrls.getGiftingUrl();
            }
            ServicesComposableKt.openWebViewPage(this.context, giftingUrl);
          }
        } else {
          // With no key object, tracking has already happened and only the web page route remains.
          servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

          String giftingUrl = null;
          if (servicesUrls != null) {
            giftingUrl = servicesUrls.getGiftingUrl();
          }
          ServicesComposableKt.openWebViewPage(this.context, giftingUrl);
        }

        return Unit.INSTANCE;
      }
    }
  }
}
