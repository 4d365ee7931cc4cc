/*
 * Form view that asks for a display name and, when the caller asks for it, confirms a
 * live-translation language from a spinner. The constructors inflate the layout and cache its
 * child views. setup() must then be called to decide which controls show and to attach the button
 * listeners. Both buttons report through DisplayNameCallback: OK passes the typed name and Skip
 * passes an empty string. Each passes the spinner's language only when the language row is shown,
 * and null otherwise.
 */
package com.lanmezo.universal.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.lanmezo.livetranslation.domain.Language;
import com.lanmezo.livetranslation.domain.LanguagesKt;
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled.LanguageISO6391;
import com.lanmezo.universal.R;
import com.lanmezo.universal.displayname.DisplayNameAndLiveTranslation;
import com.lanmezo.universal.model.DisplayMode;

import java.util.List;

public class UniversalDisplayName extends LinearLayout {

    private LinearLayout displayName;
    private LinearLayout selectLanguage;
    private Spinner languageSpinner;
    private EditText editText;
    private Button ok;
    private Button skip;

    public UniversalDisplayName(Context context) {
        super(context);
        init(context);
    }

    public UniversalDisplayName(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UniversalDisplayName(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.universal_activity_displayname, this);
        displayName = findViewById(R.id.displayname);
        selectLanguage = findViewById(R.id.livetranslation_language);
        languageSpinner = findViewById(R.id.universal_spinner_language);
        editText = findViewById(R.id.universal_displayame_edit);
        ok = findViewById(R.id.universal_displayname_button_ok);
        skip = findViewById(R.id.universal_displayname_button_skip);
        skip.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    public interface DisplayNameCallback {
        /**
         * language is null whenever the language row was not shown.
         */
        void onResult(String name, Language language);
    }

    public void setup(DisplayNameAndLiveTranslation displayNameAndLiveTranslation, String displayNameMode,
                      DisplayNameCallback callback) {

        // Mandatory mode hides Skip so the name cannot be bypassed. A null mode hides both Skip
        // and the whole name section.
        if (DisplayMode.Mandatory.INSTANCE.getValue().equals(displayNameMode)) {
            skip.setVisibility(View.GONE);
        }
        if (displayNameMode == null) {
            skip.setVisibility(View.GONE);
            displayName.setVisibility(View.GONE);
        }

        LanguageISO6391 selectedLanguage = displayNameAndLiveTranslation.selectedLanguage;
        List<Language> languages = displayNameAndLiveTranslation.languages;
        boolean shouldConfirmLanguage = displayNameAndLiveTranslation.shouldConfirmLanguage;

        if (userSelectedALanguage(selectedLanguage, languages, shouldConfirmLanguage)) {

            //noinspection ConstantConditions
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, LanguagesKt.names(languages));

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            languageSpinner.setAdapter(adapter);
            languageSpinner.setSelection(LanguagesKt.getIndexOf(languages, selectedLanguage.getValue()));

            selectLanguage.setVisibility(View.VISIBLE);

        } else {
            selectLanguage.setVisibility(View.GONE);
        }

        // The listeners capture the values from this call, so calling setup() again replaces them
        // with the new values.
        ok.setOnClickListener(view -> onOkClicked(displayNameMode, selectedLanguage, languages, shouldConfirmLanguage, callback, view));
        skip.setOnClickListener(view -> onSkipClicked(selectedLanguage, languages, shouldConfirmLanguage, callback, view));
    }

    private void onOkClicked(String displayNameMode, @Nullable LanguageISO6391 selectedLanguage,
                             @Nullable List<Language> languages, boolean shouldConfirmLanguage,
                             DisplayNameCallback callback, View view) {
        String name = editText.getText().toString();

        // In Mandatory mode an empty name sets an error on the field and returns without calling
        // the callback.
        if (DisplayMode.Mandatory.INSTANCE.getValue().equals(displayNameMode) && TextUtils.isEmpty(name)) {
            editText.setError("");
            return;
        }
        if (userSelectedALanguage(selectedLanguage, languages, shouldConfirmLanguage)) {
            //noinspection ConstantConditions
            callback.onResult(name, languages.get(languageSpinner.getSelectedItemPosition()));
        } else {
            callback.onResult(name, null);
        }
    }

    private void onSkipClicked(@Nullable LanguageISO6391 selectedLanguage, @Nullable List<Language> languages,
                               boolean shouldConfirmLanguage,
                               DisplayNameCallback callback, View view) {
        // This mirrors onOkClicked but always reports an empty name and does no mandatory check.
        if (userSelectedALanguage(selectedLanguage, languages, shouldConfirmLanguage)) {
            //noinspection ConstantConditions
            callback.onResult("", languages.get(languageSpinner.getSelectedItemPosition()));
        } else {
            callback.onResult("", null);
        }
    }

    private boolean userSelectedALanguage(@Nullable LanguageISO6391 selectedLanguage,
                                          @Nullable List<Language> languages,
                                          boolean shouldConfirmLanguage) {
        // All three values must hold. The same captured values are used at setup and on click, so
        // the callback's language matches whether the row was shown.
        return selectedLanguage != null && languages != null && shouldConfirmLanguage;
    }


}
