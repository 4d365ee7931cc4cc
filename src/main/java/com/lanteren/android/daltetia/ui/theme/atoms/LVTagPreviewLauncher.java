/*
 * A zero-argument callback that, on each run, builds one of two preview blocks around the captured
 * snackbar host state. It passes that block, with the captured coroutine scope, to BuildersKt.c
 * and then returns Unit. classId selects the block: 0 chooses the first, any other value the
 * second.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LVTagPreviewLauncher implements Function0 {
    public final int classId;
    public final CoroutineScope coroutineScope;
    public final SnackbarHostState snackbarHostState;

    /**
     * classId is taken from the caller, not fixed per constructor, so both preview blocks share
     * this single constructor.
     */
    public LVTagPreviewLauncher(CoroutineScope coroutineScope, SnackbarHostState snackbarHostState, int classId) {
        this.classId = classId;
        this.coroutineScope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke() {
        // Launches the preview snackbar coroutine selected by classId
        switch (this.classId) {
            case 0: {
                CoroutineScope coroutineScope = this.coroutineScope;
                SnackbarHostState snackbarHostState = this.snackbarHostState;
                // A new block is constructed on every invocation, capturing the snackbar host
                // state, with null passed as its second argument.
                LVTagKt$LvTagPreviewNoTheme$2$1$1$1$1$1 block = new LVTagKt$LvTagPreviewNoTheme$2$1$1$1$1$1(snackbarHostState, null);
                BuildersKt.c(coroutineScope, null, null, block, 3);
                break;
            }
            default: {
                CoroutineScope coroutineScope = this.coroutineScope;
                SnackbarHostState snackbarHostState = this.snackbarHostState;
                // Same call shape as case 0; only the block class differs.
                LVTagKt$LvTagPreviewNoTheme$2$1$2$1$1$1 block = new LVTagKt$LvTagPreviewNoTheme$2$1$2$1$1$1(snackbarHostState, null);
                BuildersKt.c(coroutineScope, null, null, block, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
