/*
 * Recomposes one of fifteen targets, chosen by classId, when invoked with a Composer and a boxed
 * Integer. The three Object fields carry the target's own arguments and are cast back to its
 * parameter types at call time. The stored types must therefore match the case the classId picks,
 * or invoke throws ClassCastException. Most cases set the lowest bit of primaryInt, pass it
 * through RecomposeScopeImplKt.updateChangedFlags as the changed mask, and pass secondaryInt
 * unchanged as the defaults mask. Cases 6, 8, 9 and 12 hand both ints to a helper as stored and
 * return its result, and case 10 uses secondaryInt as the mask.
 */
package app.ui.lambdas2;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction;
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScopeInstance;
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesScreenKt;
import com.lanteren.android.presentation.screen.cart.models.PerfumeSampleUiModel;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixBannerKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductListViewKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixWallpaperViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixBannerUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductListSectionUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel;
import com.lanteren.android.presentation.screen.options.settings.components.ProfileSettingRowKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VtoConsentBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpEditorialContentKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.WearingCarouselKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditorialContentUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ConsentRequirementUiModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel;
import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistProductItemKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    // Selects which composable is recomposed.
    public final int classId;
    /**
     * Holds the target's Modifier in most cases, but a String in case 1 and the click Function0 in
     * case 9.
     */
    public final Object leading;
    /**
     * The target's main data: a UI model, a String (cases 0, 1, 2, 6, 9 and 10) or, in case 13, a
     * PagerState.
     */
    public final Object content;
    /**
     * Usually a callback, but a Boolean in case 0, a String in case 1, a TextStyle in case 2, an
     * AutomationTagsAction in case 9 and a List in case 13; in case 10 it is the scope object
     * whose StaticIcon is called.
     */
    public final Object trailing;
    /**
     * The changed mask in every case except 10, where it is the icon passed to StaticIcon.
     */
    public final int primaryInt;
    /**
     * The defaults mask passed through unchanged, except in case 10, where it is the changed mask.
     */
    public final int secondaryInt;

    /**
     * Stores the Modifier as leading, which suits the cases whose first parameter is a Modifier;
     * any classId outside 0 to 13 reaches the wishlist item in the default branch.
     */
    public ComposableRenderer(Modifier modifier, Object content, Object trailing, int primaryInt, int secondaryInt, int classId) {
        this.classId = classId;
        this.leading = modifier;
        this.content = content;
        this.trailing = trailing;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Fixes classId at 10 and places each value where case 10 reads it. The icon lands in
     * primaryInt and the mask in secondaryInt, the reverse of the other constructors.
     */
    public ComposableRenderer(BottomSheetIconScopeInstance scope, Modifier modifier, int icon, String text, int changed) {
        this.classId = 10;
        this.trailing = scope;
        this.leading = modifier;
        this.primaryInt = icon;
        this.content = text;
        this.secondaryInt = changed;
    }

    /**
     * Takes the text first and stores it as content; fits cases whose first argument is a String,
     * such as 1, 2 and 9, where leading is not a Modifier.
     */
    public ComposableRenderer(String text, Object leading, Object trailing, int primaryInt, int secondaryInt, int classId) {
        this.classId = classId;
        this.content = text;
        this.leading = leading;
        this.trailing = trailing;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Each branch returns Unit.INSTANCE or, in the helper cases, whatever the helper returns. The
     * second argument is only unboxed, so a null or non-Integer value throws before anything is
     * recomposed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit turns a stored mask of 6 into 7, while an odd mask such
                // as 7 stays 7. The same step repeats in every branch that calls a composable
                // directly.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                ProfileSettingRowKt.ProfileSettingRow((Modifier) this.leading, (String) this.content, (Boolean) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                OrderReturnOrExchangeComponentsKt.ExchangeReviewDetailRow((String) this.content, (String) this.leading, (String) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeSummaryLine((String) this.content, (String) this.leading, (TextStyle) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                TelneTixBannerKt.TelneTixBanner((Modifier) this.leading, (TelneTixBannerUiModel) this.content, (Function0) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                TelneTixProductListViewKt.TelneTixProductListView((Modifier) this.leading, (TelneTixProductListSectionUiModel) this.content, (Function1) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                TelneTixWallpaperViewKt.TelneTixWallpaperView((Modifier) this.leading, (WallpaperArticleSectionUiModel) this.content, (Function0) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both masks go to the helper as stored, without the lowest bit set here, and its
                // return value becomes invoke's result.
                return ThankYouScreenKt.showLabeledInfoSection((Modifier) this.leading, (String) this.content, (Function2) this.trailing, composer, this.primaryInt, this.secondaryInt);
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float contentSpacing = ThankYouScreenKt.contentSpacing;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                ThankYouScreenKt.ThankYouScreen((Modifier) this.leading, (ThankYouViewState) this.content, (Function0) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return PerfumeSamplesScreenKt.invokePerfumeSampleItem((Modifier) this.leading, (PerfumeSampleUiModel) this.content, (Function1) this.trailing, composer, this.primaryInt, this.secondaryInt);
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Argument order differs from the Modifier-first cases: the text comes first,
                // leading supplies the click Function0 and trailing supplies the
                // AutomationTagsAction.
                return LVEmptyViewKt.stickyButton((String) this.content, (Function0) this.leading, (AutomationTagsAction) this.trailing, composer, this.primaryInt, this.secondaryInt);
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The mask comes from secondaryInt because primaryInt holds the icon here.
                // StaticIcon takes no defaults argument, so only this one mask is passed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondaryInt | 1);
                ((BottomSheetIconScopeInstance) this.trailing).StaticIcon((Modifier) this.leading, this.primaryInt, (String) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                VtoConsentBottomSheetKt.RequirementItem((Modifier) this.leading, (ConsentRequirementUiModel) this.content, (Function1) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return PdpEditorialContentKt.renderEditorialItem((Modifier) this.leading, (EditorialContentUiModel) this.content, (Function2) this.trailing, composer, this.primaryInt, this.secondaryInt);
            }
            case 13: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                // These casts hold only if content is a PagerState and trailing is a List.
                WearingCarouselKt.WearingCarousel((Modifier) this.leading, (PagerState) this.content, (List) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
            // Catches every classId not matched above, including negatives and values over 13.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float itemSpacing = SharedWishlistProductItemKt.itemSpacing;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                SharedWishlistProductItemKt.SharedWishlistProductItem((Modifier) this.leading, (WishlistItemUiModel) this.content, (Function2) this.trailing, composer, updateChangedFlags, this.secondaryInt);
                return Unit.INSTANCE;
            }
        }
    }
}
