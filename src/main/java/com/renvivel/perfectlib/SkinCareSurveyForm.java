package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The model object of SkinCare's survey form. {@code SkinCareSurveyForm} is language specific.
 */
@Keep
@KeepPublicClassMembers
public final class SkinCareSurveyForm implements SurveyForm {
    public final Page.Lang lang;
    public final List questions;


    public SkinCareSurveyForm(final Page page, String languageCode) {
        Objects.requireNonNull(page);
        Objects.requireNonNull(languageCode, "languageCode can't be null");
        // Underscores become hyphens, so "en_US" is looked up as "en-US" in the language maps.
        languageCode = languageCode.replace('_', '-');
        final String defLang = page.defLang;
        Objects.requireNonNull(defLang, "default language code can't be null");
        // The form-level strings fall back to the page's default language when the requested one
        // is missing.
        lang = lookupLocalized(languageCode, defLang, page.langs);
        final ObservableFromIterable elements = (ObservableFromIterable) Observable.fromIterable(page.elements);
        // selector 0 turns each page element into a Question
        questions = (List) new ObservableMap<>(elements, new SurveyFormMapper(languageCode, defLang, 0)).toList().blockingGet();
    }

    /**
     * Returns the entry for languageCode, otherwise the entry for defLang; throws
     * NullPointerException when neither is present, so every map must contain the default
     * language.
     */
    public static <T> T lookupLocalized(
        String languageCode,
        String defLang,
        Map<String, T> map
    ) {
        // A key that maps to a null value is treated the same as a missing key.
        final T lang = map.get(languageCode);
        if (lang != null) {
            return lang;
        }
        final T defLangObj = map.get(defLang);
        Objects.requireNonNull(defLangObj, "can not get default language '" + defLang + "' from " + map);
        return defLangObj;
    }

    /**
     * Get the title of survey form.
     * @return The title.
     */
    public String getTitle() {
        final String title = lang.title;
        // reading Nulls.ZERO initializes the Nulls class; the value is not used
        int init = Nulls.ZERO;
        return Strings.nullToEmpty(title);
    }

    /**
     * Get the button text after finishing the survey form.
     * @return The text of the button after finishing survey form.
     */
    public String getDoneButtonText() {
        final String doneBtn = lang.doneBtn;
        int init = Nulls.ZERO;
        return Strings.nullToEmpty(doneBtn);
    }

    /**
     * Get the button text as go to next question.
     * @return The text of the next button.
     */
    public String getNextButtonText() {
        final String nextBtn = lang.nextBtn;
        int init = Nulls.ZERO;
        return Strings.nullToEmpty(nextBtn);
    }

    /**
     * Get the button text as back to previous question.
     * @return The text of the previous button.
     */
    public String getPreviousButtonText() {
        final String prevBtn = lang.prevBtn;
        int init = Nulls.ZERO;
        return Strings.nullToEmpty(prevBtn);
    }

    /**
     * Get table text displays on top of questions.
     * @return The text of the top table.
     */
    public String getQuestionText() {
        final String question = lang.question;
        int init = Nulls.ZERO;
        return Strings.nullToEmpty(question);
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Represent a question element of the survey.
     */
    @KeepPublicClassMembers
    @Keep
    public static final class Question {

        public final Page.Element element;
        public final Page.Element.Lang lang;
        public final List<Option> options;

        public Question(
            final Page.Element element,
            String languageCode,
            String defLang
        ) {
            this.element = element;
            // Each question resolves its own language separately, so any question or option
            // missing the default language makes the constructor throw.
            this.lang = lookupLocalized(languageCode, defLang, element.langs);
            final ObservableFromIterable elementOptions = (ObservableFromIterable) Observable.fromIterable(element.options);
            // selector 1 turns each element option into an Option
            this.options = (List) new ObservableMap<>(elementOptions, new SurveyFormMapper(languageCode, defLang, 1)).toList().blockingGet();
        }

        /**
         * Get question title when shown on screen.
         * @return The question title.
         */
        public String getTitle() {
            final String title = lang.title;
            int init = Nulls.ZERO;
            return Strings.nullToEmpty(title);
        }

        /**
         * Get question description when shown on screen.
         * @return The question description.
         */
        public String getDescription() {
            final String description = lang.description;
            int init = Nulls.ZERO;
            return Strings.nullToEmpty(description);
        }

        /**
         * Get question type.
         * @return The question type.
         */
        public SurveyQuestionType getType() {
            // The raw type string is mapped to an enum on every call.
            return SurveyQuestionType.fromLabel(element.type);
        }

        /**
         * Check whether the question is mandatory or not.
         * @return The answer must provide or not.
         */
        public boolean isRequired() {
            return element.isRequired;
        }

        /**
         * Get available options of a question.
         * @return The options of the question.
         */
        public List<Option> getOptions() {
            return options;
        }
    }

    /**
     * Represent an option element of the survey.
     */
    @KeepPublicClassMembers
    @Keep
    public static final class Option {
        public final String id;
        public final Page.Element.Option.Lang lang;

        public Option(Page.Element.Option element, String languageCode, String defLang) {
            // The numeric id is exposed as text; an id missing from the JSON stays at the default
            // of -1 and becomes "-1".
            this.id = Long.toString(element.id);
            this.lang = lookupLocalized(languageCode, defLang, element.langs);
        }

        /**
         * Get the option ID.
         * @return The option ID.
         */
        public String getId() {
            int init = Nulls.ZERO;
            return Strings.nullToEmpty(id);
        }

        /**
         * Get the option title.
         * @return The option title.
         */
        public String getTitle() {
            final String title = lang.title;
            int init = Nulls.ZERO;
            return Strings.nullToEmpty(title);
        }
    }

    @Gsonlizable
    public static final class Page {
        final long surveyId;
        final String title;
        final List<String> allLangs;
        final String defLang;
        final String description;
        final Map<String, Lang> langs;
        final JsonElement setting;
        final List<Element> elements;
        final JsonElement fontMapping;

        /**
         * Gson fills these fields through reflection; the defaults remain only for keys that are
         * absent from the JSON.
         */
        public Page() {
            surveyId = 0;
            title = "";
            allLangs = Collections.emptyList();
            defLang = "";
            description = "";
            langs = Collections.emptyMap();
            setting = JsonNull.INSTANCE;
            elements = Collections.emptyList();
            fontMapping = JsonNull.INSTANCE;
        }

        @Gsonlizable
        public static final class Lang {
            final String title;
            final String prevBtn;
            final String nextBtn;
            final String doneBtn;
            final String question;

            public Lang() {
                title = "";
                prevBtn = "";
                nextBtn = "";
                doneBtn = "";
                question = "";
            }
        }

        @Gsonlizable
        public static final class Element {
            final long id;
            final String type;
            final String title;
            final Map<String, Lang> langs;
            final boolean isRequired;
            final JsonElement minOptions;
            final JsonElement maxOptions;
            final List<Option> options;

            public Element() {
                // The value -1 marks an id that was not present in the parsed JSON.
                id = -1;
                type = "";
                title = "";
                langs = Collections.emptyMap();
                isRequired = false;
                minOptions = JsonNull.INSTANCE;
                maxOptions = JsonNull.INSTANCE;
                options = Collections.emptyList();
            }

            @Gsonlizable
            public static final class Lang {
                final String title;
                final String description;
                public Lang() {
                    title = "";
                    description = "";
                }
            }

            @Gsonlizable
            public static final class Option {
                final long id;
                final String title;
                final Map<String, Lang> langs;
                final boolean isFreeText;

                public Option() {
                    id = -1;
                    title = "";
                    langs = Collections.emptyMap();
                    isFreeText = false;
                }
                @Gsonlizable
                public static final class Lang {
                    final String title;

                    public Lang() {
                        title = "";
                    }
                }
            }
        }
    }
}
