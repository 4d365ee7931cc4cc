package com.lanteren.android.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbenor.utils.FormatHelper;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing controls for a media player: a "Play/Pause" button, a zoom button,
 * a progress slider and a top bar with title, close and share buttons. It
 * takes care of synchronizing the controls with the state of the player. <p/>
 * The controls are placed over the view specified with setAnchorView().
 */
public class LVVideoController extends FrameLayout {
  private ViewGroup mAnchor;
  private ImageView mPauseButton;
  private ImageView mZoomButton;
  private TextView mTitle;
  private ImageView mCloseButton;
  private ImageView mShareButton;
  private TextView mCurrentTime;
  private String mTitleStr;
  private TextView mEndTime;
  private boolean mShowing;
  private boolean mDragging;
  /**
   * Handler message codes; only SHOW_PROGRESS is sent within this class.
   */
  private static final int FADE_OUT = 1;
  private static final int SHOW_PROGRESS = 2;
  private View mRoot;
  private Context mContext;

  /**
   * Callbacks the controller uses to read and drive playback; set with setMediaPlayer before show.
   */
  public interface MediaPlayerControl {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    void toggleFullScreen();

    boolean isFullScreen();
  }

  private MediaPlayerControl mController;
  private SeekBar mProgress;
  StringBuilder mFormatBuilder;
  Formatter mFormatter;


  public LVVideoController(Context context) {
    super(context);
    this.mContext = context;
  }

  public LVVideoController(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
  }


  /**
   * Set the view that acts as the anchor for the control view.
   * This can for example be your Activity's main view.
   *
   * @param view The view to which to anchor the controller when it is visible.
   */
  public void setAnchorView(ViewGroup view) {
    this.mAnchor = view;

    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        (int) getResources().getDimension(R.dimen.media_controller_height),
        Gravity.BOTTOM
    );

    removeAllViews();

    View v = makeControllerView();

    addView(v, frameParams);

    // Add top bar
    frameParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        (int) getResources().getDimension(R.dimen.media_controller_height),
        Gravity.TOP
    );

    v = makeTopBarView();

    addView(v, frameParams);
  }

  /**
   * Create the view that holds the widgets that control playback.
   * Derived classes can override this to create their own playback controller.
   *
   * @return The controller view.
   */
  protected View makeControllerView() {
    LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mRoot = inflate.inflate(R.layout.media_controller, null);

    initControllerView(mRoot);

    return mRoot;
  }

  /**
   * Reuses mRoot, so after setAnchorView it points at the top bar, not the controller bar. Applies
   * a title set earlier through setTitleStr.
   */
  protected View makeTopBarView() {
    LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mRoot = inflate.inflate(R.layout.media_top_bar, null);

    mCloseButton = (ImageButton) mRoot.findViewById(R.id.btn_close);
    mShareButton = (ImageButton) mRoot.findViewById(R.id.btn_share);
    mTitle = (TextView) mRoot.findViewById(R.id.title_textview);
    if (mTitleStr != null) {
      mTitle.setText(mTitleStr);
    }

    return mRoot;
  }

  /**
   * Sets the media player to be controlled by this controller.
   *
   * @param player MediaPlayerControl interface to be controlled by this custom view
   */
  public void setMediaPlayer(MediaPlayerControl player) {
    this.mController = player;
  }

  /**
   * Show the controller on screen.
   */
  public void show() {
    // Does nothing until an anchor is set; the guard keeps the view from being added twice.
    if (!mShowing && mAnchor != null) {
      setProgress();

      FrameLayout.LayoutParams tlp;

      tlp = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      );

      // Inserted at child index 1, so the anchor must already hold at least one child.
      mAnchor.addView(this, 1, tlp);
      mShowing = true;
    }

    // Always refresh progress, even if the controller was already showing
    mHandler.sendEmptyMessage(SHOW_PROGRESS);
  }

  /**
   * Remove the controller from the screen.
   */
  public void hide() {
    // Removing clears pending progress ticks so the stopped loop does not re-add itself.
    if (mAnchor != null) {
      try {
        mAnchor.removeView(this);
        mHandler.removeMessages(SHOW_PROGRESS);
      } catch (IllegalArgumentException ex) {
        android.util.Log.w("MediaController", "already removed");
      }
      mShowing = false;
    }
  }

  public void showProgress(boolean isShowing)
  {
      if (isShowing)
      {
          mHandler.sendEmptyMessage(SHOW_PROGRESS);
      }
      else
      {
          mHandler.removeMessages(SHOW_PROGRESS);
      }
  }

  public void toggle() {
    if (mShowing) {
      hide();
    } else {
      show();
    }
  }

  /**
   * Allow to show or hide zoom fullscreen button.<BR>
   *
   * @param isHide <b>TRUE</b> if button should not be visible
   */
  public void setHideZoomButton(boolean isHide) {
    if (mZoomButton != null) {
      mZoomButton.setVisibility(isHide ? INVISIBLE : VISIBLE);
    }
  }

  private void initControllerView(View v) {
    mPauseButton = (ImageButton) v.findViewById(R.id.btn_play);

    mZoomButton = (ImageButton) v.findViewById(R.id.btn_zoom);

    mCurrentTime = (TextView) v.findViewById(R.id.current_time_textview);
    mEndTime = (TextView) v.findViewById(R.id.end_time_textview);

    mProgress = (SeekBar) v.findViewById(R.id.seekBar);
    if (mProgress != null) {
      mProgress.setOnSeekBarChangeListener(mSeekListener);
      // Progress runs 0 to 1000, so positions are scaled per mille of duration.
      mProgress.setMax(1000);
    }

    mFormatBuilder = new StringBuilder();
    mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
  }


  /**
   * Returns the current position in ms, or 0 without a player or while dragging, so the bar does
   * not fight the user's thumb.
   */
  private int setProgress() {
    if (mController == null || mDragging) {
      return 0;
    }
    int position = mController.getCurrentPosition();
    int duration = mController.getDuration();
    if (mProgress != null) {
      if (duration > 0) {
        // use long to avoid overflow
        long pos = 1000L * position / duration;
        mProgress.setProgress((int) pos);
      }
      int percent = mController.getBufferPercentage();
      // Buffer percent 0 to 100 times 10 fits the 0 to 1000 scale.
      mProgress.setSecondaryProgress(percent * 10);
    }

    if (mEndTime != null) {
      mEndTime.setText(FormatHelper.stringForTime(duration));
    }

    if (mCurrentTime != null) {
      mCurrentTime.setText(FormatHelper.stringForTime(position));
    }

    return position;
  }


  private Handler mHandler = new MessageHandler(this);


  /**
   * Static with a weak reference so queued messages do not keep a detached controller alive.
   */
  private static class MessageHandler extends Handler
  {
    private final WeakReference<LVVideoController> mView;

    MessageHandler(LVVideoController view)
    {
      mView = new WeakReference<LVVideoController>(view);
    }

      @Override
      public void handleMessage(Message msg)
      {
          LVVideoController view = mView.get();
          // Messages are dropped once the view is collected or no player is set.
          if (view != null && view.mController != null) {
              int pos;
              switch (msg.what) {
                  case FADE_OUT:
                      view.hide();
                      break;
                  case SHOW_PROGRESS:
                      pos = view.setProgress();
                      if (!view.mDragging && view.mShowing && view.mController.isPlaying()) {
                          msg = obtainMessage(SHOW_PROGRESS);
                          // Reschedules at the next whole second of playback: at 4300 ms the delay
                          // is 700 ms. The loop stops when paused, hidden or dragging.
                          sendMessageDelayed(msg, 1000 - (pos % 1000));
                      }
                      break;
              }
          }
      }
  }

  /**
   * Needs setAnchorView first; the fields are null before that.
   */
  public void setTouchEnable(boolean flag) {
    mPauseButton.setEnabled(flag);
    mZoomButton.setEnabled(flag);
    mProgress.setEnabled(flag);
    mCloseButton.setEnabled(flag);
    mShareButton.setEnabled(flag);
  }

  public void setImagePlayToButton() {
    mPauseButton.setImageResource(R.drawable.media_btn_play_black);
  }

  public void setImagePauseToButton() {
    mPauseButton.setImageResource(R.drawable.media_btn_pause_black);
  }

  public void stopUpdateProgress()
  {
      mHandler.removeMessages(SHOW_PROGRESS);
  }

  public String getTitleStr() {
    return mTitleStr;
  }

  public void setTitleStr(String title) {
    mTitleStr = title;

    if (title != null) {
      if (mTitle != null) {
        mTitle.setText(title);
      }
    }
  }

  /**
   * Seeks live while dragging and shows the target time; periodic updates are paused until
   * release.
   */
  private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener()
  {
      @Override
      public void onStartTrackingTouch(SeekBar bar) {
          mDragging = true;
          // Stop progress updates while dragging
          mHandler.removeMessages(SHOW_PROGRESS);

      }

      @Override
      public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
          if (mController == null || !fromuser) {
              // We're not interested in programmatically generated changes to
              // the progress bar's position.
              return;
          }

          long duration = mController.getDuration();
          // duration is long so duration * progress cannot overflow; e.g. 180000 ms at 250 gives
          // 45000.
          long newposition = (duration * progress) / 1000L;
          Log.v(String.valueOf(newposition));
          mController.seekTo((int) newposition);
          if (mCurrentTime != null)
          {
              mCurrentTime.setText(FormatHelper.stringForTime((int) newposition));
          }
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
          // Clears the flag before refreshing, since setProgress skips updates while dragging.
          mDragging = false;
          setProgress();
          mHandler.sendEmptyMessage(SHOW_PROGRESS);
      }
  };
}
