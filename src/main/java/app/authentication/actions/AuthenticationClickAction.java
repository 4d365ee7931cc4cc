/*
 * Handles a click by recording a tracking event through the view model and then starting an
 * activity for a destination page, with an integer id fixed at construction picking both. It
 * implements Kotlin's Function0, so it can be passed anywhere a no-argument callback returning
 * Unit is expected. In every branch the event is sent before the intent is built and launched.
 */
package app.authentication.actions;

import android.content.Context;

import com.lanteren.android.core.extensions.IntentExtensionKtKt;
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel;
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the view model, context and id it was built with; none of them change afterwards, so each
 * call repeats the same action.
 */
public final class AuthenticationClickAction implements Function0 {
   // Selects the action: 0 and 2 open the connectivity page, anything else opens the options page.
   public final int actionId;
   public final AuthenticationViewModel viewModel;
   public final Context context;

   /**
    * The id comes last here even though it is declared first, so callers must pass it as the third
    * argument.
    */
   public AuthenticationClickAction(AuthenticationViewModel viewModel, Context context, int actionId) {
      this.actionId = actionId;
      this.viewModel = viewModel;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      // Cases 0 and 2 run identical code, as do case 1 and default. For example, ids 1 and 7 both
      // send ManageSettingsClickedEvent and open the options page.
      switch(this.actionId) {
         case 0: {
            AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent event = AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent.INSTANCE;
            this.viewModel.trackAuthentication(event);
            MyLvDestinations.ToConnectivityPage destination = MyLvDestinations.ToConnectivityPage.INSTANCE;
            Context context = this.context;
            // The stored context is used twice, first to turn the destination into an intent and
            // then to start it.
            IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context);
            // Function0 must return an object, so Unit is returned and callers get no useful
            // result.
            return Unit.INSTANCE;
         }
         case 1: {
            AuthenticationTrackingUiModel.ManageSettingsClickedEvent event = AuthenticationTrackingUiModel.ManageSettingsClickedEvent.INSTANCE;
            this.viewModel.trackAuthentication(event);
            MyLvDestinations.ToOptionsPage destination = MyLvDestinations.ToOptionsPage.INSTANCE;
            Context context = this.context;
            IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context);
            return Unit.INSTANCE;
         }
         case 2: {
            AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent event = AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent.INSTANCE;
            this.viewModel.trackAuthentication(event);
            MyLvDestinations.ToConnectivityPage destination = MyLvDestinations.ToConnectivityPage.INSTANCE;
            Context context = this.context;
            IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context);
            return Unit.INSTANCE;
         }
         // Catches every id other than 0 and 2, negative ids included.
         default: {
            AuthenticationTrackingUiModel.ManageSettingsClickedEvent event = AuthenticationTrackingUiModel.ManageSettingsClickedEvent.INSTANCE;
            this.viewModel.trackAuthentication(event);
            MyLvDestinations.ToOptionsPage destination = MyLvDestinations.ToOptionsPage.INSTANCE;
            Context context = this.context;
            IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context);
            return Unit.INSTANCE;
         }
      }
   }
}
