/*
 * Turns a click on one My LV entry into two steps: recording a tracking event on the view model,
 * then starting the activity for the matching destination. The integer kind, fixed at
 * construction, picks both the event and the destination. Each branch builds an intent with
 * MyLvDestinationsKt.toIntent from a destination object and the stored context. It then hands that
 * intent and the same context to IntentExtensionKtKt.startIntentActivity. Every invoke returns
 * Unit.INSTANCE, and the instance keeps no mutable state.
 */
package app.callbacks;

import android.content.Context;

import com.lanteren.android.core.extensions.IntentExtensionKtKt;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations;
import com.lanteren.android.presentation.screen.mylv.MyLvDestinationsKt;
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel;
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Tracks a My LV click and opens the matching destination; kind selects the entry.
public final class MyLvClickAction implements Function0 {
    /**
     * Chooses the entry: 0 and 1 both open the pass page, 2 to 11 open one page each, and any
     * other value falls through to the appointments branch.
     */
    public final int kind;
    /**
     * Receives exactly one trackEvent call per invoke, always before any activity is started.
     */
    public final MyLvViewModel viewModel;
    /**
     * Used twice per click: once to build the intent and once to start it.
     */
    public final Context context;

    public MyLvClickAction(MyLvViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // QR code click: tracks ClickOnQrCodeEvent and opens the pass page through the shared
            // singleton destination.
            case 0:
                {
                    MyLvTrackingUiModel.ClickOnQrCodeEvent event = MyLvTrackingUiModel.ClickOnQrCodeEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToLVPassPage toLVPassPage = MyLvDestinations.ToLVPassPage.INSTANCE;
                    Context context = this.context;
                    // Navigation happens only after trackEvent returns, so if tracking throws, no
                    // activity is started.
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(toLVPassPage, context), context);
                    return Unit.INSTANCE;
                }
            // Same event and destination as kind 0, so two different kinds produce an identical
            // click; editing one branch without the other makes them diverge.
            case 1:
                {
                    MyLvTrackingUiModel.ClickOnQrCodeEvent event = MyLvTrackingUiModel.ClickOnQrCodeEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToLVPassPage toLVPassPage = MyLvDestinations.ToLVPassPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(toLVPassPage, context), context);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The profile event is paired with the my-information page rather than a page
                    // named after the profile.
                    MyLvTrackingUiModel.OpenProfileEvent event = MyLvTrackingUiModel.OpenProfileEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToMyInformationPage page = MyLvDestinations.ToMyInformationPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    MyLvTrackingUiModel.OpenOrdersEvent event = MyLvTrackingUiModel.OpenOrdersEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToOrdersPage page = MyLvDestinations.ToOrdersPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    MyLvTrackingUiModel.OpenMyCertificatesEvent event = MyLvTrackingUiModel.OpenMyCertificatesEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    // Unlike the other pages, the certificates destination is built fresh each
                    // time, with the default (null) certificate id.
                    MyLvDestinations.ToCertificatesPage page = new MyLvDestinations.ToCertificatesPage(null);
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    MyLvTrackingUiModel.OpenWishlistEvent event = MyLvTrackingUiModel.OpenWishlistEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToWishlistPage page = MyLvDestinations.ToWishlistPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    MyLvTrackingUiModel.OpenConnectivityEvent event = MyLvTrackingUiModel.OpenConnectivityEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToConnectivityPage page = MyLvDestinations.ToConnectivityPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    MyLvTrackingUiModel.OpenExclusiveSalesEvent event = MyLvTrackingUiModel.OpenExclusiveSalesEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToExclusiveSalesPage page = MyLvDestinations.ToExclusiveSalesPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // The settings event is paired with ToOptionsPage, so settings clicks land on
                    // the options screen.
                    MyLvTrackingUiModel.OpenSettingsEvent event = MyLvTrackingUiModel.OpenSettingsEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToOptionsPage page = MyLvDestinations.ToOptionsPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    MyLvTrackingUiModel.OpenSeldaRiaEvent event = MyLvTrackingUiModel.OpenSeldaRiaEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToSeldaRia page = MyLvDestinations.ToSeldaRia.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    MyLvTrackingUiModel.OpenAddressBookEvent event = MyLvTrackingUiModel.OpenAddressBookEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToAddressBookPage page = MyLvDestinations.ToAddressBookPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // The notifications event is paired with the inbox destination rather than a
                    // page named for notifications.
                    MyLvTrackingUiModel.OpenMyNotificationsEvent event = MyLvTrackingUiModel.OpenMyNotificationsEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToInboxPage page = MyLvDestinations.ToInboxPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Catch-all for any kind not matched above, such as 12 or a negative value: it
                    // tracks OpenMyAppointmentsEvent and opens ToOsaPage, so a wrong kind becomes
                    // an appointments click instead of failing.
                    MyLvTrackingUiModel.OpenMyAppointmentsEvent event = MyLvTrackingUiModel.OpenMyAppointmentsEvent.INSTANCE;
                    this.viewModel.trackEvent(event);
                    MyLvDestinations.ToOsaPage page = MyLvDestinations.ToOsaPage.INSTANCE;
                    Context context = this.context;
                    IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(page, context), context);
                    return Unit.INSTANCE;
                }
        }
    }
}
