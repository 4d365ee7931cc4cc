/*
 * Builds a host-side scenario step that runs after a guest reports ready for this agent's code. It
 * fetches the guest's use case, waits for live translation to be ready when it is enabled, loads
 * the analytics agent session, and then hands the scenario on to the consent step. Control moves
 * from run() to bindService(), then to onServiceConnected(), which starts the fetch, and then to
 * one of the two fetch callbacks. onUnbind() cancels a translation wait that is still pending.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.analyticsagentsession.AnalyticsAgentSessionRepository;
import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.session.Reference;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Code;
import com.lanmezo.universal.agent.FetchUsecaseCallback;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.ScenarioService;
import com.lanmezo.universal.scenario.Step;

import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.Disposable;

public class AgentUsecaseStep extends Step
        implements FetchUsecaseCallback {

    @NonNull
    private final String usecaseId;

    @NonNull
    final Config config;

    @Inject
    AnalyticsAgentSessionRepository analyticsAgentSessionRepository;

    @Nullable
    private Disposable readyWait;

    /**
     * The constructor is private, so steps are only created through with(). Injection runs before
     * the fields are assigned, so analyticsAgentSessionRepository is already set when any later
     * callback uses it.
     */
    private AgentUsecaseStep(@NonNull final Config config,
                             @NonNull final String usecaseId) {

        SDKInjector.getSdkInjector().inject(this);

        this.config = config;
        this.usecaseId = usecaseId;
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
    }

    @Override
    public void onServiceConnected(@NonNull ScenarioService scenarioService) {
        super.onServiceConnected(scenarioService);

        // The step itself gets the result, in onFetchUsecaseSuccess or in onFetchUsecaseError.
        Universal.agent().fetchUsecase(usecaseId, this);
    }

    @Override
    public void onUnbind() {
        // readyWait is only set when live translation was enabled. It is cleared here so that a
        // second unbind does nothing.
        if (readyWait != null) {
            readyWait.dispose();
            readyWait = null;
        }
    }

    @Override
    public void onFetchUsecaseSuccess(@NonNull FetchUsecaseCallback.Success success) {
        final Session session = new Session(config, success.usecase());

        // The language tag joins the language and country of the default locale, so an en_US
        // device sends "en-US".
        final LiveTranslationAPI liveTranslationAPI = SDKInjector.getSdkInjector().createReferenceComponent(
                new Reference.UseCase.LiveTranslation(),
                LiveTranslationAPI.Role.Host,
                new LiveTranslationAPI.LocaleLanguage(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()),
                session.environment().baseUrl()
        ).getLiveTranslationAPI();

        // Wait for live translation to be ready before moving on
        if (liveTranslationAPI.getEnabled()) {
            // Only the first true from isReady() starts the analytics fetch. False values are
            // skipped, and take(1) ends the subscription after that first true.
            readyWait = liveTranslationAPI.isReady()
                    .filter(isReady -> isReady)
                    .take(1L)
                    .subscribe(__  -> getAnalyticsAgentSession(session));
        } else {
            getAnalyticsAgentSession(session);
        }
    }

    private void getAnalyticsAgentSession(final Session session) {
        FetchAnalyticsAgentSessionKt.getAnalyticsAgentSession(
                analyticsAgentSessionRepository,
                session,
                () -> {
                    // The callback must return a value, so it returns null after the next step
                    // from ConsentStep.nextStep has been passed to success().
                    success(ConsentStep.nextStep(session));
                    return null;
                });
    }


    @Override
    public void run() {

        // Both checks fail the step before any service is bound, so the use case is never fetched
        // in these cases.
        if (!networkExpected()) {
            failure();
            return;
        }

        if (Universal.agent().get() == null) {
            failure();
            return;
        }

        bindService();
    }

    @Override
    public void onFetchUsecaseError(@NonNull FetchUsecaseCallback.Error error) {
        // A fetch error unbinds the service and then ends the step with interrupt(), not
        // failure().
        unbindService();
        interrupt();
    }

    public static AgentUsecaseStep with(@NonNull GuestReady guestReady) {

        final Code code = Universal.agent().code();

        // Returns null when no agent code is known or when the guest-ready message is for another
        // code, so callers must check the result for null.
        if (code != null && guestReady.correspondsTo(code)) {
            return new AgentUsecaseStep((new Config())
                    .role(Session.Role.HOST)
                    .code(code)
                    .guestReady(guestReady),
                    String.valueOf(guestReady.usecaseId()));
        } else {
            return null;
        }

    }
}
