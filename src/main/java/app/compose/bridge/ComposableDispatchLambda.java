/*
 * Defers a call to one of several small composables so it can be replayed as a (Composer, Int)
 * function. One shared set of fields serves every target: modifier, content, enabled and two
 * change masks. The first two constructors take the mode from the caller, while the third always
 * sets mode 1. invoke switches over twelve numbered modes plus a default branch, casts modifier
 * and content to the target's parameter types, and forwards enabled and the masks. Most branches
 * set bit 0 of the first mask, pass it through updateChangedFlags and return Unit. Modes 1, 6, 8,
 * 9 and the default branch instead hand the raw mask to a helper and return that helper's result.
 */
package app.compose.bridge;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVFlowerLoaderKt;
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle;
import com.lanteren.android.daltetia.ui.theme.ThemeKt;
import com.lanteren.android.presentation.compose.components.ShowOnDragPageNumberIndicatorKt;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxComposableKt;
import com.lanteren.android.presentation.screen.authentication.common.components.NativeRegisterPasswordCheckKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.CardContentBoxKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixVideoViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.VideoArticleSectionUiModel;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreHeaderKt;
import com.lanteren.android.presentation.screen.pdp.components.variations.VariationAvailabilityIconOrientation;
import com.lanteren.android.presentation.screen.pdp.components.variations.VariationAvailabilityKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Adapter for `(Composer, Int) → …` function types: routes invoke to the captured composable. */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Values 0 to 11 select a numbered branch. Any other value falls to the default password-check
     * call.
     */
    public final int mode;
    /**
     * Usually a Modifier, but a Function0 in mode 1 and a String in mode 11, which is why it is
     * typed Object.
     */
    public final Object modifier;
    /**
     * The target's second argument, whose type depends on mode. It is a lambda in modes 0, 1, 5, 6
     * and 11, a model, state, orientation or style object in modes 2-4 and 7-10, and a String in
     * the default branch.
     */
    public final Object content;
    /**
     * Forwarded to every target as its boolean parameter, at whatever position that target
     * expects: first in mode 1, second in modes 0, 5, 6 and 11, and third elsewhere.
     */
    public final boolean enabled;
    /**
     * Primary change mask. Branches that call a composable directly set its bit 0 and normalise
     * it, while helper-calling branches pass it as stored.
     */
    public final int changedBits;
    /**
     * Secondary mask, forwarded unchanged by every branch.
     */
    public final int changedBits2;

    /**
     * Takes any content object but requires a real Modifier, so it cannot build mode 11, where the
     * modifier slot holds a String.
     */
    public ComposableDispatchLambda(Modifier modifier, Object content, boolean enabled, int changedBits, int changedBits2, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Takes any modifier object but requires content to be a Kotlin Function, which fits modes 0,
     * 5, 6 and 11. Mode 11 can only be built through this constructor.
     */
    public ComposableDispatchLambda(Object modifier, boolean enabled, Function content, int changedBits, int changedBits2, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Always builds mode 1. Note that enabled comes first here, unlike in the other two
     * constructors.
     */
    public ComposableDispatchLambda(boolean enabled, Function0 modifier, Function0 content, int changedBits, int changedBits2) {
        this.mode = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int changedBits = this.changedBits;
        Object content = this.content;
        Object modifier = this.modifier;
        switch (mode) {
            case 0: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Bit 0 ORed into the mask forces the replayed header to run rather than skip.
                FindInStoreHeaderKt.FindInStoreHeader((Modifier) modifier, this.enabled, (Function1) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Returns the helper's own result rather than Unit, and passes changedBits without
                // setting bit 0 or calling updateChangedFlags.
                return InboxComposableKt.InboxTopBarRestart(this.enabled, (Function0) modifier, (Function0) content, $composer, changedBits, this.changedBits2);
            }
            case 2: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // In this branch enabled is the third argument, after the orientation held in
                // content.
                VariationAvailabilityKt.VariationAvailability((Modifier) modifier, (VariationAvailabilityIconOrientation) content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                float itemSize = BeautyDualColorComparatorKt.BeautyComparatorItemSize;
                BeautyDualColorComparatorKt.BeautyDualOriginItem((Modifier) modifier, (TryOnProductUiModel) content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                ShowOnDragPageNumberIndicatorKt.ShowOnDragPageNumberIndicator((Modifier) modifier, (PagerState) content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                CardContentBoxKt.CardContentBox((Modifier) modifier, this.enabled, (Function3) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Like mode 1, returns the helper's value and forwards the raw mask. Here content
                // must be a Function2.
                return SpotlightBottomStepperKt.updateBottomContainer((Modifier) modifier, this.enabled, (Function2) content, $composer, changedBits, this.changedBits2);
            }
            case 7: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                TelneTixVideoViewKt.TelneTixVideoView((Modifier) modifier, (VideoArticleSectionUiModel) content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Modes 8 and 9 both call thank-you helpers with the raw mask. They differ only in
                // whether content is a confirmation detail or a single checkout item.
                return ThankYouScreenKt.showOrderPriceBreakdownContent((Modifier) modifier, (CheckoutConfirmationDetailUiModel) content, this.enabled, $composer, changedBits, this.changedBits2);
            }
            case 9: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                return ThankYouScreenKt.showThankYouOrderItemContent((Modifier) modifier, (CheckoutItemUiModel) content, this.enabled, $composer, changedBits, this.changedBits2);
            }
            case 10: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                LVFlowerLoaderKt.LVFlowerLoader((Modifier) modifier, (LVFlowerLoaderStyle) content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // The read of LocalDalteTiaTheme has no effect; the theme itself is set up inside
                // LVAppDalteTiaTheme.
                ProvidableCompositionLocal providableCompositionLocal = ThemeKt.LocalDalteTiaTheme;
                // In this mode modifier carries a String, which is passed as the theme function's
                // first argument, and content supplies the Function2 body.
                ThemeKt.LVAppDalteTiaTheme((String) modifier, this.enabled, (Function2) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Reached for any mode not matched above, including negative or out-of-range
                // values. The cast requires content to be a String, so only the first constructor
                // can build this case.
                return NativeRegisterPasswordCheckKt.updateNativeRegisterPasswordCheck((Modifier) modifier, (String) content, this.enabled, $composer, changedBits, this.changedBits2);
            }
        }
    }
}
