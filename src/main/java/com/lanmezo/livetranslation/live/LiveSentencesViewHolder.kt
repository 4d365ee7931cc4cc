/*
 * Renders the live sentences state into a frame holding a recycler view. Each state sets the
 * strip's height and replaces the adapter's items. The list stacks from its end, so the newest
 * line sits at the bottom.
 */
package com.lanmezo.livetranslation.live

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.NucleusInteractor
import com.lanmezo.libraries.archi.nucleus.NucleusViewHolder
import com.lanmezo.livetranslation.R
import io.reactivex.rxjava3.core.Observable

/**
 * Shows the sentences still live, newest at the bottom, in a strip of the configured height.
 */
class LiveSentencesViewHolder(
    rootView: ViewGroup,
    interactor: NucleusInteractor<LiveSentencesInteractor.State>
) : NucleusViewHolder<FrameLayout, LiveSentencesInteractor.State>(
    rootView,
    R.layout.live_sentences,
    interactor
) {
    private val adapter = LiveSentencesAdapter()

    /**
     * The layout params are assigned back with the new height so the view is laid out again; the
     * height value is used as pixels.
     */
    override val render: (LiveSentencesInteractor.State) -> Unit = { state ->
        contentView.layoutParams = contentView.layoutParams.apply { height = state.containerHeight.value }
        adapter.items = state.liveSentences.map { LiveSentencesAdapter.Item(it.message, it.color, it.fontSize) }
    }

    // The strip takes no user input.
    override val dispatcher: List<Observable<Action>> = emptyList()

    /**
     * Runs once from addOnRootView, before the first render, so the adapter is in place when items
     * arrive.
     */
    override fun buildContentView() {
        super.buildContentView()
        findViewById<RecyclerView>(R.id.sentences).apply {
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = this@LiveSentencesViewHolder.adapter
        }
    }
}
