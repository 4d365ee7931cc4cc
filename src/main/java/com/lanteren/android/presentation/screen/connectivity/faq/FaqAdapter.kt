/*
 * Backs an ExpandableListView in which each FaqItem is one group showing its question, with
 * exactly one child showing its answer. The activity replaces items and dispatch and then calls
 * notifyDataSetChanged. Views are reused by keeping their binding in the view tag. Each expand or
 * collapse is reported to the Listener, and type decides whether the question or the item
 * callbacks are used.
 */
package com.lanteren.android.presentation.screen.connectivity.faq

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemFaqAnswerBinding
import com.lanteren.android.presentation.databinding.ItemFaqQuestionBinding
import com.lanteren.android.presentation.extensions.dpToPxInt
import com.lanteren.android.presentation.extensions.setHtmlText
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isThailand

class FaqAdapter(
    val type: FaqType?,
    val categoryId: String?,
    val listener: Listener
) : BaseExpandableListAdapter() {

    // region Variables

    val items = arrayListOf<FaqItem>()

    /**
     * Used only to choose the extra line spacing for answers; while it is null, no spacing is
     * added.
     */
    var dispatch: InAppDispatch? = null

    // endregion

    override fun getChild(groupPosition: Int, childPosition: Int): String = items[groupPosition].answer

    /**
     * Always 0, because every group has a single child.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled view's tag holds the binding that was stored on it when it was first
        // inflated, so the cast relies on the tag being set before each return.
        val (view, binding) = when (convertView) {
            null -> ItemFaqAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding -> binding.root to binding }

            else -> convertView to convertView.tag as ItemFaqAnswerBinding
        }
        childViewBinding = binding

        childViewBinding.text.apply {
            movementMethod = LinkMovementMethod.getInstance()
            // Plain newlines would collapse in HTML, so "A\nB" becomes "A<br />B".
            // LinkMovementMethod makes the links in the HTML clickable.
            setHtmlText(text = items[groupPosition].answer.replace("\n", "<br />"))

            if (dispatch?.isThailand() == true) {
                // Adds 8dp of extra space between lines, with a multiplier of 1.
                setLineSpacing(dpToPxInt(8).toFloat(), 1f)
            }
        }

        view.tag = childViewBinding
        return view
    }

    override fun getChildrenCount(groupPosition: Int) = 1

    /**
     * Returns the position itself rather than the FaqItem at that position.
     */
    override fun getGroup(groupPosition: Int) = groupPosition

    override fun getGroupCount() = items.size

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val (view, binding) = when (convertView) {
            null -> ItemFaqQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding -> binding.root to binding }

            else -> convertView to convertView.tag as ItemFaqQuestionBinding
        }
        parentViewBinding = binding

        parentViewBinding.text.text = items[groupPosition].question
        parentViewBinding.icon.setImageResource(
            when {
                // Shows the minus-style icon while the group is open and the plus icon while it is
                // closed.
                isExpanded -> {
                    R.drawable.ic_less_legacy
                }

                else -> {
                    R.drawable.ic_plus
                }
            }
        )
        view.tag = parentViewBinding
        return view
    }

    /**
     * The ids are plain positions, so they do not follow an item when the list is replaced.
     */
    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)

        // The two LIGHT_UP types report through the question callbacks along with categoryId.
        // Every other type, including a null type, reports through the item callbacks with the
        // position only.
        when (type) {
            FaqType.LIGHT_UP_SNEAKERS, FaqType.LIGHT_UP_KEEP_ALL -> {
                listener.onQuestionClosed(groupPosition, categoryId)
            }

            else -> {
                listener.onItemClosed(groupPosition)
            }
        }
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)

        when (type) {
            FaqType.LIGHT_UP_SNEAKERS, FaqType.LIGHT_UP_KEEP_ALL -> listener.onQuestionOpened(groupPosition, categoryId)

            else -> listener.onItemOpened(groupPosition)
        }
    }

    /**
     * Each of these is overwritten on every getGroupView or getChildView call, so it holds the
     * binding of the view bound most recently.
     */
    lateinit var parentViewBinding: ItemFaqQuestionBinding
    lateinit var childViewBinding: ItemFaqAnswerBinding

    /**
     * Implemented by FaqActivity, which turns each callback into a tracking hit.
     */
    interface Listener {

        fun onItemOpened(position: Int)

        fun onItemClosed(position: Int)

        fun onQuestionOpened(position: Int, categoryId: String?)

        fun onQuestionClosed(position: Int, categoryId: String?)
    }
}
