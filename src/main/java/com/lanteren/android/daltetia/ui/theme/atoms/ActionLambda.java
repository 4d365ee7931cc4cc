/*
 * Bundles three different no-argument actions into one Function0, chosen by $kind, using the
 * shared $state object and two int slots. invoke casts $state to the type the chosen kind needs
 * and returns Unit in every branch.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanteren.android.presentation.screen.webview.WebViewFragment;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class ActionLambda implements Function0 {
    // 0: step list update, 1: chat attachment, otherwise: HTTP/2 ping
    public final int $kind;
    /**
     * Holds a SnapshotStateList, a WebViewFragment or an Http2Connection, depending on $kind; if
     * the object does not match the kind, invoke fails with ClassCastException.
     */
    public final Object $state;
    public final int $index;
    public final int $size;

    public ActionLambda(int index, int size, int kind, Object state) {
        this.$kind = kind;
        this.$state = state;
        this.$index = index;
        this.$size = size;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                ((SnapshotStateList) this.$state).set(this.$index, new StepState.Idle(true));
                int i = this.$index;
                // Example: with index 2 and size 4, step 2 becomes Idle(true) and step 3 becomes
                // Animating; when index equals size, only step index changes.
                if (i < this.$size) {
                    // Start animating the following step
                    ((SnapshotStateList) this.$state).set(i + 1, StepState.Animating.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 1:
                ((WebViewFragment) this.$state).getChatAttachable$presentation_prodRelease().attach(this.$index, this.$size);
                return Unit.INSTANCE;
            default: {
                int payload1 = this.$index;
                int payload2 = this.$size;
                Http2Connection http2Connection = (Http2Connection) this.$state;
                http2Connection.getClass();
                // Both ints go to the connection call as its two int arguments, followed by true.
                // An IOException does not propagate; it is handed to the connection with
                // PROTOCOL_ERROR as both codes.
                try {
                    http2Connection.z.h(payload1, payload2, true);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.a(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
