package com.lanteren.android.presentation.screen.products.list;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import unnamed.Checks;
import unnamed.DefaultConstructorMarker;
import unnamed.R;

/**
 * Header section of the product list, holding the filter drop-down icon and the filter-applied icon.
 */
public final class ProductListHeaderView extends ConstraintLayout {
    /**
     * Whether a filter is currently applied.
     */
    private boolean filterApplied;

    /**
     * Notifies the view that the filter layout is open or closed and rotates the drop-down icon.
     * @param open true if the layout is open, false if not.
     */
    public final void setFilterOpen(boolean open) {
        ((ImageView) findCachedViewById(R.id.filterDropDown))
                .animate()
                .rotation(open ? 180.0f : 0.0f);
    }

    /**
     * Checks context for null before anything else; attrs may be null.
     */
    public ProductListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Checks.checkNotNullParameter(context, "context");
    }

    /**
     * Looks a view up once and then serves it from the cache. A missing id is cached as null too,
     * so the lookup is repeated on every call.
     */
    public View findCachedViewById(int id) {
        // The cache is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Bit 4 of the mask selects the default style attribute 0.
    public ProductListHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 set means the caller gave no style, so 0 is used in place of defStyleAttr.
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private HashMap viewCache;

    /**
     * Shows the filter-applied icon when a filter is applied and hides it otherwise.
     * @param filterApplied true to show the icon, false to hide it.
     */
    public final void setFilterApplyedVisible(boolean filterApplied) {
        this.filterApplied = filterApplied;
        // Found through the cache, so repeated toggles do not search the view tree again.
        ImageView view = (ImageView)this.findCachedViewById(R.id.filterIconApply);
        Checks.checkExpressionValueIsNotNull(view, "filterIconApply");
        byte visibility;
        if (filterApplied) {
            // 0 is View.VISIBLE.
            visibility = 0;
        } else {
            // 4 is View.INVISIBLE, so the icon keeps its space and the header layout does not
            // shift.
            visibility = 4;
        }
        view.setVisibility(visibility);
    }

    /**
     * Passes mask 4, so the default style attribute 0 is used.
     */
    public ProductListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
