/*
 * Function2 over a Composer and an Integer that re-runs one of five composables: the button, a
 * week calendar, an active-filter slider, a dynamic form item or an appointment card. Each
 * constructor fills the same generic fields, and invoke casts them back to the chosen composable's
 * parameter types in the order it declares them, so what a field means depends on $kind. Cases 0
 * to 2 re-mark the changed flags before the call and return Unit. Cases 3 and 4 forward the stored
 * flags untouched and return whatever the called function returns.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Easing;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarKt;
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState;
import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationButton;
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposableKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.ActiveFiltersSliderKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListDataScreenKt;
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableScreenLambda implements Function2 {
    // 0: LVButton, 1: week calendar, 2: active filters slider, 3: dynamic form item, otherwise: OSA card
    public final int $kind;
    /**
     * Holds a Modifier in every kind except 3, where it carries the FormFieldGenericUiModel.
     */
    public final Object $modifier;
    public final Object $state;
    public final boolean $isScrollEnabled;
    public final boolean $clip;
    public final boolean $navigationContentColor;
    /**
     * The slot names do not follow their content: in kind 0, $padding carries the button text,
     * $key and $contentAlignment carry the two icon resource ids, and $actionContentColor carries
     * the content description.
     */
    public final Object $padding;
    public final Object $actionContentColor;
    public final Object $key;
    public final Object $contentAlignment;
    /**
     * Typed as kotlin.Function so it can carry a Function0 (kinds 0, 2, 3 and 4) or a Function1
     * (kind 1).
     */
    public final Function $contentPadding;
    /**
     * Compose $changed bitmask captured from the original call and replayed on each invoke.
     */
    public final int $changedFlags;
    /**
     * Compose $default bitmask marking which optional parameters took their defaults; every kind
     * passes it on unchanged.
     */
    public final int $defaultFlags;

    /**
     * Week calendar constructor. It fixes $kind at 1 and stores the PaddingValues and the four
     * lambdas in the generic fields that case 1 reads back.
     */
    public ComposableScreenLambda(Modifier modifier, WeekCalendarState state, boolean isScrollEnabled, boolean clip, boolean navigationContentColor, PaddingValues padding, Function4 actionContentColor, Function4 key, Function4 contentAlignment, Function1 contentPadding, int changedFlags, int defaultFlags) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$state = state;
        this.$isScrollEnabled = isScrollEnabled;
        this.$clip = clip;
        this.$navigationContentColor = navigationContentColor;
        this.$padding = padding;
        this.$actionContentColor = actionContentColor;
        this.$key = key;
        this.$contentAlignment = contentAlignment;
        this.$contentPadding = contentPadding;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * Button constructor, fixing $kind at 0. Its parameter order differs from the field order so
     * that case 0 can hand the values to LVButton positionally: text, icons, enabled, description,
     * loading, outlined, onClick.
     */
    public ComposableScreenLambda(Modifier modifier, ConfigurationButton state, String padding, Integer key, Integer contentAlignment, boolean isScrollEnabled, String actionContentColor, boolean clip, boolean navigationContentColor, Function0 contentPadding, int changedFlags, int defaultFlags) {
        this.$kind = 0;
        this.$modifier = modifier;
        this.$state = state;
        this.$padding = padding;
        this.$key = key;
        this.$contentAlignment = contentAlignment;
        this.$isScrollEnabled = isScrollEnabled;
        this.$actionContentColor = actionContentColor;
        this.$clip = clip;
        this.$navigationContentColor = navigationContentColor;
        this.$contentPadding = contentPadding;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * Appointment card constructor. Kind 4 falls to the default branch of invoke, as does any
     * value above 3.
     */
    public ComposableScreenLambda(Modifier modifier, InAppDispatch state, OsaItemUiModel padding, boolean isScrollEnabled, boolean clip, boolean navigationContentColor, Function0 contentPadding, Function2 actionContentColor, Function1 key, Function1 contentAlignment, int changedFlags, int defaultFlags) {
        this.$kind = 4;
        this.$modifier = modifier;
        this.$state = state;
        this.$padding = padding;
        this.$isScrollEnabled = isScrollEnabled;
        this.$clip = clip;
        this.$navigationContentColor = navigationContentColor;
        this.$contentPadding = contentPadding;
        this.$actionContentColor = actionContentColor;
        this.$key = key;
        this.$contentAlignment = contentAlignment;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * Generic constructor that takes $kind from the caller; kinds 2 and 3 can only be built
     * through it. The caller must place each argument where the matching case reads it; for
     * example, for kind 2 the three lists go into state, padding and actionContentColor.
     */
    public ComposableScreenLambda(Object modifier, boolean isScrollEnabled, boolean clip, boolean navigationContentColor, Object state, Object padding, Object actionContentColor, Function key, Function0 contentPadding, Object contentAlignment, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$isScrollEnabled = isScrollEnabled;
        this.$clip = clip;
        this.$navigationContentColor = navigationContentColor;
        this.$state = state;
        this.$padding = padding;
        this.$actionContentColor = actionContentColor;
        this.$key = key;
        this.$contentPadding = contentPadding;
        this.$contentAlignment = contentAlignment;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Easing easing = LVButtonKt.animationEasing;
                Modifier modifier = (Modifier) this.$modifier;
                ConfigurationButton configurationButton = (ConfigurationButton) this.$state;
                String text = (String) this.$padding;
                Integer iconResId = (Integer) this.$key;
                Integer rightIconResId = (Integer) this.$contentAlignment;
                boolean enabled = this.$isScrollEnabled;
                String contentDescription = (String) this.$actionContentColor;
                boolean loading = this.$clip;
                boolean outlined = this.$navigationContentColor;
                Function0 onClick = (Function0) this.$contentPadding;
                // Sets the lowest bit, which Compose reads as a forced recomposition, then passes
                // the result through updateChangedFlags before calling LVButton.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                LVButtonKt.LVButton(modifier, configurationButton, text, iconResId, rightIconResId, enabled, contentDescription, loading, outlined, onClick, composer, updatedChangedFlags, this.$defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // The three Function4 arguments come from $actionContentColor, $key and
                // $contentAlignment, in that order, followed by the Function1 held in
                // $contentPadding.
                WeekCalendarKt.WeekCalendarImpl((Modifier) this.$modifier, (WeekCalendarState) this.$state, this.$isScrollEnabled, this.$clip, this.$navigationContentColor, (PaddingValues) this.$padding, (Function4) this.$actionContentColor, (Function4) this.$key, (Function4) this.$contentAlignment, (Function1) this.$contentPadding, composer, updatedChangedFlags, this.$defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ExitTransition exitTransition = ActiveFiltersSliderKt.exitTransition;
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // The three lists come from $state, $padding and $actionContentColor. Swapping
                // them in the generic constructor would still compile but would send each list to
                // the wrong parameter.
                ActiveFiltersSliderKt.ActiveFiltersSlider((Modifier) this.$modifier, this.$isScrollEnabled, this.$clip, this.$navigationContentColor, (List) this.$state, (List) this.$padding, (List) this.$actionContentColor, (Function2) this.$key, (Function0) this.$contentPadding, (Function0) this.$contentAlignment, composer, updatedChangedFlags, this.$defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike cases 0 to 2, the stored flags are passed as they are, and the value
                // returned by invokeDynamicFormItem becomes the result of invoke.
                return DynamicFormComposableKt.invokeDynamicFormItem((FormFieldGenericUiModel) this.$modifier, this.$isScrollEnabled, this.$clip, this.$navigationContentColor, (Function2) this.$state, (Function1) this.$padding, (Function1) this.$actionContentColor, (Function1) this.$key, (Function0) this.$contentPadding, (LVColorScheme) this.$contentAlignment, composer, this.$changedFlags, this.$defaultFlags);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Modifier modifier = (Modifier) this.$modifier;
                // Follows the same pattern as case 3 for the appointment card: $padding holds the
                // OsaItemUiModel and $state the InAppDispatch.
                return OsaListDataScreenKt.renderAppointmentCard(modifier, (InAppDispatch) this.$state, (OsaItemUiModel) this.$padding, this.$isScrollEnabled, this.$clip, this.$navigationContentColor, (Function0) this.$contentPadding, (Function2) this.$actionContentColor, (Function1) this.$key, (Function1) this.$contentAlignment, composer, this.$changedFlags, this.$defaultFlags);
            }
        }
    }
}
