/*
 * Replays one of four unrelated composables with its captured arguments when Compose invokes it
 * with a Composer and an Integer. Each constructor fixes kind to a value from 0 to 3 and spreads
 * its parameters over the shared slots first to fifth in its own layout. invoke then casts each
 * slot back to the type that constructor stored. Kinds 0 to 2 call a helper with the raw flags and
 * return its result; kind 3 calls SpotlightSkuPager directly and returns Unit. Changing a
 * constructor's slot mapping requires the matching change in invoke, or the casts fail.
 */
package com.lanteren.android.presentation.screen.wishlist.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.compose.components.LVSlideShowKt;
import com.lanteren.android.presentation.compose.components.PagerParallaxFactor;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixScreenKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightSkuPagerKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Recomposition entry shared by several composables; each constructor sets its own kind.
 */
public final class WishlistComposableSwitch implements Function2 {
    /**
     * Set only by the four constructors, so it is always 0 to 3, and the default branch is reached
     * only by kind 3.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Held as kotlin.Function so one slot can carry the Function1 of kinds 0, 2 and 3 and the
     * Function4 of kind 1; invoke casts it back per kind.
     */
    public final Function fifth;
    /**
     * Second flag int for targets that take two. In kind 2, changedFlags is passed before the
     * booleans and the Composer, with this one after the Composer.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Kind 0 layout: third holds a Function0 and fourth holds the ContactUsUiModel, so the slots
     * do not follow parameter order.
     */
    public WishlistComposableSwitch(boolean flagA, Function0 first, Function0 second, ContactUsUiModel fourth, boolean flagB, Function0 third, Function1 fifth, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.flagA = flagA;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flagB = flagB;
        this.third = third;
        this.fifth = (Function) fifth;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 1 layout: the slide show arguments keep their order in the slots, with the Dp in fourth
     * and the Function4 in fifth.
     */
    public WishlistComposableSwitch(PagerState first, Modifier second, PagerParallaxFactor third, Dp fourth, boolean flagA, boolean flagB, Function4 fifth, int changedFlags, int changedFlags2) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flagA = flagA;
        this.flagB = flagB;
        this.fifth = (Function) fifth;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 2 layout: the TextFieldValue goes in second and the Function0 in first. invoke for kind
     * 2 depends on this exact placement.
     */
    public WishlistComposableSwitch(TextFieldValue second, Function1 fifth, Function1 third, Function2 fourth, Function0 first, int changedFlags, boolean flagA, boolean flagB, int changedFlags2) {
        this.kind = 2;
        this.second = second;
        this.fifth = (Function) fifth;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.changedFlags = changedFlags;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 3 layout: the Modifier goes in first, the PagerState in second and the List in third,
     * which swaps first and second compared with kind 1.
     */
    public WishlistComposableSwitch(Modifier first, PagerState second, List third, boolean flagA, boolean flagB, Function1 fifth, Function1 fourth, int changedFlags, int changedFlags2) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flagA = flagA;
        this.flagB = flagB;
        this.fifth = (Function) fifth;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Object result;
        Object slideShowResult;
        int kind = this.kind;
        Object fourth = this.fourth;
        Function fifth = this.fifth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Every branch casts o to Composer and dereferences o2. A non-Composer throws
        // ClassCastException, and a null Integer throws NullPointerException.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                result = (Object) WishlistComposableKt.restartWishlistTopBar(this.flagA, (Function0) first, (Function0) second, (ContactUsUiModel) fourth, this.flagB, (Function0) third, (Function1) fifth, composer, this.changedFlags, this.changedFlags2);
                return result;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                slideShowResult = (Object) LVSlideShowKt.displayLVSlideShowContent((PagerState) first, (Modifier) second, (PagerParallaxFactor) third, (Dp) fourth, this.flagA, this.flagB, (Function4) fifth, composer, this.changedFlags, this.changedFlags2);
                return slideShowResult;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // changedFlags goes as the sixth argument, ahead of flagA, flagB and the Composer,
                // with changedFlags2 last.
                result = (Object) SylaLixScreenKt.renderTextTabView((TextFieldValue) second, (Function1) fifth, (Function1) third, (Function2) fourth, (Function0) first, this.changedFlags, this.flagA, this.flagB, composer, this.changedFlags2);
                return result;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // Reading the constant makes sure the pager file class is initialized.
                float itemHeight = SpotlightSkuPagerKt.skuPagerItemHeight;
                // Only changedFlags gets bit 0 set and goes through updateChangedFlags, so 8
                // becomes 9; changedFlags2 is passed unchanged.
                SpotlightSkuPagerKt.SpotlightSkuPager((Modifier) first, (PagerState) second, (List) third, this.flagA, this.flagB, (Function1) fifth, (Function1) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
