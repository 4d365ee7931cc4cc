/*
 * Turns the config's URI into a session reference, prepares live translation for that session, and
 * hands the scenario on to the consent step. run fails at once when no network is expected and
 * otherwise binds the service. onServiceConnected starts the fetch, and its result arrives through
 * a hand-built Kotlin Continuation that leads to either onFetchReferenceSuccess or
 * onFetchReferenceFailure. Each of these callbacks, and proceedToConsent, does nothing unless the
 * step is still ACTIVE, so results that arrive after interrupt or unbind are dropped. readyWait
 * holds the live-translation readiness subscription between onReferenceReady and onUnbind.
 */
package com.lanmezo.universal.scenario.steps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.pratik.Result;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.session.Reference;
import com.lanmezo.session.SessionRepository;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.ScenarioService;
import com.lanmezo.universal.scenario.Step;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import net.midanex.sdk.Rtcc;

import org.jetbrains.annotations.NotNull;

public class FetchReferenceStep extends Step {

    @Inject
    SessionRepository sessionRepository;

    @NonNull
    private final Config config;

    @Nullable
    private Disposable readyWait;

    /**
     * Logs and returns null when the config has no hash, so callers must check for null; an empty
     * hash is treated the same as a null one.
     */
    @Nullable
    public static Step next(@NonNull Config config) {
        if (TextUtils.isEmpty(config.hash())) {
            Universal.logger().e("[hash] must not be null");
            return null;
        }
        return new FetchReferenceStep(config);
    }

    /**
     * Unlike next, this does no hash check; the new config carries only the usecase's hash.
     */
    @NonNull
    public static Step with(@NonNull Usecase usecase) {
        final Config config = new Config().hash(usecase.hash());
        return new FetchReferenceStep(config);
    }

    /**
     * Field injection runs in the constructor, so sessionRepository is set before run, interrupt
     * or the service callback can use it.
     */
    public FetchReferenceStep(@NonNull Config config) {
        this.config = config;
        SDKInjector.getSdkInjector().inject(this);
    }

    @Override
    public void run() {
        // Without expected network the service is never bound, so onServiceConnected and the fetch
        // never run.
        if (!networkExpected()) {
            failure();
            return;
        }
        bindService();
    }

    @Override
    public void interrupt() {
        // Cancels the pending fetch first; any result that still arrives is dropped by the ACTIVE
        // checks.
        sessionRepository.interruptGetReference();
        super.interrupt();
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
    }

    public void onFetchReferenceSuccess(@NonNull Session session) {
        if (!is(State.ACTIVE)) {
            return;
        }
        onReferenceReady(session);
    }

    public void onFetchReferenceFailure() {
        if (!is(State.ACTIVE)) {
            return;
        }
        // Releases the service binding before reporting failure.
        unbindService();
        failure();
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
        // readyWait is only set when live translation is enabled; disposing it stops a pending
        // readiness wait from moving the scenario on after unbind.
        if (readyWait != null) {
            readyWait.dispose();
        }
    }

    @Override
    public void onServiceConnected(@NonNull final ScenarioService service) {
        super.onServiceConnected(service);
        Logger.INSTANCE.d("onServiceConnected() called with: service = [" + service + "]", null);
        // The Continuation's context is the IO dispatcher, and resumeWith receives the raw Result
        // object.
        sessionRepository.getReference(config.uri(), new Continuation<Result<Reference, Unit>>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getIO();
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                // A result that is neither Success nor Error is ignored.
                if (result instanceof Result.Success) {
                    // Any exception from the casts, the reference fields, the success path or the
                    // analytics setup is logged and turned into a fetch failure; an unexpected
                    // role thrown by getLiveTranslationRole takes this path too.
                    try {
                        Result.Success success = (Result.Success) result;
                        Reference reference = (Reference) success.getSuccess();
                        Reference.UseCase.Analytics analytics = reference.useCase.analytics;
                        // isAgent is true only when the package name matches exactly.
                        boolean isAgent = service.getPackageName().equals("com.lanmezo.agent");
                        onFetchReferenceSuccess(new Session(config, reference, isAgent));
                        Rtcc.instance().setupAnalytics(analytics.uploadUrl, analytics.token);
                    } catch (Exception e) {
                        Logger.INSTANCE.e("Unable to get reference", e);
                        onFetchReferenceFailure();
                    }
                } else if (result instanceof Result.Error) {
                    Logger.INSTANCE.e("Unable to get reference");
                    onFetchReferenceFailure();
                }
            }
        });
    }

    private void onReferenceReady(@NonNull final Session session) {
        Rtcc.instance().provideRtccJWT(session.rtccJwt);
        // The locale tag joins language and country with a dash, so en and US give en-US.
        final LiveTranslationAPI liveTranslationAPI = SDKInjector.getSdkInjector()
                .createReferenceComponent(session.usecase.liveTranslation, getLiveTranslationRole(session), new LiveTranslationAPI.LocaleLanguage(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()), session.environment().baseUrl())
                .getLiveTranslationAPI();
        // When live translation is enabled, consent waits for the first true readiness value. For
        // emissions false, false, true, proceedToConsent runs once, and take(1) then ends the
        // subscription.
        if (liveTranslationAPI.getEnabled()) {
            readyWait = liveTranslationAPI.isReady()
                    .filter(FetchReferenceStep::isTrue)
                    .take(1L)
                    .subscribe(isReady -> proceedToConsent(session, isReady));
        } else {
            success(ConsentStep.nextStep(session));
        }
    }

    @NotNull
    private LiveTranslationAPI.Role getLiveTranslationRole(@NotNull Session session) {
        LiveTranslationAPI.Role role;
        // Any role other than the three mapped ones throws; when reached from resumeWith, the
        // exception is caught and becomes a fetch failure.
        switch (session.config.role()) {
            case HOST:
                role = LiveTranslationAPI.Role.Host;
                break;
            case GUEST:
                role = LiveTranslationAPI.Role.Guest;
                break;
            case ATTENDEE:
                role = LiveTranslationAPI.Role.Attendee;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + session.config.role());
        }
        return role;
    }

    private static boolean isTrue(Boolean value) {
        return value;
    }

    /**
     * Because of the filter, isReady is always true here; the state check drops an emission that
     * arrives after the step stopped being ACTIVE.
     */
    private void proceedToConsent(Session session, Boolean isReady) {
        if (!is(State.ACTIVE)) {
            return;
        }
        success(ConsentStep.nextStep(session));
    }

    @Override
    public String toString() {
        return "FetchReferenceStep{" +
                "hash='" + config.hash() + '\'' +
                '}';
    }
}
