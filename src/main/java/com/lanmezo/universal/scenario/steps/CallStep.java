/*
 * Runs the call phase of a scenario on top of the Rtcc SDK. It binds to the scenario service and
 * proceeds only once Rtcc is CONNECTED; subclasses then start or accept the call through
 * execute(). Bus events for connection status, call status, audio, participants and video profile
 * are handled here, and in-band and out-of-band data-channel messages are decoded and either
 * handled here or forwarded to registered Delegates such as the call screen. The shared Session
 * carries the pending flags, AR config and propositions that the screens later read. USB cameras
 * are tracked through DeviceManager callbacks so that a UvcProducer is ready when one is attached.
 */
package com.lanmezo.universal.scenario.steps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.common.IgnoreAndFilterInBandDataChannel;
import com.lanmezo.gpslocation.GpsRepository;
import com.lanmezo.gpslocation.rtcc.model.GeoLocationRequest;
import com.lanmezo.gpslocation.rtcc.model.GeolocationResponse;
import com.lanmezo.gpslocation.rtcc.model.GeolocationStatus;
import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.pratik.extensions.JsonException;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.CreateRecordingCallback;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.ar.ArConfig;
import com.lanmezo.universal.ar.ArCoreState;
import com.lanmezo.universal.ar.ArIgnored;
import com.lanmezo.universal.ar.ArStart;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.event.CallReportEvent;
import com.lanmezo.universal.internal.messaging.Message;
import com.lanmezo.universal.internal.messaging.Messaging;
import com.lanmezo.universal.internal.model.DataChannelParser;
import com.lanmezo.universal.internal.model.DeviceMonitoring;
import com.lanmezo.universal.internal.proposition.Proposition;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.internal.ui.CallActivity;
import com.lanmezo.universal.internal.ui.ScreenCastOverlay;
import com.lanmezo.universal.internal.ui.SurveyActivity;
import com.lanmezo.universal.internal.util.Properties;
import com.lanmezo.universal.internal.util.Snapshots;
import com.lanmezo.universal.internal.util.Utils;
import com.lanmezo.universal.internal.view.MyVideoProducerCameraView;
import com.lanmezo.universal.internal.view.UvcProducer;
import com.lanmezo.universal.internal.view.ViewUtils;
import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.ScenarioService;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.util.DateTimeUtilKt;
import com.lanmezo.universal.util.ScreenShareServiceKt;
import com.lanmezo.uvc.Device;
import com.lanmezo.uvc.DeviceListener;
import com.lanmezo.uvc.DeviceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.midanex.sdk.Call;
import net.midanex.sdk.DataChannelModule;
import net.midanex.sdk.MeetingPoint;
import net.midanex.sdk.Participant;
import net.midanex.sdk.RecordingModule;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.ScreenshareProducer;
import net.midanex.sdk.VideoProducer;
import net.midanex.sdk.event.AnnotationTypeCommand;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.LiveTranslationNewSentence;
import net.midanex.sdk.event.call.AudioEvent;
import net.midanex.sdk.event.call.AudioRouteEvent;
import net.midanex.sdk.event.call.ParticipantsEvent;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.event.call.VideoProfileEvent;
import net.midanex.sdk.event.datachannel.DataChannelInBandEvent;
import net.midanex.sdk.event.datachannel.DataChannelOutOfBandEvent;
import net.midanex.sdk.event.presence.RegistrationEvent;
import net.midanex.sdk.util.OldLogger;
import androidx.core.util.Pools;

import org.jetbrains.annotations.NotNull;

/**
 * Base step for any scenario step that runs a call. It listens on the Universal bus between onBind
 * and onUnbind and receives USB camera attach and detach callbacks through DeviceListener.
 */
public abstract class CallStep extends Step implements Step.WithSession, DeviceListener {

    protected final @NonNull Context context = Universal.context();
    protected final @NonNull Rtcc rtcc = Rtcc.instance();
    private @NonNull final DataChannelModule dc = rtcc.dataChannel();
    /**
     * Holds at most 20 reusable wrappers for decoded in-band messages; SynchronizedPool lets
     * events on different threads share it.
     */
    private final @NonNull Pools.SynchronizedPool<DataChannelAction.Wrapper> poolOfInbandDataChannelWrapper = new Pools.SynchronizedPool<>(20);
    private final @NonNull CallRecordingPlugin recordingPlugin;
    private final @NonNull DeviceMonitoring deviceMonitoring;

    @Inject
    GpsRepository gpsRepository;
    @Inject
    CapabilitiesRepository capabilitiesRepository;
    @Inject
    AdvancedAnnotationsAPI advancedAnnotationsAPI;
    /**
     * Taken from the reference component in the constructor; it receives live-translation
     * sentences once the call is active.
     */
    private final LiveTranslationAPI liveTranslationAPI;

    public static RecordingModule.Mode mode = null;
    public static CreateRecordingCallback.Success success = null;

    /**
     * The producer built for the most recently attached USB camera, or null when none is attached
     * or it has been detached.
     */
    private @Nullable UvcProducer uvcProducer;

    private final @NonNull Session session;
    /**
     * The request id and expiry of the last geolocation request handled while the call screen was
     * not listening. Both stay null until such a request arrives and are only exposed through the
     * getters.
     */
    private String dataInBandRequestId = null;
    private Long dataInBandRequestTimeout = null;

    /**
     * Participant list from the previous ACTIVE participants event, used to detect the moment the
     * last remote participant leaves; null before the first event.
     */
    @Nullable
    private Participant[] previousParticipants;

    /**
     * Implemented by screens that want in-band actions the step does not consume, and want to
     * refresh their call buttons on audio changes.
     */
    public interface Delegate {

        void onForwardInbandDataChannel(@NonNull DataChannelAction action, @Nullable String extra);
        void onRefreshCallButtons();

    }

    /**
     * When the session role is ATTENDEE, the shared in-band filter is switched on, so
     * handleInbandDataChannel later drops every action outside its allowed list.
     */
    public CallStep(@NonNull Session session) {
        this.session = session;
        this.recordingPlugin = CallRecordingPlugin.create(this);
        IgnoreAndFilterInBandDataChannel.INSTANCE.setValue(session.config.role() == Session.Role.ATTENDEE);
        this.deviceMonitoring = DeviceMonitoring.create(Universal.context(), rtcc.user());
        liveTranslationAPI = SDKInjector.getSdkInjector().getReferenceComponent().getLiveTranslationAPI();
    }

    public abstract void execute();

    @Override
    public @NonNull Session session() {
        return session;
    }

    /**
     * Starts the AR availability check early, so that the ArCore state is usually known by the
     * time an AR_START message arrives; execute() runs later, from onServiceConnected.
     */
    @Override
    public void run() {
        Universal.ar().checkArCoreAvailability();
        bindService();
    }

    @Override
    public void onServiceConnected(@NonNull final ScenarioService service) {
        super.onServiceConnected(service);

        // A step that is no longer active ignores a late service connection.
        if (!is(State.ACTIVE)) return;

        Rtcc.Status status = rtcc.status();

        // The step cannot place or accept a call without a live Rtcc connection, so it unbinds and
        // fails instead of running execute().
        if (status != Rtcc.Status.CONNECTED) {
            unbindService();
            failure("CallStep needs a Rtcc Status set to CONNECTED");
        } else {
            execute();
        }
    }

    @Override
    public void onServiceDisconnected() {
        super.onServiceDisconnected();
    }

    /**
     * Pairs with onUnbind: the bus registration, recording plugin, device monitoring and USB
     * device listener all start here and stop there. Overrides must call super.
     */
    @Override
    @CallSuper
    public void onBind(final @NonNull Scenario scenario) {
        Universal.register(this);
        recordingPlugin.onBind(scenario);
        DeviceMonitoring.start(deviceMonitoring);
        DeviceManager.instance(context.getApplicationContext()).addDeviceListener(this);
        DeviceManager.instance(context.getApplicationContext()).start();
    }

    @Override
    @CallSuper
    public void onUnbind() {
        // Delegates are cleared first, so that no screen gets a callback after the step has
        // detached from the bus.
        clearDelegates();
        Universal.unregister(this);
        recordingPlugin.onUnbind();
        DeviceMonitoring.stop(deviceMonitoring);
        DeviceManager.instance(context).removeDeviceListener(this);
        DeviceManager.instance(context).stop();
    }

    private final List<Delegate> delegates = Collections.synchronizedList(new ArrayList<Delegate>());

    /**
     * The delegate list is a synchronizedList, but iteration still needs this explicit lock; every
     * loop and every mutation here holds it.
     */
    private void clearDelegates() {
        synchronized (delegates) {
            delegates.clear();
        }
    }

    /**
     * Activities that are finishing or being recreated for a configuration change are skipped, so
     * that a screen on its way out does not act on the message.
     */
    private void forwardInbandDataChannel(@NonNull DataChannelAction action, @Nullable String extra) {
        synchronized (delegates) {
            for (Delegate delegate : delegates) {
                if (delegate instanceof Activity) {
                    Activity activity = (Activity) delegate;
                    if (activity.isChangingConfigurations()) continue;
                    if (activity.isFinishing()) continue;
                }
                delegate.onForwardInbandDataChannel(action, extra);
            }
        }
    }

    /**
     * Returns true only if some registered delegate is an instance of the given activity class and
     * is neither finishing nor changing configuration. A null class yields false, and an entry
     * held as a WeakReference is unwrapped before the check.
     */
    private boolean isActivityListening(@Nullable Class<? extends Activity> clazz) {
        if (clazz == null) return false;
        synchronized (delegates) {
            for (Object object : delegates) {
                if (object instanceof WeakReference) {
                    object = ((WeakReference) object).get();
                }
                if (clazz.isInstance(object)) {
                    Activity activity = ((Activity) object);
                    if (activity.isChangingConfigurations()) continue;
                    if (activity.isFinishing()) continue;
                    return true;
                }
            }
            return false;
        }
    }

    @CallSuper
    @Event
    public void onRegistrationEvent(final @NonNull RegistrationEvent event) {
    }

    /**
     * Every status change refreshes the service notification first. IDLE means the connection is
     * gone, so the step unbinds and ends as a success. CONNECTED triggers a device-monitoring
     * report, and CONNECTING needs no action.
     */
    @Event
    @CallSuper
    public void onRtccStatus(final @NonNull Rtcc.Status status) {

        updateServiceNotification();

        switch (status) {

            case IDLE:
                unbindService();
                success();
                break;

            case CONNECTING:
                break;
            case CONNECTED:
                DeviceMonitoring.trigger(deviceMonitoring);
                break;
        }
    }

    @Event
    @CallSuper
    public void onCallStatusEvent(final @NonNull StatusEvent event) {
        // CREATING starts the remote-state tracking. ACTIVE builds the per-call dependency graph
        // and wires annotations, translation and data-channel state. ENDED tears all of that down
        // and disconnects. The case report repository is notified after the switch for every
        // status.
        switch (event.status()) {
            case CREATING: {
                session.remoteState.start(this);
                break;
            }
            case ACTIVE: {

                final Call call = event.call();

                // The initial annotation color depends on whether this side hosts the session.
                final String defaultRemoteColor = session.config.role() == Session.Role.HOST ? "F6891F" : "7AFF00";
                final Session currentSession = Session.get();
                final String url;

                // The annotation server URL comes from the agent if there is one, else from the
                // current session config, else it is an empty string.
                if (Universal.agent().get() != null) {
                    url = Universal.agent().get().annotationsUrl();
                } else if (currentSession != null) {
                    url = currentSession.config.urlAnnotation();
                } else {
                    url = "";
                }

                // Creating the call component and injecting this step fills the @Inject fields, so
                // this must come before advancedAnnotationsAPI is used a few lines below.
                SDKInjector.getSdkInjector().createCallComponent(
                    new AdvancedAnnotationsAPI.SenderIdGetter() {
                        @Override
                        public int getUserId() {
                            // Outside a conference there is no participant id, so annotations are
                            // sent with sender id 0.
                            if (event.call().isConference()) {
                                return event.call().conference().myself().id();
                            }
                            return 0;
                        }
                    },
                    new AdvancedAnnotationsAPI.InitialSenderColor(defaultRemoteColor),
                    new AdvancedAnnotationsAPI.MessageSender() {
                        @Override
                        public void processMessage(@NotNull AdvancedAnnotationsAPI.InbandMessageAnnotation msg) {
                            // Outgoing annotation messages travel over the in-band data channel of
                            // this call.
                            dc.sendInBand(msg.getMessage());
                        }
                    },
                    new AdvancedAnnotationsAPI.StateHandler() {
                        @Override
                        public void onError(@NotNull Throwable error) {
                            // Only non-host sessions whose use case enables advanced annotations
                            // publish the capability: false when the annotations component reports
                            // an error, true once it is ready.
                            if (CallStep.this.session.config.role() != Session.Role.HOST &&
                                    CallStep.this.session.usecase.useAdvancedAnnotations) {
                                capabilitiesRepository.setAdvancedAnnotation(false);
                            }
                        }

                        @Override
                        public void onReady() {
                            if (CallStep.this.session.config.role() != Session.Role.HOST &&
                                    CallStep.this.session.usecase.useAdvancedAnnotations) {
                                capabilitiesRepository.setAdvancedAnnotation(true);
                            }
                        }
                    },
                    url,
                    session().config
                ).inject(this);

                call.setLiveTranslationNewSentenceCallback(new LiveTranslationNewSentence() {
                    @Override
                    public void newSentence(String sentence, int pid) {
                        liveTranslationAPI.onNewMessage(new LiveTranslationAPI.Message(sentence), new LiveTranslationAPI.Pid(pid));
                    }
                });
                // The starting annotation mode follows the call's useNgaSVG flag; the callback
                // below lets the remote side switch between driven and standalone later.
                if (call.useNgaSVG()) {
                    advancedAnnotationsAPI.selectUpdateCapability(AdvancedAnnotationsAPI.UpdateCapability.Driven);
                } else {
                    advancedAnnotationsAPI.selectUpdateCapability(AdvancedAnnotationsAPI.UpdateCapability.Standalone);
                }

                call.setAnnotationTypeCallback(new AnnotationTypeCommand() {
                    @Override
                    public void driven() {
                        advancedAnnotationsAPI.selectUpdateCapability(AdvancedAnnotationsAPI.UpdateCapability.Driven);
                    }

                    @Override
                    public void standalone() {
                        advancedAnnotationsAPI.selectUpdateCapability(AdvancedAnnotationsAPI.UpdateCapability.Standalone);
                    }
                });

                // Tells the peer straight away if the call became active with the microphone
                // already muted, then asks for the IP address and refreshes device monitoring.
                if (event.call().audio().isRecorderMuted()) {
                    DataChannelAction.STARTED_MUTE.send(dc);
                }
                DataChannelAction.GET_IP_ADDRESS.send(dc);
                DeviceMonitoring.trigger(deviceMonitoring);

                CallActivity.start(Universal.context());
                updateServiceNotification();
                break;
            }

            case ENDED:

                // The call and reference components are destroyed first, so that nothing injected
                // for this call outlives it.
                SDKInjector.getSdkInjector().destroyCallComponent();
                SDKInjector.getSdkInjector().destroyReferenceComponent();

                MyVideoProducerCameraView.shutdownLiveQr();
                session.remoteState.stop(this);
                DeviceMonitoring.stop(deviceMonitoring);
                Utils.toastCallReport(event, context);
                rtcc.bus().post(new CallReportEvent(event.call()));
                SurveyActivity.start(context, session);
                Snapshots.cleanup(context);
                Universal.media().triggerUpload();
                // Disconnecting leads to IDLE in onRtccStatus, which unbinds the step and ends it
                // as a success.
                rtcc.disconnect();
        }
        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onCallStatusEvent(event, session);
    }

    @Event
    public void onAudioEvent(final @NonNull AudioEvent event) {

        // The peer hears about mute changes only while the call is ACTIVE, but the call buttons
        // are refreshed for every audio event.
        if (event.call().status() == net.midanex.sdk.Call.Status.ACTIVE) {

            boolean muted = event.isRecorderMuted();

            if (muted) {
                DataChannelAction.STARTED_MUTE.send();
            } else {
                DataChannelAction.STOPPED_MUTE.send();
            }

        }

        updateActivityCallButtonBar();
    }

    @Event
    public void onAudioRouteEvent(final @NonNull AudioRouteEvent event) {

        // Only the speaker and headset routes are reported to the peer; any other route just
        // refreshes the buttons.
        switch (event.route()) {
            case SPEAKER:
                DataChannelAction.CHANGED_SOUND_TO_SPEAKER.send(dc);
                break;
            case HEADSET:
                DataChannelAction.CHANGED_SOUND_TO_HEADSET.send(dc);
        }

        updateActivityCallButtonBar();
    }

    private void updateActivityCallButtonBar() {
        synchronized (delegates) {
            for (Delegate delegate : delegates) {
                delegate.onRefreshCallButtons();
            }
        }
    }

    /**
     * Messages that arrive while no call exists are dropped. The wrapper is filled in by valueOf
     * with the decoded extra and goes back to the pool afterwards; when the pool already holds 20,
     * the extra wrapper is simply not kept. A payload that decodes to no action is ignored.
     */
    @Event
    public void onDataChannelInbandEvent(DataChannelInBandEvent event) throws JsonException {
        Call call = rtcc.call().get();
        if (call == null) return;

        // Wrappers are pooled to avoid an allocation per in-band message
        DataChannelAction.Wrapper wrapper = poolOfInbandDataChannelWrapper.acquire();
        if (wrapper == null) {
            wrapper = new DataChannelAction.Wrapper();
        }
        DataChannelAction action = DataChannelAction.valueOf(event.payload(), wrapper);
        if (action != null) {
            OldLogger logger = Universal.logger();
            if (logger.d()) {
                logger.d("onDataChannelInbandEvent " + action + " " + wrapper.extra);
            }
            handleInbandDataChannel(call, wrapper, action);
        }
        poolOfInbandDataChannelWrapper.release(wrapper);
    }

    @Event
    public final void onDataChannelOutOfBandEvent(final @NonNull DataChannelOutOfBandEvent event) {

        // The payload bytes are decoded with the platform default charset.
        final String target = new String(event.payload());

        // The decline token ends the step through interrupt() after a toast, optionally opening
        // the session's "call not started" page with a reason parameter added.
        if ("@M2M_DECLINE@".equals(target)) {
            Toast.makeText(context, "The agent declined the request. Please try again later.", Toast.LENGTH_LONG).show();

            if (Session.get() != null) {
                if (Session.get().config.callNotStartedUrl() != null) {
                    String url = Session.get().config.callNotStartedUrl();

                    // The separator depends on whether the URL already has query parameters: a URL
                    // without a query gets "?reason=declined" appended, while one that already
                    // carries a=1 gets "&reason=declined".
                    boolean queryParametersExist = !Uri.parse(url).getQueryParameterNames().isEmpty();
                    String newUrl;

                    if (!queryParametersExist) {
                        newUrl = url + "?reason=declined";
                    } else {
                        newUrl = url + "&reason=declined";
                    }

                    try {
                        final Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(newUrl));
                        // NEW_TASK is needed because the start goes through a context that may not
                        // be an activity; if no app can open the URL, the error is only printed.
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            interrupt();
            return;
        }

        // Out-of-band payloads get a fresh wrapper rather than one from the in-band pool. Payloads
        // that decode to no action go to onDataChannelMessage, and actions other than PROPOSITION
        // go to onDataChannelAction.
        final DataChannelAction.Wrapper wrapper = new DataChannelAction.Wrapper();
        final DataChannelAction action = DataChannelAction.outOfBandValueOf(event.payload(), wrapper);

        if (action == null) {
            onDataChannelMessage(event);
        } else {
            switch (action) {

                case PROPOSITION:
                    net.midanex.sdk.Call call = rtcc.call().get();
                    if (call == null) return;
                    // A proposition is accepted only while a call exists, only from events whose
                    // id is 1337, and only if its JSON parses for the session's use case.
                    if (event.id() != 1337) return;
                    final Proposition proposition = Proposition.fromJson(wrapper.extra, session.usecase);
                    if (proposition == null) return;

                    // A CREATED proposition becomes the session's pending one. A DELETED one
                    // clears the pending entry only when the ids match, so deleting an older
                    // proposition leaves a newer pending one in place. Either way the proposition
                    // is posted on the bus.
                    if (proposition.is(Proposition.State.CREATED)) {
                        session.parameters.pendingProposition = proposition;
                    } else if (proposition.is(Proposition.State.DELETED)) {
                        Proposition current = session.parameters.pendingProposition;
                        if (current != null && current.id() != null && current.id().equals(proposition.id())) {
                            session.parameters.pendingProposition = null;
                        }
                    }
                    rtcc.bus().post(proposition);
                    break;

                default:
                    onDataChannelAction(action);
                    break;
            }
        }
    }

    /**
     * Hook for subclasses; receives each decoded out-of-band action except PROPOSITION.
     */
    public void onDataChannelAction(@NonNull DataChannelAction action) {
        // Optionally overriden per Step
    }

    /**
     * Hook for subclasses; receives out-of-band payloads that match no known action.
     */
    public void onDataChannelMessage(@NonNull DataChannelOutOfBandEvent event) {
        // Optionally overriden per Step
    }

    @Event
    public void onParticipantsEvent(final ParticipantsEvent event) {

        Call call = event.call();
        // Participant changes are acted on only while the call is ACTIVE; events for other states
        // do not update previousParticipants either.
        if (call.status() != Call.Status.ACTIVE) return;

        final Participant myself = call.conference().myself();
        final Participant[] current = event.participants();

        // The step is interrupted only on a change from a non-empty list to an empty one. For
        // example, a previous list of one participant followed by an empty list hangs up, while an
        // empty first event only records the list.
        if (previousParticipants != null) {
            if (previousParticipants.length > 0) {
                if (current.length == 0) {
                    interrupt();
                }
            }
        }
        previousParticipants = current;

        final  Usecase.ActiveSpeaker activeSpeaker = session.usecase.activeSpeaker();
        // Only an admin enforces the use case's active speaker: HOST locks the admin's own
        // participant and GUEST locks the first listed participant. Each lock is applied only if
        // that participant is not already locked.
        if (myself.isAdmin() && activeSpeaker != null) {
            switch (activeSpeaker) {

                case HOST:
                    if (!myself.isLocked()) {
                        myself.lock(true);
                    }
                    break;

                case GUEST:
                    if (current.length > 0) {
                        Participant p = current[0];
                        if (!p.isLocked()) {
                            p.lock(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Adding the same delegate twice has no effect, so each delegate gets each callback once.
     */
    public void register(@NonNull Delegate delegate) {
        synchronized (delegates) {
            if (!delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }
    }

    public void unregister(@NonNull Delegate delegate) {
        synchronized (delegates) {
            delegates.remove(delegate);
        }
    }

    @Event
    public void onVideoProfileEvent(final @NonNull VideoProfileEvent event) {

        VideoModule.Profile peerProfile;

        // The local producer is set from the peer's profile. VGA, WVGA and HD_720 map to VGA, and
        // every other profile maps to QVGA; for example an HD_720 peer gets VGA.
        switch (event.profile()) {
            default:
                peerProfile = VideoModule.Profile.QVGA;
                break;

            case VGA:
            case WVGA:
            case HD_720:
                peerProfile = VideoModule.Profile.VGA;
                break;


        }

        net.midanex.sdk.Call call = event.call();

        Call.Parameters parameters = call.parameters();
        parameters.videoProfile(peerProfile);

        VideoModule videoAccessor = call.video();

        VideoProducer p = videoAccessor.producer();
        // The profile is applied to the running producer only when video is being sent and the
        // producer is a camera view or a UVC producer; the call parameters are updated in every
        // case.
        if (videoAccessor.isSending()) {
            if (p instanceof MyVideoProducerCameraView) {
                ((MyVideoProducerCameraView) p).setProfile(peerProfile);
            } else if (p instanceof UvcProducer) {
                ((UvcProducer) p).setProfile(peerProfile);
            }
        }
    }

    @Override
    public void resume() {

        net.midanex.sdk.Call call = rtcc.call().get();

        Rtcc.Status status = rtcc.status();

        // Outside CONNECTED or NETWORK_LOST, resuming has no effect. With an active call the call
        // screen is reopened; otherwise the default Step resume runs.
        if (status != Rtcc.Status.CONNECTED && status != Rtcc.Status.NETWORK_LOST) return;

        if (call != null && call.status() == net.midanex.sdk.Call.Status.ACTIVE) {
            CallActivity.start(context);
        } else {
            super.resume();
        }
    }

    /**
     * Ends the step according to the connection state. IDLE fails at once, CONNECTING and
     * DISCONNECTING disconnect, and with a connection the current call is hung up, denied or
     * followed by a disconnect. Overrides must call super.
     */
    @Override
    @CallSuper
    public void interrupt() {

        Rtcc.Status status = rtcc.status();

        switch (status) {

            case IDLE:
                unbindService();
                failure();
                break;

            case CONNECTING:
                rtcc.disconnect();
                break;

            case DISCONNECTING:
                rtcc.disconnect();
                break;

            case CONNECTED:
            case NETWORK_LOST:

                net.midanex.sdk.Call call = rtcc.call().get();

                if (call == null) {
                    rtcc.disconnect();
                } else {

                    // Recorded before hanging up, so that later handling of the ended call can
                    // tell that this side asked for it.
                    session.parameters.hasRequestedHangup = true;

                    switch (call.status()) {

                        default:

                            break;

                        case PROCEEDING:
                        case CREATING:
                        case ACTIVE:

                            // A conference admin kicks every participant before hanging up.
                            if (call.isConference()) {
                                Participant me = call.conference().myself();
                                if (me != null && me.isAdmin()) {
                                    Participant[] participants = call.conference().participants();
                                    for (Participant p : participants) {
                                        p.kick();
                                    }
                                }
                            }

                            call.hangup();
                            break;


                        // An ENDED call only leaves the connection to close, and a RINGING call is
                        // denied instead of hung up. Any other call status leaves the call
                        // untouched.
                        case ENDED:
                            rtcc.disconnect();
                            break;
                        case RINGING:
                            call.deny();

                    }
                }
                break;

        }
    }


    /**
     * Each way of starting or accepting a call uses the parameters built from the session by
     * createCallParameters.
     */
    public void call(@NonNull String uid) {

        rtcc.call().create(uid, createCallParameters());
    }

    public void call(@NonNull MeetingPoint meetingPoint) {
        meetingPoint.call(createCallParameters());
    }

    public void accept(@NonNull net.midanex.sdk.Call call) {

        call.accept(createCallParameters());
    }

    public @NonNull Call.Parameters createCallParameters() {

        Call.Parameters parameters = new Call.Parameters();

        // MD maps to VGA and SD maps to QVGA; any other session profile keeps the default of
        // Call.Parameters.
        switch (session.videoProfile()) {

            case MD:
                parameters.videoProfile(VideoModule.Profile.VGA);
                break;

            case SD:
                parameters.videoProfile(VideoModule.Profile.QVGA);
                break;
        }

        Usecase.VideoCapture videoCapture = session.videoCapture();

        // Without a capture setting no camera source is chosen; the video flag set here is
        // replaced below in every case.
        if (videoCapture == null) {
            parameters.video(false);
        } else {

            switch (videoCapture) {

                case FRONT:
                    parameters.cameraSource(VideoModule.CameraSource.FRONT);
                    break;

                case REAR:
                    parameters.cameraSource(VideoModule.CameraSource.BACK);
                    break;
            }
        }

        Boolean videoOutStartup = session.videoOutStartup();
        // Video starts on only when videoOutStartup is true and a capture source exists. Audio
        // starts on only when mute is explicitly false, so a null mute setting starts the call
        // muted.
        parameters.video(videoOutStartup != null && videoOutStartup && (videoCapture != null));

        Boolean mute = session.mute();
        parameters.audio(mute != null && !mute);

        return parameters;
    }

    /**
     * Sends through the data channel with 0 as the second argument and from as the target, logging
     * an error when send reports failure. The string is encoded with the platform default charset.
     */
    public static void sendDataChannel(String from, String extra) {
        if (!Rtcc.instance().dataChannel().send(extra.getBytes(), 0L, from)) {
            Universal.logger().e("Error while sending DataChannel message to `" + from + "` payload: `" + extra + "`");
        }
    }

    /**
     * Returns true when the action is handled here and should not reach delegates. A switch case
     * that breaks ends in forwardInbandDataChannel and returns false. When the attendee filter is
     * on, any action outside the listed ones returns false right away, neither handled nor
     * forwarded.
     */
    private boolean handleInbandDataChannel(@NonNull final net.midanex.sdk.Call call, @NonNull final DataChannelAction.Wrapper wrapper, @NonNull final DataChannelAction action) throws JsonException {

        if (IgnoreAndFilterInBandDataChannel.INSTANCE.getValue()) {
            switch (action) {
                case SWITCH_REQUEST:
                case SWITCH_CANCEL:
                case SWITCH_ACK:
                case CAPABILITIES_REQUEST:
                case CAPABILITIES_CANCEL:
                case MESSAGING:
                case VIDEO_ANNOTATION:
                case STOP_MUTE:
                case ANNOTATION_REQUEST:
                    break;
                default:
                    return false;
            }
        }

        VideoProducer producer;

        switch (action) {

            case DEVICE_MONITORING:

                DeviceMonitoring.trigger(deviceMonitoring);

                return true;

            case CAPABILITIES_REQUEST:

                // Capabilities are registered under the local user's uid, which requires a user to
                // be present; the request is consumed either way.
                if (rtcc.user() != null) {
                    capabilitiesRepository.register(rtcc.user().uidLocal(), wrapper.extra);
                }

                return true;

            case CAPABILITIES_CANCEL:

                capabilitiesRepository.cancel();

                return true;

            case MESSAGING: {

                // A message that fails to parse is dropped. Otherwise it is stored through
                // Messaging and shown as a toast when the call screen is not listening.
                final Message.Incoming message = DataChannelParser.Messaging.fromJson(wrapper.extra);
                if (message == null) return true;

                final Messaging messaging = Messaging.from(rtcc, call);

                messaging.onMessageReceived(message, session);

                if (!isActivityListening(CallActivity.class)) {
                    Toast.makeText(context, message.content(), Toast.LENGTH_LONG).show();
                }

                return true;
            }
            case VIDEO_ANNOTATION: {
                advancedAnnotationsAPI.processAnnotation(new AdvancedAnnotationsAPI.InbandMessageAnnotation(wrapper.extra));
                return true;
            }
            case ANNOTATION_REQUEST: {
                advancedAnnotationsAPI.selectDrivenMode(new AdvancedAnnotationsAPI.AnnotationRequest(wrapper.extra));
                return true;
            }

            // The UVC commands act only when the current video producer is a UvcProducer;
            // otherwise the switch breaks and the action is forwarded to delegates.
            case UVC_PAUSE:
            case UVC_RESUME:
            case UVC_SNAPSHOT:
            case UVC_ZOOM:

                producer = call.video().producer();

                if (producer instanceof UvcProducer) {

                    UvcProducer uvcProducer = (UvcProducer) producer;

                    switch (action) {
                        case UVC_PAUSE:
                            uvcProducer.pause();
                            return true;
                        case UVC_RESUME:
                            uvcProducer.resume();
                            return true;
                        case UVC_SNAPSHOT:
                            uvcProducer.snapshot();
                            return true;
                        case UVC_ZOOM:

                            // Zoom needs exactly four characters, read as a base-16 percentage:
                            // "0032" is read as 50 and "0064" as 100. It is applied only if the
                            // camera supports zoom and is not paused, and the message is consumed
                            // even when it is ignored.
                            if (wrapper.extra != null && wrapper.extra.length() == 4) {

                                if (uvcProducer.isZoomAvailable() && !uvcProducer.isPaused()) {
                                    // value is given as a hexadecimal percentage
                                    int percent = Integer.valueOf(wrapper.extra, 16);
                                    float scale = ViewUtils.intPercentToFloatPercent(percent);
                                    uvcProducer.setZoom(scale);
                                }

                            }

                            return true;
                    }
                }

                break;
            case IP_ADDRESS:

                // Replies with the local user's IP, or with an empty string when there is no user.
                final User user = rtcc.user();

                final String ip;

                if (user != null) {
                    ip = user.ip();
                } else {
                    ip = "";
                }
                DataChannelAction.IP_ADDRESS.send(dc, ip);

                return true;


            case PROPERTIES:

                // After replying with the device properties, PROPERTIES continues into
                // GET_PROPERTIES and is consumed; GET_PROPERTIES on its own is consumed with no
                // reply.
                DataChannelAction.PROPERTIES.send(dc, (new Properties(context)).toJson());

            case GET_PROPERTIES:

                return true;

            case STATE:

                DataChannelAction.STATE.send(com.lanmezo.universal.internal.model.State.create(session).toJson());

                return true;

            // When the call screen is not listening, the request is stored as pending and the
            // screen is opened to pick it up. When it is listening, the request is forwarded to
            // it.
            case SCREENCAST_REQUEST:
                if (!isActivityListening(CallActivity.class)) {
                    session.parameters.isPendingScreencastRequest = true;
                    CallActivity.start(context);
                    return true;
                }
                break;

            case GEOLOCATION_REQUEST:
                // Same pattern as the screencast request: without a listening call screen, the
                // request id and expiry are kept for later, and otherwise the request is
                // forwarded.
                if (!isActivityListening(CallActivity.class)) {
                    session.parameters.isPendingLocationRequest = true;

                    GeoLocationRequest geoLocationRequest = GeoLocationRequest.Constant.fromJson(wrapper.extra);
                    dataInBandRequestId = geoLocationRequest.getRequestId();
                    dataInBandRequestTimeout = geoLocationRequest.getExpirationTimeout();
                    return true;
                }
                break;

            case GEOLOCATION_RESPONSE:
                // Every response is added to the case report. A declined status, whether from the
                // first-use popup or a later refusal, also shows a toast, and the response is then
                // forwarded to delegates.
                GeolocationResponse geolocationResponse = GeolocationResponse.Companion.fromJson(wrapper.extra);

                CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onGeoLocationReceived(session,
                        geolocationResponse.getLatitude(), geolocationResponse.getLongitude(),
                        geolocationResponse.getAccuracy(), geolocationResponse.getAltitude(),
                        geolocationResponse.getAltitudeAccuracy(),
                        DateTimeUtilKt.getDateTime(geolocationResponse.getTimestamp()));

                if (GeolocationStatus.FirstUsagePopupDeclined.INSTANCE.getValue().equals(geolocationResponse.getStatus()) || GeolocationStatus.Declined.INSTANCE.getValue().equals(geolocationResponse.getStatus())) {
                    Toast.makeText(context, R.string.universal_location_request_denied, Toast.LENGTH_LONG).show();
                }
                break;

            case GEOLOCATION_CANCEL:
                session.parameters.isPendingLocationRequest = false;

                return true;

            case SCREENCAST_CANCEL:
            case SCREENCAST_STOP:
            case SCREENCAST_END:
            {

                final ScreenshareProducer screenShareProducer = call.screenshare().producer();

                // Screen sharing is stopped only when the active producer is the overlay; the
                // action is forwarded to delegates in all cases.
                if (screenShareProducer instanceof ScreenCastOverlay) {
                    session.parameters.isPendingScreencastRequest = false;
                    ScreenShareServiceKt.stopScreenCast(context, call, session, dc, null);
                }

                break;
            }
            // The collimator and USB camera toggles update the session flag and echo the same
            // action back to the peer before being forwarded.
            case STARTED_COLLIMATOR: {
                session.parameters.showCollimator = true;
                DataChannelAction.STARTED_COLLIMATOR.send(dc);
                break;
            }
            case STOPPED_COLLIMATOR: {
                session.parameters.showCollimator = false;
                DataChannelAction.STOPPED_COLLIMATOR.send(dc);
                break;
            }
            case USB_CAMERA_ENABLED: {
                DataChannelAction.USB_CAMERA_ENABLED.send(dc);
                session.parameters.allowUsbCamera = true;
                break;
            }
            case USB_CAMERA_DISABLED: {
                DataChannelAction.USB_CAMERA_DISABLED.send(dc);
                session.parameters.allowUsbCamera = false;

                // Disabling USB cameras also releases the current producer when it is a UVC one.
                producer = call.video().producer();
                if (producer instanceof UvcProducer) {
                    call.video().releaseProducer();
                }
                break;
            }
            case AR_START:

                // An AR screen that is already listening is simply acknowledged as started.
                // Otherwise the checks run in a fixed order and the first one that fails replies
                // with its reason: unknown ArCore state, unsupported device, call screen not
                // listening, camera not sending, camera not rear-facing.
                if (isActivityListening(Universal.ar().getActivityClass())) {

                    DataChannelAction.AR_STARTED.send(dc);
                    return true;

                } else {

                    if (Universal.ar().getArCoreState() == ArCoreState.UNKNOWN) {
                        DataChannelAction.AR_START_IGNORED.send(dc, ArIgnored.UNKNOWN.toJson());
                        return true;
                    }

                    if (Universal.ar().isArCoreUnsupported()) {
                        DataChannelAction.AR_START_IGNORED.send(dc, ArIgnored.UNSUPPORTED.toJson());
                        return true;
                    }

                    if (!isActivityListening(CallActivity.class)) {
                        DataChannelAction.AR_START_IGNORED.send(dc, ArIgnored.BACKGROUND.toJson());
                        return true;
                    }

                    if (!call.video().isSending()) {
                        DataChannelAction.AR_START_IGNORED.send(dc, ArIgnored.CAMERA_OFF.toJson());
                        return true;
                    }

                    if (call.parameters().cameraSource() != VideoModule.CameraSource.BACK) {
                        DataChannelAction.AR_START_IGNORED.send(dc, ArIgnored.CAMERA_SOURCE.toJson());
                        return true;
                    }

                    // Only when every check passes is the AR config stored on the session, and the
                    // action is then forwarded to delegates.
                    final ArStart arStart = Moshi.fromJson(ArStart.class, wrapper.extra);
                    session.parameters.ar = ArConfig.with(arStart);
                }
                break;

            case AR_STOP:

                // Without an active AR config the stop is just acknowledged. Otherwise the config
                // is cleared, and the acknowledgement is sent here only when no AR screen is
                // listening; when one is, the action is forwarded to it.
                if (session.parameters.ar == null) {
                    DataChannelAction.AR_STOPPED.send(dc);
                    return true;
                }

                capabilitiesRepository.stopAr();
                session.parameters.ar = null;

                if (!isActivityListening(Universal.ar().getActivityClass())) {
                    DataChannelAction.AR_STOPPED.send(dc);
                    return true;
                }
                break;
        }


        forwardInbandDataChannel(action, wrapper.extra);

        return false;
    }

    @Override
    public void onDeviceAttached(@NonNull Device device) {
        Logger.INSTANCE.d("onDeviceAttached() called with: device = [" + device + "]", null);
        // Each attach builds a new producer for that device, replacing any earlier one.
        this.uvcProducer = new UvcProducer(context, device, session);
    }

    @Override
    public void onDeviceDetached(@NonNull Device device) {
        Logger.INSTANCE.d("onDeviceDetached() called with: device = [" + device + "]", null);
        // The producer is cleared only if the detached device is the very instance it was built
        // for, so unplugging another camera keeps it.
        if (uvcProducer != null && uvcProducer.device() == device) {
            this.uvcProducer = null;
        }
    }

    @Override
    public void onDevicePermissionDenied(@NonNull Device device) {
    }

    @Override
    public void onDevicePermissionGranted(@NonNull Device device) {
        Logger.INSTANCE.d("onDevicePermissionGranted() called with: device = [" + device + "]", null);
    }

    public String getDataInBandRequestId() {
        return dataInBandRequestId;
    }

    @Nullable
    public UvcProducer getUvcProducer() {
        return uvcProducer;
    }

    public Long getDataInBandRequestTimeout() {
        return dataInBandRequestTimeout;
    }
}
