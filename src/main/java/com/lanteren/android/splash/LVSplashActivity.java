/*
 * Shows a splash screen that runs a chain of animations on the app icon, then opens the home
 * screen, forwarding any deep-link crawler parsed from a VIEW intent. onCreate and onNewIntent
 * pass the intent to checkForUrl. onCreate also sizes the filter views and waits for the first
 * layout pass to start playAnimation2. Every animation reports back to this activity as its
 * listener. onAnimationEnd uses animationState as a small state machine: it moves from
 * playAnimation2 to playAnimation3, then playAnimation4, then gotoNextActivity. gotoNextActivity
 * starts the home activity unless mIsCrawling holds it back.
 */
package com.lanteren.android.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseFullScreenActivity;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.NotificationURLHelper;
import com.lanteren.android.home.LVHomeActivity;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.LVCampaign;

import java.util.Arrays;
import java.util.List;

public class LVSplashActivity extends LVBaseFullScreenActivity implements Animator.AnimatorListener {
    private View mFilterViewTop;
    private View mFilterViewBottom;
    private ImageView mImageViewScan;
    private ImageView mImageIconApp;
    private ImageView mLoadingImageView;
    private ViewGroup mMainLayout;
    private View mViewBg;

    /**
     * Set only by checkForUrl when the URL splits cleanly, and sent to the home activity as the
     * CRAWLER extra; it stays null when no usable deep link arrived.
     */
    private NotificationURLHelper.ActivityCrawler mNotificationCrawler;
    
    /**
     * While mIsCrawling is true, gotoNextActivity does not launch anything and only raises
     * mIsWaitingToGoToNextActivity.
     */
    private boolean mIsCrawling;
    private boolean mIsWaitingToGoToNextActivity;
    
    private static final boolean WAIT_FOR_FULL_ANIMATION = false;
    /**
     * Animation state codes, matched only by equality in onAnimationEnd, so their numeric gaps
     * carry no meaning; the order comes from the switch alone.
     */
    private static final int Animation_01 = 0;
    private static final int Animation_02 = 1;
    private static final int Animation_03 = 16;
    private static final int Animation_04 = 17;
    private static final int Animation_05 = 256;
    
    /**
     * -1 means no animation has started yet; the layout listener uses this to start the chain
     * exactly once.
     */
    int animationState = -1;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.i("ALEX", "CREATE");
    	super.onCreate(savedInstanceState);
    	Crashlytics.start(this);
        setContentView(R.layout.splash_activity);
        mLoadingImageView = ((ImageView) findViewById(R.id.img_loading));
        
	   checkForUrl(getIntent());
	        
	  	
	      mFilterViewTop = findViewById(R.id.view_filter_top);
	      mFilterViewBottom = findViewById(R.id.view_filter_bottom);
	      mMainLayout = (ViewGroup) findViewById(R.id.main_layout);
	      mImageViewScan = (ImageView) findViewById(R.id.imageview_scan_bg);
	      mImageIconApp = (ImageView) findViewById(R.id.imageView_app);
	      mViewBg = findViewById(R.id.view_bg);
	      // Must run after the filter views are looked up, because resetLayout returns early when
	      // either of them is null.
	      resetLayout();
	      // The scan image stays hidden until playAnimation4 makes it visible and fades it in.
	      mImageViewScan.setVisibility(View.INVISIBLE);
	           
	       ViewTreeObserver observer = mImageIconApp.getViewTreeObserver();
	       // The chain starts from a layout callback because playAnimation2 reads measured widths
	       // and window positions, which are not set before layout. The listener is never removed
	       // and fires on every layout pass, so the animationState check keeps the chain from
	       // restarting.
	       observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				 int loc[] = new int[2];
				 mImageViewScan.getLocationInWindow(loc);
				 int loc2[] = new int[2];
				 mImageIconApp.getLocationInWindow(loc2);
				 com.fenbenor.utils.log.Log.v("loc[1] = " + loc[1] + "loc2[1] = " + loc2[1]);
				if (animationState < 0) {
					playAnimation2();
					animationState = Animation_02;
				}
			}
		});
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	Log.i("ALEX", "NEW INTENT");
    	super.onNewIntent(intent);
	   	// When the running activity receives a new intent, the URL is parsed again; the crawler is
	   	// replaced only if the new URL splits cleanly.
	   	checkForUrl(intent);
    }
	
   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
	Log.i("ALEX", "postcreate");
	super.onPostCreate(savedInstanceState);
	}
	
    private void checkForUrl(Intent intent){
    	if (Intent.ACTION_VIEW.equals(intent.getAction())) {
	        Uri uri = intent.getData();
	        Log.i(getClass().getName(), "Loading app via "+uri.toString());
	        if(uri.toString().split("lvpass:/").length != 2){
	        	Log.w(getClass().getName(), "Malformed url. Splitting by lvpass:/ has not yielded a single url \ne.g. lvpass://test would resolve to /test");
	        	Log.w(getClass().getName(), "Returned: "+Arrays.toString(uri.toString().split("lvpass:/")));
	        }else{
	        	Log.i(getClass().getName(), "Creating crawler from "+uri.toString().split("lvpass:/")[1]);
	        	mNotificationCrawler = NotificationURLHelper.getCrawlerFromUrl(uri.toString().split("lvpass:/")[1]);
	        }
    	}
    }

     @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Back button is disabled on the splash screen
    @Override
    public void onBackPressed() {
    }

    private void resetLayout(){
    	if (mFilterViewTop == null || mFilterViewBottom == null) {
            return;
        }
        
    	// Stays 0, so the top filter collapses, when the theme does not resolve actionBarSize.
    	float actionBarHeight = 0;
        TypedValue tv = new TypedValue();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			{
			    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
			}
		}else{
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			{
			   actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
			}
		}
        
        
        com.fenbenor.utils.log.Log.v(actionBarHeight);
        
        // Top Filter
        ViewGroup.LayoutParams param_top = mFilterViewTop.getLayoutParams();
        // The existing LayoutParams object is changed in place without setLayoutParams; because
        // this runs from onCreate before the first layout, the new height is used when the view is
        // first laid out.
        param_top.height = (int) actionBarHeight;

        // Bottom filter
        LVCampaign campaigns = LVDataManager.getCampaigns(this);
        List<Campaign> unLockeds = campaigns.getUnLockedCampaigns();
        // The bottom filter grows only when at least one campaign is unlocked; otherwise it keeps
        // the height given in the layout file.
        if(unLockeds.size() > 0){
        	ViewGroup.LayoutParams param_bottom = mFilterViewBottom.getLayoutParams();
        	param_bottom.height = (int) (getResources().getDimension(R.dimen.home_center_unblock_margin_bottom)+
        			getResources().getDimension(R.dimen.home_footer_without_shadow_height));	
        }
    }

    private void playAnimation1() {
        // Fades the whole layout in over one second; its end moves the chain on only if
        // animationState was set to Animation_01 beforehand.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mMainLayout, "alpha", 0f, 1f);
        fadeIn.setDuration(1000);
        
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeIn);

        set.addListener(this);
        set.start();
        
        com.fenbenor.utils.log.Log.v("playAnimation1() start");
    }
    
    private float scale = 1.0f; 
    private int[] loc_before_scale = new int[2]; 
    
    private void playAnimation2() {
    	// Ratio that makes the icon as wide as the scan image; a 300 px scan image and a 100 px
    	// icon give 3.0, and the same factor is applied to height.
    	scale = mImageViewScan.getWidth()*1.0f/mImageIconApp.getWidth();
    	
    	// Saved so playAnimation3 can tell whether the icon's reported position changed after
    	// scaling.
    	mImageIconApp.getLocationInWindow(loc_before_scale);
    	
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mImageIconApp, "scaleX", scale);
        scaleX.setDuration(500);
        
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mImageIconApp, "scaleY", scale);
        scaleY.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX,scaleY);

        set.addListener(this);
        set.start();
 
    }
    
    private void playAnimation3() {
    	
    	int loc1[] = new int[2];
    	int loc2[] = new int[2];
    	mImageViewScan.getLocationInWindow(loc1);
    	mImageIconApp.getLocationInWindow(loc2);
    	
    	// Vertical offset from the icon's centre to the scan image's centre. For example, scan top
    	// 400 and height 200 give a centre of 500. An unmoved icon with top 100 and height 80 has
    	// its centre at 140, so transY is 360.
    	float transY = loc1[1] + mImageViewScan.getHeight()*0.5f;
    	if(loc2[1] == loc_before_scale[1]){// position unchanged since before scaling: use the unscaled height
    		transY -= loc2[1] + mImageIconApp.getHeight()*0.5f;
    	}else{
    		transY -= loc2[1] + mImageIconApp.getHeight()*scale*0.5f;
    	}
    	// setListener(this) sends this animation's end to onAnimationEnd, the same as the
    	// AnimatorSets, so the chain can go on to playAnimation4.
    	ViewPropertyAnimator.animate(mImageIconApp).yBy(transY).setDuration(500).setListener(this);
    }
    
    private void playAnimation4() {
    	// Both views are made visible first so their alpha fades can be seen; they were INVISIBLE
    	// until now.
    	mImageViewScan.setVisibility(View.VISIBLE);
    	mViewBg.setVisibility(View.VISIBLE);
    	
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mImageViewScan, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mImageIconApp, "alpha", 1f, 0f);
        fadeOut.setDuration(500);

        ObjectAnimator bg_fadeIn = ObjectAnimator.ofFloat(mViewBg, "alpha", 0f, 1f);
        bg_fadeIn.setDuration(500);
        
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bg_fadeIn, fadeIn, fadeOut);

        set.addListener(this);
        set.start();
    }
    
    
    private void gotoNextActivity(){
    	// The launch is put off while crawling: the waiting flag is the only record that the
    	// animations have already finished.
    	if(mIsCrawling){
    		mIsWaitingToGoToNextActivity = true;
    	}else{
    		Intent intent = new Intent(LVSplashActivity.this, LVHomeActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		intent.putExtra(LVHomeActivity.CRAWLER, mNotificationCrawler);
    		mLoadingImageView.clearAnimation();
            startActivity(intent);
            // finish removes the splash from the back stack, and overridePendingTransition, called
            // right after startActivity, replaces the default transition with the fade pair.
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    	}
    }

	@Override
	public void onAnimationStart(Animator animation) {
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		// Each case starts the next step and then records it, so the next end event goes to the
		// following case. For example, the end of playAnimation2 (state Animation_02) starts
		// playAnimation3 and sets Animation_03.
		switch (animationState) {
		case Animation_01:
			com.fenbenor.utils.log.Log.v("playAnimation1() end");
			mViewBg.setVisibility(View.INVISIBLE);
			playAnimation2();
			animationState = Animation_02;
			break;
		case Animation_02:
			com.fenbenor.utils.log.Log.v("playAnimation2() end");
			playAnimation3();
			animationState = Animation_03;
			break;
		case Animation_03:
			com.fenbenor.utils.log.Log.v("playAnimation3() end");
			playAnimation4();
			animationState = Animation_04;
			break;
		case Animation_04:
			com.fenbenor.utils.log.Log.v("playAnimation4() end");
			gotoNextActivity();
			animationState = Animation_05;
			break;
		// Covers -1 and Animation_05, so end events after the home activity has been launched do
		// nothing.
		default:
			break;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
