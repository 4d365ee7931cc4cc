package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist;

import android.content.ClipData;
import android.view.View;

/**
 * A long press starts a drag and drop of the speaker card, with the pressed view passed as local
 * state.
 */
public final class SpeakerCardDragListener implements View.OnLongClickListener {

    public final WifiDeviceListAdapter.SpeakerSimpleCard card;

    public SpeakerCardDragListener(WifiDeviceListAdapter.SpeakerSimpleCard speakerSimpleCard) {
        this.card = speakerSimpleCard;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Start dragging the card itself and show the drag overlay
        view.startDragAndDrop(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
        // The overlay is shown at drag start; hiding it again is up to the drop side.
        this.card.getBinding().dragOverlay.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no click fires afterwards.
        return true;
    }
}
