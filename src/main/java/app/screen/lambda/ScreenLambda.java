/*
 * Replays one of four composable calls with a fresh Composer, choosing the target by variant.
 * Variant 0 calls OptionsScreenKt.invokeSettingsPreProdItemsView, 1 calls WardrobingProductScreen,
 * 2 calls CollapsedPodcast, and any other value calls PrivacyPreComplianceScreen. Every variant
 * keeps one captured object in first, a boolean in enabled, five further arguments in second to
 * fifth and onClick, and one change mask. Only variant 0 returns its target's result. The others
 * return Unit after passing the mask, with bit 0 set, through updateChangedFlags.
 */
package app.screen.lambda;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel;
import com.lanteren.android.presentation.screen.telnetix.podcast.CollapsedPodcastKt;
import com.lanteren.android.presentation.screen.options.components.OptionsScreenKt;
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    /**
     * The caller sets it in the general constructor, and the typed constructors fix it at 3 or 2.
     * invoke matches 0, 1 and 2 and sends everything else, 3 included, to the privacy branch.
     */
    public final int variant;

    public final Object first;
    /**
     * Declared out of slot order. The PrivacyType constructor stores its second parameter here,
     * while the others store the last of their five extra arguments.
     */
    public final Object fifth;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function onClick;
    public final int changedFlags;

    /**
     * Takes the variant from the caller. Branches 0 and 1 read first as InAppDispatch or
     * WardrobingDetailViewState and the four Function arguments plus onClick as callbacks. The
     * Function parameters are stored as given and only cast when invoke runs.
     */
    public ScreenLambda(Object first, boolean enabled, Function onClick,
                               Function second, Function third, Function fourth, Function fifth, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.enabled = enabled;
        this.onClick = onClick;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant fixed at 3, so invoke takes its default branch; the PrivacyType goes to fifth rather
     * than second.
     */
    public ScreenLambda(PaddingValues first, PrivacyType fifth, boolean enabled, Function0 onClick,
                              Function0 second, Function0 third, Function0 fourth, int changedFlags) {
        this.variant = 3;
        this.first = first;
        this.fifth = fifth;
        this.enabled = enabled;
        this.onClick = onClick;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant fixed at 2, with the Function1 in fifth and the Function0 handler in onClick.
     */
    public ScreenLambda(Modifier first, boolean enabled, AudioPlayerItemUiModel second, AnimatedVisibilityScope third,
                              SharedTransitionScope fourth, Function1 fifth, Function0 onClick, int changedFlags) {
        this.variant = 2;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        switch (this.variant) {
            case 0: {
                // Variant 0 dereferences the boxed mask only to fail on null. It forwards
                // changedFlags unchanged and returns what invokeSettingsPreProdItemsView returns
                // rather than Unit.
                Composer composer0 = (Composer) o;
                ((Integer) o1).getClass();
                InAppDispatch inAppDispatch = (InAppDispatch) first;
                Function0 onNexiTokenClick = (Function0) onClick;
                Function0 onPrivacyClick = (Function0) second;
                Function0 onSmartSolveClick = (Function0) third;
                Function0 resetOnBoarding = (Function0) fourth;
                Function0 onRefreshClick = (Function0) fifth;

                return OptionsScreenKt.invokeSettingsPreProdItemsView(inAppDispatch, enabled, onNexiTokenClick, onPrivacyClick, onSmartSolveClick, resetOnBoarding, onRefreshClick, composer0, this.changedFlags);
            }

            case 1: {
                Composer composer1 = (Composer) o;
                ((Integer) o1).intValue();
                WardrobingDetailViewState views = (WardrobingDetailViewState) first;
                Function1 onGarmentPiecesClick = (Function1) onClick;
                Function1 onClearError = (Function1) second;
                Function1 onClickingUnavailableUpsell = (Function1) third;
                Function2 onClickConfirmationPopup = (Function2) fourth;
                Function1 onBackClicked = (Function1) fifth;

                // ORs in bit 0 before normalising, so a stored mask of 4 reaches
                // updateChangedFlags as 5; branch 2 and the default branch do the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WardrobingProductScreenKt.WardrobingProductScreen(views, enabled, onGarmentPiecesClick, onClearError, onClickingUnavailableUpsell, onClickConfirmationPopup, onBackClicked, composer1, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                Composer composer2 = (Composer) o;
                ((Integer) o1).intValue();
                Modifier modifier = (Modifier) first;
                AudioPlayerItemUiModel audioPlayerItem = (AudioPlayerItemUiModel) second;
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) third;
                SharedTransitionScope sharedTransitionScope = (SharedTransitionScope) fourth;
                Function1 onStopRadioEvent = (Function1) fifth;
                Function0 onClickAction = (Function0) onClick;

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CollapsedPodcastKt.CollapsedPodcast(modifier, enabled, audioPlayerItem, animatedVisibilityScope, sharedTransitionScope, onStopRadioEvent, onClickAction, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer3 = (Composer) o;
                ((Integer) o1).intValue();
                // Reached for variant 3 and any value outside 0 to 2. The privacy type is read
                // from fifth, where only the PaddingValues constructor stores it.
                PaddingValues paddingValue = (PaddingValues) first;
                PrivacyType privacyTypeToDisplay = (PrivacyType) fifth;
                Function0 onBackClick = (Function0) onClick;
                Function0 onContinuerClick = (Function0) second;
                Function0 onDiscoverData = (Function0) third;
                Function0 onFAQClick = (Function0) fourth;

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrivacyPreComplianceScreenKt.PrivacyPreComplianceScreen(paddingValue, privacyTypeToDisplay, enabled, onBackClick, onContinuerClick, onDiscoverData, onFAQClick, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
