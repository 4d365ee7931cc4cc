// Stand-in for the try-on SDK's SourceDispatcher (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does. As a SingleOnSubscribe (CaseDispatcher case 20, id 15) it
// runs the script on the JsExecutor and emits the script's string result.
package com.renvivel.perfectlib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SourceDispatcher extends StandInLambda implements SingleOnSubscribe {
    public SourceDispatcher(int id, Object arg1, Object arg2) {
        super(id, arg1, arg2);
    }

    @Override
    public void subscribe(final SingleEmitter emitter) {
        ((JsExecutor) args[0]).executeJs((String) args[1], result -> emitter.onSuccess(result == null ? "" : result));
    }
}
