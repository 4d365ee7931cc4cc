/*
 * An RxJava Action whose kind decides what it does. Kind 0 logs a debug message with the guid of
 * an inserted BackgroundInfo. Any other kind disposes a CompositeDisposable, which disposes every
 * disposable it holds.
 */
package download.background;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

public final class InsertLogAction implements Action {
    public final int kind;
    public final Object target;

    public InsertLogAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                BackgroundInfo backgroundInfo = (BackgroundInfo) this.target;
                Log.println(Log.DEBUG, "BackgroundDownloader", "[insertToDb] succeeded. guid=" + backgroundInfo.guid);
                return;
            default:
                ((CompositeDisposable) this.target).dispose();
                return;
        }
    }
}
