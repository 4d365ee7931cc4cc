/*
 * Holds the arguments for sixteen different composable calls and replays one of them when Compose
 * invokes it with a Composer. Every body reads a boolean, the shared first, second and third
 * slots, and the changed and default masks. The constructor that is chosen decides which slot each
 * argument lands in, and classId decides which call reads them back, so a body only works when its
 * slots were filled in the layout it casts.
 */
package app.bottomsheet;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState;
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControlKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardKt;
import com.lanteren.android.presentation.compose.components.LVLiveCountdownKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedNotifyIconButtonsKt;
import com.lanteren.android.presentation.screen.filter.components.ImageFilterComponentKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixExpansionListViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionPanelUiModel;
import com.lanteren.android.presentation.screen.main.components.MainNavBarKt;
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination;
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoScreenKt;
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo;
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextViewModel;
import com.lanteren.android.presentation.screen.options.legaltext.components.LegalTextComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyColorSliderKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCardKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationKt;
import com.lanteren.android.presentation.screen.story.components.StoryFooterKt;
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableParamsLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * The role of this slot varies by case: a Modifier in most bodies, a String in cases 0, 5 and
     * 9, a view model in case 10 and a UI model in cases 11 and 13.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    /**
     * Five bodies pass this mask unchanged, and the rest set its bit 0 and normalise it first.
     */
    public final int changed;
    /**
     * Passed unchanged as the callee's final argument in every body.
     */
    public final int defaultMask;

    /**
     * Stores the Modifier in first, the object in second and the Function0 in third, which is the
     * layout that cases 1, 8, 14 and the default body read.
     */
    public ComposableParamsLambda(Modifier modifier, Object obj, boolean z, Function0 function0, int i, int i2, int i3) {
        this.classId = i3;
        this.first = modifier;
        this.second = obj;
        this.flag = z;
        this.third = function0;
        this.changed = i;
        this.defaultMask = i2;
    }

    /**
     * Keeps the Modifier in first but puts the object in third and the Function1 in second, as
     * cases 2, 6, 7 and 12 expect; Java picks this overload over the Function0 one by the static
     * type of the fourth argument.
     */
    public ComposableParamsLambda(Modifier modifier, Object obj, boolean z, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.first = modifier;
        this.third = obj;
        this.flag = z;
        this.second = function1;
        this.changed = i;
        this.defaultMask = i2;
    }

    /**
     * Fixes classId 9 and stores the Modifier in third, with the two strings in first and second,
     * matching the argument order of LVLiveCountdownText.
     */
    public ComposableParamsLambda(Modifier modifier, String str, String str2, boolean z, int i, int i2) {
        this.classId = 9;
        this.third = modifier;
        this.first = str;
        this.second = str2;
        this.flag = z;
        this.changed = i;
        this.defaultMask = i2;
    }

    /**
     * Swaps the second and third arguments into third and second; cases 0, 3 and 5 read this
     * layout, so case 0 takes its String from first and then its two Function0 values from third
     * and second, in that order.
     */
    public ComposableParamsLambda(Object obj, Object obj2, Object obj3, boolean z, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.third = obj2;
        this.second = obj3;
        this.flag = z;
        this.changed = i;
        this.defaultMask = i2;
    }

    /**
     * Puts the Function0 in third and the general Function in second; cases 4, 10 and 13 cast
     * second to Function3, Function1 and Function0 respectively, so the caller must supply that
     * arity for its id.
     */
    public ComposableParamsLambda(Object obj, boolean z, Function0 function0, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.first = obj;
        this.flag = z;
        this.third = function0;
        this.second = function;
        this.changed = i;
        this.defaultMask = i2;
    }

    /**
     * Fixes classId 11 and stores the Modifier in second, which case 11 passes as the fourth call
     * argument.
     */
    public ComposableParamsLambda(boolean z, ProductFilterValueUiModel productFilterValueUiModel, Function0 function0, Modifier modifier, int i, int i2) {
        this.classId = 11;
        this.flag = z;
        this.first = productFilterValueUiModel;
        this.third = function0;
        this.second = modifier;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // If a body casts a slot to a type that the constructor did not store there, a
        // ClassCastException is thrown at the call.
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                // The unboxed second argument is discarded, and a null or non-Integer value there
                // throws; bit 0 of changed is then set, so 8 becomes 9, before updateChangedFlags.
                RepairContactCardKt.RepairContactCard((String) this.first, (Function0) this.third, (Function0) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                FeedNotifyIconButtonsKt.FeedEventBellIconButton((Modifier) this.first, (LVColorScheme) this.second, this.flag, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                LVSwitchKt.LVSwitchLegal((Modifier) this.first, (LVSwitchLegalState) this.third, this.flag, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                LVCapsulePageControlKt.LVCapsulePageControl((Modifier) this.first, (PagerState) this.third, (LVColorScheme) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                LVPushCardKt.LVPushCard((Modifier) this.first, this.flag, (Function0) this.third, (Function3) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                AssessmentInformationKt.AssessmentItem((String) this.first, (Integer) this.third, (String) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 6:
                // Cases 6, 11, 13, 14 and default skip the unboxing, pass changed raw and return
                // the callee's result instead of Unit.
                return AppInfoScreenKt.AppInfoItemWithFlags((Modifier) this.first, (AppInfo) this.third, this.flag, (Function1) this.second, (Composer) obj, this.changed, this.defaultMask);
            case 7:
                ((Integer) obj2).intValue();
                BeautyAddToCartBottomSheetContentKt.BeautyProductCheck((Modifier) this.first, (BeautyAddToCartUiModel) this.third, this.flag, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                BeautyColorSliderKt.BeautyColorSliderItem((Modifier) this.first, (TryOnProductUiModel) this.second, this.flag, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                // Reads the Modifier from third, unlike every other body that takes a Modifier,
                // because the fixed-id constructor stored it there.
                LVLiveCountdownKt.LVLiveCountdownText((Modifier) this.third, (String) this.first, (String) this.second, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                LegalTextComposableKt.LegalTextComposable((LegalTextViewModel) this.first, this.flag, (Function0) this.third, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 11:
                // The flag goes first here, following the boolean-first constructor, and the
                // Modifier read from second goes last.
                return ImageFilterComponentKt.ImageFilterItemChanged(this.flag, (ProductFilterValueUiModel) this.first, (Function0) this.third, (Modifier) this.second, (Composer) obj, this.changed, this.defaultMask);
            case 12:
                ((Integer) obj2).intValue();
                StoryFooterKt.StoryFooter((Modifier) this.first, (StorySlideUiModel) this.third, this.flag, (Function1) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 13:
                // Both callbacks are Function0: the constructor's Function0 parameter, held in
                // third, is passed before its Function parameter, held in second.
                return TelneTixExpansionListViewKt.invokeExpansionPanelItem((TelneTixExpansionPanelUiModel) this.first, this.flag, (Function0) this.third, (Function0) this.second, (Composer) obj, this.changed, this.defaultMask);
            case 14:
                return ThankYouScreenKt.showThankYouDeliveryAndPaymentContent((Modifier) this.first, (CheckoutConfirmationDetailUiModel) this.second, this.flag, (Function0) this.third, (Composer) obj, this.changed, this.defaultMask);
            default:
                // Handles classId 15 and any other value not listed, including negative ones.
                return MainNavBarKt.navBarIconAnimation((Modifier) this.first, (MainTopLevelDestination) this.second, this.flag, (Function0) this.third, (Composer) obj, this.changed, this.defaultMask);
        }
    }
}
