/*
 * Plays one video full screen on a SurfaceView, sends analytics for each user action, and then
 * moves on to an optional next activity. onCreate sets the data source through playVideo and
 * registers the surface callback. surfaceCreated then attaches the display and calls prepareAsync,
 * and onPrepared hooks up LVVideoController and starts playback. The activity itself serves as the
 * controller's MediaPlayerControl. A share panel lives in a fragment matching the current
 * orientation; while it is open, the flags isShowShareFragemnt and isInteractionBloc block touch
 * toggling and closing. Both completion and close end in gotoNextActivoty, which finishes this
 * screen.
 */
package com.lanteren.android.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.mysociallib.MSTVSocial;
import com.fenbenor.utils.DeviceInfoHelper;
import com.fenbenor.utils.NetworkHelper;
import com.fenbenor.utils.UrlHelper;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.R;
import com.lanteren.android.base.LVBaseFullScreenActivity;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.helper.LVShareHelper;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.CampaignParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackInfo;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.tracking.TwitterTagHelper;
import com.lanteren.android.utils.StringUtils;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.tealium.TealiumUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own MediaPlayer listener, surface callback and controller backend, so every player
 * event and control request goes through the single mPlayer instance.
 */
public class LVVideoActivity extends LVBaseFullScreenActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, SurfaceHolder.Callback,
		LVVideoController.MediaPlayerControl, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener{
	/**
	 * True while the share panel is open; onTouchEvent and closeButtonAction ignore input while it
	 * is set.
	 */
	@SuppressWarnings("unused")
	private boolean isInteractionBloc;

	private SurfaceView mSurface;
	private LVVideoController mController;

	/**
	 * Starts at 2, which is SCALE_WRAP_CONTENT, so the first zoom press switches to
	 * SCALE_FIT_SCREEN.
	 */
	private int current_scale_mode = 2;

	/**
	 * Modes passed to changeSurface: 1 sizes the surface to the video's own pixel size, and 2
	 * stretches it to the screen width while keeping the aspect ratio.
	 */
	private final static int SCALE_FIT_SCREEN = 1;
	private final static int SCALE_WRAP_CONTENT = 2;

	private MediaPlayer mPlayer;
	private LVTextView mSkipTextView;
	/**
	 * Updated only in onConfigurationChanged, so it stays portrait until the first configuration
	 * change; share and cancel use it to pick which fragment to show or hide.
	 */
	private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Remembers whether the share panel is open, so that a rotation re-adds the other
	 * orientation's fragment in the same visible or hidden state.
	 */
	private boolean isShowShareFragemnt = false;
	/**
	 * Read from the IS_INTRO_VIDEO extra (default true); it picks the tracking branch in
	 * prepareIntroVideoTrackingParameters and the page tag in onStart.
	 */
	private boolean isIntro = true;
	private LVVideoShareFragment mShareFragment;
	private LVVideoShareLandFragment mShareLandFragment;
	/**
	 * Activity to launch after the video ends or is closed; while it is set, the back button does
	 * not leave the screen.
	 */
	private Class<?> mNextClass = null;
	/**
	 * Intent extra keys read by this activity; VIDEO_FILE_NAME is both the file looked up in
	 * internal storage and the raw resource name used as a fallback.
	 */
	public static final String VIDEO_FILE_NAME = "video file name";
	public static final String SHOW_SKIP_BUTTON = "show_skip_button";
	public static final String IS_INTRO_VIDEO = "is_intro_video";
	public static final String NEXT_CLASS_NAME = "next_class_name";

	public static final String CAMPAIGN_ID = "campaign_id";
	public static final String CAMPAIGN_NAME = "campaign_name";
	public static final String FRAGMENT_SHARE = "fragment share";

	/**
	 * Tracking payload built once in onCreate; when it is null, most click handlers skip their
	 * PrimoHelper event.
	 */
	private AdditionalParameters mAdditionalParameters;

	/**
	 * Loaded lazily from the "selected content" extra by whichever of onStart or onResume runs
	 * first, then reused.
	 */
	private Content mNativeSlideShowContent;
	/**
	 * Despite its name, this handler makes the skip text view visible; cancelButtonAction posts to
	 * it with a 500 ms delay after the share panel closes.
	 */
	private Handler hideSkipButtonHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			mSkipTextView.setVisibility(View.VISIBLE);
			
			return false;
		}
	});
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		mSurface = (SurfaceView) findViewById(R.id.surfaceView);
		// The callback must be registered before the surface exists, because surfaceCreated is
		// what prepares the player.
		SurfaceHolder videoHolder = mSurface.getHolder();
		videoHolder.addCallback(this);
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// The player is created and given its data source here, before the surface callback can
		// call prepareAsync; prepareAsync needs the data source already set.
		mPlayer = new MediaPlayer();
		mController = new LVVideoController(this);

		prepareIntroVideoTrackingParameters();

		mShareFragment = LVVideoShareFragment.newInstance();
		mShareLandFragment =LVVideoShareLandFragment.newInstance();

		// Adds the portrait share fragment to media_content but keeps it hidden until
		// shareButtonAction shows it.
		getSupportFragmentManager().beginTransaction().replace(R.id.media_content, mShareFragment).hide(mShareFragment)
				.commit();
		isInteractionBloc = false;
		mSkipTextView = (LVTextView) findViewById(R.id.skip_video_text_view);
		buttonizeSeeMoreTextView();

		// playVideo may call finish() on failure; the rest of onCreate still runs.
		playVideo();

		String next_class_name = getIntent().getStringExtra(NEXT_CLASS_NAME);

		boolean shouldShowSkipButton = this.getIntent().getBooleanExtra(SHOW_SKIP_BUTTON, false);
		if (shouldShowSkipButton) {
			mSkipTextView.setVisibility(LVTextView.VISIBLE);
		} else {
			mSkipTextView.setVisibility(LVTextView.INVISIBLE);
		}

		// If the class name cannot be resolved, the exception is only logged and mNextClass stays
		// null, so closing simply finishes.
		if (next_class_name != null) {
			try {
				mNextClass = Class.forName(next_class_name);
			} catch (Exception e) {
				Log.e("Exception", e);
			}
		}

	}

	private void prepareIntroVideoTrackingParameters() {
		// String.valueOf of an int is never null or empty, so intro videos always get campaign
		// parameters, with "-1" when the extra is absent.
		String campaignId = String.valueOf(this.getIntent().getIntExtra(CAMPAIGN_ID, -1));
		String campaignName = this.getIntent().getStringExtra(CAMPAIGN_NAME);
		String videoName = this.getIntent().getStringExtra(VIDEO_FILE_NAME);
		String videoId = StringUtils.getFileName(videoName);
		isIntro = this.getIntent().getBooleanExtra(IS_INTRO_VIDEO, true);

		if (isIntro) {
			if (campaignId != null && !campaignId.isEmpty()) {
				mAdditionalParameters = new CampaignParameters.Builder()
						.setCampaignId(campaignId)
						.setCampaignName(campaignName)
						.setVideoId(videoId)
						.build();
			}
		}else {
			// For non-intro videos the campaign id and tag come from LVDataManager's current
			// campaign instead of the intent.
			if (videoId != null) {				
				Campaign campaign = LVDataManager.getCurrentCampaign();
				mAdditionalParameters = new CampaignParameters.Builder()
						.setVideoId(videoId)
						.setCampaignId(String.valueOf(campaign.getId()))
						.setCampaignName(campaign.getCampaign_tag())
						.build();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		Tealium.onResume(this);
		try {
			// The skip-button flag also decides which object is shared: the campaign's
			// introduction video when true, otherwise the selected content from the intent.
			boolean shouldShowSkipButton = this.getIntent().getBooleanExtra(SHOW_SKIP_BUTTON, false);
			if (shouldShowSkipButton) {
				Campaign campaign = LVDataManager.getCurrentCampaign();
				LVShareHelper.currentShareObject = campaign.getIntroduction_video();
				mController.setTitleStr(campaign.getIntroduction_video().getTitle());
			} else {
				if (mNativeSlideShowContent == null)
					mNativeSlideShowContent = (Content) this.getIntent().getSerializableExtra("selected content");
				LVShareHelper.currentShareObject = mNativeSlideShowContent;
				mController.setTitleStr(mNativeSlideShowContent.getTitle());
			}
		} catch (NullPointerException e) {
			Log.v("NullPointerException", e);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		Tealium.onPause(this);
		// Playback is paused only if it is running, and the controller's button is switched back
		// to the play image to match.
		if (mPlayer.isPlaying()) {
			mController.showProgress(false);
			mPlayer.pause();
			mController.setImagePlayToButton();
		}
	}

	@Override
	public void onDestroy() {
		// Stops a running player, halts progress updates and releases the player, in that order,
		// before the base class tears the activity down.
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mController.stopUpdateProgress();
			mPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Stored for the share handlers, since they choose the portrait or landscape fragment from
		// this value.
		currentOrientation = newConfig.orientation;
		// Re-fits the surface to the new screen width; the height is derived from the video's
		// aspect ratio in changeSurface.
		changeSurface(SCALE_WRAP_CONTENT);
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			// Swaps in the landscape fragment, kept hidden unless the share panel was already
			// open, so an open panel survives rotation.
			if (!isShowShareFragemnt){
				getSupportFragmentManager().beginTransaction().replace(R.id.media_content, mShareLandFragment)
				.hide(mShareLandFragment).commit();
			}
			else{
				getSupportFragmentManager().beginTransaction().replace(R.id.media_content, mShareLandFragment)
				.commit();
			}
			// The zoom button is shown only in landscape and hidden in portrait.
			mController.setHideZoomButton(false);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			try {
				if (!isShowShareFragemnt){
					getSupportFragmentManager().beginTransaction().replace(R.id.media_content, mShareFragment)
							.hide(mShareFragment).commit();
				}
				else{
					getSupportFragmentManager().beginTransaction().replace(R.id.media_content, mShareFragment)
					.commit();
				}
			} catch (Exception e) {
				Log.e(e);
			}
			mController.setHideZoomButton(true);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a finger lift toggles the controller, and only while no share panel blocks
		// interaction; returning false leaves the event unconsumed.
		if (!isInteractionBloc && event.getAction() == MotionEvent.ACTION_UP) {
			mController.toggle();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
            // The back event is tracked even when mAdditionalParameters is null, unlike the click
            // handlers.
            String tag = "click_devicenativebackbutton";
            PrimoHelper.trackEvent(LVVideoActivity.this, tag, TrackingParameters.getInstance(LVVideoActivity.this)
				.getJsonObject(mAdditionalParameters));
		// With a next class set, back does nothing after tracking; leaving then requires skip or
		// close, or the video completing.
		if (mNextClass == null) {
			super.onBackPressed();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to MSTVSocial so its authorization flow can finish.
		MSTVSocial.getInstance().fkAuthorizeCallback(this, requestCode, resultCode, data);

	}

	private void buttonizeSeeMoreTextView() {
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                    if (mAdditionalParameters != null) {
                        // Tapping the skip text is tracked under a tag that depends on isIntro,
                        // then follows the same path as the close button.
                        String s = isIntro ? "click_on_skip" : "click_skip_on_video";
				PrimoHelper.trackEvent(LVVideoActivity.this, s,
                                TrackingParameters.getInstance(LVVideoActivity.this).getJsonObject(mAdditionalParameters));
                    }
				closeButtonAction(v);
			}
		};
		mSkipTextView.setOnClickListener(clickListener);
	}

	public void zoomButtonAction(View v) {
            if (mAdditionalParameters != null) {
			PrimoHelper.trackEvent(this, isIntro ? "click_on_maximize" : "click_on_maximize", TrackingParameters
					.getInstance(this).getJsonObject(mAdditionalParameters));
            }
		// Toggles between the two scale modes; for example, from the initial mode 2 the first
		// press switches to mode 1, the video's native size.
		if (current_scale_mode == SCALE_FIT_SCREEN) {
			changeSurface(SCALE_WRAP_CONTENT);
		} else {
			changeSurface(SCALE_FIT_SCREEN);
		}
	}

	public void playButtonAction(View v) {
		android.util.Log.v("asdasd", "play " + (mAdditionalParameters == null ? "null" : "notnul"));

		// A single button both pauses and resumes; its image is swapped only when the clicked view
		// is an ImageButton.
		if (mPlayer.isPlaying()) {
                if (mAdditionalParameters != null) {
				String tag = isIntro ? "click_on_pause" : "click_on_pause";
				PrimoHelper.trackEvent(this, tag,
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			mController.showProgress(false);
			mPlayer.pause();
			if (v instanceof ImageButton) {
				((ImageButton) v).setImageResource(R.drawable.media_btn_play_black);
			}
		} else {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(this, isIntro ? "click_on_play_after_pausing" : "click_on_play_after_pausing",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }

			mPlayer.start();
			mController.showProgress(true);
			if (v instanceof ImageButton) {
				((ImageButton) v).setImageResource(R.drawable.media_btn_pause_black);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Pritatix.onStartActivity(this);

		String tag = "video_full_screen";
		// isIntro is already set from the intent in onCreate, which runs before onStart, so the
		// page tag matches the video type.
		if (isIntro) {
			tag = "introduction_video";
		}

            PrimoHelper.trackPage(LVVideoActivity.this, tag, TrackingParameters.getInstance(this)
				.getJsonObject(mAdditionalParameters));

		Map<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());
		// Tealium page tracking happens only when selected content exists; the content's chapter
		// tag is appended to the page path.
		if (mNativeSlideShowContent == null)
			mNativeSlideShowContent = (Content) this.getIntent().getSerializableExtra("selected content");
		if (mNativeSlideShowContent != null)
			TealiumUtils.trackPage(this, "LVPass/CampaignContent/Video" + mNativeSlideShowContent.getChapter_tag(), "Campaign", hashmap);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Pritatix.onStopActivity(this);
	}

	public void shareButtonAction(View v) {
			if (mAdditionalParameters != null) {
		PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "click_on_share_button" : "click_on_share_button",
		TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
			}
		// Opening the panel blocks touches and closing, pauses playback and hides the skip text;
		// cancelButtonAction reverses each of these.
		isShowShareFragemnt = true;
		isInteractionBloc = true;
		mController.setTouchEnable(false);
		if (mPlayer.isPlaying()) {
			mController.showProgress(false);
			mPlayer.pause();
			mController.setImagePlayToButton();
		}
		mSkipTextView.setVisibility(View.INVISIBLE);

		// Shows the fragment for the recorded orientation; any other orientation value shows
		// nothing.
		if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			getSupportFragmentManager().beginTransaction().show(mShareFragment).commit();
			mShareFragment.show();
		} else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			getSupportFragmentManager().beginTransaction().show(mShareLandFragment).commit();
				mShareLandFragment.show();
		}

	}

	public void cancelButtonAction(View v) {
            if (mAdditionalParameters != null) {
			PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "click_on_share_panel_cancel"
							: "click_on_share_panel_cancel",
                            TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            }
		HashMap<String, String> param = new HashMap<>();
		param.put("control", String.valueOf(v.getId()));
		Campaign campaign = LVDataManager.getCurrentCampaign();
		if (campaign != null)
			param.put("campaign", "LV Pass-" + campaign.getId());
		else
			param.put("campaign", "LV Pass-");
		// Clears both panel flags and re-enables controller touches before resuming playback.
		isShowShareFragemnt = false;
		isInteractionBloc = false;
		mController.setTouchEnable(true);
		// Playback resumes only if it is stopped, which matches the pause done when the panel
		// opened.
		if (!mPlayer.isPlaying()) {
			mPlayer.start();
			mController.setImagePauseToButton();
			mController.showProgress(true);
		}
		if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
			mShareFragment.hide();
		else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
			mShareLandFragment.hide();
		
		
		// The skip text comes back after 500 ms through hideSkipButtonHandler, and only when the
		// intent allowed a skip button.
		boolean shouldShowSkipButton = this.getIntent().getBooleanExtra(SHOW_SKIP_BUTTON, false);
		if (shouldShowSkipButton) {
			hideSkipButtonHandler.sendEmptyMessageDelayed(0, 500);
		}

		
	}

	
	
	public void closeButtonAction(View v) {
            if (mAdditionalParameters != null) {
			PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "click_on_close" : "click_on_close",
                            TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            }
		// Closing is ignored while the share panel is open; otherwise the player is stopped and
		// reset before navigation.
		if (!isInteractionBloc) {
			mPlayer.stop();
			mPlayer.reset();
			mController.stopUpdateProgress();
			gotoNextActivoty();
		}
	}

	private void changeSurface(int mode) {
		// The screen size comes from the default display, so the SCALE_WRAP_CONTENT width always
		// equals the full screen width.
		int sw = getWindowManager().getDefaultDisplay().getWidth();
		int sh = getWindowManager().getDefaultDisplay().getHeight();

		int videoWidth = mPlayer.getVideoWidth();
		int videoHeight = mPlayer.getVideoHeight();
		ViewGroup.LayoutParams lp = mSurface.getLayoutParams();

		ViewGroup.LayoutParams skipTextViewLayoutParams = mSkipTextView.getLayoutParams();

		current_scale_mode = mode;

		switch (mode) {
		case SCALE_FIT_SCREEN:
			lp.width = videoWidth;
			lp.height = videoHeight;
			break;
		case SCALE_WRAP_CONTENT:
			lp.width = sw;
			// The height keeps the video's aspect ratio; for example, a 640x360 video on a
			// 1080-wide screen gives 360*1080/640 = 607.5, cast to 607.
			lp.height = (int) ((float) videoHeight * sw / videoWidth);
			break;
		default:
			break;
		}
		mSurface.setLayoutParams(lp);
		// The skip button is repositioned after every resize; moveSkipButton currently has an
		// empty body.
		moveSkipButton();
	}

	private void moveSkipButton() {
	}

	private void playVideo() {
		String filename = this.getIntent().getStringExtra(VIDEO_FILE_NAME);
		try {
			// The name is URL-encoded before it is used as a file name under the app's internal
			// files directory.
			String filePath = UrlHelper.urlEncode(filename);
			File f = new File(this.getFilesDir(), filePath);
			
			
			if(f.exists() ){
				FileInputStream in = new FileInputStream(f);
				// The stream is closed once setDataSource returns; MediaPlayer allows the
				// descriptor to be closed at that point.
				try {
					mPlayer.setDataSource(in.getFD());
				} finally {
					in.close();
				}
			} else{
				// fall back to the video bundled as a raw resource
				int resourceValue = getResources().getIdentifier(filePath, "raw", this.getPackageName());
				// getIdentifier returns 0 when no raw resource has that name, and the URI is built
				// from whatever id it returned.
				filePath = "android.resource://" + this.getPackageName() + "/" + resourceValue;
				
				mPlayer.setDataSource(this, Uri.parse(filePath));
			}
			
			// Listeners are set only after a data source succeeds; any caught exception finishes
			// the activity instead.
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnErrorListener(this);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnVideoSizeChangedListener(this);
		} catch (IllegalArgumentException e) {
			Log.e("IllegalArgumentException", e);
			finish();
		} catch (SecurityException e) {
			Log.e("SecurityException", e);
			finish();
		} catch (IllegalStateException e) {
			Log.e("IllegalStateException", e);
			finish();
		} catch (IOException e) {
			Log.e("IOException", e);
			finish();
		} catch (NullPointerException e) {
			Log.e("NullPointerException", e);
			finish();
		}
	}

	/**
	 * Passes the key_tealium_params extra through to the next activity when present, and always
	 * finishes this one.
	 */
	private void gotoNextActivoty() {
		Campaign currentCampaign = LVDataManager.getCurrentCampaign();
		if (mNextClass != null) {
			Intent intent = new Intent(this, mNextClass);
			if (getIntent().hasExtra("key_tealium_params"))
				intent.putExtra("key_tealium_params", getIntent().getSerializableExtra("key_tealium_params"));
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reaching the end of the video behaves like close: progress updates stop and navigation
		// proceeds.
		mController.stopUpdateProgress();
		gotoNextActivoty();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The controller is anchored and bound only once the player is prepared, so its queries go
		// to a ready player.
		RelativeLayout thisLayout = (RelativeLayout) findViewById(R.id.media_content);
		mController.setAnchorView(thisLayout);
		mController.setMediaPlayer(this);
		mp.start();
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// A zero width is skipped, since changeSurface divides by the video width.
		if (width > 0) {
			changeSurface(SCALE_WRAP_CONTENT);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.v("format=" + format + " width=" + width + " height=" + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Runs after onCreate has set the data source; if playVideo failed, the resulting
			// exceptions are swallowed here.
			mPlayer.setDisplay(holder);
			mPlayer.prepareAsync();
		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public int getCurrentPosition() {
		return mPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		// Reports 0 whenever the player is not actively playing, including while paused.
		return mPlayer.isPlaying() ? mPlayer.getDuration() : 0;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public void toggleFullScreen() {

	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public void pause() {
		mPlayer.pause();
	}

	@Override
	public void seekTo(int i) {
		mPlayer.seekTo(i);
	}

	@Override
	public void start() {
		mPlayer.start();
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	/**
	 * canPause and both seek checks report false to the controller.
	 */
	@Override
	public boolean canPause() {
		return false;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("MediaPlayer error what : " + what + " extra : " + extra);
		// Returning false makes MediaPlayer call onCompletion after an error, which here advances
		// to the next activity.
		return false;
	}

	public void shareActions(View v) {
		
		boolean isSharingPossible = true;
		int id = v.getId();
		// Shared Tealium attributes; each branch adds its network name before tracking.
		Map<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("event_label", "Share");
		hashmap.put("content_type", "Video");
		hashmap.put("content_id", "Campaign/" + LVDataManager.getCurrentCampaign().getCampaign_tag());
		if (id == R.id.share_button_mail) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_email" : "share_email",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			hashmap.put("network", "Mail");
			TealiumUtils.trackEvent("Campaign", "Share/Mail", hashmap);
			LVShareHelper.shareByMail(this);
		} else if (id == R.id.share_button_message) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_sms" : "share_sms",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			hashmap.put("network", "Sms");
			TealiumUtils.trackEvent("Campaign", "Share/Sms", hashmap);
			// On tablets, SMS sharing is replaced by an alert and the method returns before
			// sharing.
			if (DeviceInfoHelper.onTablet(this)) {
				LVAlertPopUpHelper.showAlert(LVVideoActivity.this, getString(R.string.share_alert_title));
				return;
			}
			LVShareHelper.shareByMessage(this);
		} else if (id == R.id.share_button_twitter) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_twitter" : "share_twitter",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
            }
			hashmap.put("network", "Twitter");
			TealiumUtils.trackEvent("Campaign", "Share/Twitter", hashmap);
			
			// Twitter and Facebook both need a network connection; without one, an alert is shown
			// and nothing is shared.
			if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
				LVAlertPopUpHelper.showAlertNet(this, false);
				return;
			}
			
				// The tags are set on TwitterTagHelper before shareByTwitter is called, so the
				// share popup can log with them.
				TwitterTagHelper.setShouldLog(true);
				TwitterTagHelper.setParameters(mAdditionalParameters);

				TwitterTagHelper.setOkTag(isIntro ? "click_go_share_twitter" : "click_go_share_twitter");
				TwitterTagHelper.setCancelTag(isIntro ? "click_cancel_share_twitter"	: "click_cancel_share_twitter");
				TwitterTagHelper.setShouldLogPage(true);
				TwitterTagHelper.setPageTag("popup_video_share_twitter");
				
			LVShareHelper.shareByTwitter(this);
		} else if (id == R.id.share_button_facebook) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_facebook" : "share_facebook",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			hashmap.put("network", "Facebook");
			TealiumUtils.trackEvent("Campaign", "Share/Facebook", hashmap);
			if (!NetworkHelper.isNetworkAvailable(getApplicationContext())) {
				LVAlertPopUpHelper.showAlertNet(this, false);
				return;
			}	
			// With tracking parameters, Facebook sharing gets confirm and cancel listeners that
			// log events; without them, the plain variant is used.
			if(mAdditionalParameters != null){								
				LVShareHelper.shareByFb(this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "click_go_share_facebook"
										: "click_go_share_facebook",
                                        TrackingParameters.getInstance(LVVideoActivity.this)
                                                .getJsonObject(mAdditionalParameters));
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "click_cancel_share_facebook"
										: "click_cancel_share_facebook",
                                        TrackingParameters.getInstance(LVVideoActivity.this)
                                                .getJsonObject(mAdditionalParameters));
					}
				}, new TrackInfo("popup_video_share_facebook", mAdditionalParameters));
			}else{
				LVShareHelper.shareByFb(this);
			}
		} else if (id == R.id.share_button_googleplus) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_googleplus" : "share_googleplus",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			hashmap.put("network", "GooglePlus");
			TealiumUtils.trackEvent("Campaign", "Share/GooglePlus", hashmap);
			// Only Google+, Pinterest, Weibo and WeChat report whether sharing could start; the
			// other branches leave isSharingPossible true.
			isSharingPossible = LVShareHelper.shareByGooglePlus(this);
		} else if (id == R.id.share_button_pinterest) {
                if (mAdditionalParameters != null) {
				PrimoHelper.trackEvent(LVVideoActivity.this, isIntro ? "share_pinterest" : "share_pinterest",
                                TrackingParameters.getInstance(this).getJsonObject(mAdditionalParameters));
                }
			hashmap.put("network", "Pinterest");
			TealiumUtils.trackEvent("Campaign", "Share/Pinterest", hashmap);
			isSharingPossible = LVShareHelper.shareByPinterest(this);
		} else if (id == R.id.share_button_weibo) {
			hashmap.put("network", "Weibo");
			TealiumUtils.trackEvent("Campaign", "Share/Weibo", hashmap);
			isSharingPossible = LVShareHelper.shareByWeibo(this);
		} else if (id == R.id.share_button_wechat) {
			hashmap.put("network", "Wechat");
			TealiumUtils.trackEvent("Campaign", "Share/Wechat", hashmap);
			isSharingPossible = LVShareHelper.shareByWechat(this);
		}
		// A false result from any of those helpers shows the app-missing alert.
		if (!isSharingPossible) {
			LVAlertPopUpHelper.showAlert(this, getString(R.string.share_app_alert_context));
		}
	}
}
