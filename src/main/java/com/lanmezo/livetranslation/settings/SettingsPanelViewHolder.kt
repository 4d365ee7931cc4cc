/*
 * Renders settings panel state into the settings_panel layout and turns clicks and switch toggles
 * into panel actions. render writes the language name, the switch position, the history button
 * visibility and the selected size view. dispatcher merges the view event streams into interactor
 * actions. The two share skipCheckedChanges: render sets it around its own switch updates so that
 * the switch stream drops them.
 */
package com.lanmezo.livetranslation.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusViewHolder
import com.lanmezo.libraries.archi.nucleus.dispatch
import com.lanmezo.livetranslation.R
import com.lanmezo.livetranslation.domain.LiveTranslationSettings

class SettingsPanelViewHolder constructor(
    rootView: ViewGroup,
    interactor: NucleusInteractor<SettingsPanelInteractor.State>
) :
    NucleusViewHolder<ConstraintLayout, SettingsPanelInteractor.State>(
        rootView,
        R.layout.settings_panel,
        interactor
    ) {

    /**
     * True only while render is setting isChecked; the checked-change listener fires synchronously
     * inside that setter, so the filter in dispatcher sees true.
     */
    private var skipCheckedChanges = false

    private val close = findViewById<View>(R.id.close)
    private val language = findViewById<TextView>(R.id.live_translation_language_value)
    private val enableSwitch = findViewById<SwitchCompat>(R.id.enable_translation)
    private val openHistory = findViewById<View>(R.id.open_history)
    private val smallSize = findViewById<View>(R.id.live_translation_size_small)
    private val mediumSize = findViewById<View>(R.id.live_translation_size_medium)
    private val largeSize = findViewById<View>(R.id.live_translation_size_large)

    override val render: (SettingsPanelInteractor.State) -> Unit = { state ->
        language.text = state.selectedLanguage?.name ?: ""

        enableSwitch.run {
            // Programmatic changes must not be dispatched as user toggles
            if (isChecked != state.show) {
                skipCheckedChanges = true
                isChecked = state.show
                // Skips the toggle animation so the switch shows the new position at once.
                jumpDrawablesToCurrentState()
                skipCheckedChanges = false
            }
        }

        openHistory.visibility = when (state.transcriptHistory) {
            LiveTranslationSettings.Enabled.TranscriptHistory.Enabled -> View.VISIBLE
            LiveTranslationSettings.Enabled.TranscriptHistory.Disabled -> View.GONE
        }

        smallSize.isSelected = state.fontSize == LiveTranslationSettings.Enabled.FontSize.Small
        mediumSize.isSelected =
            state.fontSize == LiveTranslationSettings.Enabled.FontSize.Medium
        largeSize.isSelected =
            state.fontSize == LiveTranslationSettings.Enabled.FontSize.Large
    }

    override val dispatcher = dispatch(
        arrayOf(
            close.clicks().map { SettingsPanelInteractor.Close },
            openHistory.clicks().map { SettingsPanelInteractor.ShowHistory },
            enableSwitch.checkedChanges().skip(1)
                .filter { !skipCheckedChanges }
                .map {
                    // A user turning the switch on sends Show, and turning it off sends Hide.
                    if (it) {
                        SettingsPanelInteractor.Show
                    } else {
                        SettingsPanelInteractor.Hide
                    }
                },
            smallSize.clicks().map { SettingsPanelInteractor.SmallSizeSelected },
            mediumSize.clicks().map { SettingsPanelInteractor.MediumSizeSelected },
            largeSize.clicks().map { SettingsPanelInteractor.LargeSizeSelected }
        )
    )
}
