/*
 * A list row that plays one chapter's music track with a MediaPlayer and slides a panel aside to
 * expose its controls. Tapping the controller area reports the chapter to the hosting
 * LVMasterActivity, sends a page-tracking event and runs openBlockView, whose animation ends by
 * starting playback; the close button slides the panel back and pauses. setContent rebuilds the
 * player for a new Content and prepares it asynchronously, with mPrepared and mPlayPending letting
 * a play request made too early run from onPrepared. While playing, ProgressHandler refreshes the
 * seek bar and elapsed time about once per second of playback, and the seek bar's touch callbacks
 * stop and restart those updates.
 */
package com.lanteren.android.master;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.fenbenor.utils.FormatHelper;
import com.fenbenor.utils.UrlHelper;
import com.fenbenor.utils.ViewHelper;
import com.lanteren.android.R;
import com.lanteren.android.base.custom.LVTextView;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.tracking.CampaignParameters;
import com.lanteren.android.tracking.ChapterParameters;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.data.Campaign;
import com.lanteren.android.webservices.data.Content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class LVMasterMusicView extends RelativeLayout implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener, LVMasterMusicControl
{
	private Context mContext;

	/**
	 * The value 1000 serves as the handler's message code, the seek bar's maximum (so progress is
	 * in thousandths of the duration) and the update period in milliseconds.
	 */
	private static final int PROGRESS_MESSAGE = 1000;
	private MediaPlayer mPlayer = null;
	/**
	 * True once the current player has finished preparing; reset whenever a new player is created.
	 */
	private boolean mPrepared;
	/**
	 * Set when play is asked for before preparation ends, so that onPrepared starts playback then;
	 * pause clears it.
	 */
	private boolean mPlayPending;

	/**
	 * True while the user drags the seek bar; suppresses progress updates so they do not move the
	 * thumb under the finger.
	 */
	private boolean mDragging;
	private ImageButton mPlayBtn;
	private ImageButton mCloseBtn;
	private LVTextView mCurrentTimeTV;
	private LVTextView mAuthorTV;
	private LVTextView mFileNameTV;
	private SeekBar mSeekBar;
	private Content mContent;
	private ViewGroup mViewController;
	private ViewGroup mViewPanel;
	/**
	 * Position of this row in the list, used for the chapter selection callback and for looking up
	 * the chapter to track.
	 */
	private int mChapterIndex;

	private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener()
	{
		public void onStopTrackingTouch(SeekBar bar)
		{
			mDragging = false;
			mProgressHandler.sendEmptyMessage(PROGRESS_MESSAGE);
		}

		public void onStartTrackingTouch(SeekBar bar)
		{
			mDragging = true;
			// Drop queued updates while dragging; onStopTrackingTouch restarts them with an
			// immediate message.
			mProgressHandler.removeMessages(PROGRESS_MESSAGE);
		}

		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser)
		{
			if (fromuser)
			{
				mPlayer.seekTo(progress);
				long duration = (long) mPlayer.getDuration();
				// Progress is in thousandths: progress 250 on a 120000 ms track gives 250 * 120000
				// / 1000 = 30000 ms.
				long newposition = (progress * duration) / 1000L;
				mPlayer.seekTo((int) newposition);
				if (mCurrentTimeTV != null)
				{
					mCurrentTimeTV.setText(FormatHelper.stringForTime((int) newposition));
				}
			}
		}
	};

	public LVMasterMusicView(Context context)
	{
		super(context);
		mContext = context;
		
	}
	
	/**
	 * True while the panel is at rest and the controller disabled. openBlockView acts only when it
	 * is true and clears it, and closeBlockView acts only when it is false and sets it. Only the
	 * two-argument constructor sets it to true.
	 */
	private boolean isOpen;
	
	public LVMasterMusicView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		isOpen = true;
		// When inflated inside an LVMasterActivity, the view registers itself with that activity
		// as its controller.
		if(mContext instanceof LVMasterActivity)
		{
			LVMasterActivity activity = ((LVMasterActivity)mContext);
			activity.setController(this);
		}
	}
	
	private static class ProgressHandler extends Handler
	{
		/**
		 * A weak reference keeps queued messages from holding the view in memory after it is gone.
		 */
		private final WeakReference<LVMasterMusicView> mView;

		ProgressHandler(LVMasterMusicView view)
		{
			mView = new WeakReference<LVMasterMusicView>(view);
		}

		@Override
		public void handleMessage(Message msg)
		{
			LVMasterMusicView view = mView.get();
			if (view != null)
			{
				int pos = view.setProgress();
				// The loop continues only while playing and not dragging; otherwise it stops until
				// play or the end of a drag sends a new message.
				if (!view.mDragging && view.mPlayer.isPlaying())
				{
					// Schedule the next update on the next full second of playback
					msg = obtainMessage(PROGRESS_MESSAGE);
					// Example: at 3250 ms, 3250 % 1000 = 250, so the next update comes after 750
					// ms, at 4000 ms.
					sendMessageDelayed(msg, PROGRESS_MESSAGE - (pos % PROGRESS_MESSAGE));
				}
			}
		}
	}

	private ProgressHandler mProgressHandler = new ProgressHandler(this);

	/**
	 * Requires the view's context to be an LVMasterActivity, since the cast fails otherwise.
	 */
	private void fireParentActivityItemClick()
	{
		((LVMasterActivity) getContext()).onChapterSelected(mChapterIndex,	this);
	}

	private void fireTrackPageToPrimo()
	{
		Campaign campaign = LVDataManager.getCurrentCampaign();
		Content content = null;
		if(campaign != null && campaign.getContent() != null)
			content = campaign.getContent().get(mChapterIndex);
		// Chapter rank is one-based, so index 0 is reported as "1".
		PrimoHelper.trackPage(getContext(), "chapter_page",	
				TrackingParameters.getInstance(getContext()).getJsonObject( new CampaignParameters.Builder()
				.setCampaignId(String.valueOf(campaign.getId()))
				.setCampaignName(campaign.getCampaign_tag())
				.setChapterRank(String.valueOf(mChapterIndex+1))
				.setChapterTitle(content.getChapter_tag())
				.setChapterType(ChapterParameters.ChapterType.MUSIC.getName()).build()));
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		
		mViewController = (ViewGroup) findViewById(R.id.view_controller);
		mViewPanel = (ViewGroup) findViewById(R.id.view_panel);
		// The controller starts disabled and is enabled only once openBlockView slides the panel
		// away.
		ViewHelper.enableDisableViewGroup(mViewController, false);
		mViewController.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Report the selection and track the page before the panel opens and playback
				// begins.
				fireParentActivityItemClick();
				fireTrackPageToPrimo();
				openBlockView();
			}
		});
		
		mAuthorTV = (LVTextView) findViewById(R.id.author_name);
		mFileNameTV = (LVTextView) findViewById(R.id.music_name);
		mCurrentTimeTV = (LVTextView) findViewById(R.id.current_time);
		mPlayBtn = (ImageButton) findViewById(R.id.button_play);
		mCloseBtn = (ImageButton) findViewById(R.id.button_close);
		mSeekBar = (SeekBar) findViewById(R.id.seekBar);

		// The play button is optional, but the close button and seek bar below are used without a
		// check, so the layout must provide them.
		if (mPlayBtn != null)
		{
			mPlayBtn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					playAction();
				}
			});
		}
		// Before closing, the close button also has the activity send its master page tracking.
		mCloseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LVMasterActivity)getContext()).firePrimoMasterActivityStarted();
				closeBlockView();
			}
		});

		mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
		mSeekBar.setMax(PROGRESS_MESSAGE);
	}
	
	public void onPause()
	{
		pause();
	}
	
	public void onResume()
	{
	}
	
	public void openBlockView() {
		if (isOpen) {
			
			isOpen = false;
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_right_out);
			// Fill-after keeps the panel at the animation's end position instead of snapping back.
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
	
				@Override
				public void onAnimationStart(Animation animation) {
				}
	
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
	
				@Override
				public void onAnimationEnd(Animation animation) {
					// Playback starts only after the slide finishes; if the player is still
					// preparing, play leaves the start pending.
					play();
				}
			});
			mViewPanel.startAnimation(animation);
			ViewHelper.enableDisableViewGroup(mViewController, true);
		}
	}

	public void closeBlockView() {
		if (!isOpen) {
			isOpen = true;
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.push_left_in);
			animation.setFillAfter(true);
			mViewPanel.startAnimation(animation);
			ViewHelper.enableDisableViewGroup(mViewController, false);
			// Closing pauses playback and cancels any pending start.
			pause();
		}
	}
	
	private void updateWithCampaign(Campaign campaign)
	{
		if(null != campaign)
		{
			Content content = campaign.getNativeMusicPlayer();
			if(null != content)
			{
				// Create a new media player and set the listeners
				try {
					mPrepared = false;
					mPlayer = new MediaPlayer();
					String filePath = content.getMusic_url();
					// A non-default campaign plays a downloaded file in the app's files directory,
					// named by the URL-encoded music URL. The default campaign plays a raw
					// resource named by the music URL itself.
					if(!campaign.getDefault_Campaign())
					{
						filePath = UrlHelper.urlEncode(filePath);
	
						File f = new File(mContext.getFilesDir(), filePath);
						FileInputStream in = new FileInputStream(f);
						mPlayer.setDataSource(in.getFD());
						in.close();
					}
					else
					{
						int resId = getResources().getIdentifier(filePath,"raw", mContext.getPackageName());
						filePath = "android.resource://" + mContext.getPackageName() + "/" + resId;
						mPlayer.setDataSource(mContext,Uri.parse(filePath));
					}
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayer.setLooping(true);
					mPlayer.setOnPreparedListener(this);
					mPlayer.setOnCompletionListener(this);
					mPlayer.prepareAsync();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	
				// Artist and title are shown even when setting up the player threw.
				mAuthorTV.setText(content.getArtist());
				mFileNameTV.setText(content.getTitle());
			}
		}
	} 

	/**
	 * Prefers a downloaded file, then falls back to a raw resource with the unencoded name. Any
	 * earlier player is released before being replaced.
	 */
	private void updateMusic(Content content)
	{
		if(null != content)
		{
			// Create a new media player and set the listeners
			try {
				if (mPlayer != null)
				{
					mPlayer.release();
				}
				// Resetting mPrepared makes play wait for the new player's onPrepared.
				mPrepared = false;
				mPlayer = new MediaPlayer();
				String filePath = content.getMusic_url();
				String encodedFilePath = UrlHelper.urlEncode(filePath);
				File f = new File(mContext.getFilesDir(), encodedFilePath);
				if(f.exists())
				{
					FileInputStream in = new FileInputStream(f);
					mPlayer.setDataSource(in.getFD());
					in.close();
				}
				else
				{
					int resId = getResources().getIdentifier(filePath,"raw", mContext.getPackageName());
					filePath = "android.resource://" + mContext.getPackageName() + "/" + resId;
					mPlayer.setDataSource(mContext,Uri.parse(filePath));
				}
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// With looping on, the track repeats until paused.
				mPlayer.setLooping(true);
				mPlayer.setOnPreparedListener(this);
				mPlayer.setOnCompletionListener(this);
				mPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mAuthorTV.setText(content.getArtist());
			mFileNameTV.setText(content.getTitle());
		}
	} 
	
	private int setProgress()
	{
		int position = 0;
		// Returns 0 and leaves the views unchanged when there is no player, the user is dragging
		// or playback is stopped.
		if (mPlayer != null && !mDragging && mPlayer.isPlaying())
		{
			position = mPlayer.getCurrentPosition();
			int duration = mPlayer.getDuration();
			if (mSeekBar != null && duration > 0)
			{
				// Example: 30000 ms into a 120000 ms track gives 1000 * 30000 / 120000 = 250; the
				// duration check avoids dividing by zero.
				long pos = 1000L * position / duration;
				mSeekBar.setProgress((int) pos);
			}
			if (mCurrentTimeTV != null)
			{
				mCurrentTimeTV.setText(FormatHelper.stringForTime(position));
			}
		}
		return position;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		// Only the current player counts, so a callback from a replaced player cannot mark the new
		// one ready.
		if (mp == mPlayer)
		{
			mPrepared = true;
			if (mPlayPending)
			{
				play();
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
	}

	public void playAction()
	{
		// mPlayer must already exist, so setContent has to have run before this is called.
		if (mPlayer.isPlaying())
		{
			pause();
		}
		else
		{
			play();
		}
	}
	
	public void play()
	{
		// Remembers a request made before preparation so that onPrepared can call play again.
		mPlayPending = !mPrepared;
		if (mPlayer != null && mPrepared)
		{
			mPlayer.start();
			if (mPlayBtn != null)
			{
				mPlayBtn.setImageResource(R.drawable.audio_btn_pause_black);
				// Progress updates start only when the play button exists, since the message is
				// sent inside this check.
				mProgressHandler.sendEmptyMessage(PROGRESS_MESSAGE);
			}
		}
	}

	public void pause()
	{
		// Clearing the pending flag keeps a later onPrepared from starting playback that was
		// paused in the meantime.
		mPlayPending = false;
		if (mPlayer != null && mPrepared)
		{
			mPlayer.pause();
			if (mPlayBtn != null)
			{
				mPlayBtn.setImageResource(R.drawable.audio_btn_play_black);
				mProgressHandler.removeMessages(PROGRESS_MESSAGE);
			}
		}
	}

	@Override
	public void playMusic()
	{
	}

	@Override
	public void pauseMusic()
	{
		// Closing the panel also pauses playback.
		closeBlockView();
	}

	public Content getContent() {
		return mContent;
	}

	/**
	 * The adapter calls this on every bind, so each call builds and prepares a new player.
	 */
	public void setContent(Content mContent) {
		this.mContent = mContent;
		updateMusic(mContent);
	}

	/**
	 * Stored for the selection callback and for tracking; the adapter sets it on each bind.
	 */
	public void setChapterIndex(int mChapterIndex) {
		this.mChapterIndex = mChapterIndex;
	}
}
