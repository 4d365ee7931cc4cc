/*
 * Packs one of twenty-two composable calls into a single Function2 that takes a Composer and an
 * Integer. The constructor fixes the choice through index, along with the content lambda and the
 * changed mask. invoke switches on index, casts the first argument to Composer and forwards
 * content plus a flag value to the chosen screen or provider function. All fields are final, so an
 * instance replays the same call with the same arguments each time it is invoked.
 */
package com.lanteren.android.daltetia.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCartLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCertificatesLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCheckoutLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVContextualSizingLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVFeedCompositionLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVPdpLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVServiceLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVSelraTiaLocalProviderKt;
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVWishlistLocalProviderKt;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressLoadingScreenKt;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxLoadingScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateLoadingScreenKt;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsErrorScreenKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsLoadingScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListLoadingScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListLoadingScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistLoadingScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistShareComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves every target by index rather than one class per target. Any new target needs
 * its own case ahead of default, because default already claims every index not listed.
 */
public final class ComponentsDispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 20 pick their own case; any other value, including
     * 21 and negatives, falls to default.
     */
    public final int index;

    /**
     * Composable lambda handed unchanged as the first argument to every target.
     */
    public final Function2 content;

    /**
     * Changed-flag mask captured at construction. Most branches OR in the value 1 and pass the
     * result through updateChangedFlags, while branches 3 and 17 hand it over as is.
     */
    public final int changed;

    /**
     * The parameter order (changed, index, content) differs from the field order, so the mask
     * comes first. Swapping the two ints still compiles but picks the wrong target and flags.
     */
    public ComponentsDispatchLambda(int changed, int index, Function2 content) {
        this.index = index;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast to Integer and touched to force the cast; its value is
        // never read. A null or non-Integer there throws before any target runs.
        switch (this.index) {
            case 0:
                ((Integer) obj2).intValue();
                // Example: with changed 4 the mask becomes 4 | 1 = 5 before updateChangedFlags
                // adjusts it, while an already odd mask such as 5 stays 5, so the OR adds nothing
                // when that bit is set.
                LeftToRightLayoutKt.LeftToRightProviderLayout(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                InboxLoadingScreenKt.InboxLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                WishlistLoadingScreenKt.WishlistLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                // Unlike the neighbouring branches, this one checks the argument with getClass
                // instead of intValue and passes the raw changed value. It returns the helper's
                // own result instead of Unit, leaving any flag handling to the helper.
                return WishlistShareComposableKt.recomposeWishlistShare((Composer) obj, this.changed, this.content);
            case 4:
                ((Integer) obj2).intValue();
                RepairListLoadingScreenKt.RepairListLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                CertificateLoadingScreenKt.CertificateLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                // Cases 6 to 16 differ only in which provider wraps content. Index is the sole
                // thing that tells them apart, so renumbering a case silently changes what every
                // instance built with that number renders.
                LVCartLocalProviderKt.LVCartLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                LVCatalogLocalProviderKt.LVCatalogLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                LVCertificatesLocalProviderKt.LVCertificatesLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                LVCheckoutLocalProviderKt.LVCheckoutLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                LVContextualSizingLocalProviderKt.LVContextualSizingLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                LVDistantCareLocalProviderKt.LVDistantCareLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                LVFeedCompositionLocalProviderKt.LVFeedCompositionLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                LVPdpLocalProviderKt.LVPdpLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                LVServiceLocalProviderKt.LVServiceLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                LVSelraTiaLocalProviderKt.LVSelraTiaLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                LVWishlistLocalProviderKt.LVWishlistLocalProvider(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                // Same shape as case 3: the raw changed value goes in and the helper's result
                // comes back unchanged.
                return SettingsComposableKt.recomposeSettings((Composer) obj, this.changed, this.content);
            case 18:
                ((Integer) obj2).intValue();
                AddressLoadingScreenKt.AddressLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                WardrobingListLoadingScreenKt.WardrobingListLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                CancellationReasonsErrorScreenKt.CancellationReasonsErrorScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Catches index 21 and every out-of-range value, so a bad index renders the
            // cancellation reasons loading screen instead of failing.
            default:
                ((Integer) obj2).intValue();
                CancellationReasonsLoadingScreenKt.CancellationReasonsLoadingScreen(this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
