/*
 * Wraps a video action as a Kotlin no-argument function for ConnectivitySectionDetailFragment. The
 * constructor captures the fragment, a VideoUiModel and a branch selector, and invoke dispatches
 * on the selector. Branch 1 asks the fragment to openWatchVideo. Every other value, 0 or unknown,
 * routes through ConnectivitySectionDetailActivityRouter.openVideo, passing the fragment's router,
 * its host activity and the model. Each branch returns Unit.
 */
package com.lanteren.android.presentation.screen.connectivity.section;

import com.lanteren.android.presentation.screen.connectivity.VideoUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectivityVideoAction implements Function0 {
    /**
     * Chosen once in the constructor; any value other than 1 behaves exactly like 0.
     */
    public final int branch;
    public final ConnectivitySectionDetailFragment fragment;
    public final VideoUiModel model;

    public ConnectivityVideoAction(ConnectivitySectionDetailFragment connectivitySectionDetailFragment, VideoUiModel videoUiModel, int i) {
        this.branch = i;
        this.fragment = connectivitySectionDetailFragment;
        this.model = videoUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VideoUiModel videoUiModel = this.model;
        ConnectivitySectionDetailFragment connectivitySectionDetailFragment = this.fragment;
        switch (this.branch) {
            case 0:
                ConnectivitySectionDetailFragment.Companion companion = ConnectivitySectionDetailFragment.Companion;
                // The router and activity are fetched when invoke runs, not when the action is
                // built, so they reflect the fragment's state at that moment.
                ConnectivitySectionDetailActivityRouter.openVideo(connectivitySectionDetailFragment.getConnectivitySectionDetailActivityRouter$presentation_prodRelease(), connectivitySectionDetailFragment.getActivity(), videoUiModel);
                return Unit.INSTANCE;
            case 1:
                ConnectivitySectionDetailFragment.Companion companion2 = ConnectivitySectionDetailFragment.Companion;
                connectivitySectionDetailFragment.openWatchVideo(videoUiModel);
                return Unit.INSTANCE;
            default:
                ConnectivitySectionDetailFragment.Companion companion3 = ConnectivitySectionDetailFragment.Companion;
                ConnectivitySectionDetailActivityRouter.openVideo(connectivitySectionDetailFragment.getConnectivitySectionDetailActivityRouter$presentation_prodRelease(), connectivitySectionDetailFragment.getActivity(), videoUiModel);
                return Unit.INSTANCE;
        }
    }
}
