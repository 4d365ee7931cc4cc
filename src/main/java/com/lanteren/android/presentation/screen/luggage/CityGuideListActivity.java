/*
 * Shows the city guide as a three-column grid filled by CityGuideAdapter, under a toolbar prepared
 * by ToolbarHelper and given a localized title. The screen reads no extras, so
 * Companion.createIntent needs only a Context. Views are found through a lazily created id-to-view
 * cache.
 */
package com.lanteren.android.presentation.screen.luggage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import unnamed.CityGuideAdapter;
import unnamed.CompatActivity;
import unnamed.ConstructorMarker;
import unnamed.NullChecks;
import unnamed.R;
import unnamed.ToolbarHelper;

public final class CityGuideListActivity extends CompatActivity {

	/**
	 * Provides access to the utilitarian public methods.
	 */
	public static final class Companion {

		/**
		 * Private Constructor.
		 */
		private Companion() {
		}

		public Companion(ConstructorMarker marker) {
			this();
		}

		public final Intent createIntent(Context context) {
			NullChecks.checkParameterNotNull(context, "context");
			return new Intent(context, CityGuideListActivity.class);
		}
	}

	public static final CityGuideListActivity.Companion Companion = new CityGuideListActivity.Companion((ConstructorMarker)null);
	private HashMap mHashMap;

	/**
	 * Reuses a cached view only when it is non-null. A stored null counts as a miss, so
	 * findViewById runs again for that id.
	 */
	public View _$_findCachedViewById(int id) {
		if (CityGuideListActivity.this.mHashMap == null) {
			CityGuideListActivity.this.mHashMap = new HashMap();
		}

		View view = (View)CityGuideListActivity.this.mHashMap.get(id);
		if (view == null) {
			view = CityGuideListActivity.this.findViewById(id);
			CityGuideListActivity.this.mHashMap.put(id, view);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_city_guide_list);
		// The toolbar is set up before its title view is looked up and filled in.
		ToolbarHelper.setUp(this);
		AppCompatTextView toolbarTitle = (AppCompatTextView)this._$_findCachedViewById(R.id.toolbar_title);
		NullChecks.checkValueNotNull(toolbarTitle, "toolbar_title");
		toolbarTitle.setText((CharSequence)this.getString(R.string.title_city_guide));
		RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.city_guide_recycler_view);
		// A span count of 3 puts three cells in each row, so seven items fill two full rows plus
		// one cell on a third.
		recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager((Context)this, 3)));
		// The adapter gets only the Context; this screen passes it no item data.
		recyclerView.setAdapter((RecyclerView.Adapter)(new CityGuideAdapter((Context)this)));
	}
}
