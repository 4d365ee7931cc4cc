/*
 * Keeps the agent side of the SDK: a registered Agent and its data (code, usecases, consent, AR
 * overlay models, provider customizations, integration scopes), each held in a Lazy that loads
 * from and saves to a Repository. Public methods send Retrofit calls to the agent's Environment
 * with a bearer or v3 token, then write the results into those holders and post them on the Rtcc
 * event bus so listeners see each change. Registration chains a credentials call into a refresh
 * and replaces all stored data through applyUpdates. A 401 or an agent replaced during a call
 * wipes state, and @Event handlers react to push messages about codes, guests, unregistration and
 * token changes.
 */
package com.lanmezo.universal.agent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanmezo.httpclient.di.HttpClientModule;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.pushnotification.PushNotificationMappersKt;
import com.lanmezo.universal.agent.recording.RecordingV3MappersKt;
import com.lanmezo.universal.agent.recording.RecordingV3Response;
import com.lanmezo.universal.agent.registration.AccessTokensRequest;
import com.lanmezo.universal.agent.registration.AccessTokensResponse;
import com.lanmezo.universal.agent.registration.NewRegistrationRequest;
import com.lanmezo.universal.agent.registration.NewRegistrationResponse;
import com.lanmezo.universal.agent.registration.OldRegistration;
import com.lanmezo.universal.agent.registration.RegistrationRequest;
import com.lanmezo.universal.api.ApiCallback;
import com.lanmezo.universal.api.Apis;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.api.Headers;
import com.lanmezo.universal.api.JsonApi;
import com.lanmezo.universal.fcm.FcmTokenUpdateEvent;
import com.lanmezo.universal.fcm.messages.AgentUnregistered;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.fcm.messages.Test;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.internal.ui.UniversalNotification;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.permission.Permissions;
import com.lanmezo.universal.permission.PermissionsActivity;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.steps.AgentUsecaseStep;
import com.lanmezo.universal.util.Feature;
import com.lanmezo.universal.util.Lazy;
import com.lanmezo.universal.util.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.util.OldLogger;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main {@link Universal} controlled agent modules.
 */
public class UniversalAgent {

    /**
     * Static so the static trace helpers can use it; every request trace from every instance goes
     * out under this one tag.
     */
    private static final OldLogger logger = OldLogger.get("UNIVERSAL_AGENT");

    private final Context context;

    /**
     * Read once in the constructor. The code-created, code-destroyed, code-resent and guest-ready
     * handlers act only when both this and the notifications flag are true.
     */
    private final boolean isFeatureAgentEnabled;

    private final boolean isFeatureAgentNotificationsEnabled;

    /**
     * Backing store for every Lazy holder below: each init override reads from it and each set
     * override writes the same value to it.
     */
    @NonNull
    private final Repository repository;

    /**
     * Holder for the current agent. Most public methods read it through get() before building a
     * request, and a null value makes them fail locally without any network call.
     */
    @NonNull
    private final Lazy<Agent> lazyAgent =
            new Lazy<Agent>() {

                @Override
                @Nullable
                public Agent init() {
                    Agent agent = UniversalAgent.this.repository.loadAgent();
                    // When a stored agent is found, the shared HTTP client's base URL is pointed
                    // at that agent's environment, so calls made after a restart reach the backend
                    // the agent registered with. With no stored agent the base URL is left as it
                    // was.
                    if (agent != null) {
                        Environment environment = agent.environment();
                        HttpClientModule.Companion.initBaseUrl(environment.baseUrl());
                    }
                    return agent;
                }

                @Override
                public void set(@Nullable Agent agent) {
                    // super.set runs first, so the in-memory value changes before it is saved. A
                    // null agent is forwarded to saveAgent unchanged, which is what wipe relies
                    // on.
                    super.set(agent);
                    UniversalAgent.this.repository.saveAgent(agent);
                }

            };

    /**
     * Holder for the single current code. createCode, fetchCode, resendCode, applyUpdates and the
     * push handlers replace it; deleteCode, onCodeDestroyed and wipe clear it.
     */
    @NonNull
    private final Lazy<Code> lazyCode =
            new Lazy<Code>() {

                @Override
                @Nullable
                public Code init() {
                    return UniversalAgent.this.repository.loadCode();
                }

                @Override
                public void set(@Nullable Code code) {
                    super.set(code);
                    UniversalAgent.this.repository.saveCode(code);
                }

            };

    /**
     * Holder for the usecase list. fetchUsecase edits the list it gets back in place and then sets
     * it again so the edit reaches saveUsecases; public readers only get an unmodifiable view.
     */
    @NonNull
    private final Lazy<List<Usecase>> lazyUsecases =
            new Lazy<List<Usecase>>() {

                @Override
                @Nullable
                public List<Usecase> init() {
                    return UniversalAgent.this.repository.loadUsecases();
                }

                @Override
                public void set(@Nullable List<Usecase> list) {
                    super.set(list);
                    UniversalAgent.this.repository.saveUsecases(list);
                }

            };

    /**
     * Consent holder, written by applyUpdates and fetchConsent. Both store null when the response
     * carries no consent, and in that case neither posts anything.
     */
    @NonNull
    private final Lazy<Consent> lazyConsent =
            new Lazy<Consent>() {

                @Override
                @Nullable
                public Consent init() {
                    return UniversalAgent.this.repository.loadConsent();
                }

                @Override
                public void set(@Nullable Consent consent) {
                    super.set(consent);
                    UniversalAgent.this.repository.saveConsent(consent);
                }

            };


    /**
     * Written by applyUpdates and cleared by wipe; read through providerCustomizations(), which
     * wraps it read-only.
     */
    @NonNull
    private final Lazy<List<ProviderCustomization>> lazyProviderCustimizations =
            new Lazy<List<ProviderCustomization>>() {

                @Override
                @Nullable
                public List<ProviderCustomization> init() {
                    return UniversalAgent.this.repository.loadProviderCustomizations();
                }

                @Override
                public void set(@Nullable List<ProviderCustomization> providerCustomization) {
                    super.set(providerCustomization);
                    UniversalAgent.this.repository.saveProviderCustomizations(providerCustomization);
                }

            };


    /**
     * Written by applyUpdates and cleared by wipe; read through integrationScopes(), which wraps
     * it read-only.
     */
    @NonNull
    private final Lazy<List<IntegrationScope>> lazyIntegrationScopes =
            new Lazy<List<IntegrationScope>>() {

                @Override
                @Nullable
                public List<IntegrationScope> init() {
                    return UniversalAgent.this.repository.loadIntegrationScope();
                }

                @Override
                public void set(@Nullable List<IntegrationScope> integrationScopes) {
                    super.set(integrationScopes);
                    UniversalAgent.this.repository.saveIntegrationScope(integrationScopes);
                }

            };

    /**
     * Guards register: compareAndSet(false, true) admits one registration at a time, and the
     * wrapping callback in register sets it back to false on every success or error so a later
     * attempt can start.
     */
    private final AtomicBoolean isRegistering =
            new AtomicBoolean();

    /**
     * Unlike the other holders this field is not final. It is set by applyUpdates from each
     * refresh and read through arOverlayModels().
     */
    private Lazy<List<ArOverlayModel>> lazyArOverlayModels =
            new Lazy<List<ArOverlayModel>>() {

                @Override
                @Nullable
                public List<ArOverlayModel> init() {
                    return UniversalAgent.this.repository.loadArOverlayModels();
                }

                @Override
                public void set(@Nullable List<ArOverlayModel> list) {
                    super.set(list);
                    UniversalAgent.this.repository.saveArOverlayModels(list);
                }

            };


    /**
     * Step built from the last accepted guest-ready message. It is kept in a field because the
     * permission result arrives later, in resultReceiver, which needs the step to start the
     * scenario.
     */
    private AgentUsecaseStep currentStep;

    /**
     * Receives the outcome of the permission screen launched by onGuestReadyAccepted: a grant
     * starts the scenario for currentStep, a denial shows a short toast and may open the app
     * settings.
     */
    final PermissionsActivity.PermissionsResultReceiver resultReceiver = new PermissionsActivity.PermissionsResultReceiver() {

        @Override
        public void onPermissionsDenied(boolean hasDeniedWithoutAsking) {
            Universal.logger().w("Required permissions denied!");
            CharSequence text = UniversalAgent.this.context.getText(R.string.universal_permissions_required_to_start);
            Toast.makeText(UniversalAgent.this.context, text, Toast.LENGTH_SHORT).show();
            // When the system denied without showing a prompt, the user can only grant from the
            // app's system settings page, so that page is opened for this package.
            if (hasDeniedWithoutAsking) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Required because the stored context is the application context, not an activity;
                // starting an activity from it without a new task throws on Android.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", UniversalAgent.this.context.getPackageName(), null);
                intent.setData(uri);
                UniversalAgent.this.context.startActivity(intent);
            }
        }

        @Override
        public void onPermissionsGranted() {
            // Reads the field at grant time, so if a second guest-ready was accepted before this
            // result came back, the newer step is the one started.
            Universal.start(Scenario.with(UniversalAgent.this.currentStep));
        }
    };


    public UniversalAgent(@NonNull Context context) {
        // The application context is kept so the instance does not hold on to an activity; the
        // feature flags and repository still use the context passed in.
        this.context = context.getApplicationContext();
        this.isFeatureAgentEnabled = Feature.AGENT.isEnabled(context);
        this.isFeatureAgentNotificationsEnabled = Feature.AGENT_NOTIFICATIONS.isEnabled(context);
        this.repository = new Repository(context, Apis.lazyMoshi());
        // Registers this instance on the event bus so its @Event-annotated methods can receive
        // posted messages; the push handlers below depend on it.
        Rtcc.instance().bus().register(this);
    }

    /**
     * Copies a refresh result into every holder in a fixed order, posting agent, consent, usecases
     * and code so listeners can update. Holders are set even when the extracted value is null, so
     * a part missing from the response clears the stored one. For the code, when the response code
     * corresponds to the current one, applyState(currentCode) copies the current code's local
     * state onto it before it replaces the current one; a code that does not correspond replaces
     * it as sent, and a null code clears it without a post.
     */
    private void applyUpdates(@NonNull IdentityExtractor extractor, @NonNull Agent agent) {
        // Agent
        agent.update(extractor.identity);
        agent.update(extractor.included);
        // The agent is saved before it is posted, so a listener that calls get() sees the updated
        // instance.
        this.lazyAgent.set(agent);
        Rtcc.instance().bus().post(agent);
        // Consent
        Consent consent = extractor.consent;
        this.lazyConsent.set(consent);
        // Consent is stored even when null, but only a non-null consent is posted.
        if (consent != null) {
            Rtcc.instance().bus().post(consent);
        }
        // AR overlay models
        List<ArOverlayModel> arOverlayModels = extractor.arOverlayModels;
        this.lazyArOverlayModels.set(arOverlayModels);

        // Usecases
        List<Usecase> usecases = extractor.usecases;
        this.lazyUsecases.set(usecases);
        // Posted wrapped in Usecases on every refresh, even when the list is null.
        Rtcc.instance().bus().post(new Usecases(usecases));

        // Provider Customizations
        List<ProviderCustomization> cutomizations = extractor.providerCustomizations;
        this.lazyProviderCustimizations.set(cutomizations);

        // IntegrationScopes
        List<IntegrationScope> scopes = extractor.integrationScopes;
        this.lazyIntegrationScopes.set(scopes);

        // Code
        Code currentCode = this.lazyCode.get();
        Code publicCode = extractor.code;
        if (publicCode != null) {
            if (publicCode.correspondsTo(currentCode)) {
                publicCode.applyState(currentCode);
            }
        }
        this.lazyCode.set(publicCode);
        if (publicCode != null) {
            Rtcc.instance().bus().post(publicCode);
        }
    }

    @NonNull
    private Headers.Authorization.Bearer authToken() {
        Agent agent = get();
        String token = agent != null ? agent.token() : null;
        return Headers.Authorization.Bearer.with(token);
    }

    @NonNull
    private AgentApi api(@NonNull Agent agent) {
        // Uses the environment the agent was created with, so every authorized call goes to the
        // backend that issued its token.
        return api(agent.environment());
    }

    @NonNull
    private AgentApi defaultApi() {
        return api(defaultEnv());
    }

    @NonNull
    private AgentApi api(@Nullable Environment env) {
        env = env == null
                ? Environment.PROD
                : env;
        return Apis.get(AgentApi.class, env);
    }

    @NonNull
    private Environment defaultEnv() {
        Environment environment = Universal.settings()
                .defaultEnvironment()
                .get();
        return environment == null
                ? Environment.PROD
                : environment;
    }

    /**
     * Decides whether a response must be discarded. It returns true when the agent captured at
     * request time is no longer the current one (compared by reference), or when the server
     * answered 401, in which case it also wipes that agent's data. Example: a refresh started with
     * agent A that returns after register stored agent B returns true and leaves B untouched. Most
     * callers turn true into an error; deleteCode calls it only for the wipe.
     */
    private boolean detectAgentInvalidated(@NonNull Agent agent,
                                           @NonNull Call<?> call,
                                           @NonNull Response<?> response) {
        // Agent has been already replaced in the meantime
        if (agent != get()) {
            return true;
        }
        // Condition to invalidate client auth token
        okhttp3.Response raw = response.raw();
        // Only a 401 invalidates the agent; a 403 or 500 returns false here and is left to the
        // caller's own isSuccessful check.
        if (!raw.isSuccessful() && raw.code() == 401) {
            invalidate(agent);
            return true;
        }
        return false;
    }

    /**
     * Error-level trace of the form "METHOD url [throwable message]", with the throwable attached.
     */
    private static void traceOnFailure(@NonNull Call<?> call, @NonNull Throwable throwable) {
        Request request = call.request();
        String trace = request.method() + " " + request.url()
                + " [" + throwable.getMessage() + "]";
        UniversalAgent.logger.e(trace, throwable);
    }

    /**
     * Debug-level trace of the form "METHOD url [status message]", for example "[401
     * Unauthorized]"; written for every response, successful or not.
     */
    private static void traceOnResponse(@NonNull Call<?> call, @NonNull Response<?> response) {
        Request request = call.request();
        String trace = request.method() + " " + request.url()
                + " [" + response.raw().code() + " " + response.raw().message() + "]";
        UniversalAgent.logger.d(trace);
    }

    /**
     * Sends the wrapped identity with the current bearer token and reports through
     * UpdateIdentityCallback. On success the response body is handed on unparsed, so acceptConsent
     * does the extraction. With no agent it fails without a request and without a holder.
     */
    private void updateIdentity(@NonNull Identity identity, @NonNull UpdateIdentityCallback cb) {
        Preconditions.checkNotNull(identity, "[identity] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onUpdateIdentityError(new UpdateIdentityCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        JsonApi.Wrapper<Identity> wrapper = JsonApi.wrap(identity);
        Call<JsonApi.Wrapper<Identity>> call = api.updateIdentity(authorization, wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<Identity>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Response<JsonApi.Wrapper<Identity>> response) {
                traceOnResponse(call, response);
                // A replaced agent, a 401 and any other non-2xx status all become the same Error;
                // the holder keeps call and response so the caller can still inspect the status.
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onUpdateIdentityError(new UpdateIdentityCallback.Error(ApiCallback.Holder.hold(call, response)));
                } else {
                    ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                    cb.onUpdateIdentitySuccess(new UpdateIdentityCallback.Success(hold, response.body()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onUpdateIdentityError(new UpdateIdentityCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }

        });
    }

    /**
     * Records acceptance of the given consent through updateIdentity. On success it reads
     * requireConsent from the returned identity, writes it onto the agent read at the start of
     * this method, saves and posts that agent. The consent holder itself is not refreshed; the
     * Success carries the consent object that was passed in.
     */
    public void acceptConsent(@NonNull Consent consent, @NonNull AcceptConsentCallback cb) {
        Preconditions.checkNotNull(consent, "[consent] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onAcceptConsentError(new AcceptConsentCallback.Error());
            return;
        }
        Identity identity = Identity.acceptConsent(consent);
        updateIdentity(identity, new UpdateIdentityCallback() {

            @Override
            public void onUpdateIdentityError(@NonNull UpdateIdentityCallback.Error error) {
                ApiCallback.Holder hold = ApiCallback.Holder.hold(error);
                cb.onAcceptConsentError(new AcceptConsentCallback.Error(hold));
            }

            @Override
            public void onUpdateIdentitySuccess(@NonNull UpdateIdentityCallback.Success success) {
                ApiCallback.Holder hold = ApiCallback.Holder.hold(success);
                IdentityExtractor extractor = IdentityExtractor.extract(success.body());
                // A body that cannot be extracted counts as failure even though the HTTP call
                // succeeded.
                if (extractor == null) {
                    cb.onAcceptConsentError(new AcceptConsentCallback.Error(hold));
                } else {
                    // Uses the agent captured before the request rather than re-reading get(), so
                    // the requireConsent flag always lands on the agent the request was made for.
                    agent.requireConsent(extractor.identity.attributes.requireConsent);
                    UniversalAgent.this.lazyAgent.set(agent);
                    Rtcc.instance().bus().post(agent);
                    cb.onAcceptConsentSuccess(new AcceptConsentCallback.Success(hold, consent));
                }
            }

        });
    }

    public List<ArOverlayModel> arOverlayModels() {
        // Returns a read-only view of the stored list, or null when nothing is stored; the view
        // reflects the stored list rather than copying it.
        List<ArOverlayModel> arOverlayModels = this.lazyArOverlayModels.get();
        return arOverlayModels == null
                ? null
                : Collections.unmodifiableList(arOverlayModels);
    }

    @Nullable
    public Code code() {
        return this.lazyCode.get();
    }

    public Config config(@NonNull Usecase usecase) {
        // The usecase hash is always set; environment and hap are added only when an agent exists,
        // so without one the Config carries just the hash.
        Agent agent = get();
        Config config = new Config()
                .hash(usecase.hash());
        if (agent != null) {
            config.environment(agent.environment())
                    .hap(agent.hap());
        }
        return config;
    }

    @Nullable
    public Consent consent() {
        return this.lazyConsent.get();
    }

    /**
     * Create a new code (aka PIN aka token aka THE thing).
     * <p>
     * The callback given is assigned to next states:
     * {@link CreateCodeCallback.Success} if the operation is successful,
     * {@link CreateCodeCallback.Error} otherwise.
     *
     * @param create see {@link CreateCode}
     * @param cb     see {@link CreateCodeCallback}
     */
    public synchronized void createCode(@NonNull CreateCode create, @NonNull CreateCodeCallback cb) {
        // synchronized covers only the checks and request setup; the response is handled later in
        // the Retrofit callback, outside the lock.
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Preconditions.checkNotNull(create, "[create] must not be null");
        Agent agent = get();
        if (agent == null) {
            UniversalAgent.logger.e("createCode() expected a valid agent instance");
            cb.onCreateCodeError(new CreateCodeCallback.Error(create));
            return;
        }
        // Only usecases whose call distribution is CODE may create a code; any other distribution
        // is logged and fails locally before a request is built.
        Usecase.CallDistribution expecting = Usecase.CallDistribution.CODE;
        Usecase.CallDistribution distribution = create.usecase().callDistribution();
        if (distribution != expecting) {
            UniversalAgent.logger.e("createCode() expected usecase callDistribution [%s], but found [%s]", expecting, distribution);
            cb.onCreateCodeError(new CreateCodeCallback.Error(create));
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        Pincode pincode;
        // The media decides what the Pincode carries: SMS sends recipient and country code, EMAIL
        // the recipient only, URL neither. A media outside these three throws
        // IllegalStateException from createCode itself instead of reaching the callback.
        switch (create.media) {
            case SMS:
                pincode = Pincode.sms(create.usecase, create.reference, create.recipient, create.countryCode);
                break;
            case EMAIL:
                pincode = Pincode.email(create.usecase, create.reference, create.recipient);
                break;
            case URL:
                pincode = Pincode.url(create.usecase, create.reference);
                break;
            default:
                throw new IllegalStateException();
        }
        JsonApi.Wrapper<Pincode> wrapper = JsonApi.wrap(pincode);
        Call<JsonApi.Wrapper<Pincode>> call = api.createPincode(authorization, wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<Pincode>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Response<JsonApi.Wrapper<Pincode>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                // A replaced agent, a 401 or any non-2xx status fails; the holder is built first
                // so the error carries call and response.
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onCreateCodeError(new CreateCodeCallback.Error(hold, create));
                } else {
                    //result
                    Pincode pin = JsonApi.Wrapper.unwrap(response.body());
                    if (pin == null) {
                        cb.onCreateCodeError(new CreateCodeCallback.Error(hold, create));
                        return;
                    }
                    // The usecase relationship is taken from the request and set on the returned
                    // pincode, replacing whatever the response carried, before it is wrapped in a
                    // Code.
                    pin.relationships = new Pincode.Relationships(create.usecase);
                    Code code = new Code(pin);
                    // The new code replaces any current code as is, without applyState; the bus
                    // post and the success callback both carry this same instance.
                    UniversalAgent.this.lazyCode.set(code);
                    Rtcc.instance().bus().post(code);
                    cb.onCreateCodeSuccess(new CreateCodeCallback.Success(hold, code));
                    //if needed, sync fcm token to get push notifications
                    if (shouldSyncFcmToken()) {
                        syncFcmToken();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onCreateCodeError(new CreateCodeCallback.Error(ApiCallback.Holder.hold(call, throwable), create));
            }

        });
    }

    /**
     * Starts a recording for the session through the v3 endpoint, authorized with the v3 token
     * format instead of a bearer header. It fails locally, without a request, when there is no
     * agent, no SDK user, or the session's case report id is null or empty. Errors here carry no
     * holder, and a 401 is not routed through detectAgentInvalidated.
     */
    public void createRecording(@NonNull Session session, @NonNull CreateRecordingCallback cb) {
        Preconditions.checkNotNull(session, "[session] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");

        final Agent agent = get();
        if (agent == null || Rtcc.instance().user() == null || TextUtils.isEmpty(session.caseReportId())) {
            cb.onCreateRecordingError(new CreateRecordingCallback.Error());
            return;
        }

        final AgentApi api = api(agent);

        // tokenV3 receives the agent's own token; it reads get() only when that token is null.
        api.startRecording(tokenV3(agent.token()), RecordingV3MappersKt.createRecording(session)).enqueue(new Callback<RecordingV3Response>() {
            @Override
            public void onResponse(@NonNull Call<RecordingV3Response> call, @NonNull Response<RecordingV3Response> response) {
                traceOnResponse(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onCreateRecordingError(new CreateRecordingCallback.Error());
                } else {
                    RecordingV3Response responseValue = response.body();
                    if (responseValue == null) {
                        cb.onCreateRecordingError(new CreateRecordingCallback.Error());
                        return;
                    }
                    // The response is mapped to a recording entity before it reaches the caller;
                    // nothing is stored or posted.
                    cb.onCreateRecordingSuccess(new CreateRecordingCallback.Success(RecordingV3MappersKt.toRecordingEntity(responseValue)));
                }
            }

            // Network failure is reported to the callback as an error.
            @Override
            public void onFailure(@NonNull Call<RecordingV3Response> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onCreateRecordingError(new CreateRecordingCallback.Error());
            }
        });
    }


    /**
     * Delete the recently created code.
     * <p>
     * The callback given is assigned to next states:
     * {@link DeleteCodeCallback.Success} if the operation is successful,
     * {@link DeleteCodeCallback.Error} otherwise.
     *
     * @param code see {@link Code}
     * @param cb   see {@link DeleteCodeCallback}
     */
    public void deleteCode(@NonNull Code code, @NonNull DeleteCodeCallback cb) {
        // Deletes a code on the server and clears it locally whatever the outcome: a response of
        // any status and a network failure both go to next, so the callback only ever receives
        // Success, with the holder showing what actually happened. With no agent it fails locally
        // instead.
        Preconditions.checkNotNull(code, "[code] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onDeleteCodeError(new DeleteCodeCallback.Error(code));
            return;
        }
        final AgentApi api = api(agent);
        final Headers.Authorization.Bearer authToken = authToken();
        // The code's value doubles as its server id.
        String pincodeId = code.value;
        Call<Void> call = api.deletePincode(authToken, pincodeId);
        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                traceOnResponse(call, response);
                // Called for its side effect: a replaced agent is left alone and a 401 wipes the
                // agent, yet the code is still marked deleted in next.
                detectAgentInvalidated(agent, call, response);
                next(call, response, null);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                logger.e(throwable);
                next(call, null, throwable);
            }

            // Marks the caller's instance deleted. If it is the very instance stored, it is first
            // saved with deleted set; then, if it corresponds to the stored code, storage is
            // cleared and the deleted code is posted. A code unrelated to the current one leaves
            // storage as it is and is not posted, though Success is still returned.
            private void next(Call<Void> call, Response<Void> response, Throwable throwable) {
                code.deleted = true;
                if (code() == code) {
                    UniversalAgent.this.lazyCode.set(code);
                }
                Code lazyCode = code();
                if (code.correspondsTo(lazyCode)) {
                    UniversalAgent.this.lazyCode.set(null);
                    Rtcc.instance().bus().post(code);
                }
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response, throwable);
                cb.onDeleteCodeSuccess(new DeleteCodeCallback.Success(hold, code));
            }

        });
    }

    /**
     * Fetch the (generated) code.
     * <p>
     * The callback given is assigned to next states:
     * {@link FetchCodeCallback.Success} if the operation is successful,
     * {@link FetchCodeCallback.Error} otherwise.
     *
     * @param id the pincode value, aka the code unique identifier
     * @param cb see {@link FetchCodeCallback}
     */
    public void fetchCode(@NonNull String id, @NonNull FetchCodeCallback cb) {
        Preconditions.checkNotNull(id, "[id] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onFetchCodeError(new FetchCodeCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        Call<JsonApi.Wrapper<Pincode>> call = api.getPincode(authorization, id);
        call.enqueue(new Callback<JsonApi.Wrapper<Pincode>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Response<JsonApi.Wrapper<Pincode>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onFetchCodeError(new FetchCodeCallback.Error(hold));
                } else {
                    Pincode pin = JsonApi.Wrapper.unwrap(response.body());
                    if (pin == null) {
                        cb.onFetchCodeError(new FetchCodeCallback.Error(hold));
                        return;
                    }
                    Code fetched = new Code(pin);
                    // Read after the response arrives, so any change made to the current code
                    // while the request was in flight is the state carried over.
                    Code currentCode = UniversalAgent.this.code();
                    if (fetched.correspondsTo(currentCode)) {
                        fetched.applyState(currentCode);
                        UniversalAgent.this.lazyCode.set(fetched);
                        Rtcc.instance().bus().post(fetched);
                    }
                    cb.onFetchCodeSuccess(new FetchCodeCallback.Success(hold, fetched));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onFetchCodeError(new FetchCodeCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }

        });
    }

    /**
     * Fetches the identity but keeps only its consent part; other identity fields in the response
     * are ignored, unlike refresh, which applies all of them. A missing consent is stored as null
     * and reported as success with null, but not posted.
     */
    public void fetchConsent(@NonNull FetchConsentCallback cb) {
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onFetchConsentError(new FetchConsentCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        Call<JsonApi.Wrapper<Identity>> call = api.getConsent(authorization);
        call.enqueue(new Callback<JsonApi.Wrapper<Identity>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Response<JsonApi.Wrapper<Identity>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onFetchConsentError(new FetchConsentCallback.Error(hold));
                } else {
                    //identity
                    IdentityExtractor extractor = IdentityExtractor.extract(response.body());
                    if (extractor == null) {
                        cb.onFetchConsentError(new FetchConsentCallback.Error(hold));
                    } else {
                        Consent consent = extractor.consent;
                        UniversalAgent.this.lazyConsent.set(consent);
                        if (consent != null) {
                            Rtcc.instance().bus().post(consent);
                        }
                        cb.onFetchConsentSuccess(new FetchConsentCallback.Success(hold, consent));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onFetchConsentError(new FetchConsentCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }

        });
    }

    /**
     * Fetch a specific {@link Usecase}.
     * <p>
     * The callback given is assigned to next states:
     * {@link FetchUsecaseCallback.Success} if the operation is successful,
     * {@link FetchUsecaseCallback.Error} otherwise.
     *
     * @param id the usecase unique id
     * @param cb see {@link FetchUsecaseCallback}
     */
    public void fetchUsecase(@NonNull String id, @NonNull FetchUsecaseCallback cb) {
        Preconditions.checkNotNull(id, "[id] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onFetchUsecaseError(new FetchUsecaseCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        Call<JsonApi.Wrapper<Usecase>> call = api.getUsecase(authorization, id);
        call.enqueue(new Callback<JsonApi.Wrapper<Usecase>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Usecase>> call, @NonNull Response<JsonApi.Wrapper<Usecase>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onFetchUsecaseError(new FetchUsecaseCallback.Error(hold));
                } else {
                    Usecase usecase = JsonApi.Wrapper.unwrap(response.body());
                    if (usecase == null) {
                        cb.onFetchUsecaseError(new FetchUsecaseCallback.Error(hold));
                        return;
                    }

                    // Replaces, in place, every cached entry with the same id and saves the list
                    // only if something matched. An unknown usecase is returned but not added to
                    // the cache. The event posts the fetched entry.
                    List<Usecase> usecases = lazyUsecases.get();
                    boolean hasRefreshed = false;
                    if (usecases != null && !usecases.isEmpty()) {
                        // An index loop so matches can be replaced with set(i); null entries are
                        // skipped. The loop continues after a match, so the fetched usecase is
                        // posted once for each entry that shared its id.
                        for (int i = 0; i < usecases.size(); i++) {
                            final Usecase current = usecases.get(i);
                            if (current != null && TextUtils.equals(usecase.id, current.id)) {
                                usecases.set(i, usecase);
                                hasRefreshed = true;
                                Rtcc.instance().bus().post(usecase);
                            }
                        }
                    }
                    if (hasRefreshed) {
                        // Setting the edited list again is what passes it to saveUsecases.
                        lazyUsecases.set(usecases);
                    }
                    cb.onFetchUsecaseSuccess(new FetchUsecaseCallback.Success(hold, usecase));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Usecase>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onFetchUsecaseError(new FetchUsecaseCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }

        });
    }

    /**
     * Fetch the {@link Usecase} list, aka call to {@link #refresh(RefreshCallback)}
     * <p>
     * The callback given is assigned to next states:
     * {@link FetchUsecasesCallback.Success} if the operation is successful,
     * {@link FetchUsecasesCallback.Error} otherwise.
     *
     * @param cb see {@link FetchUsecasesCallback}
     */
    public void fetchUsecases(@NonNull FetchUsecasesCallback cb) {
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        // Checked here so the no-agent case reports a FetchUsecasesCallback.Error without a holder
        // and without starting a refresh.
        if (agent == null) {
            cb.onFetchUsecasesError(new FetchUsecasesCallback.Error());
            return;
        }
        refresh(new RefreshCallback() {

            @Override
            public void onRefreshError(@NonNull Error error) {
                ApiCallback.Holder holder = ApiCallback.Holder.hold(error);
                cb.onFetchUsecasesError(new FetchUsecasesCallback.Error(holder));
            }

            @Override
            public void onRefreshSuccess(@NonNull Success success) {
                ApiCallback.Holder holder = ApiCallback.Holder.hold(success);
                List<Usecase> usecases = usecases();
                if (usecases == null) {
                    cb.onFetchUsecasesError(new FetchUsecasesCallback.Error(holder));
                } else {
                    cb.onFetchUsecasesSuccess(new FetchUsecasesCallback.Success(holder, usecases));
                }
            }

        });

    }

    @Nullable
    public Agent get() {
        return this.lazyAgent.get();
    }

    public List<IntegrationScope> integrationScopes() {
        // Read-only view of the stored scopes, or null when none are stored.
        List<IntegrationScope> integrationScopes = this.lazyIntegrationScopes.get();
        return integrationScopes == null
                ? null
                : Collections.unmodifiableList(integrationScopes);
    }

    /**
     * States if an {@link Agent} instance is managed.
     *
     * @return {true} if an agent instance available
     */
    public boolean isAvailable() {
        // True whenever a stored agent exists; the agent's token is not checked.
        boolean isAvailable = get() != null;
        return isAvailable;
    }

    /**
     * Event handler for agent unregistration.
     * Once registered, the agent is requested to be unregistered (aka deleted on the backend).
     * <p>
     * Wipe agent associated models and notify listening parties about the event.
     *
     * @param message the message from fcm
     */
    @Event()
    public void onAgentUnregistered(@NonNull AgentUnregistered message) {
        // Current agent
        Agent agent = get();
        if (agent == null) {
            return;
        }
        if (!message.relatesTo(agent)) {
            UniversalAgent.logger.e("Invalid [%s]", "agent-unregistered");
            return;
        }
        invalidate(agent);
    }

    /**
     * Event handler for code creation.
     * Once created, the code is fetched from the backend.
     *
     * @param message the message from fcm
     */
    @Event
    public void onCodeCreated(@NonNull com.lanmezo.universal.fcm.messages.Code.Created message) {
        // Current agent
        Agent agent = get();
        // Acts only with both feature flags on and an agent present. The fetched code is stored
        // and posted in the success callback whether or not it corresponds to the current code, so
        // a pushed code always replaces the current one; when it does correspond, fetchCode has
        // already stored and posted it once. Fetch errors are dropped and the current code stays.
        if (this.isFeatureAgentEnabled
                && this.isFeatureAgentNotificationsEnabled
                && agent != null) {
            // Fetch code from remote and notify about the state
            fetchCode(message.id(), new FetchCodeCallback() {

                @Override
                public void onFetchCodeError(@NonNull FetchCodeCallback.Error error) {
                    // no op
                }

                @Override
                public void onFetchCodeSuccess(@NonNull FetchCodeCallback.Success success) {
                    Code code = success.code();
                    UniversalAgent.this.lazyCode.set(code);
                    Rtcc.instance().bus().post(code);
                }

            });
        }
    }

    /**
     * Event handler for code (pincode) deletion.
     * Once created, a code can be explicitly destroyed,
     * in other words deleted of the backend.
     * <p>
     * Mark the current code deleted, clear it and notify listening parties about the event.
     *
     * @param message the message from fcm
     */
    @Event()
    public void onCodeDestroyed(@NonNull com.lanmezo.universal.fcm.messages.Code.Destroyed message) {
        // Current agent
        Agent agent = get();
        // Acts only with both feature flags on and an agent present. No request is made: the
        // current code is cleared only when its value equals the message id, while a missing code
        // or a different id is logged and ignored.
        if (this.isFeatureAgentEnabled
                && this.isFeatureAgentNotificationsEnabled
                && agent != null) {
            Code code = code();
            if (code == null) {
                UniversalAgent.logger.e("Unknown [%s], no [code] available", "pincode-destroyed");
                return;
            }
            if (!TextUtils.equals(code.value, message.id())) {
                UniversalAgent.logger.e("Invalid [%s], expecting pincode [%s] but got [%s]", "pincode-destroyed", code.value(), message.id());
                return;
            }
            // Marked deleted before clearing, so listeners receiving the posted instance can tell
            // it is gone.
            code.deleted = true;
            this.lazyCode.set(null);
            Rtcc.instance().bus().post(code);
        }
    }

    /**
     * Event handler for code (re)sending. Once create, the same code can be (re)sent on media(s).
     * The service for fetch the code explicitly (http get) is called, in order to fetch current resent state.
     *
     * @param message the message from fcm
     */
    @Event
    public void onCodeResent(@NonNull com.lanmezo.universal.fcm.messages.Code.Resent message) {
        // Current agent
        Agent agent = get();
        // Refetches the code so the resent state comes from the server, then marks it resent,
        // stores and posts it whether or not it corresponds to the current code. Fetch errors are
        // dropped.
        if (this.isFeatureAgentEnabled
                && this.isFeatureAgentNotificationsEnabled
                && agent != null) {
            fetchCode(message.id(), new FetchCodeCallback() {

                @Override
                public void onFetchCodeError(@NonNull FetchCodeCallback.Error error) {
                    //no op
                }

                @Override
                public void onFetchCodeSuccess(@NonNull FetchCodeCallback.Success success) {
                    Code code = success.code();
                    code.resent = true;
                    UniversalAgent.this.lazyCode.set(code);
                    Rtcc.instance().bus().post(code);
                }

            });
        }
    }

    /**
     * Event handler for fcm test. Once registered, an agent can request and test fcm message(s).
     * <p>
     * Show the test notification.
     *
     * @param message the message from fcm
     */
    @Event()
    public void onFcmTest(@NonNull Test message) {
        // Current agent
        Agent agent = get();
        // Needs only an agent; unlike the code handlers, the feature flags are not checked.
        if (agent == null) {
            return;
        }
        UniversalNotification.PING.show(this.context, message);
    }

    /**
     * Event handler for fcm token update : We notify backend so it can sync with current device/user token
     *
     * @param onFcmTokenUpdateEvent the event from fcm
     *                              <p>
     *                              If agent is not registered, do nothing
     */
    @Event()
    public void onFcmTokenUpdateEvent(FcmTokenUpdateEvent onFcmTokenUpdateEvent) {
        // The event's content is not read: the comparison uses Universal.fcm().token() and the
        // token saved on the agent, and with no agent nothing is sent.
        if (shouldSyncFcmToken()) {
            syncFcmToken();
        }
    }


    /**
     * Event handler for guest ready. Once code is created, media live session
     * starts as soon as guest is ready (aka accepted the rendezvous).
     * <p>
     * Show the guest-ready notification.
     *
     * @param message the message from fcm
     */
    @Event()
    public void onGuestReady(@NonNull GuestReady message) {
        // Runs a chain of checks before notifying; each failure logs and returns without a
        // notification. The current code must exist, must not be deleted, and must match the
        // message's pincode and usecase.
        Agent agent = get();
        if (!this.isFeatureAgentEnabled
                || !this.isFeatureAgentNotificationsEnabled
                || agent == null) {
            return;
        }
        Code code = code();
        if (code == null) {
            UniversalAgent.logger.e("Unknown [guest-ready], no [code] available");
            return;
        }
        if (code.isDeleted()) {
            UniversalAgent.logger.e("Invalid [guest-ready], [code] is deleted");
            return;
        }
        if (!message.pincode().equals(code.value())) {
            UniversalAgent.logger.e("Invalid [guest-ready], expecting pincode [%s] but got [%s]", code.value(), message.pincode());
            return;
        }
        // The message's usecase id is numeric (logged with %d) while the code holds a string, so
        // it is converted first; for example 42 is compared as "42".
        if (!String.valueOf(message.usecaseId()).equals(code.usecaseId())) {
            UniversalAgent.logger.e("Invalid [guest-ready], expecting usecaseId [%s] but got [%d]", code.usecaseId(), message.usecaseId());
            return;
        }

        String codeCaseReportId = code.caseReportId();
        String messageCaseReportId = message.caseReportId();
        // The message's case report id wins when it is non-empty and differs; an empty one keeps
        // the code's own. The code is saved here, before the call check, so the update survives
        // even when the notification is skipped.
        if (!TextUtils.equals(codeCaseReportId, messageCaseReportId) && !TextUtils.isEmpty(messageCaseReportId)) {
            logger.i("Updating case report id [%s] -> [%s]", codeCaseReportId, messageCaseReportId);
            code.caseReportId = messageCaseReportId;
            this.lazyCode.set(code);
        }

        // A guest-ready arriving while a call is in progress is dropped after the case report
        // update, with no notification and no JWT handed over.
        if (Rtcc.instance().call().get() != null) {
            logger.e("GuestReady received but a call is in progress, ignoring... ");
            return;
        }

        // The JWT from the message is given to the SDK before the notification is shown.
        Rtcc.instance().provideRtccJWT(message.getRtccJwtAuth());
        UniversalNotification.GUEST_READY.show(this.context, message);
    }

    /**
     * Cancels the guest-ready notification first, so it is removed even when no agent exists, then
     * records the acceptance in the case report repository and builds the usecase step. The
     * scenario does not start here: permissions are requested, and resultReceiver starts it once
     * they are granted.
     */
    public void onGuestReadyAccepted(@NonNull GuestReady message) {
        logger.d("onGuestReadyAccepted() called with: message = [%s]", message);
        UniversalNotification.GUEST_READY.cancel(context.getApplicationContext(), message);
        Agent agent = get();
        if (agent == null) {
            return;
        }

        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onGuestReadyAccepted(message);

        AgentUsecaseStep step = AgentUsecaseStep.with(message);
        if (step == null) {
            // No step could be built from the message
            return;
        }

        // Saved before the permission screen opens, because resultReceiver reads it when the
        // result comes back.
        this.currentStep = step;

        String[] permissions = Permissions.getPermissionList(context);
        // The result arrives asynchronously through resultReceiver, not as a return value.
        PermissionsActivity.start(context, resultReceiver, permissions);
    }

    /**
     * Cancels the notification and records the denial, then starts a scenario at once with the
     * step built from the message; no permissions are requested on this path.
     */
    public void onGuestReadyDenied(@NonNull GuestReady message) {
        logger.d("onGuestReadyDenied() called with: message = [%s]", message);
        UniversalNotification.GUEST_READY.cancel(context.getApplicationContext(), message);
        Agent agent = get();
        if (agent == null) {
            return;
        }

        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onGuestReadyDenied(message);
        AgentUsecaseStep step = AgentUsecaseStep.with(message);
        Universal.start(Scenario.with(step));
    }

    @Nullable
    public List<ProviderCustomization> providerCustomizations() {
        // Read-only view of the stored customizations, or null when none are stored.
        List<ProviderCustomization> cutomizations = this.lazyProviderCustimizations.get();
        return cutomizations == null
                ? null
                : Collections.unmodifiableList(cutomizations);
    }

    /**
     * Reloads the agent's whole identity and applies it through applyUpdates, which overwrites
     * every holder. The Success carries values read back from the holders after applying, so the
     * caller sees the same read-only views as usecases() and consent(). With no agent it fails
     * locally without a request.
     */
    public void refresh(@NonNull RefreshCallback cb) {
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onRefreshError(new RefreshCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        Call<JsonApi.Wrapper<Identity>> call = api.refresh(authorization);
        call.enqueue(new Callback<JsonApi.Wrapper<Identity>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Response<JsonApi.Wrapper<Identity>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onRefreshError(new RefreshCallback.Error(hold));
                } else {
                    IdentityExtractor extractor = IdentityExtractor.extract(response.body());
                    if (extractor == null) {
                        cb.onRefreshError(new RefreshCallback.Error(hold));
                    } else {
                        // The captured agent is still current here, because detectAgentInvalidated
                        // already turned a replaced agent into an error.
                        UniversalAgent.this.applyUpdates(extractor, agent);
                        List<Usecase> usecases = usecases();
                        Consent consent = consent();
                        Code code = code();
                        cb.onRefreshSuccess(new RefreshCallback.Success(hold, agent, usecases, consent, code));
                        //if needed, sync fcm token to get push notifications
                        if (shouldSyncFcmToken()) {
                            syncFcmToken();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRefreshError(new RefreshCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }

        });
    }

    /**
     * Exchanges the request for new access tokens against the current agent's environment. No
     * bearer header is attached, unlike most agent calls. On success the tokens are written into
     * the agent, which is then saved and posted before the caller is told.
     */
    public void refreshToken(@NonNull AccessTokensRequest request, @NonNull RefreshTokenCallback cb) {

        Agent mainAgent = get();
        if (mainAgent == null) {
            cb.onRefreshTokenError(new RefreshTokenCallback.Error());
            return;
        }

        Callback<JsonApi.Wrapper<AccessTokensResponse>> requestTokenCb = new Callback<JsonApi.Wrapper<AccessTokensResponse>>() {
            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<AccessTokensResponse>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRefreshTokenError(new RefreshTokenCallback.Error());
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<AccessTokensResponse>> call, @NonNull Response<JsonApi.Wrapper<AccessTokensResponse>> response) {
                traceOnResponse(call, response);
                // Any non-2xx status, including 401, is a plain error here; the agent is not
                // wiped.
                if (!response.raw().isSuccessful()) {
                    cb.onRefreshTokenError(new RefreshTokenCallback.Error());
                    return;
                }
                final AccessTokensResponse updated = JsonApi.Wrapper.unwrap(response.body());
                if (updated == null) {
                    cb.onRefreshTokenError(new RefreshTokenCallback.Error());
                    return;
                }

                // mainAgent is read when the call is made. There is no 401 or replacement
                // check, so the updated tokens are saved even if another agent became current
                // meanwhile.
                mainAgent.updateTokens(updated);
                lazyAgent.set(mainAgent);
                Rtcc.instance().bus().post(mainAgent);
                cb.onRefreshTokenSuccess(new RefreshTokenCallback.Success(ApiCallback.Holder.hold(call, response), updated));
            }
        };

        final AgentApi api = api(mainAgent);
        api.refreshToken(JsonApi.wrap(request)).enqueue(requestTokenCb);
    }

    /**
     * Register a new agent instance, or refresh.
     * <p>
     * The callback given is assigned to next states:
     * {@link RegisterCallback.Success} if the operation is successful,
     * {@link RegisterCallback.Error} otherwise.
     *
     * @param request    see {@link OldRegistration} or {@link NewRegistrationRequest}
     * @param callback   see {@link RegisterCallback}
     * @param fromLegacy set true to use deprecated API
     */
    public void register(@NonNull RegistrationRequest request, @NonNull RegisterCallback callback, boolean fromLegacy) {
        Preconditions.checkNotNull(request, "[registration] must not be null");
        Preconditions.checkNotNull(callback, "[callback] must not be null");

        Environment env = defaultEnv();
        AgentApi api = api(env);

        // Hands the agent built in the first step to refreshCb, which both first-step callbacks
        // share.
        final AtomicReference<Agent> agentRef = new AtomicReference<>();

        // Wraps the caller's callback so every end of the chain resets isRegistering; success also
        // posts a RegistrationEvent after the caller has been told.
        RegisterCallback cb = new RegisterCallback() {

            @Override
            public void onRegisterError(@NonNull Error error) {
                UniversalAgent.this.isRegistering.set(false);
                callback.onRegisterError(error);
            }

            @Override
            public void onRegisterSuccess(@NonNull Success success) {
                UniversalAgent.this.isRegistering.set(false);
                callback.onRegisterSuccess(success);
                Rtcc.instance().bus().post(new RegistrationEvent(success.agent));
            }

        };

        // A second register while one is pending is rejected at once through cb, with a holder
        // that has no call, response or throwable.
        if (!UniversalAgent.this.isRegistering.compareAndSet(false, true)) {
            UniversalAgent.logger.e("Registration already pending...");
            cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(null, null, null)));
            return;
        }

        Callback<JsonApi.Wrapper<Identity>> refreshCb = new Callback<JsonApi.Wrapper<Identity>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, null, throwable)));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Identity>> call, @NonNull Response<JsonApi.Wrapper<Identity>> response) {
                traceOnResponse(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }
                IdentityExtractor extractor = IdentityExtractor.extract(response.body());
                if (extractor == null) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }

                // Clear local repository
                wipe(get(), false);

                // Set by the first-step callback before refresh was enqueued, so it holds the
                // newly built agent here.
                Agent agent = agentRef.get();
                applyUpdates(extractor, agent);

                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                cb.onRegisterSuccess(new RegisterCallback.Success(hold, agent));

            }

        };

        Callback<JsonApi.Wrapper<OldRegistration>> createAuthTokenCb = new Callback<JsonApi.Wrapper<OldRegistration>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<OldRegistration>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, null, throwable)));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<OldRegistration>> call, @NonNull Response<JsonApi.Wrapper<OldRegistration>> response) {
                traceOnResponse(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }
                OldRegistration registration = JsonApi.Wrapper.unwrap(response.body());
                if (registration == null) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }

                // Bound to env, the default environment read at the start of register, so later
                // calls for this agent go to the same backend.
                Agent agent = Agent.create(registration, env);
                agentRef.set(agent);
                // The new agent is not stored yet, so its token is passed directly rather than
                // through authToken(), which reads the stored agent.
                Headers.Authorization.Bearer authorization = Headers.Authorization.Bearer.with(agent.token());
                Call<JsonApi.Wrapper<Identity>> agentCall = api.refresh(authorization);
                agentCall.enqueue(refreshCb); //method Call is a one-shot-use
            }

        };

        Callback<JsonApi.Wrapper<NewRegistrationResponse>> createSessionCb = new Callback<JsonApi.Wrapper<NewRegistrationResponse>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<NewRegistrationResponse>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, null, throwable)));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<NewRegistrationResponse>> call, @NonNull Response<JsonApi.Wrapper<NewRegistrationResponse>> response) {
                traceOnResponse(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }
                NewRegistrationResponse registrationResponse = JsonApi.Wrapper.unwrap(response.body());
                if (registrationResponse == null) {
                    cb.onRegisterError(new RegisterCallback.Error(ApiCallback.Holder.hold(call, response, null)));
                    return;
                }

                // Same as the legacy path: the agent is bound to env and its unsaved token
                // authorizes the refresh.
                Agent agent = Agent.create(registrationResponse, env);
                agentRef.set(agent);
                Headers.Authorization.Bearer authorization = Headers.Authorization.Bearer.with(agent.token());
                Call<JsonApi.Wrapper<Identity>> agentCall = api.refresh(authorization);
                agentCall.enqueue(refreshCb); //method Call is a one-shot-use
            }

        };

        // The first call needs no authorization and uses the default environment, since no agent
        // exists yet for this registration.
        if (fromLegacy) {
            JsonApi.Wrapper<OldRegistration> wrapper = JsonApi.wrap((OldRegistration) request);
            Call<JsonApi.Wrapper<OldRegistration>> call = api.createAuthorizationToken(wrapper);
            call.enqueue(createAuthTokenCb);
        } else {
            JsonApi.Wrapper<NewRegistrationRequest> wrapper = JsonApi.wrap((NewRegistrationRequest) request);
            Call<JsonApi.Wrapper<NewRegistrationResponse>> call = api.createSession(wrapper);
            call.enqueue(createSessionCb);
        }
    }

    /**
     * Request a notification test message for current agent
     * The callback given is assigned to next states:
     * {@link RequestNotificationTestCallback.Success} if the operation is successful,
     * {@link RequestNotificationTestCallback.Error} otherwise.
     *
     * @param cb see {@link RequestNotificationTestCallback}
     */
    public void requestNotificationTest(@NonNull RequestNotificationTestCallback cb) {
        // Asks the server to send a test push to this agent, authorized with the v3 token format.
        // A replaced agent or a 401 fails first; a 2xx answer still fails unless the body's
        // success attribute is true, and any other status fails.
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        final Agent agent = get();
        if (agent == null) {
            cb.onRequestNotificationTestError(new RequestNotificationTestCallback.Error());
            return;
        }
        AgentApi api = api(agent);
        String v3Token = tokenV3(agent.token());

        JsonApi.Wrapper<AgentPushNotificationTests> wrappedNotificationTest = JsonApi.wrap(new AgentPushNotificationTests());
        Call<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> call = api.createNotificationTest(v3Token, wrappedNotificationTest);
        call.enqueue(new Callback<JsonApi.Wrapper<AgentPushNotificationTestsResponse>>() {
            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> call, @NonNull Response<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)) {
                    cb.onRequestNotificationTestError(new RequestNotificationTestCallback.Error(hold));
                } else if (response.raw().isSuccessful()) {
                    if (response.body().unwrap().getAttributes().getSuccess()) {
                        cb.onRequestNotificationTestSuccess(new RequestNotificationTestCallback.Success(hold));
                    } else {
                        cb.onRequestNotificationTestError(new RequestNotificationTestCallback.Error(hold));
                    }
                } else {
                    cb.onRequestNotificationTestError(new RequestNotificationTestCallback.Error(hold));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<AgentPushNotificationTestsResponse>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRequestNotificationTestError(new RequestNotificationTestCallback.Error(ApiCallback.Holder.hold(call, throwable)));
            }
        });
    }

    /**
     * Needs no agent: it uses the default environment and sends no authorization. The created
     * token is returned to the caller and then posted on the bus; nothing is stored.
     */
    public void requestTemporaryToken(@NonNull TemporaryToken temporaryToken, @NonNull RequestTemporaryTokenCallback cb) {
        Preconditions.checkNotNull(temporaryToken, "[temporaryToken] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        AgentApi api = defaultApi();
        JsonApi.Wrapper<TemporaryToken> wrapper = JsonApi.wrap(temporaryToken);
        Call<JsonApi.Wrapper<TemporaryToken>> call = api.createTemporaryToken(wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<TemporaryToken>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<TemporaryToken>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onRequestTemporaryTokenError(new RequestTemporaryTokenCallback.Error(ApiCallback.Holder.hold(call, throwable), temporaryToken));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<TemporaryToken>> call, @NonNull Response<JsonApi.Wrapper<TemporaryToken>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onRequestTemporaryTokenError(new RequestTemporaryTokenCallback.Error(hold, temporaryToken));
                    return;
                }
                TemporaryToken createdTemporaryToken = JsonApi.Wrapper.unwrap(response.body());
                if (createdTemporaryToken == null) {
                    cb.onRequestTemporaryTokenError(new RequestTemporaryTokenCallback.Error(hold, temporaryToken));
                    return;
                }
                cb.onRequestTemporaryTokenSuccess(new RequestTemporaryTokenCallback.Success(hold, createdTemporaryToken));
                Rtcc.instance().bus().post(createdTemporaryToken);
            }

        });
    }

    /**
     * Asks the server to resend the code identified by its value. The returned pincode is only
     * checked for presence; its content is not used. The caller's instance is marked resent, and
     * it is saved and posted only if it is the very instance stored.
     */
    public void resendCode(@NonNull Code code, @NonNull ResendCodeCallback cb) {
        Preconditions.checkNotNull(code, "[code] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onResendCodeError(new ResendCodeCallback.Error(code));
            return;
        }
        AgentApi api = api(agent);
        Headers.Authorization.Bearer authorization = authToken();
        String id = code.value;
        Pincode resend = Pincode.resend(id);
        JsonApi.Wrapper<Pincode> wrapper = JsonApi.wrap(resend);
        Call<JsonApi.Wrapper<Pincode>> call = api.resendPincode(authorization, id, wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<Pincode>>() {

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Response<JsonApi.Wrapper<Pincode>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (detectAgentInvalidated(agent, call, response)
                        || !response.raw().isSuccessful()) {
                    cb.onResendCodeError(new ResendCodeCallback.Error(hold, code));
                } else {
                    Pincode pin = JsonApi.Wrapper.unwrap(response.body());
                    if (pin == null) {
                        cb.onResendCodeError(new ResendCodeCallback.Error(hold, code));
                        return;
                    }
                    code.resent = true;
                    Code current = code();
                    if (current == code) {
                        UniversalAgent.this.lazyCode.set(code);
                        Rtcc.instance().bus().post(code);
                    }
                    cb.onResendCodeSuccess(new ResendCodeCallback.Success(hold, code));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Pincode>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onResendCodeError(new ResendCodeCallback.Error(ApiCallback.Holder.hold(call, throwable), code));
            }

        });
    }

    /**
     * Resend a {@link TemporaryToken}.
     * <p>
     * The callback given is assigned to next states:
     * {@link ResendTemporaryTokenCallback.Success} if the operation is successful,
     * {@link ResendTemporaryTokenCallback.Error} otherwise.
     *
     * @param temporaryToken the {@link TemporaryToken} to resend.
     * @param cb             see {@link ResendTemporaryTokenCallback}
     */
    public void resendTemporaryToken(@NonNull TemporaryToken temporaryToken, @NonNull ResendTemporaryTokenCallback cb) {
        Preconditions.checkNotNull(temporaryToken, "[temporaryToken] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        // A token already marked resent fails locally, so each instance can be resent once.
        if (temporaryToken.isResent) {
            cb.onResendTemporaryTokenError(new ResendTemporaryTokenCallback.Error(temporaryToken));
            return;
        }
        // Uses the default environment with no authorization, like requestTemporaryToken.
        AgentApi api = defaultApi();
        TemporaryToken resend = TemporaryToken.resend(temporaryToken);
        JsonApi.Wrapper<TemporaryToken> wrapper = JsonApi.wrap(resend);
        Call<JsonApi.Wrapper<TemporaryToken>> call = api.resendTemporaryToken(temporaryToken.id(), wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<TemporaryToken>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<TemporaryToken>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onResendTemporaryTokenError(new ResendTemporaryTokenCallback.Error(ApiCallback.Holder.hold(call, throwable), temporaryToken));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<TemporaryToken>> call, @NonNull Response<JsonApi.Wrapper<TemporaryToken>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onResendTemporaryTokenError(new ResendTemporaryTokenCallback.Error(hold, temporaryToken));
                    return;
                }
                TemporaryToken resentTemporaryToken = JsonApi.Wrapper.unwrap(response.body());
                // The response must carry the same id as the original, otherwise it counts as an
                // error.
                if (resentTemporaryToken == null
                        || !temporaryToken.id().equals(resentTemporaryToken.id)) {
                    cb.onResendTemporaryTokenError(new ResendTemporaryTokenCallback.Error(hold, temporaryToken));
                    return;
                }

                // The original instance, not the response, is marked resent, returned and posted.
                temporaryToken.isResent = true;
                cb.onResendTemporaryTokenSuccess(new ResendTemporaryTokenCallback.Success(hold, temporaryToken));
                Rtcc.instance().bus().post(temporaryToken);
            }

        });
    }

    /**
     * Send a new {@link Lead}.
     * <p>
     * The callback given is assigned to next states:
     * {@link SendLeadCallback.Success} if the operation is successful,
     * {@link SendLeadCallback.Error} otherwise.
     *
     * @param lead the {@link Lead} to send.
     * @param cb   see {@link SendLeadCallback}
     */
    public void sendLead(@NonNull Lead lead, @NonNull SendLeadCallback cb) {
        Preconditions.checkNotNull(lead, "[lead] must not be null");
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        // Uses the default environment with no authorization, so it works without an agent.
        // Nothing is stored or posted; the server's Lead is only returned to the caller.
        AgentApi api = defaultApi();
        JsonApi.Wrapper<Lead> wrapper = JsonApi.wrap(lead);
        Call<JsonApi.Wrapper<Lead>> call = api.createProspect(wrapper);
        call.enqueue(new Callback<JsonApi.Wrapper<Lead>>() {

            @Override
            public void onFailure(@NonNull Call<JsonApi.Wrapper<Lead>> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                cb.onSendLeadError(new SendLeadCallback.Error(ApiCallback.Holder.hold(call, throwable), lead));
            }

            @Override
            public void onResponse(@NonNull Call<JsonApi.Wrapper<Lead>> call, @NonNull Response<JsonApi.Wrapper<Lead>> response) {
                traceOnResponse(call, response);
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response);
                if (!response.raw().isSuccessful()) {
                    cb.onSendLeadError(new SendLeadCallback.Error(hold, lead));
                    return;
                }
                Lead sentLead = JsonApi.Wrapper.unwrap(response.body());
                if (sentLead == null) {
                    cb.onSendLeadError(new SendLeadCallback.Error(hold, lead));
                    return;
                }
                cb.onSendLeadSuccess(new SendLeadCallback.Success(hold, sentLead));
            }

        });
    }

    public void startRecording(String recordingId) {
        // Forwards to the case report repository; no request is made here.
        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onRecordingStart(recordingId);
    }

    public void stopRecording(String recordingId) {
        // Counterpart of startRecording, forwarding the end of the recording to the case report
        // repository.
        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onRecordingEnd(recordingId);
    }

    /**
     * Fetches the device token from Firebase and sends it with the v3 token to the agent's
     * environment. It sends whenever an agent exists; the callers in this class check
     * shouldSyncFcmToken first. The agent read at the start is the instance updated when the
     * answer comes back.
     */
    public void syncFcmToken() {
        final Agent agent = get();
        if (agent == null) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {

            @Override
            public void onSuccess(String token) {
                // push the fcm token to the backend
                api(agent).updatePushNotificationToken(tokenV3(agent.token()), PushNotificationMappersKt.createUpdatePushNotificationRequest(token)).enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        logger.e("FCM Token update failure");
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        logger.i("FCM Token update success");
                        // The token is written onto the agent only after a 2xx answer.
                        if (!response.raw().isSuccessful()) return;
                        // Saving the sent token is what makes shouldSyncFcmToken false until the
                        // device token changes again.
                        agent.fcmToken(token);
                        lazyAgent.set(agent);
                        Rtcc.instance().bus().post(agent);
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                logger.e("FCM Token retrieve token failure");
            }
        });

    }

    /**
     * Unregister/delete an agent instance.
     * <p>
     * The callback given is assigned to next states:
     * {@link UnregisterCallback.Success} if the operation is successful,
     * {@link UnregisterCallback.Error} otherwise.
     *
     * @param cb see {@link UnregisterCallback}
     */
    public void unregister(@NonNull UnregisterCallback cb) {
        Preconditions.checkNotNull(cb, "[callback] must not be null");
        Agent agent = get();
        if (agent == null) {
            cb.onUnregisterError(new UnregisterCallback.Error());
            return;
        }
        Callback<Void> callback = new Callback<Void>() {

            private void next(Call<Void> call, Response<Void> response, Throwable throwable) {
                // Wipe agent entirely
                invalidate(agent);
                // Callback
                ApiCallback.Holder hold = ApiCallback.Holder.hold(call, response, throwable);
                cb.onUnregisterSuccess(new UnregisterCallback.Success(hold));
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                traceOnResponse(call, response);
                next(call, response, null);
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                traceOnFailure(call, throwable);
                next(call, null, throwable);
            }

        };

        // The agent's refresh token decides the endpoint: without one the authorization token is
        // deleted, with one the new token endpoint is called with the refresh token.
        Agent uAgent = Universal.agent().get();
        if (uAgent.refreshToken() == null) {
            api(agent).deleteAuthorizationToken(agent.token()).enqueue(callback);
        } else
            api(agent).deleteNewToken(agent.refreshToken()).enqueue(callback);
    }

    @Nullable
    public Usecase usecase(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<Usecase> usecases = this.lazyUsecases.get();
        if (usecases == null || usecases.isEmpty()) {
            return null;
        }
        for (Usecase usecase : usecases) {
            if (TextUtils.equals(id, usecase.id())) {
                return usecase;
            }
        }
        return null;
    }

    @Nullable
    public List<Usecase> usecases() {
        // Read-only view of the stored list, or null when none is stored; refresh and
        // fetchUsecases return values through this same method.
        List<Usecase> usecases = this.lazyUsecases.get();
        return usecases == null
                ? null
                : Collections.unmodifiableList(usecases);
    }


    /**
     * Invalidate an agent context data wipe.
     */
    public void invalidate() {
        // Public entry that wipes everything for the current agent; an UnregistrationEvent is
        // posted when an agent existed.
        boolean skipCallbackEvent = true;
        wipe(get(), skipCallbackEvent);
    }

    private void invalidate(@Nullable Agent agent) {
        // Used for 401 detection, unregistration messages and unregister. The given agent need not
        // be the current one: every holder is cleared regardless, and the event names the given
        // agent.
        boolean skipCallbackEvent = true;
        wipe(agent, skipCallbackEvent);
    }

    /**
     * Clears agent, code, usecases, consent, provider customizations and integration scopes,
     * saving null for each, then invalidates media. The UnregistrationEvent is posted last, so
     * listeners that read state find it already cleared.
     */
    private void wipe(@Nullable Agent agent, boolean dispatch) {

        this.lazyAgent.set(null);
        this.lazyCode.set(null);
        this.lazyUsecases.set(null);
        this.lazyConsent.set(null);
        this.lazyProviderCustimizations.set(null);
        this.lazyIntegrationScopes.set(null);
        Universal.media().invalidate();
        if (agent != null) {
            UnregistrationEvent event = new UnregistrationEvent(agent);
            Rtcc.instance().bus().post(event);
        }
    }

    public boolean shouldSyncFcmToken() {
        // True only with an agent and a non-empty device token that differs from the one saved on
        // the agent.
        Agent agent = get();
        return agent != null && shouldSyncFcmToken(agent.fcmToken(), Universal.fcm().token());
    }

    /**
     * Examples: saved null and current "abc" gives true; saved "abc" and current "abc" gives
     * false; an empty or null current token gives false whatever is saved.
     */
    private static boolean shouldSyncFcmToken(@Nullable String fcmTokenFromAgentHavingRegistered, @Nullable String currentFcmToken) {
        return !TextUtils.isEmpty(currentFcmToken)
                && !TextUtils.equals(fcmTokenFromAgentHavingRegistered, currentFcmToken);
    }

    @NonNull
    private String tokenV3(String defaultAuthToken) {
        String agentToken;
        Agent agent = get();
        if (defaultAuthToken == null) {
            agentToken = agent.token();
        } else {
            agentToken = defaultAuthToken;
        }
        Headers.Authorization.PlaneTokenV3 authorization = Headers.Authorization.PlaneTokenV3.with(agentToken);
        return String.valueOf(authorization);
    }

}
