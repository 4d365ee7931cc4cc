/*
 * Supplies three no-argument callbacks for the room detail fragment, chosen by the variant. It can
 * build the device list adapter, delegate to the fragment's static room-name handler, or show the
 * name-update failure toast on the UI thread.
 */
package app.meltalin;

import android.app.Activity;

import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailDeviceListAdapter;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoomDetailLambda implements Function0 {
    public final int variant;
    public final RoomDetailFragment fragment;

    /**
     * Unlike EqualizerLambda, the fragment comes before the variant in this constructor.
     */
    public RoomDetailLambda(RoomDetailFragment roomDetailFragment, int variant) {
        this.variant = variant;
        this.fragment = roomDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        RoomDetailFragment roomDetailFragment = this.fragment;
        switch (i) {
            case 0: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // Creates a new adapter on each call, bound to this fragment.
                return new RoomDetailDeviceListAdapter(roomDetailFragment);
            }
            case 1:
                // Whatever setRoomName returns is passed straight back to the caller.
                return RoomDetailFragment.setRoomName(roomDetailFragment);
            default: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // getActivity returns null when the fragment is detached, so in that case the
                // toast is skipped rather than throwing as requireActivity would.
                Activity activity = roomDetailFragment.getActivity();
                if (activity != null) {
                    // RoomToastRunnable variant 0 shows the failure toast for updating the room
                    // name.
                    activity.runOnUiThread(new RoomToastRunnable(roomDetailFragment, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
