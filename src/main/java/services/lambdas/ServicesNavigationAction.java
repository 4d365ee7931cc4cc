/*
 * Turns a tap on one entry of the services screen into tracking plus navigation, with actionType
 * picking the entry. Each branch first reports a tracking event to the view model, then reads the
 * current ServicesViewState from the State holder at tap time, so changes made after construction
 * are used. Type 0 builds an intent to an OSA list or login route and starts it through the
 * context, while every other type takes one URL out of ServicesUrls and hands it to
 * openWebViewPage. Types 1 to 4 are matched explicitly and any other value opens the contact page.
 */
package services.lambdas;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.State;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent;
import com.lanteren.android.presentation.screen.osa.OsaRoutesName;
import com.lanteren.android.presentation.screen.services.ServicesDestinations;
import com.lanteren.android.presentation.screen.services.ServicesDestinationsKt;
import com.lanteren.android.presentation.screen.services.ServicesViewModel;
import com.lanteren.android.presentation.screen.services.components.ServicesComposableKt;
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel;
import com.lanteren.android.presentation.screen.services.models.ServicesUrls;
import com.lanteren.android.presentation.screen.services.models.ServicesViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServicesNavigationAction implements Function0 {
  /**
   * Selects the branch in invoke: 0 appointment, 1 FAQ, 2 delivery, 3 care service, 4 store
   * locator, anything else contact us.
   */
  public final int actionType;
  public final ServicesViewModel viewModel;
  public final Context context;
  /**
   * Read on each invoke rather than at construction; its value is cast to ServicesViewState, so
   * holding any other type makes the cast throw ClassCastException.
   */
  public final State viewState;

  public ServicesNavigationAction(ServicesViewModel viewModel, Context context, State viewState, int actionType) {
    this.actionType = actionType;
    this.viewModel = viewModel;
    this.context = context;
    this.viewState = viewState;
  }

  @Override
  public final Object invoke() {
    switch (this.actionType) {
      case 0: {
        // Tracking happens before the connection check, so the event is sent whether or not an
        // intent can be built.
        ServicesTrackingUiModel.BookAppointmentEvent event = ServicesTrackingUiModel.BookAppointmentEvent.instance;
        this.viewModel.trackScreen(event);
        // Connected users go to the appointment list, others to the login page
        if (((ServicesViewState)this.viewState.getValue()).isUserConnected) {
          Intent intent = ServicesDestinationsKt.toIntent(new ServicesDestinations.ToOsaPage(OsaRoutesName.LIST, null, null, null, 14, null), this.context);
          // If toIntent returns null no activity is started, and the tap leaves only the tracking
          // event behind.
          if (intent != null) {
            IntentExtensionKt.startIntentActivity(this.context, intent);
          }
        } else {
          Intent intent = ServicesDestinationsKt.toIntent(new ServicesDestinations.ToOsaPage(OsaRoutesName.LOGIN, null, null, null, 14, null), this.context);
          if (intent != null) {
            IntentExtensionKt.startIntentActivity(this.context, intent);
          }
        }

        return Unit.INSTANCE;
      }
      case 1: {
        ServicesTrackingUiModel.OpenFaqEvent event = ServicesTrackingUiModel.OpenFaqEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesUrls servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

        // When the state has no ServicesUrls, null is what reaches openWebViewPage; the same
        // pattern repeats in the branches below.
        String faqUrl = null;
        if (servicesUrls != null) {
          faqUrl = servicesUrls.getFaqUrl();
        }
        ServicesComposableKt.openWebViewPage(this.context, faqUrl);

        return Unit.INSTANCE;
      }
      case 2: {
        ServicesTrackingUiModel.OpenFaqEvent event = ServicesTrackingUiModel.OpenFaqEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesUrls servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

        String deliveryUrl = null;
        if (servicesUrls != null) {
          deliveryUrl = servicesUrls.getDeliveryUrl();
        }
        ServicesComposableKt.openWebViewPage(this.context, deliveryUrl);

        return Unit.INSTANCE;
      }
      case 3: {
        ServicesTrackingUiModel.OpenCareServiceEvent event = ServicesTrackingUiModel.OpenCareServiceEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesUrls servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

        String careServiceUrl = null;
        if (servicesUrls != null) {
          careServiceUrl = servicesUrls.getCareServiceUrl();
        }
        ServicesComposableKt.openWebViewPage(this.context, careServiceUrl);

        return Unit.INSTANCE;
      }
      case 4: {
        ServicesTrackingUiModel.OpenStoreLocatorEvent event = ServicesTrackingUiModel.OpenStoreLocatorEvent.instance;
        // The store locator is the only branch that reports to AppsFlyer as well as to the screen
        // tracker, in that order.
        ServicesViewModel servicesViewModel = this.viewModel;
        servicesViewModel.trackScreen(event);
        servicesViewModel.trackAppsFlyerEvent(AppsFlyerEvent.OpenStoreLocator.openStoreLocator);
        ServicesUrls servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

        String storeLocatorUrl = null;
        if (servicesUrls != null) {
          storeLocatorUrl = servicesUrls.getStoreLocatorUrl();
        }
        ServicesComposableKt.openWebViewPage(this.context, storeLocatorUrl);

        return Unit.INSTANCE;
      }
      // Reached for every actionType not matched above, including negative values, so any unknown
      // type opens the contact page.
      default: {
        ServicesTrackingUiModel.OpenContactUsEvent event = ServicesTrackingUiModel.OpenContactUsEvent.instance;
        this.viewModel.trackScreen(event);
        ServicesUrls servicesUrls = ((ServicesViewState)this.viewState.getValue()).getServicesUrls();

        String contactUrl = null;
        if (servicesUrls != null) {
          contactUrl = servicesUrls.getContactUrl();
        }
        ServicesComposableKt.openWebViewPage(this.context, contactUrl);

        return Unit.INSTANCE;
      }
    }
  }
}
