/*
 * Shows the waiting screen while a scenario sets up a call: the queue position or estimated wait,
 * a display-name form and a consent dialog. Bus events, received only between registration in
 * onStart and unregistration in onStop, drive the screen updates. Two timers run independently: a
 * 60-second countdown started in onCreate, and a per-session ACD request timeout armed by the
 * first queue event. Every close the activity starts itself sets finishAndIgnoreRtcc, so onStop
 * leaves the scenario alone. Any other finish lets onStop interrupt a scenario that is still
 * waiting for a call.
 */
package com.lanmezo.universal.ui;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanmezo.graphik.dialog.UniversalRichDialogFragment;
import com.lanmezo.livetranslation.domain.Language;
import com.lanmezo.session.Reference;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.consent.ConsentRequestEvent;
import com.lanmezo.universal.consent.ConsentResultEvent;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.displayname.DisplayNameAndLiveTranslation;
import com.lanmezo.universal.displayname.DisplayNameRequestEvent;
import com.lanmezo.universal.event.CallReportEvent;
import com.lanmezo.universal.guest.HttpAcdRequest;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.scenario.steps.AcdCallStep;
import com.lanmezo.universal.scenario.steps.AcdHttpCallStep;
import com.lanmezo.universal.util.Feature;
import com.lanmezo.universal.util.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import net.midanex.sdk.AcdModule;
import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.acd.AcdQueueEvent;
import net.midanex.sdk.event.acd.AcdReadyEvent;
import net.midanex.sdk.event.call.StatusEvent;

/**
 * This activity wraps the "loading view".
 *
 * @see Universal
 */
public class UniversalLoadingActivity extends AppCompatActivity {
    /** Attribute key for "loadingActivity" meta data name. **/
    private static final String META_DATA_LOADING_ACTIVITY = "com.lanmezo.universal.LoadingActivity";

    /**
     * Creates and returns an explicit {@link Intent} for the "loading activity".
     * @param context the context.
     * @return An explicit {@link Intent} or <code>null</code> the activity cannot be resolved.
     */
    @Nullable
    public static Intent intent(@NonNull final Context context) {
        // Reads the activity class named in the manifest meta-data under
        // META_DATA_LOADING_ACTIVITY, so an app can swap in its own loading screen; when no class
        // resolves, the caller gets null.
        final Class<?> activityClass = Utils.extractActivityClassFromMetaData(context, META_DATA_LOADING_ACTIVITY);
        if(activityClass != null) {
            final Intent intent = new Intent(context, activityClass);
            // SINGLE_TOP reuses a loading screen already on top instead of stacking a second one,
            // and NEW_TASK lets start() be called with a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }


    /**
     * Starts the "loading activity".
     * @param context the context.
     */
    public static void start(@NonNull final Context context) {
        // Do nothing if feature is deactivated
        if(!Feature.LOADING_ACTIVITY.isEnabled(context)) {
            return;
        }

        // Create explicit intent
        final Intent intent = UniversalLoadingActivity.intent(context);
        if(intent != null) {
            // Start activity with valid intent
            if(intent.resolveActivity(context.getPackageManager()) != null) {
                // Open activity with "loading" scenario
                if(intent.getComponent().getClassName().equals(UniversalLoadingActivity.class.getName())) {
                    // The fade used here matches the one finish() applies through
                    // overridePendingTransition, so this screen fades both in and out.
                    final ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
                    context.startActivity(intent, options.toBundle());
                }
                // Anyway, start the provided alternative activity even if it's not the right activity
                else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * These views are looked up in onCreate and stay null if onCreate returns before
     * setContentView; the static setText and setVisibility helpers skip null views for that
     * reason.
     */
    private TextView title;
    private TextView message;
    private TextView messageAcd;
    private View progress;
    private LinearLayout load;

    /**
     * Takes turns with the load container: askDisplayName hides load and shows this form, and
     * onDisplayNameEntered does the reverse.
     */
    private UniversalDisplayName universalDisplayName;

    /**
     * Read only by isKeyguardLocked, which onStop uses to decide whether leaving should interrupt
     * the scenario.
     */
    private KeyguardManager keyguardManager;

    /**
     * The 60-second guard against a call that never starts. cancelTimeout stops it on an external
     * ACD request, a queue or ready event, an ACTIVE call status, finish and destroy.
     */
    CountDownTimer timeOutCountdownTimer = null;

    /**
     * Hidden until the first AcdQueueEvent shows it; hidden again when the connection is lost or
     * disconnecting.
     */
    private Button cancelAcd;

    /**
     * The consent dialog shown last; it is null after a dismissal and after re-creation, when
     * dismissConsentDialog falls back to a lookup by tag.
     */
    private DialogFragment consentDialog;

    /**
     * Set by finishAndIgnoreRtcc. Once true, onStop returns early and never interrupts the
     * scenario for this instance.
     */
    private boolean finishAndIgnoreRtcc;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Universal.logger().d("UniversalLoadingActivity.onCreate() Scenario status is " + Universal.scenario().status());


        setFinishOnTouchOutside(false);

        // A launch from the recents screen closes at once, and the flag keeps onStop from touching
        // the scenario.
        if (Utils.isLaunchedFromRecents(this)) {
            finishAndIgnoreRtcc();
            return;
        }
        if(finishIfUniversalIsNotLoading()){
            // finished activity
            return;
        }

        // Build view
        setContentView(R.layout.universal_activity_loading);
        this.keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        
        this.title = findViewById(R.id.universal_loading_title);
        this.message = findViewById(R.id.universal_loading_message);
        this.messageAcd = findViewById(R.id.universal_loading_message_acd);
        this.progress = findViewById(R.id.universal_loading_progress);

        this.universalDisplayName = findViewById(R.id.display);
        // The display-name form starts hidden; only a DisplayNameRequestEvent shows it.
        this.universalDisplayName.setVisibility(View.GONE);

        this.load = findViewById(R.id.load);

        this.cancelAcd = findViewById(R.id.cancel_acd);
        // Renders the current ACD or scenario state before any event arrives; onStart renders
        // again because events missed while stopped are not replayed.
        this.updateUi();

        this.cancelAcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               cancelAcd();
            }
        });

        if(timeOutCountdownTimer == null){
            // 60000 ms in total with a 10000 ms tick; onTick is empty, so only onFinish acts, 60 s
            // after onCreate unless cancelled first.
            timeOutCountdownTimer = new CountDownTimer(60000,10000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // The timeout acts only if no call object exists after 60 s; if one exists in
                    // any status, expiry does nothing.
                    if (Rtcc.instance().call().get() == null){
                        // Display a toast explaining that the call has not been established for timeout reasons.
                        Toast.makeText(UniversalLoadingActivity.this, R.string.universal_acd_timeout, Toast.LENGTH_LONG).show();

                        // interrupt scenario and destroy UI
                        Universal.scenario().interrupt();
                        // Setting the flag before opening the URL keeps onStop from interrupting
                        // the scenario a second time.
                        finishAndIgnoreRtcc();

                        // open missed URL redirection
                        final Session session = Session.get();
                        if(session != null) {
                            String url = session.config.callNotStartedUrl();
                            if (url != null) {
                                Uri uri = Uri.parse(url);
                                final String reasonParamName = "reason";
                                final boolean containsQueryParams = !uri.getQueryParameterNames().isEmpty();
                                // Picks the separator by checking existing query parameters: a URL
                                // ending in /end becomes /end?reason=missed, while one ending in
                                // ?a=1 becomes ?a=1&reason=missed.
                                url = containsQueryParams ? url + "&" + reasonParamName + "=missed"
                                        : url + "?" + reasonParamName + "=missed";
                                uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                try{
                                    // If no app can view the URL, the exception is only printed;
                                    // the activity is already finishing.
                                    startActivity(intent);
                                }catch (ActivityNotFoundException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }.start();

        }
    }

    // ACD request timed out: notify the user, interrupt the scenario and close the UI
    private void interruptAndFinish() {
        // Only the toast is posted to the UI thread; the interrupt and plain finish run on the
        // caller, which is the main looper for acdRequestTimeoutRunnable. Because finish() here
        // leaves finishAndIgnoreRtcc false, onStop still runs its interrupt check afterwards.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAcdTimeoutToast();
            }
        });
        Universal.scenario().interrupt();
        finish();
    }

    /**
     * Used for every close the activity starts itself; the consent dialog is dismissed so it goes
     * away with the activity.
     */
    private void finishAndIgnoreRtcc() {
        finishAndIgnoreRtcc = true;
        dismissConsentDialog();
        finish();
    }

    /**
     * Chooses a rendering by priority: an SDK-indexed ACD request shows the queue position;
     * failing that, an HTTP ACD step with a request shows the estimated wait; otherwise only the
     * spinner shows.
     */
    private void updateUi(){
        final AcdModule.Request indexedAcd = Rtcc.instance().acd().get();
        if(indexedAcd != null){
            this.updateUiAsIndexedAcd(indexedAcd);
        }else{
            final Scenario scenario = Universal.scenario().get();
            final Step step = scenario != null ? scenario.step() : null;
            if(step instanceof AcdHttpCallStep) {
                final HttpAcdRequest agentRequest = ((AcdHttpCallStep)step).agentRequest();
                if(agentRequest != null){
                    this.updateUiAsEstimatedAcd(agentRequest);
                } else {
                    updateUiAsUndefined();
                }
            }else{
                updateUiAsUndefined();
            }
        }
    }

    /**
     * @return the value returned by {@link KeyguardManager#isKeyguardLocked()}
     */
    @SuppressLint("InlinedApi")
    private boolean isKeyguardLocked() {
        // True while the lock screen is showing.
        return this.keyguardManager.isKeyguardLocked();
    }

    @Override
    public void finish() {
        // finish() is reached from many handlers and both timers; the guard keeps super.finish
        // from running twice, while cancelTimeout and the exit transition run on every call.
        if(!this.isFinishing()) {
            super.finish();
        }

        // Stop the timeout countdown
        cancelTimeout();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With registration here and unregistration in onStop, events arrive only while the screen
        // is started; the checks below pick up anything that changed in between.
        Universal.register(this);
        if(finishIfUniversalIsNotLoading()){
            return;
        }
        this.updateUi();

        // Re-evaluated on every start, so a pending consent is shown again and a resolved one has
        // its stale dialog removed.
        this.checkForConsent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimeout();
        // Both timers are cancelled so neither toasts or finishes after destruction.
        cancelTimeoutAcd();
    }

    @Override
    public void onStop() {
        Universal.unregister(this);
        super.onStop();

        if(finishAndIgnoreRtcc){
            return;
        }

        // Configuration changes such as rotation never interrupt; only a real finish is
        // considered.
        if(!isChangingConfigurations()) {
            if(this.isFinishing()) {

                dismissConsentDialog();

                final Scenario scenario = Universal.scenario().get();
                final Call call = Rtcc.instance().call().get();
                // Interrupts only an ACTIVE scenario without an ACTIVE call: leaving while still
                // queued interrupts it, while leaving once the call is ACTIVE keeps it.
                final boolean interrupt    = scenario != null && scenario.status() == Scenario.Status.ACTIVE && (call == null || call.status() != Call.Status.ACTIVE);
                if(interrupt){
                    if(isKeyguardLocked()) {
                        // Keyguard is locked: do not interrupt the scenario
                        Universal.logger().d("Keyguard is active, wait for user action");
                    }else{
                        // Else interrupt
                        scenario.interrupt();
                    }
                }
            }
        }
    }

    @Event
    public void onExternalAcdRequest(final HttpAcdRequest request) {
        // An external HTTP ACD request stops the 60-second guard and switches the screen to the
        // estimated wait.
        cancelTimeout();
        this.updateUiAsEstimatedAcd(request);
    }

    @Event
    public void onConsentRequestEvent(ConsentRequestEvent event){
        showConsentDialog(event.consent());
    }

    @Event
    public void onAcdQueueEvent(final AcdQueueEvent event){
        // A queue event swaps the 60-second guard for the session's ACD request timeout and shows
        // the cancel button.
        this.cancelTimeout();
        this.updateUiAsIndexedAcd(event.request());
        startAcdRequestTimeout();
        updateUiAsCancelAcd();
    }

    @Event
    public void onAcdReadyEvent(final AcdReadyEvent event) {
        // Once the request is ready, neither timeout may fire any more.
        cancelTimeout();
        cancelTimeoutAcd();
        this.updateUiAsIndexedAcd(event.request());
    }

    @Event
    public void onCallStatusEvent(@NonNull final StatusEvent event){
        // Only ACTIVE and ENDED are handled; any other status leaves the screen as it is.
        switch(event.status()){
            case ACTIVE:
                cancelTimeout();
                break;
            case ENDED:
                this.finishAndIgnoreRtcc();
                break;
        }
    }
    
    @Event
    public void onCallReportEvent(CallReportEvent callReportEvent){
        finishAndIgnoreRtcc();
    }

    private void updateUiAsEstimatedAcd(@NonNull final HttpAcdRequest request) {
        setText(title, R.string.universal_acd_title);

        // The three unavailable or closed statuses hide the spinner and clear the message; the two
        // waiting statuses format estimatedTime with DateUtils.formatElapsedTime, which reads
        // seconds, so 125 shows as 02:05.
        switch (request.status()) {
            case AGENT_UNAVAILABLE:
            case SERVICE_UNAVAILABLE:
            case SERVICE_CLOSED:
                setVisibility(progress, View.GONE);
                setText(message, null);
                break;
            case ATTENDEE_REQUEST:
            case WAITING_TIME:
                setText(message, R.string.universal_acd_message_estimated_wait_time, DateUtils.formatElapsedTime(request.estimatedTime()));
                setVisibility(progress, View.VISIBLE);
                break;
            default:
                setText(message, null);
                setVisibility(progress, View.VISIBLE);
                break;
        }



        setVisibility(title, View.VISIBLE);
        setVisibility(message, View.VISIBLE);
    }


    private void updateUiAsIndexedAcd(@NonNull final AcdModule.Request request) {
        setVisibility(progress, View.VISIBLE);
        final boolean isCancelled = request.isCancelled();
        setText(title, R.string.universal_acd_title);
        setVisibility(title, !isCancelled ? View.VISIBLE : View.GONE);

        // A cancelled request gets null; a ready one gets the ready text; otherwise the queue text
        // is formatted with index and length, so index 2 of length 5 fills its two placeholders
        // with 2 and 5.
        final CharSequence textMessage = !isCancelled ? request.isReady() ? safeGetString(R.string.universal_acd_message_ready) : safeGetString(R.string.universal_acd_message_queue, request.index(), request.length()) : null;
        setText(message, textMessage);
        setVisibility(message, !isCancelled ? View.VISIBLE : View.GONE);
        // messageAcd is shown in every case, cancelled included.
        setVisibility(messageAcd, View.VISIBLE);
    }

    /**
     * Spinner only, with title and message cleared and hidden; used when no ACD information is
     * available.
     */
    private void updateUiAsUndefined() {
        setVisibility(progress, View.VISIBLE);
        setText(title, null);
        setVisibility(title, View.GONE);
        setText(message, null);
        setVisibility(message, View.GONE);
    }

    private void updateUiAsCancelAcd() {
        cancelAcd.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null instead of throwing when the resource cannot be read, which clears the view;
     * getText keeps styled spans, while the formatted overload returns a plain String.
     */
    private CharSequence safeGetString(@StringRes final int resId) {
        try {
            return getText(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private String safeGetString(@StringRes final int resId, final Object... formatArgs) {
        try {
            return getString(resId, formatArgs);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * For a call such as setText(title, R.string.x), Java picks the exact (TextView, int) overload
     * over this varargs one, so unformatted strings keep their styling.
     */
    private void setText(@Nullable final TextView view, @StringRes final int resId, final Object... formatArgs) {
        setText(view, safeGetString(resId, formatArgs));
    }


    private void setText(@Nullable final TextView view, @StringRes final int resId) {
        setText(view, safeGetString(resId));
    }

    private static void setText(@Nullable final TextView view, final CharSequence text) {
        if(view != null){
            view.setText(text);
        }
    }

    private static void setVisibility(@Nullable final View view, final int visibility) {
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    @Event
    public void onDisplayNameRequestEvent(final DisplayNameRequestEvent event) {
        askDisplayName(event.displayNameAndLiveTranslation());
    }

    @Event
    public void onStatusUpdate(Rtcc.Status status) {
        switch(status) {
            case NETWORK_LOST:
            case DISCONNECTING:
                // Network loss or disconnect replaces the message and hides the cancel button.
                message.setText(R.string.universal_network_connection_lost);
                cancelAcd.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Event
    public void onScenarioStatusEvent(Scenario.StatusEvent statusEvent){
        // Every scenario status change re-checks whether this screen should stay open.
        finishIfUniversalIsNotLoading();
    }

    private boolean finishIfUniversalIsNotLoading(){
        Scenario scenario = Universal.scenario().get();
        // Starting at true means a missing scenario closes the screen.
        boolean shouldFinish = true;
        if (scenario != null){
            switch (scenario.status()){
                case IDLE:
                case ACTIVE:
                    final Call call = Rtcc.instance().call().get();
                    // IDLE or ACTIVE keeps the screen only while no call is ACTIVE; ENDED closes
                    // it, and any other status keeps it open.
                    if(call == null || call.status() != Call.Status.ACTIVE){
                        shouldFinish = false;
                    }
                    break;
                case ENDED:
                    shouldFinish = true;
                    break;
                default:
                    shouldFinish = false;
            }
        }
        if (shouldFinish){
            finishAndIgnoreRtcc();
        }
        return shouldFinish;
    }

    public void askDisplayName(final DisplayNameAndLiveTranslation displayNameAndLiveTranslation) {
        load.setVisibility(View.GONE);
        universalDisplayName.setVisibility(View.VISIBLE);
        // The form uses the session's display-name mode, and its callback sends the result to
        // onDisplayNameEntered.
        universalDisplayName.setup(displayNameAndLiveTranslation, Session.get().config.displayNameMode(), new UniversalDisplayName.DisplayNameCallback() {
            @Override
            public void onResult(String displayName, Language selectedLanguage) {
                onDisplayNameEntered(displayNameAndLiveTranslation, displayName, selectedLanguage);
            }
        });

    }

    private void onDisplayNameEntered(DisplayNameAndLiveTranslation displayNameAndLiveTranslation, String displayName, Language selectedLanguage) {
        // A null name or language leaves the stored value unchanged; accept() runs last in every
        // case, after the loading view is back.
        if (displayName != null) {
            Session.get().config.displayName(displayName);
        }
        if (selectedLanguage != null) {
            SDKInjector.getSdkInjector().getReferenceComponent().getLiveTranslationAPI().selectLanguage(selectedLanguage);
        }
        universalDisplayName.setVisibility(View.GONE);
        load.setVisibility(View.VISIBLE);
        displayNameAndLiveTranslation.accept();
    }

    private void cancelTimeout() {
        if(timeOutCountdownTimer != null) {
            timeOutCountdownTimer.cancel();
        }
    }

    /**
     * Created on the first queue event that finds a positive timeout; once set, later queue events
     * do not arm it again, and cancelTimeoutAcd removes the runnable but keeps the handler.
     */
    private Handler acdRequestTimeoutHandler = null;

    private final Runnable acdRequestTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            interruptAndFinish();
        }
    };

    private void startAcdRequestTimeout(){
        if(acdRequestTimeoutHandler == null){
            final Session session = Session.get();
            if(session == null){
                return;
            }
            // The session value is in seconds: 90 becomes 90000 ms. Zero or less creates no
            // handler, so the next queue event checks again.
            int acdRequestTimeout = session.usecase.acdRequestTimeout * 1000;
            if (acdRequestTimeout > 0){
                acdRequestTimeoutHandler = new Handler(getMainLooper());
                acdRequestTimeoutHandler.postDelayed(acdRequestTimeoutRunnable,acdRequestTimeout);
            }
        }

    }

    private void cancelTimeoutAcd() {
        if(acdRequestTimeoutHandler != null){
            acdRequestTimeoutHandler.removeCallbacks(acdRequestTimeoutRunnable);
        }
    }

    private void showAcdTimeoutToast() {
        Toast.makeText(this, R.string.universal_acd_request_timeout, Toast.LENGTH_LONG).show();
    }

    private void cancelAcd() {
        final Scenario scenario = Universal.scenario().get();
        final Step step = scenario != null ? scenario.step() : null;
        if (step instanceof AcdCallStep) {
            // The step's cancelAcd runs on a new thread rather than the UI thread; when the
            // current step is not an AcdCallStep, the button does nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ((AcdCallStep) step).cancelAcd();
                }
            }).start();
        }
    }


    /**
     * With no session, or with a consent that is missing, no longer pending or set to be ignored,
     * any dialog is dismissed; only a pending consent shows one.
     */
    private void checkForConsent(){
        final Session session = Session.get();
        if(session == null){
            dismissConsentDialog();
            return;
        }
        final Reference.UseCase.Consent consent = session.usecase.guest().consent;
        final boolean ignoreConsent = session.config.ignoreConsent();
        if(consent != null && consent.isPending() && !ignoreConsent){
            showConsentDialog(consent);
        }else{
            dismissConsentDialog();
        }
    }

    private void showConsentDialog(Reference.UseCase.Consent consent) {
        // Dismissing first keeps a single consent dialog under the tag.
        dismissConsentDialog();

        // Create list of actions
        final List<UniversalRichDialogFragment.Action> actionList = new ArrayList<>();
        // Add "agree" button
        final String positiveButton = consent.positiveButton;
        // Each button is added only when its label is non-null, in the order agree, refuse, terms.
        if(positiveButton != null) {
            actionList.add(new UniversalRichDialogFragment.Action(
                    positiveButton,
                    true, () ->                  acceptConsentFromDialog(consent) ));
        }
        // Add "refuse" button
        final String negativeButton = consent.negativeButton;
        if(negativeButton != null) {
            actionList.add(new UniversalRichDialogFragment.Action(
                    negativeButton,
                    true, () ->                  refuseConsentFromDialog(consent) ));
        }
        // Add link to consent terms
        final String termsButton = consent.termsLabel;
        if(termsButton != null) {
            actionList.add(new UniversalRichDialogFragment.Action(
                    termsButton,
                    true, () -> openConsentTermsFromDialog(consent)    ));
        }

        // Build dialog
        final UniversalRichDialogFragment dialogFragment = new UniversalRichDialogFragment(consent.title, consent.message, actionList.toArray(new UniversalRichDialogFragment.Action[0]));
        // Not cancelable, so back presses and outside touches cannot close it; one of the actions
        // has to be picked.
        dialogFragment.setCancelable(false);
        // Display dialog
        dialogFragment.show(getSupportFragmentManager(), "ConsentDialogFragment");
        // Kept so dismissConsentDialog can reach it directly; after re-creation it is found again
        // by the same tag.
        consentDialog = dialogFragment;
    }

    /**
     * The Unit return type fits the Kotlin function type the actions take; Java returns null where
     * Kotlin code would return Unit.
     */
    private Unit acceptConsentFromDialog(Reference.UseCase.Consent consent) {
        acceptConsent(consent);
        return null;
    }

    private Unit refuseConsentFromDialog(Reference.UseCase.Consent consent) {
        refuseConsent(consent);
        return null;
    }

    private Unit openConsentTermsFromDialog(Reference.UseCase.Consent consent) {
        Uri termsUrl = null;
        // Without a terms URL nothing happens; if no app can view it, the exception is only
        // printed.
        if(consent.termsUrl != null) {
            termsUrl = Uri.parse(consent.termsUrl);
        }
        if(termsUrl != null){
            final Intent intent = new Intent(Intent.ACTION_VIEW, termsUrl);
            try{
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Synchronized on the activity. A status that is not Pending only logs a warning; the status
     * is still set to Accepted and a ConsentResultEvent is posted on the SDK bus.
     */
    private synchronized void acceptConsent(Reference.UseCase.Consent consent) {
        if(consent.status != Reference.UseCase.Consent.Status.Pending.INSTANCE){
            Universal.logger().w("Consent already accepted or refused!");
        }
        consent.status = Reference.UseCase.Consent.Status.Accepted.INSTANCE;
        Rtcc.instance().bus().post(new ConsentResultEvent(consent));
    }

    /**
     * Mirrors acceptConsent with the Refused status, and the same warning and posting order.
     */
    public synchronized void refuseConsent(Reference.UseCase.Consent consent) {
        if(consent.status != Reference.UseCase.Consent.Status.Pending.INSTANCE){
            Universal.logger().w("Consent already accepted or refused!");
        }
        consent.status = Reference.UseCase.Consent.Status.Refused.INSTANCE;
        Rtcc.instance().bus().post(new ConsentResultEvent(consent));
    }

    private void dismissConsentDialog() {
        DialogFragment dialog = this.consentDialog;
        // After a re-creation the field is null, but a dialog restored under its tag may still show.
        if(dialog == null){
            final Fragment restoredDialog = getSupportFragmentManager().findFragmentByTag("ConsentDialogFragment");
            if(restoredDialog instanceof DialogFragment) {
                dialog = (DialogFragment) restoredDialog;
            }
        }
        // Dismisses whichever dialog was found and clears the field so a later call does not
        // dismiss it again.
        if(dialog != null){
            dialog.dismiss();
            consentDialog = null;
        }
    }

}
