/*
 * Packs two object payloads, two ints and a case number so that one Function2 of (Composer,
 * Integer) can call back into any of many screen composables. A constructor fixes caseId. Later,
 * invoke switches on caseId, casts first and second to the types that branch expects, and passes
 * them on with firstInt and secondInt. All fields are final, so an instance always targets the
 * same composable with the same arguments. The payload types are checked only when invoke runs,
 * not when the object is built.
 */
package app.compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LvExoPlayer;
import com.lanteren.android.presentation.compose.VideoLoaderKt;
import com.lanteren.android.presentation.compose.components.LVNotificationData;
import com.lanteren.android.presentation.loading.LoadingMode;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.model.storelocator.StoreOpeningHoursUiModel;
import com.lanteren.android.presentation.screen.authentication.common.components.NativeRegisterPasswordCheckKt;
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordValidationState;
import com.lanteren.android.presentation.screen.cart.components.packaging.PackagingScreenKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartNotificationKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ScreenKt;
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaOverlayPlayButtonKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupProductUiModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VirtualStudioConsentsBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreRowKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCardKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationInformationUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyColorSelectorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsStepByStepKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsTutorialKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.StepByStepUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TutorialUiModel;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPItemsKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel;
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceBottomSheetKt;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;
import com.lanteren.android.presentation.screen.search.components.TrendingComposableKt;
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel;
import com.lanteren.android.presentation.screen.story.components.StoryHeaderKt;
import com.lanteren.android.presentation.screen.story.models.StoryHeaderUiModel;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel;
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared (Composer, Integer) callback; caseId selects which composable is invoked.
public final class ScreenContentLambda implements Function2 {
    /**
     * First payload. Its type depends on caseId: a Modifier in most branches, a String in cases 8
     * and 20, a Function0 in case 14, a SylaLixActivity in case 3, an ExchangeSetupProductUiModel
     * in case 13 and a ReinsuranceUiModel in case 21. A mismatch throws ClassCastException inside
     * invoke.
     */
    public final Object first;
    /**
     * Second payload, cast in each branch to a UI model, a String, or a callback of type
     * Function0, Function1 or Function2.
     */
    public final Object second;
    /**
     * Changed-flags int. Branches that call a composable directly pass updateChangedFlags(firstInt
     * | 1). Branches that call a restart helper pass it unmodified.
     */
    public final int firstInt;
    /**
     * Passed unmodified in every branch. In the direct-call branches it is held in a local named
     * defaults and goes last.
     */
    public final int secondInt;
    /**
     * Picks the branch in invoke. Values 0 to 21 have their own branches, and any other value
     * falls to the password-check default.
     */
    public final int caseId;

    /**
     * Fixes caseId to 14. first holds the Function0 and second the Function1, which is exactly how
     * case 14 casts them.
     */
    public ScreenContentLambda(int firstInt, Function0 first, Function1 second, int secondInt) {
        this.caseId = 14;
        this.firstInt = firstInt;
        this.first = first;
        this.second = second;
        this.secondInt = secondInt;
    }

    /**
     * Fixes caseId to 3. Case 3 casts first back to SylaLixActivity and second to Function0.
     */
    public ScreenContentLambda(SylaLixActivity first, int firstInt, Function0 second, int secondInt) {
        this.caseId = 3;
        this.first = first;
        this.firstInt = firstInt;
        this.second = second;
        this.secondInt = secondInt;
    }

    /**
     * Fixes caseId to 4. The parameters list second before first, but the model still lands in
     * second and the Modifier in first, matching the casts in case 4.
     */
    public ScreenContentLambda(PLPItemUiModel.BrandContentHeaderUiModel second, Modifier first, int firstInt, int secondInt) {
        this.caseId = 4;
        this.second = second;
        this.first = first;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * General form for every other case. The caller must supply payloads of the types the chosen
     * caseId casts to. For example, caseId 12 needs a Modifier first and a TrendingItemUiModel
     * second, or invoke throws.
     */
    public ScreenContentLambda(Object first, Object second, int firstInt, int secondInt, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Branches that call a restart helper return that helper's result directly. Branches that call
     * a composable themselves break and return Unit.INSTANCE. In every branch flagsArg is cast to
     * Integer and unboxed, so a null or non-Integer value throws, but its number is never used
     * otherwise.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                StoreOpeningHoursUiModel storeOpeningHoursUiModel = (StoreOpeningHoursUiModel) this.second;
                // The helper gets firstInt and secondInt unadjusted, and whatever it returns
                // becomes invoke's result. The Modifier comes first, then the opening-hours model.
                return FindInStoreRowKt.openingHoursRestart((Modifier) this.first, storeOpeningHoursUiModel, composer, this.firstInt, this.secondInt);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                CustomizationInformationUiModel customizationInformationUiModel = (CustomizationInformationUiModel) this.second;
                return CustomizationConfigurationCardKt.customizationInformationRestart((Modifier) this.first, customizationInformationUiModel, composer, this.firstInt, this.secondInt);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Modifier modifier = (Modifier) this.first;
                LVNotificationData notificationData = (LVNotificationData) this.second;
                // ORing with 1 sets bit 0 before the runtime's updateChangedFlags runs. For
                // example, firstInt 6 becomes 7, and the adjusted value is what
                // NativeCartNotification receives as its changed flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                NativeCartNotificationKt.NativeCartNotification(modifier, notificationData, composer, updateChangedFlags, defaults);
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // The argument order differs from the field layout: both ints come first, then the
                // Composer, and then the activity and the callback.
                return SylaLixActivity.contentRestart(this.firstInt, this.secondInt, composer, (SylaLixActivity) this.first, (Function0) this.second);
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                PLPItemUiModel.BrandContentHeaderUiModel brandContentHeaderUiModel = (PLPItemUiModel.BrandContentHeaderUiModel) this.second;
                return PLPItemsKt.brandContentHeaderRestart(brandContentHeaderUiModel, (Modifier) this.first, composer, this.firstInt, this.secondInt);
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Same flag adjustment as case 2. Here second must be a LoadingMode rather than a
                // UI model.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                VideoLoaderKt.VideoLoader((Modifier) this.first, (LoadingMode) this.second, composer, updateChangedFlags, defaults);
                break;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Modifier modifier = (Modifier) this.first;
                // second is cast to LvExoPlayer, and the player object is handed straight to the
                // overlay play button.
                LvExoPlayer lvExoPlayer = (LvExoPlayer) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                SydaViaOverlayPlayButtonKt.FeedOverlayPlayButton(modifier, lvExoPlayer, composer, updateChangedFlags, defaults);
                break;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                BeautyAddToCartUiModel beautyAddToCartUiModel = (BeautyAddToCartUiModel) this.second;
                return BeautyAddToCartBottomSheetContentKt.addToCartContentRestart((Modifier) this.first, beautyAddToCartUiModel, composer, this.firstInt, this.secondInt);
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // first is a String here, not a Modifier, so this case needs a text and a
                // Function0 click callback.
                String text = (String) this.first;
                Function0 onClick = (Function0) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                BeautyColorSelectorKt.LookSelector(text, onClick, composer, updateChangedFlags, defaults);
                break;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Modifier modifier = (Modifier) this.first;
                // Same shape as the other direct calls: a Modifier in first, the step-by-step
                // model in second, and the adjusted flags and secondInt last.
                StepByStepUiModel stepByStepUiModel = (StepByStepUiModel) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                ApplicationTipsStepByStepKt.ApplicationTipsStepByStep(modifier, stepByStepUiModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Modifier modifier = (Modifier) this.first;
                TutorialUiModel tutorialUiModel = (TutorialUiModel) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                ApplicationTipsTutorialKt.ApplicationTipsTutorial(modifier, tutorialUiModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // second is a Function2 content lambda, passed on unchanged to the
                // trending-content restart helper.
                Function2 content = (Function2) this.second;
                return TrendingComposableKt.trendingContentRestart((Modifier) this.first, content, composer, this.firstInt, this.secondInt);
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                return TrendingComposableKt.trendingItemRestart((Modifier) this.first, (TrendingItemUiModel) this.second, composer, this.firstInt, this.secondInt);
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // The product model sits in first and the click callback in second, unlike the
                // Modifier-first layout of most branches.
                Function0 onClick = (Function0) this.second;
                return OrderExchangeReviewScreenKt.exchangeProductRestart((ExchangeSetupProductUiModel) this.first, onClick, composer, this.firstInt, this.secondInt);
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Function0 onDismiss = (Function0) this.first;
                // firstInt leads the argument list and secondInt follows the Composer, matching
                // the caseId-14 constructor's field assignments.
                return DistantRepairFormBottomSheetScreenKt.bottomSheetContentRestart(this.firstInt, onDismiss, (Function1) this.second, composer, this.secondInt);
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                StoryHeaderUiModel storyHeaderUiModel = (StoryHeaderUiModel) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                StoryHeaderKt.StoryHeader((Modifier) this.first, storyHeaderUiModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Cases 16 and 17 both call into ThankYouScreenKt with a Modifier first, differing
                // only in the model type cast from second.
                CheckoutConfirmationDetailUiModel checkoutConfirmationDetailUiModel = (CheckoutConfirmationDetailUiModel) this.second;
                return ThankYouScreenKt.confirmationDetailRestart((Modifier) this.first, checkoutConfirmationDetailUiModel, composer, this.firstInt, this.secondInt);
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ThankYouAddressUiModel thankYouAddressUiModel = (ThankYouAddressUiModel) this.second;
                return ThankYouScreenKt.addressRestart((Modifier) this.first, thankYouAddressUiModel, composer, this.firstInt, this.secondInt);
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Uses the same ReinsuranceUiModel type as case 21, but here it sits in second,
                // beside a Modifier in first, and is rendered by PackagingScreen.
                Modifier modifier = (Modifier) this.first;
                ReinsuranceUiModel reinsuranceUiModel = (ReinsuranceUiModel) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                PackagingScreenKt.PackagingScreen(modifier, reinsuranceUiModel, composer, updateChangedFlags, defaults);
                break;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // second must be an AssetUiModel. The restart helper's result is returned as is.
                return CatalogL1ScreenKt.assetRestart((Modifier) this.first, (AssetUiModel) this.second, composer, this.firstInt, this.secondInt);
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Both payloads are Strings. firstInt goes in third position, ahead of the
                // Composer, and secondInt goes last.
                return VirtualStudioConsentsBottomSheetKt.consentsContentRestart((String) this.first, (String) this.second, this.firstInt, composer, this.secondInt);
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Unlike case 18, the ReinsuranceUiModel sits in first and a Function1 action in
                // second, with no Modifier involved.
                ReinsuranceUiModel reinsuranceUiModel = (ReinsuranceUiModel) this.first;
                Function1 onAction = (Function1) this.second;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                ReinsuranceBottomSheetKt.ReinsuranceBottomSheet(reinsuranceUiModel, onAction, composer, updateChangedFlags, defaults);
                break;
            }
            // Reached for any caseId not matched above, such as 22 or a negative value. It expects
            // a Modifier and a PasswordValidationState.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                int defaults = this.secondInt;
                NativeRegisterPasswordCheckKt.NativeRegisterPasswordChecks((Modifier) this.first, (PasswordValidationState) this.second, composer, updateChangedFlags, defaults);
                break;
            }
        }
        // Only the direct-call branches reach this line, because every restart branch has already
        // returned.
        return Unit.INSTANCE;
    }
}
