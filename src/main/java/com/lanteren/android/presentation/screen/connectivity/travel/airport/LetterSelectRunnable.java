/*
 * Runnable that marks one letter as selected in a LetterListAdapter. It then redraws the whole
 * list and reports the letter to the adapter's listener.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport;

public final class LetterSelectRunnable implements Runnable {
    public final LetterListAdapter adapter;
    public final char letter;

    public LetterSelectRunnable(LetterListAdapter adapter, char letter) {
        this.adapter = adapter;
        this.letter = letter;
    }

    @Override
    public final void run() {
        int stable = LetterListAdapter.LetterViewHolder.$stable;
        char c = this.letter;
        Character ch = Character.valueOf(c);
        LetterListAdapter letterListAdapter = this.adapter;
        // The selection is stored before notifyDataSetChanged, so rows rebound by that call see
        // the new letter. The listener is told only after the list has been refreshed.
        letterListAdapter.setSelectedLetter(ch);
        letterListAdapter.notifyDataSetChanged();
        letterListAdapter.listener.onLetterTouched(c);
    }
}
