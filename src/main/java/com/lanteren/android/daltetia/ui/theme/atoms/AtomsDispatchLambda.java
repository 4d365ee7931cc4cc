/*
 * Dispatches on a fixed index to one of thirty composables from the atom and molecule components,
 * exposed as a Function2 taking a Composer and an Integer. Two shapes recur. Helpers named preview
 * or invoke receive the raw changed mask, and their return value is passed back. Direct composable
 * calls receive updateChangedFlags(changed | 1), and invoke then returns Unit itself. No content
 * lambda is held, since every target here takes only a Composer and an int.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVSearchBarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControlKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both fields are final, so one instance always renders the same target with the same mask.
 */
public final class AtomsDispatchLambda implements Function2 {
    public final int index;

    public final int changed;

    /**
     * changed comes before index here. Passing them swapped compiles but selects the wrong branch
     * and carries the wrong flags.
     */
    public AtomsDispatchLambda(int changed, int index) {
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is only cast and null-checked through getClass or intValue, and its value is never
        // read. Indices 0 to 28 map to their cases; anything else reaches default.
        switch (this.index) {
            case 0:
                ((Integer) obj2).getClass();
                // Preview branch: changed is forwarded untouched, and whatever the helper returns
                // becomes invoke's result.
                return LVLinkKt.previewLVLinkPrimary((Composer) obj, this.changed);
            case 1:
                ((Integer) obj2).getClass();
                return LVNavBarKt.previewLVNavBar((Composer) obj, this.changed);
            case 2:
                ((Integer) obj2).intValue();
                // Direct branch: with changed 0 the mask becomes 0 | 1 = 1 before
                // updateChangedFlags, and the Unit result is produced here rather than by the
                // target.
                LVNavBarKt.LVNavBarShowRoomView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                return LVPageNumberIndicatorKt.previewLVPageNumberIndicator((Composer) obj, this.changed);
            case 4:
                ((Integer) obj2).getClass();
                return LVPageNumberIndicatorKt.previewLVPageNumberIndicatorOnDark((Composer) obj, this.changed);
            case 5:
                ((Integer) obj2).getClass();
                return LVPageNumberIndicatorKt.previewLVPageNumberIndicatorOnLight((Composer) obj, this.changed);
            case 6:
                ((Integer) obj2).getClass();
                return LVProgressIndicatorKt.previewLVProgressIndicator((Composer) obj, this.changed);
            case 7:
                ((Integer) obj2).getClass();
                return LVProgressIndicatorKt.previewLVProgressIndicatorAlternate((Composer) obj, this.changed);
            case 8:
                ((Integer) obj2).intValue();
                // Cases 8 and 11 call the NoTheme variants directly, while 9 and 10 go through
                // preview helpers. The index alone decides which runs, so the pairs are not
                // interchangeable.
                LVRadioButtonKt.RadioButtonDisabledNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                return LVRadioButtonKt.previewRadioButtonDisabled((Composer) obj, this.changed);
            case 10:
                ((Integer) obj2).getClass();
                return LVRadioButtonKt.previewRadioButtonEnabled((Composer) obj, this.changed);
            case 11:
                ((Integer) obj2).intValue();
                LVRadioButtonKt.RadioButtonEnabledNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                return LVSkeletonKt.previewLVSkeleton((Composer) obj, this.changed);
            case 13:
                ((Integer) obj2).intValue();
                LVSkeletonKt.LVSkeletonDebugDataView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).getClass();
                return LVSkeletonKt.previewLVSkeletonDebugData((Composer) obj, this.changed);
            case 15:
                ((Integer) obj2).getClass();
                return LVSkeletonKt.previewLVSkeletonVariants((Composer) obj, this.changed);
            case 16:
                ((Integer) obj2).getClass();
                return LVSwitchKt.previewLVSwitchLegal((Composer) obj, this.changed);
            case 17:
                ((Integer) obj2).intValue();
                LVSwitchKt.LVSwitchLegalNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).getClass();
                return LVSwitchKt.previewLVSwitch((Composer) obj, this.changed);
            case 19:
                ((Integer) obj2).intValue();
                LVSwitchKt.LVSwitchNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).getClass();
                return LVTagButtonKt.previewLvTagButton((Composer) obj, this.changed);
            case 21:
                ((Integer) obj2).intValue();
                LVTagButtonKt.LvTagButtonPreviewNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).getClass();
                return LVTagKt.previewLvTag((Composer) obj, this.changed);
            case 23:
                ((Integer) obj2).intValue();
                LVTagKt.LvTagPreviewNoTheme((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                // From case 24 on, the targets come from the molecules package instead of atoms.
                LVPushCardKt.LVPushCardView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).getClass();
                // This helper's name departs from the preview prefix, but it is dispatched the
                // same way: raw changed goes in and its result comes out.
                return LVPushCardKt.invokeLVPushCardPreview((Composer) obj, this.changed);
            case 26:
                ((Integer) obj2).getClass();
                return LVSearchBarKt.previewLVSearchBar((Composer) obj, this.changed);
            case 27:
                ((Integer) obj2).intValue();
                LVSearchBarKt.LVSearchBarInternalView((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).getClass();
                return LVSegmentedControlKt.previewLVSegmentedControl((Composer) obj, this.changed);
            // Index 29 and every out-of-range index, negatives included, end up here.
            default:
                ((Integer) obj2).getClass();
                return LVSnackbarKt.previewSnackbarWithFlags((Composer) obj, this.changed);
        }
    }
}
