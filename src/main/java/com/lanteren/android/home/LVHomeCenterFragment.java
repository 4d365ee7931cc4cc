/*
 * Drives the home screen's centre overlay: a scan-info panel, a scan-failed panel and a loader,
 * each faded over 300 ms against five filter views that fade the opposite way. showProgress fades
 * out whichever panel is visible before starting the loader, and onResume fades out a loader still
 * visible from before. A fading-out panel stays VISIBLE until its animation ends and is then set
 * GONE. hideContent sets a flag that turns showInfo into a no-op until showContent clears it.
 */
package com.lanteren.android.home;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanteren.android.R;
import com.lanteren.android.base.custom.LVTextView;

public class LVHomeCenterFragment extends Fragment {

	private ViewGroup mViewGroup;
	private View mFilterViewTop;
	private View mFilterViewBottom;
	private View mFilterViewRight;
	private View mFilterViewUnblockBottom;
	private ViewGroup mLayoutScanInfo;
	private View mFilterViewLeft;
	private ViewGroup mLayoutScanFailed;
	/**
	 * Set by hideContent and cleared by showContent; while true, showInfo does nothing.
	 */
	private boolean isInfoHidde = false;
	private View mCornersLayout;
	private View mScanBtnLayout;
	private ViewGroup mLayoutLoader;
	private ImageView mLoader;
	private View mLoaderText;
	private ProgressBar mCapaignProgress;
	private View mWaitForCampaignText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		mViewGroup = (ViewGroup) inflater.inflate(R.layout.home_center_fragment,
				container, false);
		
		mScanBtnLayout = mViewGroup.findViewById(R.id.scan_button_layout);
		mCornersLayout = mViewGroup.findViewById(R.id.scan_corners);
		mLoader = (ImageView) mViewGroup.findViewById(R.id.loader);
		mLoaderText = (LVTextView) mViewGroup.findViewById(R.id.loader_text);
		mFilterViewTop = mViewGroup.findViewById(R.id.view_filter_top);
		mFilterViewBottom = mViewGroup.findViewById(R.id.view_filter_bottom);
		mFilterViewLeft = mViewGroup.findViewById(R.id.view_filter_left);
		mFilterViewRight = mViewGroup.findViewById(R.id.view_filter_right);
		mFilterViewUnblockBottom = mViewGroup.findViewById(R.id.view_filter_unblock_bottom);
		mWaitForCampaignText = mViewGroup.findViewById(R.id.waitForCampaignText);
 
		// Scan info
		mLayoutLoader = (ViewGroup) mViewGroup.findViewById(R.id.layout_loader);
		mLayoutScanInfo = (ViewGroup) mViewGroup.findViewById(R.id.layout_scan_info);
		mLayoutScanFailed = (ViewGroup) mViewGroup.findViewById(R.id.layout_scan_failed);
		mCapaignProgress = (ProgressBar) mViewGroup.findViewById(R.id.campaignProgress);
		return mViewGroup;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	};

	@Override
	public void onResume() {
		super.onResume();

		// A loader still visible when the fragment resumes is faded out; the null check skips this
		// when the layout was not found.
		if (mLayoutLoader != null && mLayoutLoader.getVisibility() == View.VISIBLE) {
			showProgress(false);
		}
	};

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * fillAfter keeps the final alpha after the animation ends, so a filter view faded to 0 stays
	 * VISIBLE but transparent until faded back.
	 */
	private Animation createAlphaAnimation(float fromAlpha, float toAlpha, long during) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(during);
		alphaAnimation.setFillAfter(true);
		return alphaAnimation;
	}
	
	/**
	 * No fillAfter here: the listener sets the target GONE when the 300 ms fade ends, and only
	 * from then on do the VISIBLE checks in showProgress and isShowFailedScanView see it as
	 * hidden.
	 */
	private Animation createHideAnimation(View target) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(300);
		alphaAnimation.setAnimationListener(new LVHomeCenterHideAnimationListener(target));
		return alphaAnimation;
	}
	
	private class LVHomeCenterHideAnimationListener implements Animation.AnimationListener {
		private View mTarget;
		
		public LVHomeCenterHideAnimationListener(View target) {
			mTarget = target;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			mTarget.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}

		@Override
		public void onAnimationStart(Animation animation) {}
	}
	
	/**
	 * Showing the info panel fades the filter views to 0; hiding it fades them back to 1.
	 */
	public void showInfo(boolean isShow) {
		if (!isInfoHidde) {
			Animation alphaAnimationShow = createAlphaAnimation(0, 1, 300);
			Animation alphaAnimationHide = createAlphaAnimation(1, 0, 300);
			
			if (isShow) {
				// The panel must be VISIBLE before the fade-in starts, or the animation would run
				// on a view that is not drawn.
				mLayoutScanInfo.setVisibility(View.VISIBLE);
			}
			
			mLayoutScanInfo.startAnimation(isShow ? alphaAnimationShow : createHideAnimation(mLayoutScanInfo));
			mFilterViewTop.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
			mFilterViewBottom.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
			mFilterViewLeft.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
			mFilterViewRight.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
			mFilterViewUnblockBottom.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
		}
	}
	
	/**
	 * Same pairing as showInfo for the failed panel, but isInfoHidde does not block it.
	 */
	public void showFailedView(boolean isShow) {
		Animation alphaAnimationShow = createAlphaAnimation(0, 1, 300);
		Animation alphaAnimationHide = createAlphaAnimation(1, 0, 300);
		
		if (isShow) {
			mLayoutScanFailed.setVisibility(View.VISIBLE);
		}
		
		mLayoutScanFailed.startAnimation(isShow ? alphaAnimationShow : createHideAnimation(mLayoutScanFailed));
		mFilterViewTop.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
		mFilterViewBottom.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
		mFilterViewLeft.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
		mFilterViewRight.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
		mFilterViewUnblockBottom.startAnimation(isShow ? alphaAnimationHide : alphaAnimationShow);
	}
	
	public void showProgress(boolean isVisible) {
		Animation alphaAnimationShow = createAlphaAnimation(0, 1, 300);
		
		if (isVisible) {
			// Both checks read visibility, not alpha, so a panel already GONE through
			// createHideAnimation or hideContent is skipped.
			if (mLayoutScanInfo != null && mLayoutScanInfo.getVisibility() == View.VISIBLE) {
				showInfo(false);
			}
			
			if (mLayoutScanFailed != null && mLayoutScanFailed.getVisibility() == View.VISIBLE) {
				showFailedView(false);
			}
			
			// The linear interpolator runs anim_loader at a constant rate instead of easing in and
			// out.
			Animation loaderAnimation = AnimationUtils.loadAnimation(getActivity(),	R.anim.anim_loader);
			loaderAnimation.setInterpolator(new LinearInterpolator());
			mLoader.startAnimation(loaderAnimation);
			mLayoutLoader.setVisibility(View.VISIBLE);
		} else {
			mLoader.clearAnimation();
		}
		
		// Hiding relies on createHideAnimation to set the loader GONE; showing sets it VISIBLE
		// above.
		mLayoutLoader.startAnimation(isVisible ? alphaAnimationShow : createHideAnimation(mLayoutLoader));
	}
	
	public void showUnblockMarginBottom(boolean isShow) {
		// getDimension returns pixels as a float, truncated here; a height of 0 collapses the
		// strip.
		int height = isShow ? (int) getResources().getDimension(R.dimen.home_center_unblock_margin_bottom) : 0;
		ViewGroup.LayoutParams lp = mFilterViewUnblockBottom.getLayoutParams();
		// The params are set back on the view so a layout pass is requested for the new height.
		lp.height = height;
		mFilterViewUnblockBottom.setLayoutParams(lp);
	}
	
	/**
	 * Still true during the 300 ms fade-out after showFailedView(false), since GONE is set only
	 * when that fade ends.
	 */
	public boolean isShowFailedScanView() {
		return mLayoutScanFailed.getVisibility() == View.VISIBLE;
	}
	
	public boolean isWaitForCampaignViewShown() {
		return mWaitForCampaignText.getVisibility() == View.VISIBLE;
	}

	/**
	 * The bar is reset to 0 after the loader starts, so each new wait begins from an empty bar.
	 */
	public void showWaitForCampaignView() {
		mWaitForCampaignText.setVisibility(View.VISIBLE);
		mCapaignProgress.setVisibility(View.VISIBLE);
		showProgress(true);
		mCapaignProgress.setProgress(0);
	}

	public void hideWaitForCampaignView() {
		showProgress(false);
		// INVISIBLE keeps the text and bar in the layout so nearby views do not shift, and
		// isWaitForCampaignViewShown returns false right after this call.
		mCapaignProgress.setVisibility(View.INVISIBLE);
		mWaitForCampaignText.setVisibility(View.INVISIBLE);
	}

	/**
	 * ProgressBar clamps value to its 0..max range.
	 */
	public void setCampaignProgress(int value) {
		mCapaignProgress.setProgress(value);		
	}

	/**
	 * Sets the views GONE without animation, so a later showProgress(true) finds the info panel
	 * not VISIBLE and skips showInfo.
	 */
	public void hideContent() {
		isInfoHidde = true;
		mLayoutScanInfo.setVisibility(View.GONE);
		mCornersLayout.setVisibility(View.GONE);
		mScanBtnLayout.setVisibility(View.GONE);
	}

	public void showContent() {
		// The panels reappear with no fade, and the filter views keep whatever alpha their last
		// animation left.
		isInfoHidde = false;
		mCornersLayout.setVisibility(View.VISIBLE);
		mLayoutScanInfo.setVisibility(View.VISIBLE);
		mScanBtnLayout.setVisibility(View.VISIBLE);
	}

	


}
