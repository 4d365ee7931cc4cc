/*
 * Routes clicks to either the send or the cancel handler of PreviewFragment, based on a fixed
 * action code.
 */
package com.lanmezo.mediacapture.presenter.views.preview;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final PreviewFragment fragment;

    public PreviewClickListener(PreviewFragment previewFragment, int i) {
        this.action = i;
        this.fragment = previewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 sends; any other value falls to default and cancels.
        switch (this.action) {
            case 0:
                PreviewFragment.onSendClick$lambda$2(this.fragment, view);
                return;
            default:
                PreviewFragment.onCancelClick$lambda$1(this.fragment, view);
                return;
        }
    }
}
