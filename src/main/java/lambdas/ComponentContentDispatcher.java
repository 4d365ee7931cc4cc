/*
 * Renders one of thirty composable functions through a single two-argument function type, picking
 * the target by a selector fixed at construction. invoke casts its first argument to a Composer,
 * hands it and the stored changedFlags to the chosen function, and returns that function's result
 * as is. Selectors 0 to 28 each map to one function; every other value, negatives included, falls
 * through to invokeSettingsDividerView. Because the number alone decides what is drawn,
 * renumbering or reordering cases changes the output of every instance built with the old numbers.
 */
package lambdas;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.compose.components.LVSlideShowKt;
import com.lanteren.android.presentation.compose.components.LVSubShadowKt;
import com.lanteren.android.presentation.compose.components.LVTagFilterKt;
import com.lanteren.android.presentation.compose.components.LVTimelineKt;
import com.lanteren.android.presentation.compose.components.PreferenceSwitchKt;
import com.lanteren.android.presentation.compose.components.ProgressViewKt;
import com.lanteren.android.presentation.compose.components.ShowOnDragPageNumberIndicatorKt;
import com.lanteren.android.presentation.compose.components.TermsAndConditionsDismissibleCardKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateEmptyScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateErrorScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.list.LegacyCertificateEmptyScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.BaseSydaViaCardKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.CountdownSydaViaCardKt;
import com.lanteren.android.presentation.screen.sydavia.components.cards.PlayFeedCardKt;
import com.lanteren.android.presentation.screen.options.components.LogoutBottomSheetKt;
import com.lanteren.android.presentation.screen.options.components.OptionsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComponentContentDispatcher implements Function2 {

    // Picks which composable this shared lambda renders
    public final int selector;
    /**
     * Flag word handed to every target exactly as stored; unlike the single-target content classes
     * in this document, no lowest bit is set and updateChangedFlags is not applied.
     */
    public final int changedFlags;

    /**
     * Takes the flags first and the selector second; both are int, so swapped arguments compile
     * and pick a different target.
     */
    public ComponentContentDispatcher(int changedFlags, int selector) {
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object arg2) {
        // A null second argument throws NullPointerException here before any composable runs; its
        // value is otherwise unused.
        arg2.getClass();
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer2 = (Composer) composer;
        switch (selector) {
            // Selectors 0 and 1 both call into LVSlideShowKt and differ only in which function
            // they reach; 2, 3 and 4 each go to a separate component file.
            case 0:
                return LVSlideShowKt.updateCapsulePageControlPreview(composer2, changedFlags);
            case 1:
                return LVSlideShowKt.updateLinePagerIndicatorPreview(composer2, changedFlags);
            case 2:
                return LVSubShadowKt.previewLVSubShadow(composer2, changedFlags);
            case 3:
                return LVTagFilterKt.updateLVTagFilterPreview(composer2, changedFlags);
            case 4:
                return LVTimelineKt.previewLVTimeline(composer2, changedFlags);
            // Selectors 5, 6 and 7 all call into PreferenceSwitchKt.
            case 5:
                return PreferenceSwitchKt.previewPrivacyPreferenceBlockUnchecked(composer2, changedFlags);
            case 6:
                return PreferenceSwitchKt.previewPrivacyPreferenceBlockChecked(composer2, changedFlags);
            case 7:
                return PreferenceSwitchKt.previewPrivacyPreferenceBlockMinimal(composer2, changedFlags);
            case 8:
                return ProgressViewKt.rerunPreviewProgressView(composer2, changedFlags);
            case 9:
                return ShowOnDragPageNumberIndicatorKt.PaginationTextPreviewRecompose(composer2, changedFlags);
            case 10:
                return TermsAndConditionsDismissibleCardKt.renderLVDismissibleCardPreview(composer2, changedFlags);
            // Selectors 11 through 22 all call into the certificates list package, spread over six
            // files: 11 and 12 CertificateComposableKt, 13 CertificateEmptyScreenKt, 14
            // CertificateErrorScreenKt, 15 to 19 CertificateListItemsKt, 20 and 21
            // CertificateScreenKt, 22 LegacyCertificateEmptyScreenKt.
            case 11:
                return CertificateComposableKt.TransferCertificateBottomSheetPreviewWithFlags(composer2, changedFlags);
            case 12:
                return CertificateComposableKt.CertificateProductRowPreviewWithFlags(composer2, changedFlags);
            case 13:
                return CertificateEmptyScreenKt.invokeCertificateEmptyScreenPreview(composer2, changedFlags);
            case 14:
                return CertificateErrorScreenKt.invokeCertificateErrorScreenPreview(composer2, changedFlags);
            case 15:
                return CertificateListItemsKt.invokeCertificateVisionnaireUnlockedItemPreview(composer2, changedFlags);
            case 16:
                return CertificateListItemsKt.invokeCertificateVisionnaireLockedItemPreview(composer2, changedFlags);
            case 17:
                return CertificateListItemsKt.invokeCertificateCapucineItemPreview(composer2, changedFlags);
            case 18:
                return CertificateListItemsKt.invokeCertificateRubyItemPreview(composer2, changedFlags);
            case 19:
                return CertificateListItemsKt.invokeCertificateDiamondItemPreview(composer2, changedFlags);
            case 20:
                return CertificateScreenKt.invokeCertificateScreenPreview(composer2, changedFlags);
            case 21:
                return CertificateScreenKt.invokeCertificatesDisclaimerText(composer2, changedFlags);
            case 22:
                return LegacyCertificateEmptyScreenKt.previewCertificateEmptyScreen(composer2, changedFlags);
            // Selectors 23 to 27 go to three card files, with 25, 26 and 27 sharing
            // PlayFeedCardKt.
            case 23:
                return BaseSydaViaCardKt.previewBaseSydaViaCard(composer2, changedFlags);
            case 24:
                return CountdownSydaViaCardKt.invokeCountdownSydaViaCardPreview(composer2, changedFlags);
            case 25:
                return PlayFeedCardKt.invokeFeedTagIsLivePreview(composer2, changedFlags);
            case 26:
                return PlayFeedCardKt.invokePlayFeedCardNotLivePreview(composer2, changedFlags);
            case 27:
                return PlayFeedCardKt.invokePlayFeedCardLivePreview(composer2, changedFlags);
            case 28:
                return LogoutBottomSheetKt.LogoutBottomSheetPreviewUpdate(composer2, changedFlags);
            // Selector 28 is the last explicit case; for example 29 or -1 both land here and
            // render invokeSettingsDividerView.
            default:
                return OptionsScreenKt.invokeSettingsDividerView(composer2, changedFlags);
        }
    }
}
