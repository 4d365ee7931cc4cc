/*
 * Bundles one of 29 small UI actions into a zero-argument Kotlin function, chosen by an int kind
 * and applied to two untyped objects, target and argument. invoke() switches on kind, casts target
 * and argument to the types that branch expects, and performs one action: building a list or a
 * cookie dump, forwarding values to a callback, recording a tracking event, navigating with a
 * NavHostController, or finishing an activity. Branches 0 and 2 return what they build; every
 * other branch returns Unit.INSTANCE. The creator must pair each kind with objects of matching
 * types, since a mismatch throws ClassCastException at the cast inside invoke().
 */
package app.lambdas;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.common.Player;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.compose.DialogNavigator;

import coil3.fetch.Fetcher;

import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep;
import com.lanmezo.universal.scenario.steps.ConsentStep;
import com.lanteren.android.core.extensions.IntentExtensionKtKt;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.domain.monitoring.address.MonitorActionHolder;
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.extensions.ContextExtKt;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorRoute;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel;
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel;
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel;
import com.lanteren.android.presentation.screen.cart.NativeCartRoute;
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen;
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;
import com.lanteren.android.presentation.screen.cart.models.CartTrackingUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext;
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel;
import com.lanteren.android.presentation.screen.certificates.CertificateRoute;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel;
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity;
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoViewState;
import com.lanteren.android.presentation.screen.onboarding.OnboardingActivity;
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes;
import com.lanteren.android.presentation.screen.options.OptionsRoutes;
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel;
import com.lanteren.android.presentation.screen.orders.components.detail.NavOptionsDispatcher;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel;
import com.lanteren.android.presentation.screen.osa.OsaActivity;
import com.lanteren.android.presentation.screen.osa.OsaDestinations;
import com.lanteren.android.presentation.screen.osa.OsaDestinationsKt;
import com.lanteren.android.presentation.screen.osa.OsaRoutes;
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;
import com.lanteren.android.presentation.screen.pdp.PdpActivity;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.ProductServiceType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.HighlightUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;

import app.predicates.DispatchingLambda;

import java.time.Instant;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

/**
 * Runs one of several UI actions, selected by {@code kind}, on {@code target} with {@code argument}.
 */
public final class ActionRunner implements Function0 {

    /**
     * Selects the branch in invoke(): 0 to 28 each have their own case, and any other value,
     * including negatives, runs the default branch.
     */
    public final int kind;

    /**
     * Receiver of the action, whose required type depends on kind; for example, a
     * NavHostController for 12 and 21, or a one-argument callback for 3, 6, 8 and the default
     * branch.
     */
    public final Object target;

    /**
     * Second input, whose type also depends on kind; for example, a Context for 11 and 12, or a
     * NavHostController for 10, 13 and 17.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a kind paired with the wrong object types
     * fails only when invoke() casts them.
     */
    public ActionRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each call repeats the chosen action from scratch, since nothing is cached between calls, and
     * no branch catches exceptions thrown by the callbacks, view models or navigation it calls.
     */
    @Override
    public final Object invoke() {
        // Only case 22 uses this, to hold the current transaction's identifier when a transaction
        // exists.
        String string = null;
        switch (this.kind) {
            case 0:
                Fetcher.Factory receiver = (Fetcher.Factory) target;
                KClass      kClass = (KClass) argument;
                // Pairs the fetcher factory with the KClass and wraps that pair in a one-element
                // list, which becomes this call's return value.
                Pair pair = new Pair(receiver, kClass);
                return CollectionsKt.listOf(pair);
            case 1:
                DialogNavigator dialogNavigator = (DialogNavigator) target;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) argument;
                // Hands the given back stack entry to the dialog navigator's module-internal
                // dismiss method.
                dialogNavigator.dismiss$navigation_compose_release(backStackEntry);
                return Unit.INSTANCE;
            case 2:
                StringBuilder cookiesStr = new StringBuilder();
                // Builds a multi-line report: a header naming the target string, then every value
                // from the map's "Cookie" entry split on semicolons, one piece per line with a
                // four-space indent.
                cookiesStr.append("Get Cookies for " + (String) target + ":");
                cookiesStr.append('\n');
                MapBuilder map = (MapBuilder) argument;
                List cookies = (List) map.get("Cookie");
                // A missing "Cookie" entry leaves only the header line. For example, target "host"
                // with cookies ["x=1; y=2"] gives "Get Cookies for host:", then "    x=1", then "
                // y=2", because the space after the semicolon stays in the piece.
                if (cookies != null) {
                    Iterator cookieIterator = cookies.iterator();
                    while (cookieIterator.hasNext()) {
                        String cookie = (String) cookieIterator.next();
                        String[] delimiters = new String[]{";"};
                        // Limit 0 places no cap on the number of pieces, and empty pieces, such as
                        // the one after a trailing semicolon, are still appended as indented blank
                        // lines.
                        List elements = StringsKt.split(cookie, delimiters, false, 0);
                        Iterator pieceIterator = elements.iterator();
                        while (pieceIterator.hasNext()) {
                            String piece = (String) pieceIterator.next();
                            String indentedPiece = "    " + piece;
                            cookiesStr.append(indentedPiece);
                            cookiesStr.append('\n');
                        }
                    }
                }
                return cookiesStr.toString();
            case 3:
                FeedCardTypeUiModel.Live liveCard = (FeedCardTypeUiModel.Live) argument;
                // Reads the countdown timestamp from the live card's live info and passes it to
                // the callback in target unchanged.
                Instant countdownTimestamp = liveCard.getLiveInfo().getCountdownTimestamp();
                Function1 countdownCallback = (Function1) target;
                countdownCallback.invoke(countdownTimestamp);
                return Unit.INSTANCE;
            case 4:
                ForgetPasswordViewModel forgetPasswordViewModel = (ForgetPasswordViewModel) target;
                ForgetPasswordTrackingUiModel.OnCloseEvent closeEvent = ForgetPasswordTrackingUiModel.OnCloseEvent.INSTANCE;
                // The close event is tracked first, then the close action in argument runs.
                forgetPasswordViewModel.trackScreen(closeEvent);
                Function0 closeAction = (Function0) argument;
                closeAction.invoke();
                return Unit.INSTANCE;
            case 5:
                QuaroVoViewModel quaroVoViewModel = (QuaroVoViewModel) target;
                QuaroVoTrackingUiModel.ChangeThemeButtonClickedEvent instance = QuaroVoTrackingUiModel.ChangeThemeButtonClickedEvent.INSTANCE;
                quaroVoViewModel.trackView(instance);
                MutableState themeState = (MutableState) argument;
                // After tracking the change-theme click, this writes a new Overlay built with true
                // into the shared state, so anything observing that state sees the change.
                themeState.setValue(new ThemeAnimationContext.Overlay(true));
                return Unit.INSTANCE;
            case 6:
                ProductServiceType.SylaLix sylaLix = (ProductServiceType.SylaLix) argument;
                // Takes the configurator URL from the product's customization diamond and passes
                // it to the callback in target.
                String configuratorUrl = sylaLix.getCustomizationDiamond().getConfiguratorUrl();
                Function1 openConfigurator = (Function1) target;
                openConfigurator.invoke(configuratorUrl);
                return Unit.INSTANCE;
            case 7:
                HighlightUiModel highlight = (HighlightUiModel) argument;
                ValmeFenUiModel model = highlight.getLink();
                String title = highlight.getTitle();
                Function2 onHighlightClick = (Function2) target;
                // Passes the highlight's link model and its title to the two-argument callback, in
                // that order.
                onHighlightClick.invoke(model, title);
                return Unit.INSTANCE;
            case 8:
                Function1 onImageClick = (Function1) target;
                ProductImageUiModel productImageUiModel = (ProductImageUiModel) argument;
                // Forwards the clicked product image to the callback as is.
                onImageClick.invoke(productImageUiModel);
                return Unit.INSTANCE;
            // Computes the next step from the session through ConsentStep.nextStep and passes it
            // to the step's success method.
            case 9:
                ((AgentUsecaseStep) target).success(ConsentStep.nextStep((Session) argument));
                return Unit.INSTANCE;
            case 10:
                AddressEditorViewModel addressEditorViewModel = (AddressEditorViewModel) target;
                // Stores the view model's monitor action in the process-wide MonitorActionHolder
                // singleton before navigating to the autocomplete route, with both optional
                // navigate arguments null.
                MonitorActionHolder.INSTANCE.setMonitorAction(addressEditorViewModel.getMonitorAction());
                AddressEditorRoute.AddressEditorAutocomplete instance2 = AddressEditorRoute.AddressEditorAutocomplete.INSTANCE;
                ((NavHostController) argument).navigate(instance2, null, null);
                return Unit.INSTANCE;
            case 11:
                LVPassActivity lVPassActivity = (LVPassActivity) target;
                // Gets the activity's QR code view model through the static accessor and asks it
                // to load the code using the given Context.
                LVPassActivity.getQrCodeViewModelOf(lVPassActivity).loadQrCode((Context) argument);
                return Unit.INSTANCE;
            case 12:
                // The activity is finished only when popBackStack() returns false. If no activity is found
                // from the context, nothing happens.
                boolean canGoBack = ((NavHostController) target).popBackStack();
                if (!canGoBack) {
                    Context context = (Context) argument;
                    Activity activity = ContextExtKt.findActivity(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
            case 13:
                NativeCartViewModel cartViewModel = (NativeCartViewModel) target;
                CartTrackingUiModel.SamplesSectionClick cartEvent = CartTrackingUiModel.SamplesSectionClick.INSTANCE;
                // Tracks the samples-section click, then navigates to the perfume samples route.
                cartViewModel.trackCartEvent(cartEvent);
                NativeCartRoute.PerfumeSamples instance1 = NativeCartRoute.PerfumeSamples.INSTANCE;
                ((NavHostController) argument).navigate(instance1, null, null);
                return Unit.INSTANCE;
            case 14:
                Function3      showBottomSheet = (Function3) target;
                NativeCartBottomSheetScreen.BottomSheetDisclaimer uiModel = NativeCartBottomSheetScreen.BottomSheetDisclaimer.INSTANCE;
                CartItemUiModel uiModel2 = (CartItemUiModel) argument;
                // Calls the three-argument callback with the disclaimer sheet screen, this cart
                // item and null as the third value.
                showBottomSheet.invoke(uiModel, uiModel2, null);
                return Unit.INSTANCE;
            case 15:
                CertificateRoute.NfcScan nfcScan = (CertificateRoute.NfcScan) argument;
                String route12 = nfcScan.getCertificateId();
                // Builds a Visionnaire route from the scanned certificate id with its flag set to
                // true, and navigates to it; a DispatchingLambda of kind 14 holding the NfcScan
                // route configures the navigation options.
                CertificateRoute route1 = new CertificateRoute.Visionnaire(route12, true);
                DispatchingLambda navObject = new DispatchingLambda(nfcScan, 14);
                ((NavHostController) target).navigate(route1, (kotlin.jvm.functions.Function1) navObject);
                return Unit.INSTANCE;
            case 16:
                LiveVideoViewState liveVideoViewState = (LiveVideoViewState) ((State) argument).getValue();
                // Reads the view state once, releases its video player when one exists, then
                // requests portrait orientation (1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // and finishes the activity, in that order.
                Player player = liveVideoViewState.getVideoPlayer();
                if (player != null) {
                    player.release();
                }
                LiveVideoActivity.Companion liveVideoCompanion = LiveVideoActivity.Companion;
                LiveVideoActivity liveVideoActivity = (LiveVideoActivity) target;
                liveVideoActivity.setRequestedOrientation(1);
                liveVideoActivity.finish();
                return Unit.INSTANCE;
            case 17:
                OnboardingActivity.Companion onboardingCompanion = OnboardingActivity.Companion;
                LVModalBottomSheetState lVModalBottomSheetState = (LVModalBottomSheetState) target;
                // Hides the bottom sheet through hideSilently before navigating to the login
                // route.
                lVModalBottomSheetState.hideSilently();
                OnboardingRoutes.Login login1 = OnboardingRoutes.Login.INSTANCE;
                ((NavHostController) argument).navigate(login1, null, null);
                return Unit.INSTANCE;
            case 18:
                PrivacyViewModel pm = (PrivacyViewModel) target;
                // Declining (every non-mandatory consent refused) runs before navigation starts.
                pm.setNotificationOpting(false);
                // Navigation to the pre-compliance route happens only after the opting flag has
                // been set.
                OnboardingRoutes.PrivacyPreCompliance uiModel4 = OnboardingRoutes.PrivacyPreCompliance.INSTANCE;
                ((NavHostController) argument).navigate(uiModel4, null, null);
                return Unit.INSTANCE;
            case 19:
                NotificationsPreferencesViewModel notificationsViewModel = (NotificationsPreferencesViewModel) target;
                // Reports the legal-settings click to the view model, then navigates to the
                // notifications options route.
                notificationsViewModel.onLegalSettingsClicked();
                OptionsRoutes.Notifications notifications = OptionsRoutes.Notifications.INSTANCE;
                ((NavHostController) argument).navigate(notifications, null, null);
                return Unit.INSTANCE;
            case 20:
                NotificationsPreferencesViewModel preferencesViewModel = (NotificationsPreferencesViewModel) target;
                // Reports the privacy-policy click to the view model first, then runs the action
                // in argument.
                preferencesViewModel.onPrivacyPolicyClicked();
                Function0 privacyPolicyAction = (Function0) argument;
                privacyPolicyAction.invoke();
                return Unit.INSTANCE;
            case 21:
                boolean canGoBack1 = ((NavHostController) target).popBackStack();
                // The handler receives false only when popBackStack() returns false. Otherwise nothing is
                // invoked.
                if (!canGoBack1) {
                    Function1 handle = (Function1) argument;
                    handle.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 22:
                OrderViewState     viewState2 = (OrderViewState) argument;
                // Both values fall back to "" when there is no current transaction or the field is
                // null; for example, a transaction with a null invoice link and identifier "A1"
                // gives the callback ("", "A1").
                TransactionUiModel currentTransaction = viewState2.getCurrentTransaction();
                String             invoiceLink;
                if (currentTransaction != null) {
                    invoiceLink = currentTransaction.getInvoiceLink();
                } else {
                    invoiceLink = null;
                }
                String empty = "";
                if (invoiceLink == null) {
                    invoiceLink = "";
                }
                // The current transaction is fetched a second time here to read the identifier, so
                // each value comes from its own getter call.
                TransactionUiModel currentTransaction1 = viewState2.getCurrentTransaction();
                if (currentTransaction1 != null) {
                    string = currentTransaction1.getIdentifier();
                }
                String identifier = string != null ? string : empty;
                Function2 compat = (Function2) target;
                // The invoice link goes first and the identifier second.
                compat.invoke(invoiceLink, identifier);
                return Unit.INSTANCE;
            case 23:
                OsaActivity osaActivity = (OsaActivity) target;
                OsaActivity.Companion osaCompanion = OsaActivity.Companion;
                OsaDestinations.ToRegisterPage toRegisterPage = OsaDestinations.ToRegisterPage.INSTANCE;
                // Turns the register-page destination into an intent built from this activity and
                // launches it through the result launcher passed in argument.
                IntentExtensionKtKt.launchIntent(OsaDestinationsKt.toIntent(toRegisterPage, osaActivity),
                        (ManagedActivityResultLauncher) argument);
                return Unit.INSTANCE;
            case 24:
                OsaActivity.Companion osaListCompanion = OsaActivity.Companion;
                OsaActivity osaActivity2 = (OsaActivity) target;
                // Clears the activity's stored location before navigating to the list route; a
                // NavOptionsDispatcher of kind 4 builds the nav options.
                osaActivity2.clearLocation();
                OsaRoutes.List listRoute = OsaRoutes.List.INSTANCE;
                NavOptions options2 = NavOptionsBuilderKt.navOptions((Function1) new NavOptionsDispatcher(4));
                ((NavHostController) argument).navigate(listRoute, options2, null);
                return Unit.INSTANCE;
            case 25:
                // Tracks a continue-as-guest event built with true, then navigates to the location
                // form with options built by a NavOptionsDispatcher of kind 17.
                AuthenticationTrackingUiModel.ContinueAsGuestClickedEvent uiModel7 = new AuthenticationTrackingUiModel.ContinueAsGuestClickedEvent(true);
                OsaLocationFormViewModel osaLocationFormViewModel = (OsaLocationFormViewModel) target;
                osaLocationFormViewModel.trackAuthentication(uiModel7);
                OsaRoutes.LocationForm locationFormRoute = OsaRoutes.LocationForm.INSTANCE;
                NavOptions options = NavOptionsBuilderKt.navOptions((Function1) new NavOptionsDispatcher(17));
                ((NavHostController) argument).navigate(locationFormRoute, options, null);
                return Unit.INSTANCE;
            case 26:
                OsaLocationFormViewModel locationFormViewModel = (OsaLocationFormViewModel) target;
                Boolean  appointmentModification = Boolean.TRUE;
                Function1 callback = (Function1) argument;
                // The tracking event carries the current view state's appointment-modification
                // flag, while the callback always receives TRUE, whatever that flag is.
                boolean isAppointmentModification = ((OsaLocationFormViewState) locationFormViewModel.getViewState().getValue()).isAppointmentModification();
                OsaTrackingUiModel.BookAppointmentContactInfoLoginClickedEvent event = new OsaTrackingUiModel.BookAppointmentContactInfoLoginClickedEvent(isAppointmentModification);
                locationFormViewModel.trackEvent(event);
                callback.invoke(appointmentModification);
                return Unit.INSTANCE;
            case 27:
                PdpActivity.Companion pdpCompanion = PdpActivity.Companion;
                PdpActivity activity1 = (PdpActivity) target;
                ProductUiModel productUiModel4 = (ProductUiModel) argument;
                // Asks the PDP activity to open the beauty try-on for the given product.
                activity1.openBeautyVto(productUiModel4);
                return Unit.INSTANCE;
            case 28:
                BeautyVtoViewModel beautyVtoViewModel = (BeautyVtoViewModel) target;
                // The sheet is dismissed before popBackStack() is called, and its result is ignored.
                beautyVtoViewModel.dismissBottomSheet();
                ((NavHostController) argument).popBackStack();
                return Unit.INSTANCE;
            default:
                // Reached for kind 29 and above and for any negative kind; it forwards the product
                // list item to the click callback.
                Function1 onProductClick = (Function1) target;
                PLPItemUiModel.ProductUiModel productUiModel5 = (PLPItemUiModel.ProductUiModel) argument;
                onProductClick.invoke(productUiModel5);
                return Unit.INSTANCE;
        }
    }
}
