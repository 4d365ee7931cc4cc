/*
 * Shows categories of tags as one flat list for a two-column grid. Position 0 is a title row, and
 * each category then adds a header row followed by one row per tag. The constructor and load
 * precompute each header's position in mHeaderIndexes, along with the total count, and every
 * position lookup (view type, category, item index) is derived from that array. Tapping a tag row
 * flips its checked flag in place, rebinds all rows and tells a context that implements
 * PreferencesInterface. getSelected, getAll and deselectAll read or change the same Tag objects.
 */
package com.lanteren.android.preferences;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanteren.android.R;

import java.util.ArrayList;

import unnamed.bfl;
import unnamed.bpg;
import unnamed.fu;

class PreferencesAdapter extends RecyclerView.a<RecyclerView.w> {
	private static final int TYPE_TITLE = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_HEADER = 2;
	private final Context context;
	private ArrayList<Category> mData;
	/**
	 * Adapter position of each category's header, in ascending order and in the same order as
	 * mData.
	 */
	private int[] mHeaderIndexes;
	private int mCount;

	PreferencesAdapter(Context context, ArrayList<Category> categories) {
		this.context = context;
		mData = categories;
		mHeaderIndexes = new int[mData.size()];

		// Starting at 1 leaves position 0 for the title. Example: item counts 3 and 2 give headers
		// [1, 5] and mCount 8, so items of the first category sit at 2 to 4 and items of the
		// second at 6 and 7.
		int pos = 1;
		int idx = 0;
		//Map that specifies the index of the headers
		for (Category category : mData) {
			mHeaderIndexes[idx] = pos;
			pos = pos + category.getItems().size() + 1;
			idx++;
		}
		mCount = pos;
	}

	/**
	 * Finds the header range that contains position. The last category has no upper bound, so it
	 * falls out of the loop as the last index. Example with headers [1, 5]: position 6 fails range
	 * 0 and returns 1.
	 */
	private int getCategoryIndex(int position) {
		int j = 0;

		for (int i = 0; i < mHeaderIndexes.length - 1; i++) {
			if (position >= mHeaderIndexes[i] && position < mHeaderIndexes[i + 1]) {
				return j;
			}
			j++;
		}
		return j;
	}

	/**
	 * Subtracts the title and every header and item before position's category. Example with item
	 * counts 3 and 2: position 3 returns 3 - 2 = 1, and position 6 ends the loop with pos 5 and
	 * returns 6 - 6 = 0.
	 */
	private int getItemIndex(int position) {
		int pos = 1;
		//header assume 1 place is taken
		for (int i = 0; i < mData.size() - 1; i++) {
			pos++; //header assume 1 place is taken
			if (position > mHeaderIndexes[i] && position < mHeaderIndexes[i + 1]) {
				return (position - pos);
			}
			pos = pos + mData.get(i).getItems().size();
		}

		return position - (pos + 1);
	}

	@Override
	public RecyclerView.w onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case TYPE_TITLE:
				return new HeaderVH(LayoutInflater.from(context).inflate(R.layout.preferences_title_vh, parent, false));
			case TYPE_HEADER:
				return new PreferenceHeaderVH(LayoutInflater.from(context).inflate(R.layout.preferences_header_vh, parent, false));
			case TYPE_ITEM:
			default:
				return new PreferenceVH(LayoutInflater.from(context).inflate(R.layout.preferences_vh, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.w holder, int position) {
		// The header check comes first; position 0 is never a header because headers start at 1.
		if(isHeaderIndex(position)){
			int idx = getCategoryIndex(position);
			Category category = mData.get(idx);
			((PreferenceHeaderVH) holder).load(category);
		} else if (position != 0) {
			int idx = getCategoryIndex(position);
			Category category = mData.get(idx);
			((PreferenceVH) holder).loadData(category.getItems().get(getItemIndex(position)));
		}
		//Else nothing to do, the position [0] is the title
	}

	@Override
	public int getItemCount() {
		return mCount; //includes the title as first element
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0) { // title
			return TYPE_TITLE;
		} else if(isHeaderIndex(position)) {
			return TYPE_HEADER;
		} else {
			return TYPE_ITEM;
		}
	}

	public boolean isHeaderIndex(int pos) {
		for (int i : mHeaderIndexes) {
			if (i == pos) return true;
		}
		return false;
	}

	class HeaderVH extends RecyclerView.w {
		HeaderVH(View itemView) {
			super(itemView);
		}
	}

	class PreferenceHeaderVH extends RecyclerView.w {
		private final TextView mHeaderTV;

		PreferenceHeaderVH(View itemView) {
			super(itemView);
			mHeaderTV = (TextView) itemView.findViewById(R.id.text);
		}

		void load(Category category) {
			// getIdentifier yields 0 when no string resource has that name, so the upper-cased id
			// is shown instead.
			final int titleStrId = context.getResources().getIdentifier(category.getResString(), "string", context.getPackageName());
			if (titleStrId != 0) {
				mHeaderTV.setText(context.getString(titleStrId));
			} else {
				mHeaderTV.setText(category.getId().toUpperCase());
			}
		}
	}

	public ArrayList<Tag> getSelected() {
		ArrayList<Tag> selectedList = new ArrayList<>();
		for (Category mCategory : mData) {
			for (Tag tag : mCategory.getItems()) {
				// A null checked flag counts as unchecked, here and in the row binding.
				if (tag.getChecked() != null && tag.getChecked()) {
					selectedList.add(tag);
				}
			}
		}
		return selectedList;
	}

	/**
	 * Rebuilds the same header map as the constructor before notifying, so the item count and
	 * lookups match the new list.
	 */
	public void load(ArrayList<Category> list) {
		mData = list;
		mHeaderIndexes = new int[mData.size()];
		int pos = 1;
		int i = 0;
		for (Category category : mData) {
			mHeaderIndexes[i] = pos;
			pos = pos + category.getItems().size() + 1;
			i++;
		}
		mCount = pos;
		this.notifyDataSetChanged();
	}

	class PreferenceVH extends RecyclerView.w implements View.OnClickListener {
		private final CircularImageView image;
		private final ImageView tick;
		private final TextView label;
		private Tag currentData;

		PreferenceVH(View itemView) {
			super(itemView);
			image = (CircularImageView) itemView.findViewById(R.id.car_image);
			tick = (ImageView) itemView.findViewById(R.id.tick_image);
			label = (TextView) itemView.findViewById(R.id.label);

			itemView.setOnClickListener(this);
		}

		void loadData(Tag tag) {
			if (tag.getImage() != null) {
				bpg.a(image, tag.getImage());
			}

			boolean checked = tag.getChecked() != null && tag.getChecked();
			//Set border color
			image.setBorderColor(fu.c(context, checked ? R.color.radio_button_on : R.color.black));

			tick.setVisibility(tag.getChecked() != null && tag.getChecked() ? View.VISIBLE : View.INVISIBLE);

			//Turn literal "\n" sequences into line breaks
			label.setText(tag.getLabel().replaceAll("\\\\n", "\n"));

			if (tag.getChecked() != null && tag.getChecked()) {
				label.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				label.setTextColor(context.getResources().getColor(R.color.black));
			}

			this.currentData = tag;
		}

		@Override
		public void onClick(View v) {
			// Null flips to true, so an unset tag becomes selected on the first tap.
			currentData.setChecked(currentData.getChecked() == null || !currentData.getChecked());
			bfl.a(currentData.getChecked() != null && currentData.getChecked() ? "Preferences_BTN_ON" : "Preferences_BTN_OFF", currentData.getSlug());
			// Rebinds every row, which redraws this row's border, tick and label colour.
			notifyDataSetChanged();
			if (context instanceof PreferencesInterface) {
				((PreferencesInterface) context).onPreferenceChange(currentData);
			}
		}
	}

	public void deselectAll() {
		for (Category category : mData) {
			for (Tag tag : category.getItems()) {
				// Sets false rather than null; getSelected and the row binding treat both as
				// unchecked.
				tag.setChecked(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns every tag whether checked or not, in category then item order; these are the same
	 * objects the rows toggle.
	 */
	public ArrayList<Tag> getAll() {
		ArrayList<Tag> all = new ArrayList<>();

		for (Category category : mData) {
			all.addAll(category.getItems());
		}

		return all;
	}


	interface PreferencesInterface {
		void onPreferenceChange(Tag currentData);
	}
}
