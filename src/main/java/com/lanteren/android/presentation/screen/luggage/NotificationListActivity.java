/*
 * Lists the notifications for one geo QR code in a vertical list with dividers, below a toolbar
 * with a localized title. Companion.createIntent puts the code into the
 * "NotificationListActivity.EXTRA_GEO_QRCODE" extra, and onCreate reads it back and hands it to
 * NotificationAdapter. Without that extra, the list gets no layout manager or adapter and stays
 * empty. Views are found through a lazily created id-to-view cache.
 */
package com.lanteren.android.presentation.screen.luggage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

import unnamed.CompatActivity;
import unnamed.ConstructorMarker;
import unnamed.ContextWrappers;
import unnamed.NotificationAdapter;
import unnamed.NullChecks;
import unnamed.R;
import unnamed.ToolbarHelper;

public final class NotificationListActivity extends CompatActivity {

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

		public final Intent createIntent(Context context, String geoQrCode) {
			NullChecks.checkParameterNotNull(context, "context");
			NullChecks.checkParameterNotNull(geoQrCode, "geoQrCode");
			Intent intent = new Intent(context, NotificationListActivity.class);
			intent.putExtra("NotificationListActivity.EXTRA_GEO_QRCODE", geoQrCode);
			return intent;
		}
	}

	public static final NotificationListActivity.Companion Companion = new NotificationListActivity.Companion((ConstructorMarker)null);
	private HashMap mHashMap;

	@Override
	protected void attachBaseContext(Context newBase) {
		NullChecks.checkParameterNotNull(newBase, "newBase");
		// From this point the framework uses the wrapped context, so resources this activity loads
		// go through it.
		super.attachBaseContext(ContextWrappers.Companion.wrap(newBase));
	}

	/**
	 * Same lazy cache as the other screens: findViewById runs once per id for as long as the
	 * result is non-null.
	 */
	public View _$_findCachedViewById(int id) {
		if (NotificationListActivity.this.mHashMap == null) {
			NotificationListActivity.this.mHashMap = new HashMap();
		}

		View view = (View)NotificationListActivity.this.mHashMap.get(id);
		if (view == null) {
			view = NotificationListActivity.this.findViewById(id);
			NotificationListActivity.this.mHashMap.put(id, view);
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_notifications_list);
		ToolbarHelper.setUp(this);
		final AppCompatTextView toolbarTitle = (AppCompatTextView)this._$_findCachedViewById(R.id.toolbar_title);
		NullChecks.checkValueNotNull(toolbarTitle, "toolbar_title");
		toolbarTitle.setText((CharSequence)this.getString(R.string.title_notifications));
		// A launch intent not built through createIntent can leave this null, which the check
		// below handles by skipping the list setup.
		final String geoQrCode = this.getIntent().getStringExtra("NotificationListActivity.EXTRA_GEO_QRCODE");
		if (geoQrCode != null) {
			RecyclerView notificationList = (RecyclerView)this._$_findCachedViewById(R.id.notification_list);
			NullChecks.checkValueNotNull(notificationList, "notification_list");
			// A RecyclerView lays out no rows without a layout manager; LinearLayoutManager gives
			// a single vertical column by default.
			notificationList.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
			RecyclerView adapterList = (RecyclerView)this._$_findCachedViewById(R.id.notification_list);
			NullChecks.checkValueNotNull(adapterList, "notification_list");
			// The QR code reaches the adapter only through this constructor; the activity keeps no
			// other reference to it.
			adapterList.setAdapter((RecyclerView.Adapter)(new NotificationAdapter((Context)this, geoQrCode)));
			RecyclerView decoratedList = (RecyclerView)this._$_findCachedViewById(R.id.notification_list);
			// The separators between rows come from the DividerDecoration nested in
			// NotificationAdapter, added once the adapter is in place.
			decoratedList.addItemDecoration((RecyclerView.ItemDecoration)(new NotificationAdapter.DividerDecoration((Context)this)));
		}
	}
}
