/*
 * Replays one of fifteen composable calls that all take a Modifier, a Composer, a changed mask and
 * a default mask. A caller builds the object with a Modifier, two bit masks and a case number, and
 * Compose later calls invoke with a Composer and an Integer. The switch on the stored case number
 * then picks the target. Branches that call a composable directly return Unit.INSTANCE after
 * setting bit 0 of the changed mask. The others hand both masks unchanged to a helper and return
 * whatever it returns.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVTopShadowKt;
import com.lanteren.android.presentation.contact.compose.TermsAndConditionsBottomSheetKt;
import com.lanteren.android.presentation.screen.account.lvpass.components.ScreenLoadingScreenKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedLiveTagKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.PlayFeedCardKt;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastDraggableIndicatorKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpWishListTopBarButtonKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoScreenKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPItemsKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All four fields are final and set once, so an instance replays the same call with the same masks
 * each time invoke runs.
 */
public final class ComposeModifierLambda implements Function2 {
    /**
     * Selects the switch branch in invoke: 0 to 13 have their own branch, and any other value,
     * negatives included, falls to the default PodcastDraggableIndicator call.
     */
    public final int caseIndex;
    /**
     * Compose changed mask that is forwarded to the target. Direct-call branches OR in bit 0
     * before passing it on, and helper branches pass it as stored.
     */
    public final int changedFlags;
    /**
     * Default-parameter mask, forwarded unchanged by every branch.
     */
    public final int defaultFlags;
    public final Modifier modifier;

    /**
     * The parameter order (modifier, changedFlags, defaultFlags, caseIndex) differs from the field
     * order, so the case number must come last or a mask would be taken as the branch selector.
     */
    public ComposeModifierLambda(Modifier modifier, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int defaultFlags = this.defaultFlags;
        Modifier modifier = this.modifier;
        int changedFlags = this.changedFlags;
        int caseIndex = this.caseIndex;
        // Both casts throw ClassCastException if invoke receives anything other than a Composer
        // and an Integer.
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (caseIndex) {
            case 0:
                // The Integer's value is never used; getClass() here, like intValue() in the other
                // branches, only throws NullPointerException when it is null.
                changed.getClass();
                return RepairShippingConfirmationComposableKt.updateAddressConfirmationDivider(modifier, composer, changedFlags, defaultFlags);
            case 1:
                changed.intValue();
                // changedFlags | 1 sets bit 0, which Compose reads as a forced call; for example,
                // a stored mask of 6 becomes 7 before updateChangedFlags adjusts it.
                FeedLiveTagKt.FeedLiveTag(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                // Helper branches like this one receive the stored masks untouched, and the
                // helper's return value becomes invoke's result instead of Unit.INSTANCE.
                return PdpWishListTopBarButtonKt.access$loadingAnimationWithChangedFlags(modifier, composer, changedFlags, defaultFlags);
            case 3:
                changed.getClass();
                return PLPItemsKt.access$invokeBottomLoader(modifier, composer, changedFlags, defaultFlags);
            case 4:
                changed.getClass();
                return PLPItemsKt.access$invokeError(modifier, composer, changedFlags, defaultFlags);
            case 5:
                changed.intValue();
                ProductCellKt.PersonalizationBadge(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 6:
                changed.getClass();
                return ProductCellKt.recomposeArBadge(modifier, composer, changedFlags, defaultFlags);
            case 7:
                changed.getClass();
                return ProductCellKt.recomposeTryOnBadge(modifier, composer, changedFlags, defaultFlags);
            case 8:
                changed.intValue();
                float cameraButtonSize = BeautyVtoScreenKt.cameraButtonSize;
                BeautyVtoScreenKt.BottomBarDraggableIndicator(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                LVTopShadowKt.LVTopShadow(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 10:
                changed.getClass();
                return PlayFeedCardKt.invokeFeedTagIsLive(modifier, composer, changedFlags, defaultFlags);
            case 11:
                changed.intValue();
                TermsAndConditionsBottomSheetKt.TermsAndConditionsBottomSheet(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                ScreenLoadingScreenKt.ScreenLoadingScreen(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 13:
                changed.getClass();
                return ScreenLoadingScreenKt.rerenderScreenLoadingScreen(modifier, composer, changedFlags, defaultFlags);
            // Reached for caseIndex 14 and for every value outside 0 to 13.
            default:
                changed.intValue();
                PodcastDraggableIndicatorKt.PodcastDraggableIndicator(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
