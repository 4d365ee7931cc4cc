/*
 * Keeps a chat list pinned to its newest row when the view's height changes. After each real
 * resize it scrolls to the last adapter position if the view got shorter or if the last item was
 * already visible, and otherwise leaves the scroll position alone. It only acts with a
 * LinearLayoutManager and an adapter; in any other case the resize is ignored.
 */
package com.lanmezo.universal.internal.messaging;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BottomLockedRecyclerView extends RecyclerView
{

    public BottomLockedRecyclerView(Context context)
    {
        super(context);
    }

    public BottomLockedRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BottomLockedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // The first layout reports an old size of 0x0, and this return skips it, so the initial
        // position is left to the layout manager instead of forcing a scroll.
        if (oldWidth <= 0 && oldHeight <= 0)
            return;

        final Adapter adapter = getAdapter();
        final LayoutManager layoutManager = getLayoutManager();

        if (adapter != null && layoutManager instanceof LinearLayoutManager)
        {
            final int size = adapter.getItemCount();

            // Width-only changes and empty lists need no scroll; with no items, size - 1 would be
            // -1.
            if (size > 0 && newHeight != oldHeight)
            {
                final boolean isShrinking = newHeight < oldHeight;
                // findLastVisibleItemPosition is a method of LinearLayoutManager, so the cast is covered by the instanceof
                // check above.
                final int position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // scroll to the last item when the view shrinks, or when the last item was already reached
                if (isShrinking || position == size - 1)
                {
                    scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }

    }
}
