/*
 * Connects the local user to the Rtcc service and then hands off to the call step that matches the
 * session. run checks AR availability and binds the scenario service. onServiceConnected builds a
 * user whose type depends on role and call distribution, applies the transport flags and the live
 * translation language, and calls connect. The step moves on only once both the Rtcc status is
 * CONNECTED and the user is REGISTERED, and these arrive through two separate event handlers.
 * Errors and interrupt either disconnect or, when already IDLE, unbind and fail. The static
 * declined flag can turn a successful connection into a decline message followed by an interrupt.
 */
package com.lanmezo.universal.scenario.steps;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.livetranslation.domain.Language;
import com.lanmezo.pratik.extensions.ContextExtensionsKt;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.ProviderCustomization;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.ScenarioService;
import com.lanmezo.universal.scenario.Step;

import java.util.List;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.presence.RegistrationEvent;
import net.midanex.sdk.util.Utils;

public class ConnectionStep extends Step
        implements Step.WithSession {

    /**
     * Static, so it is shared by every instance. When it is true and the status reaches CONNECTED,
     * the step sends the decline marker instead of proceeding. Each call to interrupt resets it to
     * false.
     */
    public static boolean declined;

    @NonNull
    private final Session session;

    public ConnectionStep(@NonNull Session session) {
        this.session = session;
    }

    @NonNull
    @Override
    public Session session() {
        return session;
    }

    /**
     * Sets hap, display name and suffix on the builder and returns the same builder. Only External
     * and SixDigits builders receive the suffix, so Internal builders get just hap and name.
     */
    @NonNull
    private <U extends User.Builder<?, ?>> U configureUserWithDefaultValues(U builder, Session session, @NonNull Context context) {
        builder.hap(session.hap());

        builder.displayName(createDisplayName(session, context));

        // TextUtils.isEmpty treats null as empty. The generated suffix is written back into the
        // session config, so later user builds for this session reuse it instead of drawing a new
        // one.
        if (TextUtils.isEmpty(session.config.suffix())) {
            session.config.suffix(Utils.safeSuffix(null));
        }
        String suffixValue = session.config.suffix();
        if (builder instanceof User.External.Builder) {
            ((User.External.Builder) builder).suffix(suffixValue);
        } else if (builder instanceof User.SixDigits.Builder) {
            ((User.SixDigits.Builder) builder).suffix(suffixValue);
        }

        return builder;
    }

    /**
     * Precedence: the agent name for a host with an agent; then the configured display name when
     * non-null, even if empty; then a non-empty session reference; then an empty string for CODE
     * distribution; otherwise the device name. Example: a guest with no display name and an empty
     * reference under DIRECT gets the device name.
     */
    private String createDisplayName(@NonNull Session session, @NonNull Context context) {
        if (session.config.role() == Session.Role.HOST) {
            Agent agent = Universal.agent().get();
            if (agent != null) {
                return agent.name();
            }
        }

        // Only records display-name report events. It reads Session.get() rather than the session
        // parameter, and it changes nothing that is returned here.
        patchDisplayName();
        if (session.config.displayName() != null) {
            return session.config.displayName();
        }

        String reference = session.reference();
        if (!TextUtils.isEmpty(reference)) {
            return reference;
        }

        if (session.usecase.callDistribution() == Usecase.CallDistribution.CODE) {
            return "";
        }

        return ContextExtensionsKt.deviceName(context);
    }

    @NonNull
    private User.External.Builder createExternalUser(@NonNull Session session, @NonNull Context context) {
        return configureUserWithDefaultValues(User.external(session.appId(), session.uid()), session, context);

    }

    @NonNull
    private User.Internal.Builder createInternalUser(@NonNull Session session, @NonNull Context context) {
        // An internal user is identified by the Rtcc token rather than the uid, so the uid travels
        // separately in the extras under "uid".
        User.Internal.Builder builder = User.internal(session.appId(), session.rtccToken());
        builder.extras().putString("uid", session.uid());
        configureUserWithDefaultValues(builder, session, context);
        return builder;
    }

    @NonNull
    private User.SixDigits.Builder createSixDigitsUser(@NonNull Session session, @NonNull Context context) {
        return configureUserWithDefaultValues(User.sixDigits(session.appId(), session.config.pin()), session, context);
    }

    /**
     * A null distribution throws before the role is checked. ATTENDEE always gets an External
     * user. Otherwise DIRECT gives Internal for HOST and External for others, CODE gives Internal
     * for HOST and a SixDigits user built from the PIN for others, and ACD gives External for any
     * role.
     */
    @NonNull
    private User.Builder<?, ?> createUser(@NonNull Session session, @NonNull Context context) {
        Usecase.CallDistribution callDistribution = session.usecase.callDistribution();
        if (callDistribution == null) {
            throw new NullPointerException("Call Distribution is null");
        }

        Session.Role role = session.config.role();
        if (role == Session.Role.ATTENDEE) {
            return createExternalUser(session, context);
        }

        switch (callDistribution) {
            case DIRECT:
                return role == Session.Role.HOST ? createInternalUser(session, context) : createExternalUser(session, context);

            case CODE:
                return role == Session.Role.HOST ? createInternalUser(session, context) : createSixDigitsUser(session, context);

            case ACD:
                return createExternalUser(session, context);

            default:
                throw new AssertionError("Invalid configuration mode to create a user: " + callDistribution);
        }
    }

    /**
     * The first entry named console_ssl_plugin decides the result. A null list or a missing entry
     * gives false. The two methods below follow the same rule for their own keys.
     */
    private boolean findConsoleSslPlugin(List<ProviderCustomization> providerCustomizations) {
        if (providerCustomizations != null) {
            for (ProviderCustomization p : providerCustomizations) {
                if (p.name().equals("console_ssl_plugin")) {
                    return parseCustomBoolean(p.value());
                }
            }
        }
        return false;
    }

    private boolean findLocalUdpCusto(List<ProviderCustomization> providerCustomizations) {
        if (providerCustomizations != null) {
            for (ProviderCustomization p : providerCustomizations) {
                if (p.name().equals("rtcc_localudp_disabled")) {
                    return parseCustomBoolean(p.value());
                }
            }
        }
        return false;
    }

    private boolean findUsapCusto(List<ProviderCustomization> providerCustomizations) {
        if (providerCustomizations != null) {
            for (ProviderCustomization p : providerCustomizations) {
                if (p.name().equals("rtcc_usapturn_disabled")) {
                    return parseCustomBoolean(p.value());
                }
            }
        }
        return false;
    }

    /**
     * A null distribution returns null, which makes onUserConnected interrupt. ATTENDEE ignores
     * the distribution. HOST supports only CODE and throws for anything else. GUEST maps DIRECT,
     * CODE and ACD to their call steps.
     */
    private Step nextStep() {
        Session.Role role = session.config.role();
        Usecase.CallDistribution callDistribution = session.usecase.callDistribution();
        if (callDistribution == null) return null;

        switch (role) {
            case ATTENDEE:
                return AttendeeCallStep.with(session);

            case HOST:
                switch (callDistribution) {
                    case CODE:
                        return HostPincodeCallStep.with(session);

                    default:
                        throw new UnsupportedOperationException(callDistribution + " ~ " + session.config.role());
                }

            case GUEST:
                switch (callDistribution) {
                    case DIRECT:
                        return DirectCallStep.with(session);

                    case CODE:
                        return GuestPincodeCallStep.with(session);

                    case ACD:
                        return AcdCallStep.with(session);

                    default:
                        return null;
                }

            default:
                return null;
        }
    }

    /**
     * Synchronized because both the registration event and the CONNECTED status can call it.
     * Whichever arrives first usually finds the other condition unmet and only logs, and the later
     * one proceeds. It does nothing unless the step is ACTIVE.
     */
    private synchronized void onUserConnected() {
        if (!is(State.ACTIVE)) {
            return;
        }
        Rtcc rtcc = Rtcc.instance();
        User user = rtcc.user();
        if (rtcc.status() == Rtcc.Status.CONNECTED && user != null && user.status() == User.Status.REGISTERED) {
            // The dead-party timeout and the connection report are applied before the next step
            // takes over.
            rtcc.utils().setDeadPartyTimeout(session.config.deadPartyTimeout());

            CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onConnected(session, user);

            Step step = nextStep();
            if (step == null) {
                interrupt();
                return;
            }

            success(step);
        } else {
            Universal.logger().d("Wait for full CONNECTED/REGISTERED rtcc: %s user: %s", rtcc.status(), user != null ? user.status() : null);
        }
    }

    /**
     * Trims the value, then accepts "1" or a case-insensitive "true". Example: " TRUE " gives
     * true, while "yes" or null gives false.
     */
    private boolean parseCustomBoolean(String value) {
        if (value == null)
            return false;

        return
                "1".equals(value.trim())
                        ||
                        Boolean.parseBoolean(value.trim());
    }

    private void patchDisplayName() {
        Session session = Session.get();
        String displayNameMode = session.config.displayNameMode();
        String displayName = session.config.displayName();

        // Nothing is reported when no mode is set. Mode "optional" with a null or empty name
        // reports skipped, and every other case reports set.
        if (displayNameMode != null) {
            if (displayNameMode.equals("optional")) {
                if (displayName == null || displayName.isEmpty()) {
                    CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onDisplayNameSkipped(session);
                    return;
                }
            }
            CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onDisplayNameSet(session);
        }
    }

    /**
     * When a link exists or is changing, it only disconnects. Failure is reached only from IDLE,
     * for example when onRtccError later calls interrupt again with the status already IDLE.
     */
    @Override
    public void interrupt() {
        declined = false;
        Rtcc rtcc = Rtcc.instance();
        switch (rtcc.status()) {
            case CONNECTED:
            case NETWORK_LOST:
                rtcc.disconnect();
                break;

            case IDLE:
                unbindService();
                failure();
                break;

            case CONNECTING:
            case DISCONNECTING:
                rtcc.disconnect();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
    }

    @Event
    public void onRegistrationEvent(RegistrationEvent event) {
        if (event.status() == User.Status.REGISTERED) {
            onUserConnected();
        }
    }

    @Event
    public void onRtccError(@NonNull Rtcc.Error error) {
        // DISCONNECTED is the expected result of an interrupt, so it is not shown as a toast.
        // Errors outside the three listed cases only produce a toast.
        if (error != Rtcc.Error.DISCONNECTED) {
            toastConnectionError(error);
        }
        switch (error) {
            case NETWORK_ERROR:
            case DISCONNECTED:
            case BAD_CREDENTIALS:
                // Disconnecting first lets a later error or status event bring the step back here
                // in IDLE, where interrupt unbinds and fails.
                if (Rtcc.instance().status() != Rtcc.Status.IDLE) {
                    Rtcc.instance().disconnect();
                } else {
                    interrupt();
                }
                break;
        }

    }

    @Event
    public void onRtccStatus(@NonNull Rtcc.Status status) {
        switch (status) {
            case CONNECTED:
                if (declined) {
                    // The recipient is resolved as the config uid, then the guestReady guest uid,
                    // then the literal fallback string.
                    String to = session.config.uid();
                    if (to == null && session.config.guestReady() != null && session.config.guestReady().guestUid() != null) {
                        to = session.config.guestReady().guestUid();
                    }
                    to = to == null ? "recipent" : to;

                    String message = "@M2M_DECLINE@";
                    Rtcc.instance().dataChannel().send(message.getBytes(), 0L, to);
                    // The status is CONNECTED here, so interrupt disconnects instead of failing
                    // straight away.
                    interrupt();
                } else {
                    onUserConnected();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onServiceConnected(@NonNull ScenarioService service) {
        super.onServiceConnected(service);
        // With no network expected, interrupt runs, normally while Rtcc is IDLE, so the step
        // unbinds and fails.
        if (!networkExpected()) {
            // no network is expected: abort this step
            interrupt();
            return;
        }
        User.Builder<?, ?> userBuilder = null;
        try {
            Session.Role role = session.config.role();
            userBuilder = createUser(session, Universal.context());

            // Guests and attendees take their transport flags from the usecase. A host reads them
            // from the agent's provider customizations, where a missing key means false.
            if (role == Session.Role.ATTENDEE || role == Session.Role.GUEST) {
                userBuilder.rtccLocalUdpDisabled(session.usecase.localUdp());
                userBuilder.rtccUsapTurnDisabled(session.usecase.usapTurn());
                userBuilder.rtccAttendeeSslPlugin(session.usecase.sslPlugin());
            } else {
                boolean usapCusto = findUsapCusto(Universal.agent().providerCustomizations());
                boolean udpCusto = findLocalUdpCusto(Universal.agent().providerCustomizations());
                boolean attendeeSslCusto = findConsoleSslPlugin(Universal.agent().providerCustomizations());

                userBuilder.rtccLocalUdpDisabled(udpCusto);
                userBuilder.rtccUsapTurnDisabled(usapCusto);
                userBuilder.rtccAttendeeSslPlugin(attendeeSslCusto);
            }

            userBuilder.rtccAdvancedAnnotations(session.usecase.useAdvancedAnnotations);
            userBuilder.rtccEnvironment(session.environment().getEnvironmentPlatform());

            LiveTranslationAPI liveTranslationAPI = SDKInjector.getSdkInjector().getReferenceComponent().getLiveTranslationAPI();
            Language selectedLanguage = liveTranslationAPI.getSelectedLanguage();
            // A language the user selected wins. Otherwise the API default is used, and
            // DisplayNameStep may already have preselected a language.
            if (selectedLanguage != null){
                userBuilder.liveTranslationLanguage(selectedLanguage.getTag());
            } else {
                userBuilder.liveTranslationLanguage(liveTranslationAPI.getDefaultLanguage());
            }

            Rtcc.instance().connect(userBuilder, session.rtccJwt);

        } catch (Exception e) {
            e.printStackTrace();
            Universal.logger().e("Unable to connect this user: " + userBuilder);
            interrupt();
        }
    }

    @Override
    public void onServiceDisconnected() {
        super.onServiceDisconnected();
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
    }

    @Override
    public void run() {
        Universal.ar().checkArCoreAvailability();
        bindService();
    }
}
