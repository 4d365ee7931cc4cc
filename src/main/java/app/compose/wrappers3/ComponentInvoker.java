/*
 * Restarts one of many preview composables, chosen by number. The Compose runtime calls invoke
 * with a Composer and an int, and the stored kind picks which preview function receives that
 * Composer and the stored flags. Both kind and flags are fixed in the constructor, so an instance
 * calls the same preview with the same flags every time. Kinds 0 to 6 pick repair list previews, 7
 * to 28 pick shared component previews, and any other value falls through to the slide show
 * preview.
 */
package app.compose.wrappers3;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.compose.components.AccessibilityPagerButtonsKt;
import com.lanteren.android.presentation.compose.components.CollapsingDetailListKt;
import com.lanteren.android.presentation.compose.components.DownloadIndicatorKt;
import com.lanteren.android.presentation.compose.components.LVAvatarKt;
import com.lanteren.android.presentation.compose.components.LVCalendarKt;
import com.lanteren.android.presentation.compose.components.LVCardKt;
import com.lanteren.android.presentation.compose.components.LVCardWithIconKt;
import com.lanteren.android.presentation.compose.components.LVClickableImageCardKt;
import com.lanteren.android.presentation.compose.components.LVDialogListPickerKt;
import com.lanteren.android.presentation.compose.components.LVIconSelectorKt;
import com.lanteren.android.presentation.compose.components.LVLiveCountdownKt;
import com.lanteren.android.presentation.compose.components.LVNotificationKt;
import com.lanteren.android.presentation.compose.components.LVSlideShowKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListEmptyScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListLoadingScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComponentInvoker implements Function2 {
    // Selects which preview composable this restart lambda calls
    public final int kind;
    /**
     * Changed-flags mask that is handed to the chosen preview exactly as stored: no bit is set and
     * updateChangedFlags is not applied.
     */
    public final int flags;

    /**
     * The argument order is flags first, then kind, which is the reverse of the field order, so
     * swapping them at a call site silently selects a different preview.
     */
    public ComponentInvoker(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException. The second value is unboxed but the result is discarded, so it
        // affects neither the preview chosen nor the flags it gets.
        Composer compose = (Composer) p1;
        ((Number) p2).intValue();

        // Each case returns the preview function's own return value directly instead of building
        // Unit.INSTANCE here.
        switch (kind) {
            // Kinds 0 to 6 select repair list previews; kinds 3 to 6 all come from
            // RepairListScreenKt, and 1 and 2 cover the empty and loading screens.
            case 0: {
                return RepairListBffScreenKt.previewRepairList(compose, flags);
            }

            case 1: {
                return RepairListEmptyScreenKt.invokeRepairsEmptyScreenPreview(compose, flags);
            }

            case 2: {
                return RepairListLoadingScreenKt.invokeRepairListLoadingScreenPreview(compose, flags);
            }

            case 3: {
                return RepairListScreenKt.invokeRepairOnGoingListPreview(compose, flags);
            }

            case 4: {
                return RepairListScreenKt.invokeRepairHistoryListPreview(compose, flags);
            }

            case 5: {
                return RepairListScreenKt.invokeRepairListPreview(compose, flags);
            }

            case 6: {
                return RepairListScreenKt.invokeRepairEmptyListPreview(compose, flags);
            }

            // From kind 7 onward the previews come from the shared components package, and several
            // files supply more than one kind: DownloadIndicatorKt covers 10 to 13 and LVAvatarKt
            // covers 14 to 17.
            case 7: {
                return AccessibilityPagerButtonsKt.previewHost(compose, flags);
            }

            case 8: {
                return CollapsingDetailListKt.invokePreviewCollapsingDetailList(compose, flags);
            }

            case 9: {
                return CollapsingDetailListKt.invokePreviewCollapsingDetailItem(compose, flags);
            }

            case 10: {
                return DownloadIndicatorKt.previewLoadingDark(compose, flags);
            }

            case 11: {
                return DownloadIndicatorKt.previewLoadingLight(compose, flags);
            }

            case 12: {
                return DownloadIndicatorKt.previewIdleDark(compose, flags);
            }

            case 13: {
                return DownloadIndicatorKt.previewIdleLight(compose, flags);
            }

            case 14: {
                return LVAvatarKt.previewWithInitialsOverImage(compose, flags);
            }

            case 15: {
                return LVAvatarKt.previewWithImage(compose, flags);
            }

            case 16: {
                return LVAvatarKt.previewSmall(compose, flags);
            }

            case 17: {
                return LVAvatarKt.previewSelected(compose, flags);
            }

            // Kind 18 is the only calendar preview, and it goes through a function that takes the
            // flags like the others.
            case 18: {
                return LVCalendarKt.example2PreviewWithChangedFlags(compose, flags);
            }

            case 19: {
                return LVCardKt.previewLVCardWrapper(compose, flags);
            }

            case 20: {
                return LVCardKt.previewLVCardCheckWrapper(compose, flags);
            }

            case 21: {
                return LVCardWithIconKt.previewLVCardWithIcon(compose, flags);
            }

            case 22: {
                return LVCardWithIconKt.previewLVCardWithIconAlternate(compose, flags);
            }

            case 23: {
                return LVClickableImageCardKt.rerunLVClickableImageCardPreview(compose, flags);
            }

            case 24: {
                return LVDialogListPickerKt.previewUpdate(compose, flags);
            }

            case 25: {
                return LVIconSelectorKt.rerunLVIconsSelectorPreview(compose, flags);
            }

            case 26: {
                return LVLiveCountdownKt.callLVLiveCountdownPreview(compose, flags);
            }

            case 27: {
                return LVLiveCountdownKt.callLVLiveCountdownUpdatePreview(compose, flags);
            }

            case 28: {
                return LVNotificationKt.showLVShareNotificationPreview(compose, flags);
            }

            // Catches every kind outside 0 to 28, including negative values, so an out-of-range
            // kind shows the slide show preview instead of throwing.
            default: {
                return LVSlideShowKt.updateLVSlideShowPreview(compose, flags);
            }

        }
    }
}
