/*
 * Shows a slide-up panel on the home screen that lists the unlocked campaigns under an arrow icon.
 * onCreateView inflates the layout, works out trans_y (how far the content moves between expanded
 * and collapsed) and wires up list clicks. Each onResume rebuilds the list, resizes the content,
 * and after a 100 ms delay either plays a one-time peek animation or parks the panel shifted down
 * by trans_y. The open and close methods come in two forms: the boolean ones use view Animations
 * and then move the real layout, and the no-argument ones use property translation. All of them
 * share the isAnimating and isClosed flags, which gate one another.
 */
package com.lanteren.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbenor.utils.log.Log;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lanteren.android.R;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.master.LVMasterActivity;
import com.lanteren.android.tracking.CampaignParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.LVCampaign;
import com.lanteren.tealium.TealiumUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LVHomeUnblockFragment extends Fragment{
	/**
	 * Pixel distance the content travels, equal to the content height minus the collapsed header
	 * height. For example, 300 − 60 gives 240. onCreateView and onResume both recompute it.
	 */
	private float trans_y=0;
	private ImageView mArrow;
	private ListView mListView;
	private LVHomeUnblockAdapter mAdapter;
	private ViewGroup mViewGroup;
	
	private ViewGroup mContentView;
	
	/**
	 * Set while any panel animation runs. Clicks, open, close and toggle do nothing while it is
	 * true, so motions cannot overlap.
	 */
	private boolean isAnimating;
	
	/**
	 * True once the content sits translated down by trans_y. beginShow, the re-park in onResume
	 * and the close methods set it, and the open methods clear it.
	 */
	private boolean isClosed;
	
	/**
	 * The same list instance goes to the adapter in onResume, so a list position indexes straight
	 * into it.
	 */
	private List<Campaign> mUnLockeds ;
	
	/**
	 * Limits the peek animation to the first onResume of this fragment instance.
	 */
	private boolean animationShown = false;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("trans_y = " +getResources().getDimension(R.dimen.home_unblock_expand_height)+" - "+getResources().getDimension(R.dimen.home_unblock_collapsed_height));
		trans_y = getResources().getDimension(R.dimen.home_unblock_expand_height) - getResources().getDimension(R.dimen.home_unblock_collapsed_height);
		super.onCreateView(inflater, container, savedInstanceState);
		mViewGroup = (ViewGroup) inflater.inflate(R.layout.home_unblock_fragment, container, false);
		mContentView = (ViewGroup) mViewGroup.findViewById(R.id.unblok_content);

		//设置内容高度，只有一个产品时例外
		LVCampaign campaigns = LVDataManager.getCampaigns(getActivity());
		List<Campaign> unLockeds = campaigns.getUnLockedCampaigns();
		// With a single campaign the content shrinks to the one-item height and trans_y follows.
		// For example, 120 − 60 gives 60.
		if(unLockeds.size() == 1){
			float one_item_height = getResources().getDimension(R.dimen.home_unblock_expand_one_item_height);
			ViewGroup.LayoutParams params = mContentView.getLayoutParams();
			params.height = (int) one_item_height;
			trans_y = one_item_height - getResources().getDimension(R.dimen.home_unblock_collapsed_height);
		}
		
		ViewTreeObserver observer = mContentView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
			}
		});
	
		mArrow=(ImageView) mViewGroup.findViewById(R.id.arrow);
		mListView=(ListView) mViewGroup.findViewById(R.id.listView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks are ignored while the panel moves.
				if(!isAnimating){
					
					final Campaign campaign = mUnLockeds.get(position);
					
					
					// Requested content and product are cleared so the next screen works from the
					// campaign alone.
					LVDataManager.setCurrentCampaign(campaign);
					LVDataManager.setRequestedContent(null);
					LVDataManager.setRequestedProduct(null);
					
					if(campaign.isOpenable(getActivity())){
						
						// An openable but disabled campaign only shows an alert; no tracking or
						// navigation follows.
						if (!campaign.getEnabled()) {
							String context = getString(R.string.noLongerCampaign);
							LVAlertPopUpHelper.showAlert(getActivity(), context);
							return;
						}
						
						final JSONObject json = new JSONObject();
						try {
							json.put("content_id", String.valueOf(campaign.getId()));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						/** Primo Tracking **/
						if(getActivity() instanceof LVHomeActivity){
							((LVHomeActivity)getActivity()).isScanSucess = true;
						}
						PrimoHelper.trackEvent(getActivity(), "click_unlocked_content", 
								TrackingParameters.getInstance(getActivity()).getJsonObject(new CampaignParameters.Builder()
							.setCampaignId(String.valueOf(campaign.getId()))
							.setCampaignName(campaign.getCampaign_tag()).build()));
										
							Intent intent = new Intent(getActivity(), LVMasterActivity.class);
							intent.putExtra("selected content", "false");
							TealiumUtils.trackEvent("Footer", "UnlockContent/"+campaign.getCampaign_tag());
							startActivity(intent);
						
					}else{
						// A campaign that cannot open yet is recorded as requested, and the host,
						// cast to LVHomeActivity, shows a waiting dialog.
						android.util.Log.d("nsync", "want open campaign " + campaign.getId());
						LVDataManager.setRequestedCampaignId(campaign.getId());
						LVDataManager.setCurrentCampaign(campaign);
						LVDataManager.setRequestedContent(null);
						LVDataManager.setRequestedProduct(null);
						((LVHomeActivity) getActivity()).showWaitingForCampaignDialog();
					}
					
					
					
				}
			}
		});
		return mViewGroup;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// The list is rebuilt on every resume so it reflects the current campaign data.
		final LVCampaign campaigns = LVDataManager.getCampaigns(getActivity());
		
		mUnLockeds = campaigns.getUnLockedCampaigns();
		
		mAdapter = new LVHomeUnblockAdapter(getActivity(), mUnLockeds);
		mListView.setAdapter(mAdapter);
		
		Log.v("onResume mUnLockeds.size() =" + mUnLockeds.size());
		
		float trans_height = 0;
		if(mUnLockeds.size() == 1){
			trans_height = getResources().getDimension(R.dimen.home_unblock_expand_one_item_height);
		}else{
			trans_height = getResources().getDimension(R.dimen.home_unblock_expand_height);;
		}
		
		ViewGroup.LayoutParams params = mContentView.getLayoutParams();
		params.height = (int) trans_height;
		trans_y = trans_height - getResources().getDimension(R.dimen.home_unblock_collapsed_height);
		Log.v("onResume trans_y =" + trans_y);
		
		
		// Positioning and animation only happen while the panel is visible; showBlockView(false)
		// makes it GONE and skips this block.
		if(mViewGroup.getVisibility() == View.VISIBLE){
			
			isAnimating = true;
			
			// The content starts shifted down by trans_y with the arrow at 0, which is the
			// collapsed pose.
			ViewHelper.setTranslationY(mContentView, trans_y);
			ViewHelper.setRotation(mArrow,0);
			
			// The Handler binds to the calling thread's looper; onResume runs on the main thread,
			// so the callback touches views safely 100 ms later.
			Handler handler  = new Handler(new Handler.Callback() {
				
				@Override
				public boolean handleMessage(Message msg) {
					
					ViewHelper.setTranslationY(mContentView, 0);
					
					// Later resumes skip the peek: the panel is re-parked collapsed, isClosed is
					// set and input unlocks.
					if(animationShown){
						
						ViewHelper.setTranslationY(mContentView, trans_y);
						ViewHelper.setRotation(mArrow, 0);
						isAnimating = false;
						isClosed = true;
						
						
					}else{
						beginShow();
						animationShown = true;
					}
					return false;
				}
			});
			
			
			handler.sendEmptyMessageDelayed(0, 100);
		}
		
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// This only acts when isClosed is true and nothing is animating. In that case the layout
		// moves up by trans_y with no animation.
		openBlockView(false);
	}

	public void showBlockView(boolean isShow){
		mViewGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	
	/**
	 * @param diff_y -	content top变化的距离 y
	 */
	private void layoutContentView(int diff_y){
		
		int[] pos = new int[] { 
				mContentView.getLeft() ,
				mContentView.getTop() + diff_y,
				mContentView.getRight(),
				mContentView.getBottom() + diff_y};
		mContentView.layout(pos[0], pos[1], pos[2], pos[3]);
	}
	
	/**
	 * Rotates about the view's centre; fillAfter keeps the final angle on screen after the
	 * animation ends.
	 */
	private Animation createRotationAnimation(float fromDegrees, float toDegrees,long during){
		Animation animation = new RotateAnimation(
				fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(during);
		return animation;
	}
	
	
	/**
	 * fillAfter is false, so the drawn offset drops at the end and the listener must move the real
	 * layout to keep the new position.
	 */
	private Animation createTranslateYAnimation(final float fromY, final float toY, long during){
		Animation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setFillAfter(false);
		animation.setFillBefore(true);
        animation.setFillEnabled(true);
		animation.setDuration(during);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animatio) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画结束后移动实际布局（SDK 19 以下总是移动）
				int versionSDK = Integer.valueOf(android.os.Build.VERSION.SDK);
				
				// The layout moves by toY − fromY. Open is 0→−240, which shifts by −240. Close on
				// SDK below 19 is 0→240, which shifts by +240. Close on 19+ is −240→0; toY is 0,
				// so no shift follows.
				if(toY != 0 || versionSDK <19){
					layoutContentView((int) (toY - fromY));
				}
				
				// Input unlocks only after the layout move above.
				isAnimating = false;
			}
		});
		return animation;
	}
	
	
	private void beginShow(){
		
		Log.v("beginShow trans_y =" + trans_y);
		isAnimating = true;
		
		// Rises from trans_y to 0 over 650 ms after a 100 ms offset, then repeats once in reverse
		// to sink back. That is 1300 ms of motion in all.
		Animation animation = new TranslateAnimation(0, 0, trans_y, 0);
		
        animation.setDuration(650);
        animation.setStartOffset(100);
        animation.setRepeatCount(1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// The arrow flips to 180 at the turnaround, while the panel is fully raised.
				ViewHelper.setRotation(mArrow, 180);
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				isClosed = true;
				// The end state mirrors the onResume re-park: translated by trans_y, arrow at 0,
				// closed.
				ViewHelper.setTranslationY(mContentView, trans_y);
				ViewHelper.setRotation(mArrow, 0);
			}
		});
        
		mContentView.startAnimation(animation);
	}
	


	// 小箭头 0 -> 180
	// 下拉内容 top的变化 = content的高度 - head的高度
	public void openBlockView(boolean animed) {

		if (isClosed && !isAnimating) {
			
			isClosed = false;
			Log.v("beginShow trans_y =" + trans_y);
			
			// 第一步 先做箭头的反转
			if (animed) {
				
				isAnimating = true;
				mArrow.startAnimation(createRotationAnimation(0, 180, 300));
				
				int versionSDK = Build.VERSION.SDK_INT;
				mContentView.startAnimation(createTranslateYAnimation(0, - trans_y, 3000));
				
			} else {
				layoutContentView(- (int) trans_y);
			}

		}

	}
	
	
	public void closeBlockView(boolean animed){
		
		// This is the mirror of openBlockView(boolean) and needs an open, idle panel.
		if (!isClosed && !isAnimating) {

			isClosed = true;
			Log.v("beginClose trans_y =" + trans_y);
			
			if (animed) {
				
				isAnimating = true;
				mArrow.startAnimation(createRotationAnimation(180, 360, 300));
				
				int versionSDK = Build.VERSION.SDK_INT;
				
				// Below SDK 19 the content animates from 0 to +trans_y and is then relaid out
				// down. On 19+ it animates from −trans_y back to 0 with no relayout afterward.
				if(versionSDK <19){
					mContentView.startAnimation(createTranslateYAnimation(0, trans_y, 300));
				}else{
					mContentView.startAnimation(createTranslateYAnimation(-trans_y, 0, 300));
				}
			
				
			} else {
				layoutContentView((int) trans_y);
			}
			
		}

	}
	
	
	/**
	 * Toggling uses the no-argument property-animation versions, not the boolean ones.
	 */
	public void toggleBlockView(){
		if (!isAnimating) {
			if(isClosed){
				openBlockView();
			}else{
				closeBlockView();
			}
		}
		
	}
	
	/**
	 * Returns isClosed, which is true while the content is shifted down by trans_y.
	 */
	public boolean isExpand(){
		return isClosed;
	}
	
	
	/**
	 * Adds −trans_y to the current translation over 500 ms, for example 240 to 0. Unlike the
	 * boolean form it does not check isClosed, and it updates the flags and the arrow only when
	 * the animation ends.
	 */
	public void openBlockView(){
		
		isAnimating = true;
		
		ViewPropertyAnimator.animate(mContentView).translationYBy(-trans_y).setDuration(500).setListener(new AnimatorListenerAdapter(){

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				isClosed = false;
				isAnimating = false;
				ViewHelper.setRotation(mArrow, 180);
			}
			
		}).start();
		
		
	}
	
	
	/**
	 * Adds +trans_y to the current translation over 500 ms, for example 0 to 240. At the end it
	 * sets isClosed and resets the arrow to 0.
	 */
	public void closeBlockView(){
	
		isAnimating  = true;
		
		ViewPropertyAnimator.animate(mContentView).translationYBy(trans_y).setDuration(500).setListener(new AnimatorListenerAdapter(){

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				isClosed = true;
				isAnimating = false;
				ViewHelper.setRotation(mArrow, 0);
			}
			
		}).start();
		
	}

}
