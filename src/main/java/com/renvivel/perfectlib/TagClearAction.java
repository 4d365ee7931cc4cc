/*
 * Action that resets one of a TagHandler's task references to null: kind 0 clears clearAllTask,
 * while kind 1 and every other value clear syncingTask.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class TagClearAction implements Action {
    // Selects which task reference is cleared.
    public final int kind;
    /**
     * Only its clearAllTask and syncingTask fields are touched, and set(null) is the only write
     * made.
     */
    public final TagHandler tagHandler;

    public TagClearAction(TagHandler tagHandler, int kind) {
        this.kind = kind;
        this.tagHandler = tagHandler;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        TagHandler tagHandler;
        switch (this.kind) {
            case 0:
                tagHandler = this.tagHandler;
                tagHandler.clearAllTask.set(null);
                return;
            case 1:
                tagHandler = this.tagHandler;
                tagHandler.syncingTask.set(null);
                return;
            default:
                tagHandler = this.tagHandler;
                tagHandler.syncingTask.set(null);
                return;
        }
    }
}
