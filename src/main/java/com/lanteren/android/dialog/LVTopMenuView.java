/*
 * Shows a drop-down menu dialog that lists the strings of home_submenu_arrays, pinned top-left at
 * a vertical offset and as wide as the screen. The offset goes from newInstance through the
 * arguments into mBeginY. onCreateView raises it when a status bar is present, then uses it to
 * place the window and to size the dismiss_control tap area. A host activity that implements
 * LVTopMenuViewListener gets onOpenTopMenu at attach and onCloseTopMenu at destroy. A host that
 * implements AdapterView.OnItemClickListener receives row clicks.
 */
package com.lanteren.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbenor.utils.DeviceInfoHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;

public class LVTopMenuView extends DialogFragment {

	private static String BEGIN_Y = "begin_y";
	private View mRootView;
	private ListView mListView;
	private topmenuListAdapter mAdapter;
    private Button mDismissButton;
    private int mBeginY;
	private Context mContext;
	/**
	 * Null unless the host activity implements LVTopMenuViewListener, in which case both open and
	 * close callbacks are skipped.
	 */
	private LVTopMenuViewListener mListener;

	public static LVTopMenuView newInstance(int beginY) {
		LVTopMenuView frag = new LVTopMenuView();
		Bundle args = new Bundle();
		args.putInt(BEGIN_Y, beginY);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;

		if (mContext instanceof LVTopMenuViewListener) {
			mListener = (LVTopMenuViewListener) activity;
			mListener.onOpenTopMenu();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_TopMenu);
		Bundle args = getArguments();
		if (args != null) {
			mBeginY = args.getInt(BEGIN_Y);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater
				.inflate(R.layout.actionbar_topmenu, container, false);
		mListView = (ListView) mRootView.findViewById(R.id.listView);
		String[] items = getResources().getStringArray(R.array.home_submenu_arrays);
		mAdapter = new topmenuListAdapter(getActivity(), items);
		mListView.setAdapter(mAdapter);
		// mContext is the host activity set in onAttach, so row clicks go straight to that
		// activity when it implements the listener.
		if (mContext instanceof AdapterView.OnItemClickListener) {
			mListView.setOnItemClickListener((AdapterView.OnItemClickListener) mContext);
		}
		
		// Décale le menu sous la barre d'état quand elle est présente
		double statusBarHeight = Math.floor(25 * getResources().getDisplayMetrics().density);
		
		// Only the helper's zero check is used; the amount added is a fixed 25 dp floored to
		// pixels. E.g. density 3.0 adds 75, turning an offset of 150 into 225, and += narrows the
		// double sum back to int.
		if (DeviceInfoHelper.getStatusBarHeight(getActivity()) != 0)
			mBeginY += statusBarHeight;
		
        mDismissButton = (Button) mRootView.findViewById(R.id.dismiss_control);

        mDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

		// Top-left gravity makes the x and y set below count from the top-left corner of the
		// screen.
		getDialog().getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		
		WindowManager wm = getDialog().getWindow().getWindowManager();
		
		int screenWidth = wm.getDefaultDisplay().getWidth();
		
		int screenHeight = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams params = mDismissButton.getLayoutParams();
        
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        
        // The dismiss control fills the height from the offset to the bottom of the screen, e.g.
        // 1920 - 225 = 1695 px, so taps in that area close the menu.
        params.height = screenHeight - mBeginY; 

		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();

		p.x = 0;
		p.y = mBeginY;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.width = screenWidth;

		// On tablets the list takes half the screen width, e.g. 1600 becomes 800.
		if (DeviceInfoHelper.onTablet(getActivity())) {
			ViewGroup.LayoutParams params_layout = mListView.getLayoutParams();
			params_layout.width = screenWidth/2;
		}

		// Not touch-modal: touches outside the dialog window go to the windows behind it instead
		// of being consumed.
		getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
	        @Override
	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	            	// Back is tracked as a click event before the dialog closes.
	            	PrimoHelper.trackEvent(getActivity(), "click_devicenativebackbutton", TrackingParameters.getInstance(getActivity()).getJsonObject());
	                getDialog().dismiss();
	            }
	            // Only Back is consumed; other keys go on to the system.
	            return keyCode == KeyEvent.KEYCODE_BACK;
	        }
	    });
		
		return mRootView;
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {

		int resultat = super.show(transaction, tag);

		return resultat;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with onOpenTopMenu in onAttach and tells the host the menu is gone.
		if (mListener != null) {
			mListener.onCloseTopMenu();
		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start of the dialog, so one page view is tracked per start.
		PrimoHelper.trackPage(getActivity(), "menu_page", TrackingParameters.getInstance(getActivity()).getJsonObject());
	}

	/**
	 * Needs onAttach first, since mContext is set there. Builds a separate menu view wired for
	 * item selection, not item click, and overwrites mRootView, mListView and mAdapter.
	 */
	protected View makeListView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.actionbar_topmenu,
				null);
		mListView = (ListView) mRootView.findViewById(R.id.listView);
		String[] items = mContext.getResources().getStringArray(R.array.home_submenu_arrays);
		mAdapter = new topmenuListAdapter(mContext, items);
		mListView.setAdapter(mAdapter);
		FragmentActivity act = getActivity();
		if (act instanceof AdapterView.OnItemSelectedListener) {
			mListView.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) act);
		}
		return mRootView;
	}

	/**
	 * Wraps a fixed string array; each row's id is its position.
	 */
	private class topmenuListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private String[] mItems;

		public topmenuListAdapter(Context context, String[] item) {
			mInflater = LayoutInflater.from(context);
			mItems = item;
		}

		@Override
		public int getCount() {
			return mItems.length;
		}

		@Override
		public Object getItem(int position) {
			return mItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Child lookups happen only when a row is inflated; recycled rows take them back from
			// the view tag.
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.actionbar_topmenu_item, parent, false);

				holder = new ViewHolder();
				holder.title = (LVTextView) convertView
						.findViewById(R.id.title);

				holder.thumb = (ImageView) convertView.findViewById(R.id.image);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText((String) getItem(position));
			// Only row 0 gets an icon. Recycled views have their background cleared for other rows.
			if (position == 0) {
				holder.thumb.setBackgroundResource(R.drawable.icon_scan_dark);
			} else {
				holder.thumb.setBackgroundResource(0);
			}
			return convertView;
		}

		private class ViewHolder {
			public LVTextView title;
			public ImageView thumb;
		}
	}

	public void onClick(View v) {
		dismiss();
	}
}
