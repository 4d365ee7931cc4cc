/*
 * Handles taps on a speaker row in the room device list. It forwards the row's device to the
 * adapter listener as either a row click or an action click, chosen by the variant. Each click is
 * wrapped in Dynatrace enter and exit callbacks and reported to Sensors Data autotrack.
 */
package app.meltalin;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailDeviceListAdapter;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice;

/**
 * The adapter creates one instance per clickable view: variant 0 for the row itself, any other for
 * the action control.
 */
public final class SpeakerClickListener implements View.OnClickListener {
    public final int variant;
    public final RoomDetailDeviceListAdapter.Listener listener;
    /**
     * The speaker is captured when the listener is bound, so a click reports the device that row
     * showed at that time.
     */
    public final WifiTrunkDevice.SimpleSpeaker speaker;

    public SpeakerClickListener(RoomDetailDeviceListAdapter.Listener listener, WifiTrunkDevice.SimpleSpeaker speaker, int variant) {
        this.variant = variant;
        this.listener = listener;
        this.speaker = speaker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                int viewType = RoomDetailDeviceListAdapter.ViewHolder.VIEW_TYPE;
                // ENTER is paired with EXIT in finally, so the timing scope is closed and the
                // click tracked even if the listener throws.
                Callback.onClick_ENTER(view);
                try {
                    // The break inside try still runs the finally block before the switch is left.
                    this.listener.onDeviceClick(this.speaker.getDevice());
                    break;
                } finally {
                    Callback.onClick_EXIT();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
            default: {
                int viewType = RoomDetailDeviceListAdapter.ViewHolder.VIEW_TYPE;
                Callback.onClick_ENTER(view);
                try {
                    // Unlike variant 0, this calls onDeviceActionClick with the same device.
                    this.listener.onDeviceActionClick(this.speaker.getDevice());
                    break;
                } finally {
                    Callback.onClick_EXIT();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        }
    }
}
