/*
 * Stores the arguments of one composable call and calls the composable again with them when
 * Compose invokes it with a Composer and an Integer. The integer kind picks which of thirteen
 * branches runs. The target and handler fields are untyped and are cast inside invoke according to
 * kind. Each construction must therefore supply values of the types that branch expects, or invoke
 * throws ClassCastException. Kinds 2, 4, 6 and 11 delegate to a recompose helper with the raw
 * flags and return its result. All other kinds call the composable directly with adjusted flags
 * and return Unit.INSTANCE.
 */
package app.callbacks;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel;
import com.lanteren.android.presentation.screen.cart.components.packaging.PackagingComposableKt;
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesComposableKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.CardContentBoxKt;
import com.lanteren.android.presentation.screen.filter.components.BooleanFilterComponentKt;
import com.lanteren.android.presentation.screen.filter.components.ResetFilterTagListKt;
import com.lanteren.android.presentation.screen.filter.model.ResetFilterTag;
import com.lanteren.android.presentation.screen.livevideo.component.LiveVideoPlayerComponentKt;
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel;
import com.lanteren.android.presentation.screen.mylv.components.MyLvComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCustomizationContainerKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductCustomizationUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitCustomizationUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaScanScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel;
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition callback shared by several composables; kind selects the composable to restart.
public final class ScreenComposableSwitch implements Function2 {
    /**
     * Selects the branch; any value above 11 or below 0 goes to the live video player branch.
     */
    public final int kind;
    /**
     * First composable argument, with a type that depends on kind: for example a MyLvViewModel for
     * 0, a BoxScope for 3, a String for 4 and an ExoPlayer for the default branch.
     */
    public final Object target;
    /**
     * Callback or model passed to the composable; usually a Function0, Function1 or Function3, but
     * a String for kind 4 and a CheckoutConfirmationDetailUiModel for kind 8.
     */
    public final Object handler;
    public final boolean flag;
    /**
     * Changed-flags value captured from the original call; direct branches adjust it before use,
     * and delegating branches forward it as is.
     */
    public final int changeFlags;

    /**
     * General constructor whose handler parameter is typed Function, so it cannot supply the
     * String handler of kind 4; that kind needs the boolean-first constructor.
     */
    public ScreenComposableSwitch(Object target, boolean flag, Function handler, int changeFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.handler = handler;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Object handler = this.handler;
        boolean flag = this.flag;
        Object target = this.target;
        int changeFlags = this.changeFlags;
        int kind = this.kind;
        // Unchecked casts: a non-Composer first argument or a non-Integer second argument throws
        // ClassCastException before any branch runs.
        Composer composer = (Composer) o;
        Integer changed = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    // The Integer is dereferenced, so a null throws NullPointerException, but its
                    // value is ignored in favour of the stored changeFlags.
                    changed.intValue();
                    // Sets the lowest bit before Compose's updateChangedFlags processes the value;
                    // for example, stored flags 6 become 7 here, and the other direct branches do
                    // the same.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    MyLvComposableKt.MyLvComposable((MyLvViewModel) target, flag, (Function0) handler, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    PdpCustomizationContainerKt.PdpCustomizationContainer((ProductCustomizationUiModel) target, flag,
                            (Function3) handler, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Delegating branch: the Integer is only null-checked through getClass, and
                    // the unadjusted changeFlags go to the helper, whose return value becomes the
                    // result of invoke.
                    changed.getClass();
                    Function3 function3 = (Function3) handler;
                    return PdpCustomizationContainerKt.recomposeThreeKitCustomization((ThreeKitCustomizationUiModel) target, flag, function3, composer, changeFlags);
                }
            case 3:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    CardContentBoxKt.CardContentForPlayOrCountdownCard((BoxScope) target, flag, (Function3) handler, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    changed.getClass();
                    String str = (String) handler;
                    // Both target and handler are cast to String here, so this kind needs string
                    // values in both slots; the flag goes first in the helper call.
                    return SelraTiaScanScreenKt.recomposeSelraTiaScan(flag, (String) target, str, composer, changeFlags);
                }
            case 5:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    BooleanFilterComponentKt.BooleanFilterComponent(flag, (ProductBooleanFilterUiModel) target, (Function0) handler,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    changed.getClass();
                    Function0 function0 = (Function0) handler;
                    return ResetFilterTagListKt.recomposeResetFilterTag((ResetFilterTag) target, flag, function0, composer, changeFlags);
                }
            case 7:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    // Here target holds the Function1 and handler the Function0, the reverse of
                    // most branches, where target is a model.
                    OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangePolicyBottomSheet(flag, (Function1) target,
                            (Function0) handler, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    changed.intValue();
                    float defaultSpacing = ThankYouScreenKt.defaultSpacing;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    // The Modifier comes from target and the confirmation model from handler,
                    // matching the dedicated kind 8 constructor.
                    ThankYouScreenKt.ThankYouOrderSummaryContent((Modifier) target, (CheckoutConfirmationDetailUiModel) handler, flag,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    // The view model comes last in this call although it is stored in target,
                    // matching the argument order of the kind 9 constructor.
                    PackagingComposableKt.PackagingComposable(flag, (Function0) handler, (ReinsuranceViewModel) target, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    PerfumeSamplesComposableKt.PerfumeSamplesComposable((NativeCartViewModel) target, flag, (Function0) handler,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    changed.getClass();
                    Function1 function = (Function1) handler;
                    return WardrobingListScreenKt.recomposePersonalSharing((PersonalSharingUiModel) target, flag, function, composer, changeFlags);
                }
            default:
                {
                    // Default branch: any unmatched kind is treated as the live video player, so a
                    // wrong kind throws ClassCastException unless target happens to be an
                    // ExoPlayer.
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);
                    LiveVideoPlayerComponentKt.LiveVideoPlayerComponent((ExoPlayer) target, flag, (Function0) handler, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Boolean-first constructor with an untyped handler; it is the one that can build kind 4,
     * whose handler is a String.
     */
    public ScreenComposableSwitch(boolean flag, Object target, Object handler, int changeFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.handler = handler;
        this.changeFlags = changeFlags;
    }

    /**
     * Fixes kind to 8 so callers need not pass it, and the typed parameters check the argument
     * types at compile time instead of inside invoke.
     */
    public ScreenComposableSwitch(Modifier target, CheckoutConfirmationDetailUiModel handler, boolean flag, int changeFlags) {
        this.kind = 8;
        this.target = target;
        this.handler = handler;
        this.flag = flag;
        this.changeFlags = changeFlags;
    }

    /**
     * Fixes kind to 9 with a typed Function0 handler and a ReinsuranceViewModel target, matching
     * the packaging branch.
     */
    public ScreenComposableSwitch(boolean flag, Function0 handler, ReinsuranceViewModel target, int changeFlags) {
        this.kind = 9;
        this.flag = flag;
        this.handler = handler;
        this.target = target;
        this.changeFlags = changeFlags;
    }
}
