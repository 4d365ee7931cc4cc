/*
 * Bundles many no-argument functions into one class and picks one by providerIndex. Most indexes
 * return Unit and do nothing else. Index 6 returns the number 3 and index 19 returns true. The
 * remaining listed indexes, and every unlisted one, read a composition local getter and then throw
 * IllegalStateException, so invoking them never yields a value.
 */
package app.ui.screenhost;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckboxKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIconKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVTagButtonKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVTagKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageCountProvider implements Function0 {
    public final int providerIndex;

    public PageCountProvider(int providerIndex) {
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object invoke() {
        // Callers get back a plain Object whose type depends on the index: Unit, a boxed Integer,
        // a Boolean, or no return at all.
        switch (this.providerIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                // The only numeric branch; the int 3 is autoboxed to an Integer before it is
                // returned as Object.
                return 3;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // The getter's result is stored but never used. This branch always ends in the
                // throw below, and the same holds for indexes 12, 13, 15, 20, 21, 22, 23 and 24.
                ProvidableCompositionLocal compositionLocal = LVButtonKt.getLocalLVButtons();
                throw new IllegalStateException("no local LV buttons provided");
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                ProvidableCompositionLocal compositionLocal2 = LVCheckboxKt.getLocalLVCheckboxes();
                throw new IllegalStateException("no local LV checkboxes provided");
            case 13:
                ProvidableCompositionLocal compositionLocal3 = LVColorDotIconKt.getLocalLVColorDotIcons();
                throw new IllegalStateException("no local LV shape icons provided");
            case 14:
                return Unit.INSTANCE;
            case 15:
                ProvidableCompositionLocal compositionLocal4 = LVIconButtonKt.getLocalLVIconButtons();
                throw new IllegalStateException("no local LV icon buttons provided");
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                // Returns the shared Boolean.TRUE instance rather than Unit, so a caller that
                // expects Unit here would see a different type.
                return Boolean.TRUE;
            case 20:
                ProvidableCompositionLocal compositionLocal5 = LVLinkKt.getLocalLVLinks();
                throw new IllegalStateException("no local LV links provided");
            case 21:
                ProvidableCompositionLocal compositionLocal6 = LVRadioButtonKt.getLocalLVRadioButtons();
                throw new IllegalStateException("no local LV radio buttons provided");
            case 22:
                ProvidableCompositionLocal compositionLocal7 = LVSkeletonKt.getLocalLVSkeleton();
                throw new IllegalStateException("no local LV Skeleton provided");
            case 23:
                ProvidableCompositionLocal compositionLocal8 = LVSwitchKt.getLocalLVSwitches();
                throw new IllegalStateException("no local LV switches provided");
            case 24:
                ProvidableCompositionLocal compositionLocal9 = LVTagButtonKt.getLocalLVTagButtons();
                throw new IllegalStateException("no local LV tagButtons provided");
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Reached by any index not listed above, such as 29, any larger value or any negative
            // value, and it always throws after reading the tags local.
            default:
                ProvidableCompositionLocal compositionLocal10 = LVTagKtKt.getLocalLVTags();
                throw new IllegalStateException("no local LV tags provided");
        }
    }
}
