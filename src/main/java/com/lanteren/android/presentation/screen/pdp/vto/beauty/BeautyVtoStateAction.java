/*
 * Runs try-on screen callbacks that need the current view state, which is read from a Compose
 * State each time invoke runs rather than captured up front. Id 0 forwards the state to
 * handleViewState and 1 clears effects according to the try-on mode. Id 2 opens the cart, 3 and 4
 * announce the selected product's color, and other ids announce the current dual product's color.
 * When an effect is cleared, the activity also gets a BeautyVtoActivityAction as the callback to
 * run afterwards.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import androidx.compose.runtime.State;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.pdp.PdpDestinations;
import com.lanteren.android.presentation.screen.pdp.PdpDestinationsKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ColorUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BeautyVtoStateAction implements Function0 {
    /**
     * Picks the branch in invoke; every id above 4 goes to the dual-product announcement.
     */
    public final int actionId;
    public final BeautyVtoActivity activity;
    public final State state;

    public BeautyVtoStateAction(BeautyVtoActivity beautyVtoActivity, State state, int i) {
        this.actionId = i;
        this.activity = beautyVtoActivity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Stays null unless a product with a color is found; a null name is announced as an empty
        // string.
        String colorName = null;
        ColorUiModel color;
        BeautyProductTypeUiModel type;
        BeautyVtoActivity activity = this.activity;
        State state = this.state;
        switch (this.actionId) {
            case 0:
                BeautyVtoActivity.handleViewState(activity, (BeautyVtoViewState) state.getValue());
                return Unit.INSTANCE;
            case 1:
                BeautyVtoViewState beautyVtoViewState = (BeautyVtoViewState) state.getValue();
                BeautyVtoActivity.Companion companion = BeautyVtoActivity.companion;
                BeautyVtoMode beautyVtoMode = beautyVtoViewState.getBeautyVtoMode();
                switch (beautyVtoMode) {
                    // In dual mode comparison is switched off directly and nothing is cleared.
                    case DUAL:
                        activity.setComparisonEnabled(false);
                        break;
                    case STACKING:
                        TryOnProductUiModel selectedStackingTryOnProduct = beautyVtoViewState.getSelectedStackingTryOnProduct();
                        // A missing stacking product or type leaves type null, which goes to
                        // clearEffect rather than the eyeshadow branch.
                        if (selectedStackingTryOnProduct == null || (type = selectedStackingTryOnProduct.getType()) == null) {
                            type = null;
                        }
                        // Eyeshadow clears all perfect effects instead of one effect; in both
                        // cases the callback passed, id 0 or 1, turns comparison back on.
                        if (type == BeautyProductTypeUiModel.EYESHADOW) {
                            activity.clearPerfectEffects(new BeautyVtoActivityAction(activity, 0));
                        } else {
                            activity.clearEffect(type, new BeautyVtoActivityAction(activity, 1));
                        }
                        break;
                    default:
                        // Every other mode turns comparison on right away.
                        activity.setComparisonEnabled(true);
                        break;
                }
                return Unit.INSTANCE;
            case 2:
                // The view model records the click before navigation. The nativeCartEnabled flag
                // picks the in-app cart page; otherwise the cart URL from the app config opens in
                // a web view page.
                BeautyVtoActivity.viewModelOf(activity).onCartClicked();
                if (((BeautyVtoViewState) state.getValue()).getFeatureFlags().nativeCartEnabled) {
                    IntentExtensionKt.startIntentActivity(activity, PdpDestinationsKt.toIntent(PdpDestinations.ToNativeCartPage.instance, activity));
                } else {
                    IntentExtensionKt.startIntentActivity(activity, PdpDestinationsKt.toIntent(new PdpDestinations.ToWebViewPage(((BeautyVtoViewState) state.getValue()).getPdpAppConfigValues().getCartUrl(), true), activity));
                }
                return Unit.INSTANCE;
            case 3:
                TryOnProductUiModel selectedTryOnProduct = ((BeautyVtoViewState) state.getValue()).getSelectedTryOnProduct();
                // Example: a selected product whose color is named Ruby announces Ruby, while no
                // product or no color announces an empty string.
                if (selectedTryOnProduct != null && (color = selectedTryOnProduct.getColor()) != null) {
                    colorName = color.getName();
                }
                BeautyVtoActivity.announceViewUpdated(activity, colorName != null ? colorName : "");
                return Unit.INSTANCE;
            case 4:
                TryOnProductUiModel selectedTryOnProduct2 = ((BeautyVtoViewState) state.getValue()).getSelectedTryOnProduct();
                if (selectedTryOnProduct2 != null && (color = selectedTryOnProduct2.getColor()) != null) {
                    colorName = color.getName();
                }
                BeautyVtoActivity.announceViewUpdated(activity, colorName != null ? colorName : "");
                return Unit.INSTANCE;
            default:
                // Same announcement as ids 3 and 4, but taken from the current dual product
                // instead of the selected product.
                TryOnProductUiModel currentDualProduct = ((BeautyVtoViewState) state.getValue()).getCurrentDualProduct();
                if (currentDualProduct != null && (color = currentDualProduct.getColor()) != null) {
                    colorName = color.getName();
                }
                BeautyVtoActivity.announceViewUpdated(activity, colorName != null ? colorName : "");
                return Unit.INSTANCE;
        }
    }
}
