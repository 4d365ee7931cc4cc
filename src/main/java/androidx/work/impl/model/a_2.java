/*
 * Adapts WorkSpecDao_Impl to a Kotlin Function1 over a HashMap: mode 0 passes the map to A, every
 * other mode passes it to z, and the result is always Unit.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final WorkSpecDao_Impl dao;
    public final int mode;

    public a_2(WorkSpecDao_Impl workSpecDao_Impl, int mode) {
        this.mode = mode;
        this.dao = workSpecDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument must be a HashMap; anything else throws ClassCastException before the DAO
        // is called.
        HashMap map = (HashMap) obj;
        WorkSpecDao_Impl workSpecDao_Impl = this.dao;
        switch (mode) {
            case 0:
                workSpecDao_Impl.A(map);
                return Unit.INSTANCE;
            default:
                workSpecDao_Impl.z(map);
                return Unit.INSTANCE;
        }
    }
}
