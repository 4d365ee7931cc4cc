/*
 * Replays one of five composables (disclaimer, collapsing detail list, calendar, icon selector or
 * podcast player), returning Unit. Three constructors fix classId at 0, 2 and 4. The general
 * constructor takes classId from the caller and is the only way to reach cases 1 and 3. Every
 * branch sets bit 0 of changed, passes it through updateChangedFlags and forwards defaults
 * untouched. The Object slots and action must hold the types the chosen case casts them to.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.lanteren.android.presentation.compose.components.CollapsingDetailListKt;
import com.lanteren.android.presentation.compose.components.LVCalendarKt;
import com.lanteren.android.presentation.compose.components.LVIconSelectorKt;
import com.lanteren.android.presentation.model.onboarding.IconLauncherType;
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastPlayerKt;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PodcastPlayerScopeUpdate implements Function2 {
    public final int classId;
    public final Modifier updateModifier;
    /**
     * firstArgument, secondArgument, thirdArgument and action are per-branch slots, and their
     * names do not follow argument order. For example, the disclaimer's Painter is kept in
     * thirdArgument but passed before backgroundColor.
     */
    public final Object firstArgument;
    /**
     * Holds the only long argument of each callee. It is the fourth argument for the disclaimer
     * and calendar and the third for the others.
     */
    public final long backgroundColor;
    public final Object secondArgument;
    /**
     * Typed as the base Function because, depending on classId, it holds a Function0, Function1,
     * Function2 or Function3.
     */
    public final Function action;
    public final Object thirdArgument;
    public final int changed;
    public final int defaults;

    /**
     * For classId 0, case 0 passes firstArgument, thirdArgument, backgroundColor, secondArgument,
     * action. That matches this constructor's parameter order: String, Painter, long, String,
     * Function0.
     */
    public PodcastPlayerScopeUpdate(Modifier updateModifier, String firstArgument, Painter thirdArgument, long backgroundColor, String secondArgument, Function0 action, int changed, int defaults) {
        this.classId = 0;
        this.updateModifier = updateModifier;
        this.firstArgument = firstArgument;
        this.thirdArgument = thirdArgument;
        this.backgroundColor = backgroundColor;
        this.secondArgument = secondArgument;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * General form with a caller-chosen classId. For 1, the slots must hold a List and then three
     * Function3 values. For 3, they must hold a Function2, an IconLauncherType, a List and a
     * Function2. A value outside 0 to 3 lands in the default branch and is cast to the podcast
     * player's types.
     */
    public PodcastPlayerScopeUpdate(Modifier updateModifier, Object firstArgument, long backgroundColor, Object secondArgument, Object thirdArgument, Function action, int changed, int defaults, int classId) {
        this.classId = classId;
        this.updateModifier = updateModifier;
        this.firstArgument = firstArgument;
        this.backgroundColor = backgroundColor;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Marks classId 4, which has no case label and runs the default branch.
     */
    public PodcastPlayerScopeUpdate(Modifier updateModifier, AudioPlayerControllerUiState audioPlayerControllerUiState, long backgroundColor, Function1 secondArgument, Function0 action, Function1 thirdArgument, int changed, int defaults) {
        this.classId = 4;
        this.updateModifier = updateModifier;
        this.firstArgument = audioPlayerControllerUiState;
        this.backgroundColor = backgroundColor;
        this.secondArgument = secondArgument;
        this.action = action;
        this.thirdArgument = thirdArgument;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For classId 2, the LocalDate goes into secondArgument and the Locale into thirdArgument.
     * Case 2 passes them on either side of backgroundColor.
     */
    public PodcastPlayerScopeUpdate(Modifier updateModifier, List list, LocalDate localDate, long backgroundColor, Locale locale, Function1 action, int changed, int defaults) {
        this.classId = 2;
        this.updateModifier = updateModifier;
        this.firstArgument = list;
        this.secondArgument = localDate;
        this.backgroundColor = backgroundColor;
        this.thirdArgument = locale;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // classId selects which composable this restart lambda re-invokes
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Flag handling is the same in every branch: only changed gets bit 0, and defaults
                // is forwarded as captured.
                LVDisclaimerKt.LVDisclaimer_fWhpE4E(this.updateModifier, (String) this.firstArgument, (Painter) this.thirdArgument, this.backgroundColor, (String) this.secondArgument, (Function0) this.action, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The three Function3 slots are passed after backgroundColor, in the order
                // secondArgument, thirdArgument, action.
                CollapsingDetailListKt.CollapsingDetailList_FU0evQE(this.updateModifier, (List) this.firstArgument, this.backgroundColor, (Function3) this.secondArgument, (Function3) this.thirdArgument, (Function3) this.action, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // secondArgument is passed before backgroundColor here, whereas the other branches
                // pass secondArgument after it.
                LVCalendarKt.LVCalendar(this.updateModifier, (List) this.firstArgument, (LocalDate) this.secondArgument, this.backgroundColor, (Locale) this.thirdArgument, (Function1) this.action, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here firstArgument is a Function2 passed before backgroundColor, and action,
                // also a Function2, comes last.
                LVIconSelectorKt.LVIconsSelector_FU0evQE(this.updateModifier, (Function2) this.firstArgument, this.backgroundColor, (IconLauncherType) this.secondArgument, (List) this.thirdArgument, (Function2) this.action, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for classId 4 and for any caller-supplied value outside 0 to 3. The
                // player state, two Function1 slots and the Function0 action are passed in the
                // classId 4 constructor's order.
                PodcastPlayerKt.PodcastPlayer(this.updateModifier, (AudioPlayerControllerUiState) this.firstArgument, this.backgroundColor, (Function1) this.secondArgument, (Function0) this.action, (Function1) this.thirdArgument, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
