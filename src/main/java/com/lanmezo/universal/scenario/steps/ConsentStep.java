/*
 * Decides whether the session needs a consent prompt and, if it does, runs it before the
 * display-name stage. nextStep either returns a ConsentStep or goes straight to
 * DisplayNameStep.nextStep. Once run, the step binds the service, posts a ConsentRequestEvent on
 * the Rtcc bus, and waits for a ConsentResultEvent. Acceptance continues to the display-name
 * stage, and refusal unbinds and fails.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;

import com.lanmezo.session.Reference;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.consent.ConsentRequestEvent;
import com.lanmezo.universal.consent.ConsentResultEvent;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

public class ConsentStep extends Step
        implements Step.WithSession {

    @NonNull
    private final Session session;

    @NonNull
    private final Reference.UseCase.Consent consent;

    private ConsentStep(@NonNull Session session, @NonNull Reference.UseCase.Consent consent) {
        this.session = session;
        this.consent = consent;
    }

    @Override
    @NonNull
    public Session session() {
        return this.session;
    }

    /**
     * A host never sees consent. Other roles see it only when the guest usecase defines a consent,
     * and ignoreConsent set to true overrides both. When consent is skipped, the consent passed on
     * stays null.
     */
    @NonNull
    public static Step nextStep(
            @NonNull Session session
    ) {
        Usecase usecase = session.usecase;
        Reference.UseCase.Consent consent = null;
        boolean shouldDisplayConsent = true;

        Session.Role role = session.config.role();
        if (role == Session.Role.HOST) {
            shouldDisplayConsent = false;
        } else {
            consent = usecase.guest().consent;
            shouldDisplayConsent = consent != null;
        }
        if (session.config.ignoreConsent() == true){
            shouldDisplayConsent = false;
        }
        if (shouldDisplayConsent) {
            return new ConsentStep(session, consent);
        }
        return DisplayNameStep.nextStep(session);
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
    }

    @Event
    public void onConsentResultEvent(ConsentResultEvent event) {
        Usecase usecase = session.usecase;
        Session.Role role = session.config.role();
        if (role == Session.Role.HOST) {
            throw new UnsupportedOperationException("Agent Consent Result");
        }

        Reference.UseCase.Consent consent;
        consent = usecase.guest().consent;
        Reference.UseCase.Consent eventConsent = event.consent();

        // Compared by reference, so the event must carry the same consent object held by the
        // usecase, not an equal copy. A mismatch is only logged and the step keeps waiting.
        if (consent != null && consent == eventConsent) {
            CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onConsentAction(session, eventConsent);
            Reference.UseCase.Consent.Status status = eventConsent.status;
            // A status other than Accepted or Refused is reported, but the step stays in place.
            if (status == Reference.UseCase.Consent.Status.Accepted.INSTANCE) {
                Universal.logger().i("Consent accepted");
                success(DisplayNameStep.nextStep(this.session));
            } else if (status == Reference.UseCase.Consent.Status.Refused.INSTANCE) {
                unbindService();
                failure("Consent refused");
            }

        } else {
            Universal.logger().e("Consent not matching with current configuration");
        }
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
    }

    @Override
    public void run() {
        bindService();
        Rtcc rtcc = Rtcc.instance();
        rtcc.bus().post(new ConsentRequestEvent(consent));
    }
}
