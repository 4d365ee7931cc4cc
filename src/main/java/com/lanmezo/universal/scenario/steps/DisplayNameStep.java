/*
 * Decides whether a display-name and language prompt is needed before connecting, and runs it when
 * it is. nextStep first preselects the initial live translation language. It then returns
 * ConnectionStep directly when no display name mode is set and language confirmation is not
 * required. Otherwise the step posts a DisplayNameRequestEvent carrying an empty name, the initial
 * language, the language list and the confirm flag. It moves to ConnectionStep on the first
 * DisplayNameResultEvent.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;

import com.lanmezo.livetranslation.LiveTranslationAPI;
import com.lanmezo.livetranslation.domain.Language;
import com.lanmezo.livetranslation.domain.LanguagesKt;
import com.lanmezo.livetranslation.domain.LiveTranslationSettings;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.displayname.DisplayNameAndLiveTranslation;
import com.lanmezo.universal.displayname.DisplayNameRequestEvent;
import com.lanmezo.universal.displayname.DisplayNameResultEvent;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;

import java.util.List;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

public class DisplayNameStep extends Step
        implements Step.WithSession {

    private static final String EMPTY_NAME = "";

    @NonNull
    private final Session session;

    /**
     * Immutable payload for the request event, built once in nextStep.
     */
    private final DisplayNameAndLiveTranslation displayNameAndLiveTranslation;

    private DisplayNameStep(@NonNull Session session,
                            DisplayNameAndLiveTranslation displayNameAndLiveTranslation) {
        this.session = session;
        this.displayNameAndLiveTranslation = displayNameAndLiveTranslation;
    }

    @Override
    @NonNull
    public Session session() {
        return this.session;
    }

    @NonNull
    public static Step nextStep(
            @NonNull Session session
    ) {
        LiveTranslationAPI liveTranslationAPI = SDKInjector.getSdkInjector()
                .getReferenceComponent().getLiveTranslationAPI();
        List<Language> languages = liveTranslationAPI.getLanguages();
        LiveTranslationSettings.Enabled.LanguageISO6391 initialSelectedLanguage =
                liveTranslationAPI.getInitialSelectedLanguage();
        // Runs even when the prompt is skipped, so ConnectionStep can later pick this language up
        // through getSelectedLanguage.
        selectDefaultLanguage(liveTranslationAPI, languages, initialSelectedLanguage);

        if ((session.config.displayNameMode() == null) && (!liveTranslationAPI.getShouldConfirmLanguage())) {
            return new ConnectionStep(session);
        }

        return new DisplayNameStep(session, new DisplayNameAndLiveTranslation(EMPTY_NAME,
                initialSelectedLanguage, languages, liveTranslationAPI.getShouldConfirmLanguage()));
    }

    /**
     * Looks the initial ISO 639-1 code up in the language list. A null list, a null initial
     * language or an unknown code leaves the current selection unchanged.
     */
    private static void selectDefaultLanguage(LiveTranslationAPI liveTranslationAPI, List<Language> languages,
                                       LiveTranslationSettings.Enabled.LanguageISO6391 initialSelectedLanguage) {
        if (languages != null && initialSelectedLanguage != null) {
            Language language = LanguagesKt.getLanguage(languages, initialSelectedLanguage.getValue());
            if (language != null) {
                liveTranslationAPI.selectLanguage(language);
            }
        }
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        Universal.register(this);
    }

    @Event
    public void onDisplayNameResultEvent(DisplayNameResultEvent event) {
        // The event's contents are not read. Any result, whatever the user entered, leads to
        // ConnectionStep.
        success(new ConnectionStep(session));
    }

    @Override
    public void onUnbind() {
        Universal.unregister(this);
    }

    @Override
    public void run() {
        bindService();
        Rtcc rtcc = Rtcc.instance();
        rtcc.bus().post(new DisplayNameRequestEvent(displayNameAndLiveTranslation));
    }
}
