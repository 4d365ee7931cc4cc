/*
 * Holds every argument of one composable call so the Compose runtime can run it again with a fresh
 * Composer, and the constructor that ran sets the variant that picks the target. Variant 0 replays
 * OptionsScreenKt.invokeSettingsListView and returns its result, while variant 1 replays
 * PLPStoreModeScreenKt.PLPStoreModeScreen and returns Unit. Both constructors write into the same
 * slots (first to twelfth plus the Function0 slots) in different orders. invoke reads each slot
 * back in the order its branch's constructor wrote it, casting to the type that constructor
 * accepted.
 */
package app.screen.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.options.components.OptionsScreenKt;
import com.lanteren.android.presentation.screen.options.models.OptionsViewState;
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeScreenKt;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

public final class OptionsScreenLambda implements Function2 {
    /**
     * Set to 0 by the OptionsViewState constructor and to 1 by the PLPViewState one; invoke treats
     * any value but 0 as variant 1.
     */
    public final int variant;

    /**
     * Positional slots shared by both variants. They are typed Object or Function so one class can
     * carry either call's arguments, and each name only marks where an argument sits.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Function sixth;
    public final Function seventh;
    public final Function eighth;
    public final Object ninth;
    /**
     * Function0 slots filled from whichever Function0 argument the constructor maps to them; for
     * example, onBack takes the third parameter of the first constructor and the ninth of the
     * second. invoke passes these without a cast.
     */
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function tenth;
    public final Function0 onRefresh;
    public final Function eleventh;
    public final Function0 onSelectStore;
    public final Function twelfth;
    public final Function0 onDismiss;
    public final Function0 onApply;
    public final Function0 onReset;
    /**
     * Change masks and default-argument mask of the captured call. Variant 0 forwards all three as
     * stored, while variant 1 rewrites the first two through updateChangedFlags.
     */
    public final int changedFlags;
    public final int changedFlagsTwo;
    public final int defaultsMask;

    /**
     * Variant 0 constructor. The Modifier and OptionsViewState go to first and second, the next
     * seven Function0 arguments fill onBack through onReset in order, and the last ten fill third
     * to twelfth in order.
     */
    public OptionsScreenLambda(Modifier modifier, OptionsViewState modifierViews, Function0 enabled, Function0 on,
                               Function0 onClickRefresh, Function0 selectStoreClick, Function0 onStoreLocatorSelectFleetMode, Function0 selectFleetClick, Function0 onClickRetry, Function0 onGarmentPiecesClick, Function0 onSelectGender, Function0 onReserveClick, Function0 onClusterTabClick, Function0 notifyMobileOnResults, Function0 onRevealEcritureBanner, Function0 onBannerCrossClick, Function0 onBannerContinueClick, Function0 onBannerAutoClick, Function0 onSizingClick,
                               int changedFlags, int changedFlagsTwo, int defaultsMask) {
        this.variant = 0;
        this.first = modifier;
        this.second = modifierViews;
        this.onBack = enabled;
        this.onRetry = on;
        this.onRefresh = onClickRefresh;
        this.onSelectStore = selectStoreClick;
        this.onDismiss = onStoreLocatorSelectFleetMode;
        this.onApply = selectFleetClick;
        this.onReset = onClickRetry;
        this.third = onGarmentPiecesClick;
        this.fourth = onSelectGender;
        this.fifth = onReserveClick;
        this.sixth = onClusterTabClick;
        this.seventh = notifyMobileOnResults;
        this.eighth = onRevealEcritureBanner;
        this.ninth = onBannerCrossClick;
        this.tenth = onBannerContinueClick;
        this.eleventh = onBannerAutoClick;
        this.twelfth = onSizingClick;
        this.changedFlags = changedFlags;
        this.changedFlagsTwo = changedFlagsTwo;
        this.defaultsMask = defaultsMask;
    }

    /**
     * Variant 1 constructor. Its slots hold four state objects, a Flow, a String and functions of
     * arity 0, 1, 2 and 5, matched to slots out of parameter order. The three trailing ints land
     * in changedFlags, changedFlagsTwo and defaultsMask, whatever their parameter names.
     */
    public OptionsScreenLambda(PLPViewState modifier, PLPStoreModeViewState plpState, ProductFilterViewState filterState, PLPFiltersViewState storeState,
                               Flow enabled, Function1 storeEnabled, Function2 storeSelectedError, Function1 radioErrorDrawable, Function0 onBannerCrossClick,
                               String notifyButtonText, Function0 onSelectStorePreviousSelectedErrorClick, Function1 bannerExclamation, Function0 bannerUpperText,
                               Function5 bannerLowerText, Function0 keyLink, Function0 onClickRefresh, Function2 onShowTooltip,
                               Function0 legalText, Function0 buttonClickedErrorScreen, int selectStoreClick, int onStoreLocatorSelectFleetMode, int defaultsMask) {
        this.variant = 1;
        this.first = modifier;
        this.second = plpState;
        this.third = filterState;
        this.fourth = storeState;
        this.fifth = enabled;
        this.sixth = storeEnabled;
        this.seventh = storeSelectedError;
        this.eighth = radioErrorDrawable;
        this.onBack = onBannerCrossClick;
        this.ninth = notifyButtonText;
        this.onRetry = onSelectStorePreviousSelectedErrorClick;
        this.tenth = bannerExclamation;
        this.onRefresh = bannerUpperText;
        this.eleventh = bannerLowerText;
        this.onSelectStore = keyLink;
        this.onDismiss = onClickRefresh;
        this.twelfth = onShowTooltip;
        this.onApply = legalText;
        this.onReset = buttonClickedErrorScreen;
        this.changedFlags = selectStoreClick;
        this.changedFlagsTwo = onStoreLocatorSelectFleetMode;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                // The first argument is the Composer to run with. The second is only cast and
                // dereferenced, so a null or non-Integer value fails here; its value is otherwise
                // ignored in favour of the stored masks.
                Composer composer0 = (Composer) o;
                ((Integer) o1).getClass();

                // Unlike variant 1, the masks go through without updateChangedFlags or an OR with
                // 1, and the call's own return value is handed back instead of Unit.
                int changedFlags = this.changedFlags;
                int changedFlagsTwo = this.changedFlagsTwo;
                return OptionsScreenKt.invokeSettingsListView(
                        (Modifier) first,
                        (OptionsViewState) second,
                        onBack,
                        onRetry,
                        onRefresh,
                        onSelectStore,
                        onDismiss,
                        onApply,
                        onReset,
                        (Function0) third,
                        (Function0) fourth,
                        (Function0) fifth,
                        (Function0) sixth,
                        (Function0) seventh,
                        (Function0) eighth,
                        (Function0) ninth,
                        (Function0) tenth,
                        (Function0) eleventh,
                        (Function0) twelfth,
                        composer0,
                        changedFlags,
                        changedFlagsTwo,
                        defaultsMask
                );

            default:
                Composer composer1 = (Composer) o;
                ((Integer) o1).intValue();

                // Sets bit 0 of the stored change mask before normalising it; a stored 0b0110 (6)
                // reaches updateChangedFlags as 0b0111 (7). The second mask is normalised without
                // that bit, and defaultsMask is passed untouched.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsTwo);
                // Arguments are cast back in the order the PLPViewState constructor stored them. A
                // slot holding another type, such as a non-String in ninth, raises
                // ClassCastException here.
                PLPStoreModeScreenKt.PLPStoreModeScreen(
                        (PLPViewState) first,
                        (PLPStoreModeViewState) second,
                        (ProductFilterViewState) third,
                        (PLPFiltersViewState) fourth,
                        (Flow) fifth,
                        (Function1) sixth,
                        (Function2) seventh,
                        (Function1) eighth,
                        onBack,
                        (String) ninth,
                        onRetry,
                        (Function1) tenth,
                        onRefresh,
                        (Function5) eleventh,
                        onSelectStore,
                        onDismiss,
                        (Function2) twelfth,
                        onApply,
                        onReset,
                        composer1,
                        updateChangedFlags,
                        updateChangedFlags1,
                        this.defaultsMask
                );
                return Unit.INSTANCE;
        }
    }
}
