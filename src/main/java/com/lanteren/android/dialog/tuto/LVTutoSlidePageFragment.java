/*
 * Shows one tutorial slide with an image, a number label, some text and a start button, all driven
 * by a Bundle of the keys declared below. The Bundle is applied twice: once by setParams while the
 * fragment is being built, before any view exists, and again in onCreateView once the views are
 * inflated. Only the second pass can change views. The start button is visible only on the last
 * slide. Clicking it records two tracking events and hands the click to the hosting activity.
 */
package com.lanteren.android.dialog.tuto;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseActivity;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TutorialParameters;
import com.lanteren.tealium.TealiumUtils;

public class LVTutoSlidePageFragment extends Fragment {
	/**
	 * Bundle keys that the pager adapter writes and this fragment reads back when it fills in the
	 * slide.
	 */
	public static String SRC_PATH = "src_path";
	public static String TUTO_TEXT_INDEX = "index";
	public static String TUTO_TEXT = "text";
	public static String SLIDE_INDEX = "slide_index";
	public static String SLIDE_COUNT = "slide_count";
	private LVTutoView delegate = null;
	private TextView mIndexTextView;
	private TextView mTextView;
	/**
	 * This is set by setParams or, after the system recreates the fragment, taken from
	 * getArguments in onCreateView.
	 */
	private Bundle mParams;
	private ImageView mImageView;
	private ViewGroup rootView;

	/**
	 * The Bundle is kept as a field and also set as fragment arguments, so it is restored from the
	 * arguments if the system recreates the fragment.
	 */
	public static LVTutoSlidePageFragment newInstance(Bundle params) {
		LVTutoSlidePageFragment slidePagerFragment = new LVTutoSlidePageFragment();
		slidePagerFragment.setArguments(params);
		slidePagerFragment.setParams(params);
		return slidePagerFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The last two arguments ensure LayoutParams are inflated properly.
		rootView = (ViewGroup) inflater.inflate(R.layout.tuto_slide_fragment, container, false);
		mImageView = (ImageView) rootView.findViewById(R.id.imageView);
		mIndexTextView = (TextView) rootView.findViewById(R.id.index_textview);
		mTextView = (TextView) rootView.findViewById(R.id.text_textview);

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// A recreated fragment never passes through newInstance, so its parameters have to come
		// from the saved arguments.
		if (mParams == null) {
			mParams = getArguments();
		}

		if (mParams != null) {
			try {
				int path = mParams.getInt(SRC_PATH);
				// Bundle.getInt returns 0 for a missing key, so 0 is treated as "no image".
				if (path != 0) {
					if (mImageView != null)
						mImageView.setImageDrawable(getResources().getDrawable(path));
				}
			} catch (OutOfMemoryError e) {
				Log.e(e);
			}
			String index = mParams.getString(TUTO_TEXT_INDEX);
			if (index != null) {
				if (mImageView != null)
					mIndexTextView.setText(index);
			}
			String text = mParams.getString(TUTO_TEXT);
			if (text != null) {
				if (mTextView != null)
					mTextView.setText(text);
			}

			int slideIndex = mParams.getInt(SLIDE_INDEX);
			int slideCount = mParams.getInt(SLIDE_COUNT);

			// With a count of 3, only index 2 shows the button. If both keys are missing, both
			// read 0, and 0 == -1 is false, so the button stays hidden.
			if (slideIndex == slideCount - 1) {
				showStartNowButton();
			} else {
				hideStartNowButton();
			}

		}

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onStartNowButtonClicked(v);
			}
		};

		LVTextView startNowButton = (LVTextView) rootView.findViewById(R.id.startNowButton);
		startNowButton.setOnClickListener(clickListener);

		return rootView;
	}

	/**
	 * Reports the slide count as the step number, because the button is visible only on the last
	 * slide. The host activity must be an LVBaseActivity or the cast throws.
	 */
	public void onStartNowButtonClicked(View v) {
		// track event
		PrimoHelper.trackEvent(getActivity(), "start_now", TrackingParameters.getInstance(getActivity()).getJsonObject(new TutorialParameters.Builder().setStepNumber(this.mParams.getInt(SLIDE_COUNT)).build()));
		LVBaseActivity maman = (LVBaseActivity) getActivity();
		maman.onStartNowButtonClicked(v);

		// Tealium : start now
		TealiumUtils.trackEvent("Tutorial", "StartNow");
	}

	public void showStartNowButton() {
		// rootView is null until onCreateView runs, as it is when newInstance calls setParams; the
		// resulting NullPointerException is swallowed, so the call does nothing.
		try {
			LVTextView startNow = (LVTextView) rootView.findViewById(R.id.startNowButton);
			startNow.setVisibility(View.VISIBLE);
		} catch (NullPointerException npe) {

		}
	}

	public void hideStartNowButton() {
		try {
			LVTextView startNow = (LVTextView) rootView.findViewById(R.id.startNowButton);
			startNow.setVisibility(View.INVISIBLE);
		} catch (NullPointerException npe) {

		}
	}

	public void setDelegate(LVTutoView delegate) {
		this.delegate = delegate;
	}

	/**
	 * At newInstance time the view fields are still null, so only the button show/hide step runs,
	 * and it does nothing. The views are filled in later by onCreateView.
	 */
	public void setParams(Bundle params) {
		mParams = params;
		if (mParams != null) {
			try {
				int path = mParams.getInt(SRC_PATH);
				if (path != 0) {
					if (mImageView != null)
						mImageView.setImageDrawable(getResources().getDrawable(path));
				}
			} catch (OutOfMemoryError e) {
				Log.e(e);
			}
			String index = mParams.getString(TUTO_TEXT_INDEX);
			if (index != null) {
				if (mImageView != null)
					mIndexTextView.setText(index);
			}
			String text = mParams.getString(TUTO_TEXT);
			if (text != null) {
				if (mTextView != null)
					mTextView.setText(text);
			}

			int slideIndex = mParams.getInt(SLIDE_INDEX);
			int slideCount = mParams.getInt(SLIDE_COUNT);

			if (slideIndex == slideCount - 1) {
				showStartNowButton();
			} else {
				hideStartNowButton();
			}

		}
	}


}
