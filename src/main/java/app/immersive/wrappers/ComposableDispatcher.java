/*
 * Routes one Compose restart call to one of thirty branches of preview or screen composables,
 * chosen by the stored mode, and passes each branch the stored changed flags. Compose calls invoke
 * with a Composer and an Integer. The Integer is cast but never read, so the same flags are reused
 * on every run. Most branches hand off to a recomposePreview-style helper and return whatever it
 * returns, while mode 11 calls LoadingAnimation directly and returns Unit.
 */
package app.immersive.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.components.components.LVAnimatedDigitsKt;
import com.lanteren.android.daltetia.components.components.LVCheckboxBlockKt;
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContentKt;
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderKt;
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHintKt;
import com.lanteren.android.daltetia.components.components.LVNotificationIconKt;
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlockKt;
import com.lanteren.android.daltetia.components.components.LVTooltipKt;
import com.lanteren.android.presentation.screen.account.editavatar.components.UserAvatarSectionKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixAssetViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixBannerKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixCtaListViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixExpansionListViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductListViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductTabsViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixSliderKt;
import com.lanteren.android.presentation.screen.orders.components.returns.legacy.LoadingAnimationKt;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    // selects which composable is recomposed with the stored changed flags
    public final int mode;
    /**
     * Changed-flag bits forwarded to the selected composable. Only mode 11 adjusts them before
     * use.
     */
    public final int changed;

    /**
     * Parameters are in the order (changed, mode), the reverse of the field declarations. Swapping
     * the two arguments at a call site still compiles but selects a different branch.
     */
    public ComposableDispatcher(int changed, int mode) {
        this.mode = mode;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;
        Composer composer = (Composer) o1;
        // A non-Integer argument fails this cast with ClassCastException, but the value itself
        // never reaches any branch.
        Integer integer = (Integer) o2;
        switch (mode) {
            case 0:
                return TelneTixAssetViewKt.recomposePreview(composer, this.changed);
            case 1:
                return TelneTixBannerKt.recomposePreview(composer, this.changed);
            // Modes 2 to 4 map to First, Third and Second in that order, not in numeric order. The
            // same reordering appears for modes 12 to 15 and 18 to 20, so look up a mode here
            // rather than inferring it from helper names.
            case 2:
                return TelneTixCtaListViewKt.recomposeFirstPreview(composer, this.changed);
            case 3:
                return TelneTixCtaListViewKt.recomposeThirdPreview(composer, this.changed);
            case 4:
                return TelneTixCtaListViewKt.recomposeSecondPreview(composer, this.changed);
            case 5:
                return TelneTixExpansionListViewKt.recomposePreview(composer, this.changed);
            case 6:
                return TelneTixProductListViewKt.recomposePreview(composer, this.changed);
            case 7:
                return TelneTixProductTabsViewKt.recomposePreview(composer, this.changed);
            case 8:
                return TelneTixProductViewKt.recomposeFirstPreview(composer, this.changed);
            case 9:
                return TelneTixProductViewKt.recomposeSecondPreview(composer, this.changed);
            case 10:
                return TelneTixSliderKt.recomposePreview(composer, this.changed);
            case 11:
                // This is the one branch that calls a composable itself. It sets bit 0 before
                // updateChangedFlags, so changed 4 becomes 5, and it returns Unit instead of a
                // helper's result.
                LoadingAnimationKt.LoadingAnimation(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Thank-you previews are mapped as 12 third, 13 fourth, 14 first and 15 second.
            case 12:
                return ThankYouScreenKt.recomposeThirdPreview(composer, this.changed);
            case 13:
                return ThankYouScreenKt.recomposeFourthPreview(composer, this.changed);
            case 14:
                return ThankYouScreenKt.recomposeFirstPreview(composer, this.changed);
            case 15:
                return ThankYouScreenKt.recomposeSecondPreview(composer, this.changed);
            case 16:
                return LVAnimatedDigitsKt.recomposePreview(composer, this.changed);
            case 17:
                return LVCheckboxBlockKt.recomposePreview(composer, this.changed);
            case 18:
                return LVCustomBottomSheetContentKt.recomposeFirstPreview(composer, this.changed);
            case 19:
                return LVCustomBottomSheetContentKt.recomposeThirdPreview(composer, this.changed);
            case 20:
                return LVCustomBottomSheetContentKt.recomposeSecondPreview(composer, this.changed);
            // Modes 21 to 24 follow First to Fourth in order.
            case 21:
                return LVFlowerLoaderKt.recomposeFirstPreview(composer, this.changed);
            case 22:
                return LVFlowerLoaderKt.recomposeSecondPreview(composer, this.changed);
            case 23:
                return LVFlowerLoaderKt.recomposeThirdPreview(composer, this.changed);
            case 24:
                return LVFlowerLoaderKt.recomposeFourthPreview(composer, this.changed);
            case 25:
                return LVFreeCarouselWithHintKt.recomposePreview(composer, this.changed);
            case 26:
                return LVNotificationIconKt.recomposePreview(composer, this.changed);
            case 27:
                return LVRadioButtonBlockKt.recomposePreview(composer, this.changed);
            case 28:
                return LVTooltipKt.recomposePreview(composer, this.changed);
            // Any mode outside 0 to 28, including negatives and 29, lands here and recomposes the
            // avatar section preview.
            default:
                return UserAvatarSectionKt.recomposePreview(composer, this.changed);

        }
    }
}
