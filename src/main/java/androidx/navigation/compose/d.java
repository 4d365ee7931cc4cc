/*
 * Adapts a disposable-effect callback: it holds a snapshot list, a back stack entry and a dialog
 * navigator, and when invoked with the effect scope it passes all four to
 * DialogHostKt$DialogHost$1$2.a and returns that result.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    public final SnapshotStateList b;
    public final NavBackStackEntry c;
    public final DialogNavigator d;

    /**
     * The list is stored in b even though it is the last parameter, so invoke can pass b, c, d in
     * list, entry, navigator order.
     */
    public d(DialogNavigator dialogNavigator, NavBackStackEntry navBackStackEntry, SnapshotStateList list) {
        this.b = list;
        this.c = navBackStackEntry;
        this.d = dialogNavigator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        return DialogHostKt$DialogHost$1$2.a(this.b, this.c, this.d, disposableEffectScope);
    }
}
