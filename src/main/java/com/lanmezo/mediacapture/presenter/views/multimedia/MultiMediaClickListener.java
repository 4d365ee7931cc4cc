/*
 * Routes clicks to one of two MultiMediaFragment handlers, chosen by an action code fixed at
 * construction.
 */
package com.lanmezo.mediacapture.presenter.views.multimedia;

import android.view.View;

public final class MultiMediaClickListener implements View.OnClickListener {
    public final int action;
    public final MultiMediaFragment fragment;

    public MultiMediaClickListener(MultiMediaFragment multiMediaFragment, int i) {
        this.action = i;
        this.fragment = multiMediaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the photo handler; every other code, not just 1, selects video.
        switch (this.action) {
            case 0:
                MultiMediaFragment.onPhotoClick$lambda$1(this.fragment, view);
                return;
            default:
                MultiMediaFragment.onVideoClick$lambda$2(this.fragment, view);
                return;
        }
    }
}
