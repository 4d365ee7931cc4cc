/*
 * Acts as a recompose-restart lambda for thirty composable entry points that take only the
 * Composer and a changed mask, chosen by a variant code fixed at construction. The Compose runtime
 * calls invoke with the current Composer and an Integer whose value is never read, and the only
 * other state is the changed mask captured when the lambda was made. Twenty-nine branches hand
 * that mask unchanged to a helper and return whatever it returns. Branch 10 instead calls the
 * loading screen composable itself with refreshed flags and returns Unit.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.tutorial.QuaroVoTutorialInstructionsKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedCardKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedHighLightCardKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedLiveTagKt;
import com.lanteren.android.presentation.screen.mylv.components.MyLvScreenKt;
import com.lanteren.android.presentation.screen.mylv.components.UserWorldwideIdActionIconKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIconComposableKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingPreferencesComposableKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingStartNowComposableKt;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreHeaderKt;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreNoResultKt;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStorePlaceKt;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreRowKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressLoadingScreenKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCardKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairDetailAddressBookComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairPaymentFailedComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableInvoker implements Function2 {
    /**
     * Selects the branch: 0 to 28 each map to one target, and any other value, 29 or negative,
     * runs the onboarding start-now target in default.
     */
    public final int variant;
    /**
     * Changed bitmask from the original call. Only branch 10 derives a modified copy of it, and
     * every other branch passes the stored value as is.
     */
    public final int changed;

    /**
     * Parameter order is changed then variant, the reverse of the field declarations. Both are
     * plain ints, so the compiler cannot catch a swapped call site.
     */
    public ScreenComposableInvoker(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    // Restarts the composable selected by variant with the stored changed flags.
    @Override
    public final Object invoke(Object object, Object object2) {
        // The result is Unit only in branch 10. Elsewhere it is the helper's result, passed back
        // as an untyped Object to fit Function2.
        int variant = this.variant;
        // Both casts throw ClassCastException if the runtime passes other types, and the Integer
        // is only checked for null, never read.
        Composer composer = (Composer) object;
        Integer integer = (Integer) object2;
        switch (variant) {
            case 0:
                {
                    // getClass is called solely to throw NullPointerException on a null Integer
                    // before the helper runs.
                    integer.getClass();
                    return QuaroVoTutorialInstructionsKt.previewWithFlags(composer, this.changed);
                }
            case 1:
                {
                    integer.getClass();
                    return MyLvScreenKt.invokeMyLvMainScreenPreview(composer, this.changed);
                }
            case 2:
                {
                    integer.getClass();
                    return UserWorldwideIdActionIconKt.invokeUserWorldwideIdEntryComponentPreview(composer, this.changed);
                }
            case 3:
                {
                    integer.getClass();
                    return FindInStoreHeaderKt.invokeHeaderPreview(composer, this.changed);
                }
            case 4:
                {
                    integer.getClass();
                    return FindInStoreNoResultKt.invokeNoResultPreview(composer, this.changed);
                }
            case 5:
                {
                    integer.getClass();
                    return FindInStorePlaceKt.previewWithChangedFlags(composer, this.changed);
                }
            case 6:
                {
                    integer.getClass();
                    // Branches 6 and 7 both come from the find-in-store row source and differ only
                    // in which helper runs.
                    return FindInStoreRowKt.previewFindInStoreRow(composer, this.changed);
                }
            case 7:
                {
                    integer.getClass();
                    return FindInStoreRowKt.previewFindInStoreRowAR(composer, this.changed);
                }
            case 8:
                {
                    integer.getClass();
                    return RepairConfirmAddressBffComposableKt.updatePreview(composer, this.changed);
                }
            case 9:
                {
                    integer.getClass();
                    return RepairConfirmAddressComposableKt.RepairConfirmAddressPreviewRestart(composer, this.changed);
                }
            case 10:
                {
                    // This branch alone uses intValue for the null check and calls the composable
                    // directly instead of going through a helper.
                    integer.intValue();
                    // Setting bit 0 before updateChangedFlags means a stored mask of 0 reaches the
                    // screen as updateChangedFlags(1), while the field stays 0 for the next
                    // restart.
                    RepairConfirmAddressLoadingScreenKt.RepairConfirmAddressLoadingScreen(composer,
                            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    integer.getClass();
                    return RepairContactCardKt.previewContent(composer, this.changed);
                }
            case 12:
                {
                    integer.getClass();
                    return RepairDetailAddressBookComposableKt.invokePreview(composer, this.changed);
                }
            case 13:
                {
                    integer.getClass();
                    return RepairPaymentFailedComposableKt.repairsPaymentFailedScreenPreviewRecompose(composer, this.changed);
                }
            case 14:
                {
                    integer.getClass();
                    return RepairShippingConfirmationComposableKt.previewAddressConfirmationScreen(composer, this.changed);
                }
            case 15:
                {
                    integer.getClass();
                    // Branches 15 to 23 all target the same feed card source, nine helpers that
                    // differ only in which one runs.
                    return FeedCardKt.previewLiveCard(composer, this.changed);
                }
            case 16:
                {
                    integer.getClass();
                    return FeedCardKt.previewSimpleCard(composer, this.changed);
                }
            case 17:
                {
                    integer.getClass();
                    return FeedCardKt.previewCard9x16r(composer, this.changed);
                }
            case 18:
                {
                    integer.getClass();
                    return FeedCardKt.previewCenteredMarieLouise(composer, this.changed);
                }
            case 19:
                {
                    integer.getClass();
                    return FeedCardKt.previewEventCard(composer, this.changed);
                }
            case 20:
                {
                    integer.getClass();
                    return FeedCardKt.previewCard16x9(composer, this.changed);
                }
            case 21:
                {
                    integer.getClass();
                    return FeedCardKt.previewEventCardWithEnhancedContrast(composer, this.changed);
                }
            case 22:
                {
                    integer.getClass();
                    return FeedCardKt.previewLiveDoneCardInvert(composer, this.changed);
                }
            case 23:
                {
                    integer.getClass();
                    return FeedCardKt.previewRightMarieLouise(composer, this.changed);
                }
            case 24:
                {
                    integer.getClass();
                    return FeedHighLightCardKt.renderFeedHighLightCardPreview(composer, this.changed);
                }
            case 25:
                {
                    integer.getClass();
                    return FeedLiveTagKt.invokeFeedLiveTagPreview(composer, this.changed);
                }
            case 26:
                {
                    integer.getClass();
                    return OnboardingIconComposableKt.previewOnboardingIcons(composer, this.changed);
                }
            case 27:
                {
                    integer.getClass();
                    // Branches 27 and 28 share one onboarding preferences source.
                    return OnboardingPreferencesComposableKt.recomposeAuthorizationPreview(composer, this.changed);
                }
            case 28:
                {
                    integer.getClass();
                    return OnboardingPreferencesComposableKt.recomposeGeolocationPreview(composer, this.changed);
                }
            // Default also catches 29 and every value outside 0 to 28, so an unknown code runs the
            // start-now target instead of failing.
            default:
                {
                    integer.getClass();
                    return OnboardingStartNowComposableKt.rerunOnboardingComposablePreview(composer, this.changed);
                }
        }
    }
}
