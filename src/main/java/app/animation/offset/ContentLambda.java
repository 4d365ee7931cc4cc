/*
 * Reruns one of three composables with arguments captured when the object was built, and the
 * constructor used decides which one. Each constructor sets a fixed kind: 0 for the podcast
 * player, 1 for the location form bottom sheet and 2 for the main navigation bar. It then spreads
 * its arguments over the shared generic fields. invoke switches on kind, casts those fields back
 * to the types that composable expects, and passes the Composer it receives together with the
 * stored change and default masks. The same field holds a different value for each kind, so every
 * constructor's assignments must line up with the casts in its branch.
 */
package app.animation.offset;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState;
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.telnetix.podcast.PodcastComposableKt;
import com.lanteren.android.presentation.screen.main.MainNavigationState;
import com.lanteren.android.presentation.screen.main.components.MainNavBarKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreenKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.LocalDate;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. The podcast constructor sets 0, the location form constructor
     * sets 1 and the navigation bar constructor sets 2. Any value other than 0 or 1 falls to the
     * navigation bar branch.
     */
    public final int kind;
    /**
     * The meaning of each generic slot depends on kind. For example, secondArg is a String for
     * kind 0, an OsaLocationFormBottomSheetScreen for kind 1 and a MainNavigationState for kind 2.
     * Moving an assignment in one constructor without changing the matching cast in invoke throws
     * a ClassCastException at call time.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Function0 callback;
    public final boolean flag;
    public final Object fourthArg;
    public final Function0 secondCallback;
    public final Object fifthArg;
    /**
     * Declared as the common supertype Function so it can hold a Function1 for kind 0 or a
     * Function0 for kinds 1 and 2. Each branch casts it back to the arity its composable takes.
     */
    public final Function sixthArg;
    public final Function1 listener;
    /**
     * The change mask from the first call. invoke ORs in the lowest bit and passes the result
     * through updateChangedFlags. The defaults mask is forwarded unchanged.
     */
    public final int changed;
    public final int defaults;

    /**
     * Navigation bar variant. The content Function2 goes into fourthArg, and thirdCallback and
     * fourthCallback go into fifthArg and sixthArg. The default branch reads them back from those
     * slots.
     */
    public ContentLambda(Modifier modifier, MainNavigationState mainNavigationState, QuickAccessFiltersViewState quickAccessFiltersViewState, Function0 callback, boolean flag, Function2 content, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Function1 listener, int changed, int defaults) {
        this.kind = 2;
        this.firstArg = modifier;
        this.secondArg = mainNavigationState;
        this.thirdArg = quickAccessFiltersViewState;
        this.callback = callback;
        this.flag = flag;
        this.fourthArg = content;
        this.secondCallback = secondCallback;
        this.fifthArg = thirdCallback;
        this.sixthArg = fourthCallback;
        this.listener = listener;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Podcast variant. secondListener is a Function1 kept in sixthArg, and case 0 casts it back to
     * Function1 before the podcast call.
     */
    public ContentLambda(Modifier modifier, boolean flag, String text, TelneTixType telneTixType, AudioPlayerControllerUiState audioPlayerControllerUiState, AudioPlayerItemUiModel audioPlayerItemUiModel, Function1 listener, Function0 callback, Function0 secondCallback, Function1 secondListener, int changed, int defaults) {
        this.kind = 0;
        this.firstArg = modifier;
        this.flag = flag;
        this.secondArg = text;
        this.thirdArg = telneTixType;
        this.fourthArg = audioPlayerControllerUiState;
        this.fifthArg = audioPlayerItemUiModel;
        this.listener = listener;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.sixthArg = secondListener;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Location form variant. The list goes into thirdArg and the date into fourthArg.
     * thirdCallback and fourthCallback land in fifthArg and sixthArg, and case 1 casts both back
     * to Function0.
     */
    public ContentLambda(InAppDispatch inAppDispatch, OsaLocationFormBottomSheetScreen osaLocationFormBottomSheetScreen, boolean flag, List thirdArg, LocalDate localDate, Function0 callback, Function1 listener, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, int changed, int defaults) {
        this.kind = 1;
        this.firstArg = inAppDispatch;
        this.secondArg = osaLocationFormBottomSheetScreen;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.fourthArg = localDate;
        this.callback = callback;
        this.listener = listener;
        this.secondCallback = secondCallback;
        this.fifthArg = thirdCallback;
        this.sixthArg = fourthCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // In every branch the Integer argument from the caller is only unboxed. The mask handed to
        // the composable comes from the stored changed value, not from this argument.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PodcastComposableKt.PodcastComposable((Modifier) this.firstArg, this.flag, (String) this.secondArg, (TelneTixType) this.thirdArg, (AudioPlayerControllerUiState) this.fourthArg, (AudioPlayerItemUiModel) this.fifthArg, this.listener, this.callback, this.secondCallback, (Function1) this.sixthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OsaLocationFormBottomSheetScreenKt.OsaLocationFormBottomSheetLayout((InAppDispatch) this.firstArg, (OsaLocationFormBottomSheetScreen) this.secondArg, this.flag, (List) this.thirdArg, (LocalDate) this.fourthArg, this.callback, this.listener, this.secondCallback, (Function0) this.fifthArg, (Function0) this.sixthArg, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Reached for kind 2, the only value the navigation bar constructor sets, and also for
            // any other kind besides 0 and 1.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MainNavBarKt.MainNavBar((Modifier) this.firstArg, (MainNavigationState) this.secondArg, (QuickAccessFiltersViewState) this.thirdArg, this.callback, this.flag, (Function2) this.fourthArg, this.secondCallback, (Function0) this.fifthArg, (Function0) this.sixthArg, this.listener, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
