/*
 * Replays either a drag handle or a nav bar item when Compose invokes it with a Composer,
 * returning Unit. The two int fields change role with classId. For the drag handle, firstFlags is
 * the changed mask and secondFlags the defaults mask. For the nav bar item, firstFlags is an
 * ordinary argument and secondFlags is the changed mask.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DragHandleUpdater implements Function2 {
    public final int classId;
    public final Object target;
    public final String text;
    public final int firstFlags;
    public final int secondFlags;

    /**
     * Marks classId 1, which has no case of its own and runs the default branch.
     */
    public DragHandleUpdater(LVNavBarScopeInstance navBarScope, String text, int firstFlags, int secondFlags) {
        this.classId = 1;
        this.target = navBarScope;
        this.text = text;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    public DragHandleUpdater(String text, Function0 onClick, int firstFlags, int secondFlags) {
        this.classId = 0;
        this.text = text;
        this.target = onClick;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int classId = this.classId;
        int firstFlags = this.firstFlags;
        Object target = this.target;
        int secondFlags = this.secondFlags;
        String text = this.text;
        // classId selects which composable this restart lambda re-invokes
        switch (classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                float handleSize = 4.0f; // LVDragHandle.kt's private handleSize, 4.dp
                // Only the mask acting as changed gets bit 0 set here. secondFlags goes through
                // untouched as the defaults mask.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1);
                LVDragHandleKt.LVDragHandle(text, (Function0) target, composer, updateChangedFlags, secondFlags);
                return Unit.INSTANCE;
            }
            default: {
                // In this branch firstFlags is passed as LVNavBarItem's second argument, and
                // secondFlags is the mask that receives bit 0.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ((LVNavBarScopeInstance) target).LVNavBarItem(text, firstFlags, composer, RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
