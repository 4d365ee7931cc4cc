/*
 * Boolean check over a watch face presentation model: invoking it reports whether the chosen asset
 * list holds more than one entry, with variant 0 checking the bottom list and any other variant
 * the top list.
 */
package app.watchface;

import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel;
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment;

import kotlin.jvm.functions.Function0;

public final class WatchFaceAssetCheck implements Function0<Boolean> {
    // Selects whether the bottom or the top asset list is checked.
    public final int variant;
    public final WatchFacePresentationUiModel model;

    public WatchFaceAssetCheck(WatchFacePresentationUiModel watchFacePresentationUiModel, int variant) {
        this.variant = variant;
        this.model = watchFacePresentationUiModel;
    }

    @Override
    public final Boolean invoke() {
        // Starts false so a list of size 0 or 1 yields false; only a size of 2 or more flips it to
        // true.
        boolean hasSeveralAssets = false;
        switch (this.variant) {
            case 0:
                WatchfacePresentationFragment.Companion companion = WatchfacePresentationFragment.Companion;
                if (this.model.getAssetBottomList().size() > 1) {
                    hasSeveralAssets = true;
                }
                return Boolean.valueOf(hasSeveralAssets);
            default:
                WatchfacePresentationFragment.Companion companion2 = WatchfacePresentationFragment.Companion;
                if (this.model.getAssetTopList().size() > 1) {
                    hasSeveralAssets = true;
                }
                return Boolean.valueOf(hasSeveralAssets);
        }
    }
}
