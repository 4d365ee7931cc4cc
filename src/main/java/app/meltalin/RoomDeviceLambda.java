/*
 * Adapts the room detail fragment's device removal handler to a two-argument Kotlin function, so a
 * master device and its list of slaves can be passed back as a callback.
 */
package app.meltalin;

import com.zentalia.core.device.LPDevice;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both variants call the same handler, so the variant does not change behavior.
 */
public final class RoomDeviceLambda implements Function2 {
    public final int variant;
    public final RoomDetailFragment fragment;

    public RoomDeviceLambda(RoomDetailFragment roomDetailFragment, int variant) {
        this.variant = variant;
        this.fragment = roomDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object master, Object slaves) {
        // The arguments arrive untyped; a master that is not an LPDevice or slaves that are not a
        // List throws ClassCastException.
        switch (this.variant) {
            case 0:
                this.fragment.handleDeviceRemoval((LPDevice) master, (List) slaves);
                return Unit.INSTANCE;
            default:
                this.fragment.handleDeviceRemoval((LPDevice) master, (List) slaves);
                return Unit.INSTANCE;
        }
    }
}
