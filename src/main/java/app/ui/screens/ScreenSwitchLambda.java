/*
 * Stores content padding, an item list and a click callback. When invoked with a Composer and an
 * Integer, it forwards them to one of two WellaNixScreenKt helpers and returns that helper's
 * result. switchIndex 0 picks updateWellaNixList, and any other value, negatives included, picks
 * updateWellaNixListContainer. Both helpers receive the same arguments and the stored changedFlags
 * unmodified.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenSwitchLambda implements Function2 {
    // Selects which personal selections composable is invoked.
    public final int switchIndex;
    public final PaddingValues contentPadding;
    public final List items;
    public final Function1 onItemClick;
    public final int changedFlags;

    public ScreenSwitchLambda(PaddingValues contentPadding, List items, Function1 onItemClick, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.contentPadding = contentPadding;
        this.items = items;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return WellaNixScreenKt.updateWellaNixList(contentPadding, items, onItemClick, composer, changedFlags);
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The same arguments go to the container variant, so the two branches differ only
                // in the helper they call.
                return WellaNixScreenKt.updateWellaNixListContainer(contentPadding, items, onItemClick, composer2, changedFlags);
        }
    }
}
