/*
 * Inflates the history layout, with a bottom sheet holding a RecyclerView, and renders each state
 * as colored rows. It emits Hide when the sheet reaches the hidden state. On build the sheet is
 * set hidden and then expanded on a later main-looper message, so it opens from hidden. Swiping it
 * away closes the feature through the interactor.
 */
package com.lanmezo.livetranslation.history

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusViewHolder
import com.lanmezo.libraries.archi.nucleus.dispatch
import com.lanmezo.libraries.rxbindings.stateChangeEvents
import com.lanmezo.livetranslation.R
import io.reactivex.rxjava3.core.Observable

class HistoryViewHolder(
    rootView: ViewGroup,
    interactor: NucleusInteractor<HistoryInteractor.State>
) : NucleusViewHolder<ConstraintLayout, HistoryInteractor.State>(
    rootView,
    R.layout.history,
    interactor
) {

    private val adapter: HistoryAdapter = HistoryAdapter()
    private val behavior: BottomSheetBehavior<View> =
        BottomSheetBehavior.from(findViewById(R.id.history_bottomsheet_container))

    /**
     * Each state is mapped to adapter items that replace the whole list.
     */
    override val render: (HistoryInteractor.State) -> Unit = {
        adapter.items = it.mapToAdapter()
    }

    // Closing the bottom sheet by hiding it closes the history.
    override val dispatcher: List<Observable<Action>> = dispatch(
        behavior.stateChangeEvents()
            .filter { it.newState == BottomSheetBehavior.STATE_HIDDEN }
            .map<Action> {
                HistoryInteractor.Hide
            }
    )

    override fun buildContentView() {
        super.buildContentView()

        findViewById<RecyclerView>(R.id.history_recyclerView).apply {
            layoutManager = LinearLayoutManager(context).apply {
                // Rows fill from the bottom, so a short history sits against the bottom edge.
                stackFromEnd = true
            }

            adapter = this@HistoryViewHolder.adapter
        }

        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Posting defers the expand until after the current message, so the hidden state set just
        // above applies first.
        Handler(Looper.getMainLooper()).post {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
