/*
 * Routes the outcome of creating a FaceAttributeAnalyzer to a CreateCallback. Kind 0 treats the
 * value as the created analyzer and calls onSuccess; any other kind treats it as a Throwable and
 * calls onFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class FaceAnalyzerCreateConsumer implements Consumer {
    public final FaceAttributeAnalyzer.CreateCallback callback;
    public final int kind;

    public FaceAnalyzerCreateConsumer(FaceAttributeAnalyzer.CreateCallback createCallback, int kind) {
        this.kind = kind;
        this.callback = createCallback;
    }

    @Override
    public final void accept(Object object) {
        FaceAnalyzerCreateConsumer faceAnalyzerCreateConsumer = this;
        int n = faceAnalyzerCreateConsumer.kind;
        FaceAttributeAnalyzer.CreateCallback createCallback = faceAnalyzerCreateConsumer.callback;
        switch (n) {
            default: {
                // The kind must match the type of the value it receives; a mismatch throws
                // ClassCastException before the callback is reached.
                object = (Throwable)object;
                createCallback.onFailure((Throwable)object);
                return;
            }
            case 0: 
        }
        object = (FaceAttributeAnalyzer)object;
        createCallback.onSuccess((FaceAttributeAnalyzer)object);
    }
}
