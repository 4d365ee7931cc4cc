package com.lanmezo.universal.model;

import android.location.Location;
import android.net.Uri;
import com.lanmezo.universal.ar.ArConfig;
import com.lanmezo.universal.internal.proposition.Proposition;
import com.lanmezo.universal.internal.ui.ScreenshareProducerMode;

/**
 * Parameters of the current call that the session may change while it runs (set from the usecase
 * when the session starts, switched by the call step).
 */
public final class CallParameters {

    /** Whether an external USB camera may be requested for the call. */
    public boolean allowUsbCamera;

    /** The AR session the agent started, null when none runs. */
    public ArConfig ar;

    /** A proposition the agent sent while no screen could show it. */
    public Proposition pendingProposition;

    /** Requests parked until the call screen listens again. */
    public boolean isPendingScreencastRequest;
    public boolean isPendingLocationRequest;

    /** The last location sent to the remote side. */
    public Location lastLocation;

    public boolean hasRequestedHangup;
    public boolean showCollimator;

    /** The page shared in web screen share mode, and the mode of the share running. */
    public String screenshareWebUrl;
    public ScreenshareProducerMode screenshareProducerMode;
    public Uri screenshareContentUri;

    /** The video stopped for a picture or a share, to restart after it. */
    public boolean restartVideoAfterPicture;
    public boolean videoStopPending;
}
