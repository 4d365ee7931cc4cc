/*
 * Plays one video full screen with timed subtitles and a VideoController overlay, and reports
 * start and end to TrackingHelper. onCreate reads the intent extras built by getVideoIntent,
 * derives a video id and starts SubtitleLoader. Only when that task posts its result does
 * setSubtitles give the URI to the VideoView and seek to the requested position. The prepared
 * callback then attaches the controller, tracks the start and calls startVideo, which also begins
 * a 500 ms polling loop that updates the subtitle text while playback runs. Completion or the
 * close button releases the controller and finishes the activity.
 */
package com.lanteren.android.presentation.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanteren.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityScope;
import unnamed.Logger;
import unnamed.Subtitles;
import unnamed.Subtitle;
import unnamed.TrackingHelper;
import unnamed.TrackingSource;
import unnamed.VideoController;
import unnamed.VideoController.PlayerControl;
import unnamed.BaseActivity;

public class VideoActivity extends BaseActivity implements PlayerControl, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    public static final String TAG = VideoActivity.class.getSimpleName();
    public VideoView videoView;
    public ProgressBar loader;
    public Subtitles subtitles;
    public TextView subtitleView;
    public String videoUrl;
    public String videoId;
    public VideoController controller;
    public TrackingSource trackingFrom;
    public String trackingName;

    /**
     * Builds the launch intent. The extra keys must match those read in onCreate and setSubtitles,
     * and duration is read back as the start position in milliseconds passed to VideoView.seekTo,
     * not as a length.
     */
    public static Intent getVideoIntent(Context context, TrackingSource trackingFrom, String videoUrl, String videoSubtitle, int duration) {
        return new Intent(context, VideoActivity.class).putExtra("extra_tracking_from", trackingFrom).putExtra("extra_url", videoUrl)
                .putExtra("extra_url_srt", videoSubtitle).putExtra("EXTRA_CURRENT_PLAY_POSITION", duration);
    }

    /**
     * Adds an explicit id and a tracking name; a null id makes onCreate fall back to deriving one
     * from the URL.
     */
    public static Intent getVideoIntent(Context context, TrackingSource trackingFrom, String videoUrl, String videoSubtitle, String videoId, String trackingName, int duration) {
        return getVideoIntent(context, trackingFrom, videoUrl, videoSubtitle, duration).putExtra("identifier", videoId).putExtra(
                "VIDEO_TRACKING_NAME", trackingName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().getDecorView().setSystemUiVisibility(4);
        setContentView(R.layout.activity_lvvideo);
        videoView = (VideoView) findViewById(R.id.videoview);
        loader = (ProgressBar) findViewById(R.id.loader);
        subtitleView = (TextView) findViewById(R.id.text_subtitle);
        controller = new VideoController(this);
        videoUrl = getIntent().getStringExtra("extra_url");
        trackingFrom = (TrackingSource) getIntent().getSerializableExtra("extra_tracking_from");
        trackingName = getIntent().getStringExtra("VIDEO_TRACKING_NAME");
        // The id comes from the extra when present and non-null. Otherwise, for an mp4 player URL
        // matching the pattern, the first numeric path segment is used, and for any other URL the
        // whole URL is kept as the id.
        if (getIntent().hasExtra("identifier") && getIntent().getStringExtra("identifier") != null) {
            videoId = getIntent().getStringExtra("identifier");
        } else {
            Matcher matcher = Pattern.compile("^https?://player.brand.example/mp4/([0-9]+)/[0-9]+/[a-zA-Z0-9]+$").matcher(videoUrl);
            if (matcher.find()) {
                videoId = matcher.group(1);
            } else {
                videoId = videoUrl;
            }
        }
        controller.setTrackingInfo(trackingFrom, videoId, trackingName);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP && videoUrl.startsWith("https")) {
            videoUrl = videoUrl.replaceFirst("https", "http");
        }
        // Video loading waits for this task. A missing or failed subtitle URL still ends in
        // setSubtitles with null, so playback goes ahead without subtitles.
        String subtitleUrl = getIntent().getStringExtra("extra_url_srt");
        new SubtitleLoader(this).execute(new String[]{subtitleUrl});
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
    }

    /**
     * Downloads and parses an SRT-style file off the main thread. The activity is held weakly so a
     * pending task does not keep a finished activity in memory, and onPostExecute skips the
     * hand-off if the activity is gone or finishing.
     */
    public static class SubtitleLoader extends AsyncTask<String, Void, Subtitles> {

        public WeakReference<VideoActivity> activityRef;

        public SubtitleLoader(VideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Subtitles doInBackground(String... arg0) {
            StringBuilder str;
            // No URL, or an empty one, yields null without any network access.
            if (arg0 == null || arg0.length <= 0 || arg0[0] == null || arg0[0].length() <= 0) {
                return null;
            }
            BufferedReader in = null;
            try {
                URL url = new URL(arg0[0]);
                URLConnection conection = url.openConnection();
                // Both timeouts are 5 seconds. Any exception during download or parsing is logged
                // and yields null.
                conection.setConnectTimeout(5000);
                conection.setReadTimeout(5000);
                in = new BufferedReader(new InputStreamReader(conection.getInputStream()));
                str = new StringBuilder();
                while (true) {
                    String inputLine = in.readLine();
                    if (inputLine == null) {
                        break;
                    }
                    // Lines are rejoined with newlines so the parser's \s tokens can match the
                    // line breaks between index, timing and text.
                    str.append(inputLine);
                    str.append("\n");
                }
                in.close();
                return parseSubtitles(str.toString());
            } catch (Exception e) {
                Logger.error(TAG,"DownloadFileFromURL", e);
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public void onPostExecute(Subtitles subtitles) {
            VideoActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.setSubtitles(subtitles);
            }
        }

        /**
         * Scans for cues: an index number, whitespace, start and end times around " --> ", one
         * whitespace character, then the text up to the end of that line, since . does not match a
         * line break. Cues whose times fail to parse are skipped, and no match gives an empty,
         * non-null Subtitles.
         */
        public final Subtitles parseSubtitles(String subtitles) {
            Matcher matcher = Pattern.compile("(\\d+\\s)([\\d:,]+)( --> )([\\d:,]+)(\\s)(.*)").matcher(subtitles);
            List<Subtitle> items = new ArrayList<>();
            while (matcher.find()) {
                String start = matcher.group(2);
                String end = matcher.group(4);
                String text = matcher.group(6);
                Long startDate;
                Long endDate;
                try {
                    startDate = parseTimestamp(start);
                    endDate = parseTimestamp(end);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                Subtitle item = new Subtitle(startDate, endDate, text);
                Logger.debug(VideoActivity.TAG,item.toString());
                items.add(item);
            }
            return new Subtitles(items);
        }

        /**
         * Parses an SRT time by prefixing the epoch date and parsing in UTC, so the result is
         * milliseconds from zero. For example, "00:01:02,500" becomes "1970-01-01 00:01:02,500"
         * and gives 62500. An unparseable value is logged and rethrown as
         * IllegalArgumentException, which parseSubtitles uses to drop the cue.
         */
        public final long parseTimestamp(String timestamp) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = "1970-01-01" + " " + timestamp;
            Date parse = null;
            try {
                parse = simpleDateFormat.parse(dateString);
            } catch (ParseException e) {
                Logger.error(TAG,"Wrong video date format", e);
            }
            if (parse == null) {
                throw new IllegalArgumentException("Wrong video date format: " + timestamp);
            }
            Long millis = parse.getTime();
            return millis;
        }
    }

    /**
     * Called from SubtitleLoader once loading finishes, and subtitles may be null here. Setting
     * the URI starts preparation, which later triggers onPrepared; the seek position comes from
     * the launch intent and defaults to 0.
     */
    public void setSubtitles(Subtitles subtitles) {
        this.subtitles = subtitles;
        this.videoView.setVideoURI(Uri.parse(this.videoUrl));
        this.videoView.seekTo(getIntent().getIntExtra("EXTRA_CURRENT_PLAY_POSITION", 0));
        this.videoView.requestFocus();
    }

    /**
     * Searches in order for the first cue whose inclusive start–end range holds the position in
     * milliseconds. For example, with cues 1000–2000 and 2000–3000, position 2000 shows the first
     * cue. No match clears the text, but a null or empty list leaves the current text untouched.
     * Markup in the cue is dropped by passing it through Html.fromHtml and taking the plain
     * string.
     */
    public final void updateSubtitle(int position) {
        if (this.subtitles != null && this.subtitles.getItems() != null && !this.subtitles.getItems().isEmpty()) {
            boolean subAvailable = false;
            for (int i = 0; !subAvailable && i < this.subtitles.getItems().size(); i++) {
                Subtitle subtitle = (Subtitle) this.subtitles.getItems().get(i);
                if (((long) position) >= subtitle.getStart() && ((long) position) <= subtitle.getEnd()) {
                    this.subtitleView.setText(Html.fromHtml(subtitle.getText()).toString());
                    subAvailable = true;
                }
            }
            if (!subAvailable) {
                this.subtitleView.setText("");
            }
        }
    }

    public void startVideo() {
        this.videoView.start();
        startMonitor();
    }

    public final Handler handler = new Handler();
    /**
     * Reschedules itself every 500 ms only while the video is playing, so a pause or completion
     * ends the loop. startVideo posts it again when playback resumes.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (VideoActivity.this.videoView.isPlaying()) {
                VideoActivity.this.updateSubtitle(VideoActivity.this.videoView.getCurrentPosition());
                VideoActivity.this.handler.postDelayed(VideoActivity.this.progressRunnable, 500);
            }
        }
    };

    /**
     * Without subtitles no loop is started at all.
     */
    public final void startMonitor() {
        if (this.subtitles != null) {
            this.handler.post(this.progressRunnable);
        }
    }

    /**
     * Runs once the URI given in setSubtitles is prepared. It hides the loader, attaches the
     * controller to the media container with this activity as its PlayerControl, tracks the start
     * when a source was given, and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        this.loader.setVisibility(View.GONE);
        FrameLayout mediaContent = (FrameLayout) findViewById(R.id.media_content);
        controller.setAnchorView(mediaContent);
        controller.setMediaPlayer(this);
        if (trackingFrom != null) {
            TrackingHelper.trackStart(this, trackingFrom, trackingName, videoId);
        }
        startVideo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ActivityScope.isBlocked(this) && event.getAction() == 1) {
            this.controller.show();
        }
        return false;
    }

    /**
     * Returns the length only while playing; when paused or not yet started it returns 0.
     */
    @Override
    public int getDuration() {
        if (this.videoView.isPlaying()) {
            return this.videoView.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    /**
     * Seeks only while playing and refreshes the subtitle at once rather than waiting for the next
     * 500 ms poll. Calls made while paused are ignored.
     */
    @Override
    public void seekTo(int pos) {
        if (this.videoView.isPlaying()) {
            this.videoView.seekTo(pos);
            updateSubtitle(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return this.videoView.isPlaying();
    }

    /**
     * The end of playback releases the controller, clears the subtitle, tracks the end when a
     * source was given, and closes the screen.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        controller.release();
        subtitleView.setText("");
        if (trackingFrom != null) {
            TrackingHelper.trackEnd(this, trackingFrom, trackingName, videoId);
        }
        finish();
    }

    public void closeButtonAction(View view) {
        videoView.stopPlayback();
        controller.release();
        finish();
    }

    /**
     * Toggles between pause and play. It keeps the controller's playing state, and the icon and
     * accessibility description of the clicked view when it is an ImageButton, in step. Resuming
     * goes through startVideo so the subtitle loop restarts.
     */
    public void playButtonAction(View view) {
        if (videoView.isPlaying()) {
            controller.setPlayingState(false);
            videoView.pause();
            if (view instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) view;
                imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                imageButton.setContentDescription(imageButton.getContext().getString(R.string.content_description_play));
            }
            return;
        }
        startVideo();
        controller.setPlayingState(true);
        if (view instanceof ImageButton) {
            ImageButton imageButton2 = (ImageButton) view;
            imageButton2.setImageResource(R.drawable.ic_pause_black_24dp);
            imageButton2.setContentDescription(imageButton2.getContext().getString(R.string.content_description_pause));
        }
    }

    /**
     * Only a playing video is paused here; the controller is marked as not playing and hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView.isPlaying()) {
            this.controller.setPlayingState(false);
            this.videoView.pause();
            this.controller.hide();
        }
    }

    @Override
    public void onDestroy() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
