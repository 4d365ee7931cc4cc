/*
 * A ConstraintLayout that inflates luggage_details_item into itself and fills it from a Luggage:
 * place, time of the last update, and battery, each with a label. Every constructor inflates
 * first, so setLuggage can be called right after construction. It can also be called again for
 * another Luggage, because it resets every label and visibility it touches. With no last location,
 * the place row is hidden and a "not located" text shows instead. With no geo-location module, the
 * battery field shows a dash through the same percentage format.
 */
package com.lanteren.android.presentation.screen.luggage;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanteren.android.horizon.model.entity.Luggage;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.NullChecks;
import unnamed.R;
import unnamed.StringCompanion;

public final class LuggageDetailsView extends ConstraintLayout {
    /**
     * Id-to-view cache, created on the first lookup and kept for the life of this view.
     */
    private HashMap mHashMap;

    /**
     * Returns the child with this id and searches the hierarchy only when no non-null view is
     * cached for it.
     */
    public View _$_findCachedViewById(int id)
    {
        if (this.mHashMap == null) mHashMap = new HashMap();

        View view = (View) mHashMap.get(id);

        if (view == null)
        {
            view = this.findViewById(id);
            this.mHashMap.put(id, view);
        }

        return view;
    }


    public LuggageDetailsView(Context context) {
		super(context);
        NullChecks.checkParameterNotNull(context, "context");
        inflateLayout(context);
	}


    /**
     * Each constructor inflates the layout, so the children exist before any caller can reach
     * setLuggage.
     */
    public LuggageDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(attrs, "attrs");
        inflateLayout(context);
	}

	public LuggageDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(attrs, "attrs");
        inflateLayout(context);
	}

    /**
     * attachToRoot is true, so the inflated children become direct content of this layout and this
     * view's findViewById finds them.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.luggage_details_item, this, true);
    }

    public final void setLuggage(Luggage luggage) {
        NullChecks.checkParameterNotNull(luggage, "luggage");
        TextView label = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place_label);
        NullChecks.checkValueNotNull(label, "luggage_details_item_place_label");
        StringCompanion stringCompanion = StringCompanion.INSTANCE;
        Object[] formatArgs = new Object[]{this.getContext().getString(R.string.details_place_stolen)};
        // Each label becomes its localized text followed by " -", so a resource text "X" shows as
        // "X -".
        String labelText = String.format("%s -", Arrays.copyOf(formatArgs, formatArgs.length));
        NullChecks.checkValueNotNull(labelText, "java.lang.String.format(format, *args)");
        label.setText((CharSequence)labelText);
        label = (TextView) _$_findCachedViewById(R.id.luggage_details_item_opening_label);
        NullChecks.checkValueNotNull(label, "luggage_details_item_opening_label");
        stringCompanion = StringCompanion.INSTANCE;
        formatArgs = new Object[]{this.getContext().getString(R.string.details_opening)};
        labelText = String.format("%s -", Arrays.copyOf(formatArgs, formatArgs.length));
        NullChecks.checkValueNotNull(labelText, "java.lang.String.format(format, *args)");
        label.setText((CharSequence)labelText);
        label = (TextView) _$_findCachedViewById(R.id.luggage_details_item_battery_label);
        NullChecks.checkValueNotNull(label, "luggage_details_item_battery_label");
        stringCompanion = StringCompanion.INSTANCE;
        formatArgs = new Object[]{this.getContext().getString(R.string.details_battery)};
        labelText = String.format("%s -", Arrays.copyOf(formatArgs, formatArgs.length));
        NullChecks.checkValueNotNull(labelText, "java.lang.String.format(format, *args)");
        label.setText((CharSequence)labelText);
        // Starts by assuming no location: the not-located text is shown and both place views are
        // hidden. The branch below reverses this when a location exists. Resetting on every call
        // stops a reused view from keeping the previous luggage's state.
        TextView itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_not_located);
        NullChecks.checkValueNotNull(itemView, "luggage_details_item_not_located");
        itemView.setVisibility(0);
        itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place_label);
        NullChecks.checkValueNotNull(itemView, "luggage_details_item_place_label");
        itemView.setVisibility(8);
        itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place);
        NullChecks.checkValueNotNull(itemView, "luggage_details_item_place");
        itemView.setVisibility(8);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the place row hidden.
        if (!TextUtils.isEmpty((CharSequence)luggage.getLastLocation())) {
            itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_not_located);
            NullChecks.checkValueNotNull(itemView, "luggage_details_item_not_located");
            itemView.setVisibility(8);
            itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place_label);
            NullChecks.checkValueNotNull(itemView, "luggage_details_item_place_label");
            itemView.setVisibility(0);
            itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place);
            NullChecks.checkValueNotNull(itemView, "luggage_details_item_place");
            itemView.setVisibility(0);
        }

        itemView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_place);
        NullChecks.checkValueNotNull(itemView, "luggage_details_item_place");
        // The text is set even when the row is hidden. A null location then just leaves an empty,
        // invisible TextView.
        itemView.setText((CharSequence)luggage.getLastLocation());
        TextView openingView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_opening);
        NullChecks.checkValueNotNull(openingView, "luggage_details_item_opening");
        // Luggage formats the last update date itself, using this view's Context.
        String openingText = luggage.getFormattedLastUpdateDate(this.getContext());
        openingView.setText((CharSequence)openingText);
        // Both branches use the same percentage resource, so the dash fallback appears with the
        // same surrounding symbols as a real battery level.
        if (luggage.getGeoLocModule() != null) {
            TextView batteryView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_battery);
            NullChecks.checkValueNotNull(batteryView, "luggage_details_item_battery");
            stringCompanion = StringCompanion.INSTANCE;
            String percentageFormat = this.getContext().getString(R.string.percentage);
            NullChecks.checkValueNotNull(percentageFormat, "context.getString(R.string.percentage)");
            Object[] batteryArgs = new Object[]{luggage.getGeoLocModule().getGeoBatteryLevel__c()};
            String batteryText = String.format(percentageFormat, Arrays.copyOf(batteryArgs, batteryArgs.length));
            NullChecks.checkValueNotNull(batteryText, "java.lang.String.format(format, *args)");
            batteryView.setText((CharSequence)batteryText);
        } else {
            TextView batteryView = (TextView) _$_findCachedViewById(R.id.luggage_details_item_battery);
            NullChecks.checkValueNotNull(batteryView, "luggage_details_item_battery");
            stringCompanion = StringCompanion.INSTANCE;
            String percentageFormat = this.getContext().getString(R.string.percentage);
            NullChecks.checkValueNotNull(percentageFormat, "context.getString(R.string.percentage)");
            formatArgs = new Object[]{"-"};
            String batteryText = String.format(percentageFormat, Arrays.copyOf(formatArgs, formatArgs.length));
            NullChecks.checkValueNotNull(batteryText, "java.lang.String.format(format, *args)");
            batteryView.setText((CharSequence)batteryText);
        }

    }
}
