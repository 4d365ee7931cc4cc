/*
 * Pairs a tracking hit with a follow-up callback. invoke() picks one of four fixed
 * SelraTiaTrackingUiModel events by action and converts it with toHit. It sends the hit through
 * the tracker's inner tracker, then calls onComplete and returns Unit.
 */
package app.selratia;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTracker;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.SelraTiaTrackingUiModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sends a shade finder tracking hit, then runs the given callback. */
public final class SelraTiaTrackingAction implements Function0 {
    /**
     * 0 sends the close-intro event, 1 the start event and 2 the close-recommendations event; any
     * other value sends the close-scan event.
     */
    public final int action;
    public final SelraTiaTracker tracker;
    public final Function0 onComplete;

    /**
     * The constructor order is tracker, callback, action, which differs from the field order.
     */
    public SelraTiaTrackingAction(SelraTiaTracker selraTiaTracker, Function0 function, int action) {
        this.action = action;
        this.tracker = selraTiaTracker;
        this.onComplete = function;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                SelraTiaTracker selraTiaTracker = this.tracker;
                // A null tracker throws NullPointerException here, before anything is sent or the
                // callback runs.
                selraTiaTracker.getClass();
                selraTiaTracker.tracker.track(SelraTiaTrackingUiModelKt.toHit(SelraTiaTrackingUiModel.OnCloseIntroClickedEvent.INSTANCE));
                // The callback runs only after track returns, so an exception from tracking skips
                // it.
                this.onComplete.invoke();
                return Unit.INSTANCE;
            case 1:
                SelraTiaTracker selraTiaTracker2 = this.tracker;
                selraTiaTracker2.getClass();
                selraTiaTracker2.tracker.track(SelraTiaTrackingUiModelKt.toHit(SelraTiaTrackingUiModel.OnStartClickedEvent.INSTANCE));
                this.onComplete.invoke();
                return Unit.INSTANCE;
            case 2:
                SelraTiaTracker selraTiaTracker3 = this.tracker;
                selraTiaTracker3.getClass();
                selraTiaTracker3.tracker.track(SelraTiaTrackingUiModelKt.toHit(SelraTiaTrackingUiModel.OnCloseRecommendationsEvent.INSTANCE));
                this.onComplete.invoke();
                return Unit.INSTANCE;
            default:
                SelraTiaTracker selraTiaTracker4 = this.tracker;
                selraTiaTracker4.getClass();
                selraTiaTracker4.tracker.track(SelraTiaTrackingUiModelKt.toHit(SelraTiaTrackingUiModel.OnCloseScanClickedEvent.INSTANCE));
                this.onComplete.invoke();
                return Unit.INSTANCE;
        }
    }
}
