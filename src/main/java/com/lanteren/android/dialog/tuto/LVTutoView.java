/*
 * Tutorial dialog that pages through slides in a ViewPager with a circle indicator. A state
 * adapter builds each slide fragment from the parallel images and texts arrays. mCurrentPage holds
 * the one-based page on screen. The start tracking, the close tracking and onPageSelected all read
 * it, and onPageSelected updates it to work out the swipe direction. The close button, the dismiss
 * button and the back key each record a tracking event and then dismiss the dialog.
 */
package com.lanteren.android.dialog.tuto;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.fenbenor.utils.log.Log;
import com.viewpagerindicator.CirclePageIndicator;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.LVBaseDialogFragment;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TutorialParameters;
import com.lanteren.tealium.TealiumUtils;

import java.util.HashMap;

public class LVTutoView extends LVBaseDialogFragment implements ViewPager.OnPageChangeListener {

	private static final String TEALIUM_TAG_TUTORIAL = "Tutorial";
	private ImageButton mCloseBtn;
	private Button mDismissBtn;
	private ViewPager mViewPager;
	private SlidePagerAdapter mSlidePagerAdapter;
	private View mRootView;
	/**
	 * The page number is one-based, while ViewPager positions are zero-based. It starts at 1
	 * because the first slide is showing when the dialog opens.
	 */
	private int mCurrentPage = 1;
	/**
	 * The slide count is the length of images, and texts is read at the same index, so texts needs
	 * at least as many entries as images.
	 */
	private int[] images = { R.drawable.tuto_image1, R.drawable.tuto_image2, R.drawable.tuto_image3 };
	private int[] texts = { R.string.tuto_text_1, R.string.tuto_text_2, R.string.tuto_text_3 };
	private CirclePageIndicator mIndicator;

	// ----------------------------
	// CONSTRUCTOR
	// ----------------------------

	/**
	 * Create a new instance of the tutorial dialog. The title is not used.
	 * 
	 * @param title
	 */
	public static LVTutoView newInstance(int title) {
		LVTutoView frag = new LVTutoView();
		return frag;
	}

	// ----------------------------
	// OVERIDED METHODS
	// ----------------------------

	/**
	 * Class Constructor.
	 */
	public LVTutoView() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.LV_Widget_Styled_Tuto);
	}

	@Override
	public void onStart() {
		super.onStart();
		// track page
		AdditionalParameters additionalParameters = new AdditionalParameters();
		// onStart also runs when the dialog comes back after being stopped; it then reports the
		// last selected page, not page 1.
		additionalParameters.addParameter("tutorial_step_number", String.valueOf(mCurrentPage));
		PrimoHelper.trackPage(getActivity(), "tutorial_page", TrackingParameters.getInstance(getActivity()).getJsonObject(additionalParameters));

		// Tealium : start
		HashMap<String, String> params = TealiumUtils.createOnPageLoadStub(getActivity(), LVTutoView.TEALIUM_TAG_TUTORIAL, "Tutorial");
		TealiumUtils.trackPage(getActivity(), "LVPass/" + LVTutoView.TEALIUM_TAG_TUTORIAL, LVTutoView.TEALIUM_TAG_TUTORIAL, params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// get views
		mRootView = inflater.inflate(R.layout.tuto_view, container, false);

		mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);
		// Child fragment manager so the slide fragments belong to this dialog rather than to the
		// activity.
		mSlidePagerAdapter = new SlidePagerAdapter(getChildFragmentManager(), images);
		mSlidePagerAdapter.setDelegate(this);

		mViewPager.setAdapter(mSlidePagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		// Keeps one slide on each side of the current one alive. Slides further away are destroyed
		// and rebuilt later through getItem.
		mViewPager.setOffscreenPageLimit(1);

		mIndicator = (CirclePageIndicator) mRootView.findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
		mIndicator.setPageColor(getResources().getColor(R.color.bulle_gray));
		mIndicator.setFillColor(getResources().getColor(R.color.white));
		mIndicator.setStrokeWidth(0);
		mIndicator.setSnap(true);
		// The dialog is registered as page listener on both the pager and the indicator;
		// onPageSelected is the only callback that does any work.
		mIndicator.setOnPageChangeListener(this);

		mCloseBtn = (ImageButton) mRootView.findViewById(R.id.button_close);
		mDismissBtn = (Button) mRootView.findViewById(R.id.button_dismiss);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// track event in close tuto
				try {
					LVBaseActivity activity = (LVBaseActivity) getActivity();
					if (activity.getCloseTutorialTag() != null) {
						AdditionalParameters params = new TutorialParameters.Builder().setStepNumber(mCurrentPage).build();
						PrimoHelper.trackEvent(activity, activity.getCloseTutorialTag().getTag(), TrackingParameters.getInstance(activity).getJsonObject(params));

					}
				} catch (ClassCastException e) {
					e.printStackTrace();
				}

				dismiss();
			}
		};

		mCloseBtn.setOnClickListener(clickListener);
		mDismissBtn.setOnClickListener(clickListener);

		// DialogFragment creates its dialog before onCreateView, so getDialog is available here.
		this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {

					// track event
					PrimoHelper.trackEvent(getActivity(), "click_devicenativebackbutton", TrackingParameters.getInstance(getActivity()).getJsonObject());

					LVTutoView.this.getDialog().dismiss();
				}

				// Returns true for every key, so the dialog consumes all key events, not only
				// Back.
				return true;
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
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * State adapter: each slide fragment is created on demand by getItem and can be destroyed and
	 * rebuilt as the user pages.
	 */
	private class SlidePagerAdapter extends FragmentStatePagerAdapter {
		private LVTutoView tutoView;

		private int[] mImages;

		/**
		 * Class Constructor.
		 * 
		 * @param fm
		 */
		public SlidePagerAdapter(FragmentManager fm, int[] images) {
			super(fm);
			mImages = images;
		}

		@Override
		public Fragment getItem(int position) {

			// For position 2 of 3: index 2, count 3, label "3", image tuto_image3 and text
			// tuto_text_3. Index equals count minus 1, so that slide shows the start button.
			Bundle params = new Bundle();
			params.putInt(LVTutoSlidePageFragment.SLIDE_INDEX, position);
			params.putInt(LVTutoSlidePageFragment.SLIDE_COUNT, getCount());
			params.putInt(LVTutoSlidePageFragment.SRC_PATH, this.mImages[position]);
			params.putString(LVTutoSlidePageFragment.TUTO_TEXT_INDEX, String.valueOf(position + 1));
			Context context = null;
			try {
				context = getActivity();
				// Without an attached activity there is no context to resolve the string, so the
				// text key is left out and the slide shows no text.
				if (context != null) {
					params.putString(LVTutoSlidePageFragment.TUTO_TEXT, context.getString(texts[position]));
				}
			} catch (IllegalStateException e) {
				Log.e("IllegalStateException", e);
			}

			LVTutoSlidePageFragment pageFragment = LVTutoSlidePageFragment.newInstance(params);
			pageFragment.setDelegate(tutoView);
			return pageFragment;
		}

		@Override
		public int getCount() {
			return this.mImages.length;
		}

		public void setDelegate(LVTutoView tutoView) {
			this.tutoView = tutoView;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int page) {
		String pageName = "Tutorial/Page" + String.valueOf(page);

		if (mCurrentPage < page + 1) {
			// track event
			PrimoHelper.trackEvent(getActivity(), "swipe_left", TrackingParameters.getInstance(getActivity()).getJsonObject(new TutorialParameters.Builder().setStepNumber(page + 1).build()));
			// track page
			AdditionalParameters additionalParameters = new AdditionalParameters();
			additionalParameters.addParameter("tutorial_step_number", String.valueOf(page + 1));
			PrimoHelper.trackPage(getActivity(), "tutorial_page", TrackingParameters.getInstance(getActivity()).getJsonObject(additionalParameters));

		} else if (mCurrentPage > page + 1) {
			// track event
			PrimoHelper.trackEvent(getActivity(), "swipe_right", TrackingParameters.getInstance(getActivity()).getJsonObject(new TutorialParameters.Builder().setStepNumber(page + 1).build()));
			// track page
			AdditionalParameters additionalParameters = new AdditionalParameters();
			additionalParameters.addParameter("tutorial_step_number", String.valueOf(page + 1));
			PrimoHelper.trackPage(getActivity(), "tutorial_page", TrackingParameters.getInstance(getActivity()).getJsonObject(additionalParameters));

		}

		// Updated after the comparison so the next selection is measured against this page.
		mCurrentPage = page + 1;

		// Tealium : swipe
		TealiumUtils.trackEvent("Tutorial", "Tutorial/Page" + mCurrentPage);

	}

}
