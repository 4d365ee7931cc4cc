package download.background;

import com.renvivel.perfectlib.ph.database.ymk.background.a_2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

/**
 * Action whose target type depends on kind. Kind 0 expects the background info to log, and any
 * other kind expects a CompositeDisposable.
 */
public final class InsertLogAction implements Action {
    public final int kind;
    public final Object target;

    public InsertLogAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                a_2 backgroundInfo = (a_2) this.target;
                com.google.android.filament.utils.a_2.u(new StringBuilder("[insertToDb] succeeded. guid="),
                        backgroundInfo.guid, 3, "BackgroundDownloader");
                return;
            default:
                ((CompositeDisposable) this.target).dispose();
                return;
        }
    }
}
