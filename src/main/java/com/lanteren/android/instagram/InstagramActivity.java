/*
 * Shows a feed of Instagram objects taken from the Content passed in the launching intent, in a
 * RecyclerView, and lets the user open an item full screen as a still image or a streamed video.
 * refreshFeed downloads the feed JSON in an AsyncTask, parses it with Gson and caches each image
 * and user picture in the media store under its URL-encoded address. Rows and full-screen views
 * then decode bitmaps from those cached files. When internet was not available at launch, video
 * items are left out of both the item count and the binding. Full-screen state is saved in
 * onSaveInstanceState and restored in onCreate, and rotation is allowed only while a full-screen
 * container is shown.
 */
package com.lanteren.android.instagram;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanteren.android.R;
import com.lanteren.android.tracking.AdditionalParameters;
import com.lanteren.android.tracking.ChapterParameters;
import com.lanteren.android.webservices.data.Content;
import com.lanteren.android.webservices.data.InstagramObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanteren.android.helper.LVAlertPopUpHelper;
import com.fenbenor.utils.MediaStoreHelper;
import com.fenbenor.utils.UrlHelper;
import unnamed.LocaleContext;
import unnamed.Downloader;
import com.lanteren.android.tracking.PrimoHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.fenbenor.utils.log.Log;
import com.lanteren.android.base.LVBaseFullScreenActivity;

public class InstagramActivity extends LVBaseFullScreenActivity {

    private static final String TAG = InstagramActivity.class.getSimpleName();
    private Content content;
    private View imageContainer;
    private View videoContainer;
    /** Whether the image is currently shown full screen */
    private boolean isImageFullScreen = false;
    private boolean isVideoFullScreen;
    private ImageView fullScreenImage;
    private VideoView videoView;
    private ImageView videoThumbnail;
    /** Bitmap that was in full screen */
    private Bitmap fullScreenBitmap;
    /** Used when the rotation occurs, so player can know where it was */
    private int videoPosition = 0;
    /** Video that was in full screen */
    private String videoUri;
    /** Stored file name of the image that was in full screen */
    private String fullScreenImageName;
    private View videoOverlay;
    private SwipeRefreshLayout refreshLayout;

    private RecyclerView feedList;
    private boolean internetAvailable;
    private View closeButton;

    /**
     * The INTERNET_INITIALLY_AVAILABLE and "selected content" keys must match those read in
     * onCreate. The content is read back with getSerializableExtra.
     */
    public static Intent createIntent(final Context pContext, final boolean isInternetInitialyAvailable, final Content pSelectedContent, final int selectedIndex) {
        return new Intent(pContext, InstagramActivity.class)
                .putExtra("INTERNET_INITIALLY_AVAILABLE", isInternetInitialyAvailable)
                .putExtra("selected content", pSelectedContent)
                .putExtra("CONTENT_INDEX", selectedIndex);
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // All resources and strings of this activity resolve through the context returned by
        // LocaleContext.wrap instead of the raw base context.
        super.attachBaseContext(LocaleContext.wrap(newBase));
    }

    /** Reaction to back key pressed */
    @Override
    public void onBackPressed() {
        // While either full-screen container is visible, back closes it through the close button's
        // animated hide instead of leaving the activity.
        if ((this.imageContainer.getVisibility() == View.VISIBLE)
                || (this.videoContainer.getVisibility() == View.VISIBLE)) {
            this.closeButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.setContentView(R.layout.activity_instagram);

        // The code below dereferences content without a null check, so the intent must carry it
        // under this key.
        this.content = (Content) this.getIntent().getSerializableExtra("selected content");
        // A missing extra defaults to false, which puts the feed in picture-only mode and blocks
        // video playback in openItem.
        this.internetAvailable = this.getIntent().getBooleanExtra("INTERNET_INITIALLY_AVAILABLE", false);

        // This close button routes through onBackPressed, so it closes an open full-screen view
        // first and only then finishes the activity.
        this.findViewById(R.id.closeListTranslucent).setOnClickListener(this::onCloseClick);

        this.imageContainer = this.findViewById(R.id.fullScreenInstagramImageHolder);
        this.videoContainer = this.findViewById(R.id.fullScreenInstagramVideoHolder);

        this.fullScreenImage = (ImageView) this.imageContainer.findViewById(R.id.fullScreenInstagramImage);
        this.videoView = (VideoView) this.videoContainer.findViewById(R.id.fullScreenInstagramVideo);
        this.videoView.setOnPreparedListener(this::onVideoPrepared);
        this.videoView.setOnCompletionListener(this::onVideoCompleted);
        // The listener consumes every touch on the video, so taps on the player have no effect.
        this.videoView.setOnTouchListener(InstagramActivity::onVideoTouch);
        this.videoThumbnail = (ImageView) this.videoContainer.findViewById(R.id.fullScreenInstagramVideoThumbnail);
        this.videoOverlay = this.videoContainer.findViewById(R.id.fullScreenInstagramVideoOverlay);

        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.instagramRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this::refreshFeed);

        // Restoring state runs before the close buttons are wired. That is allowed because
        // showImageFullScreen and showVideoFullScreen never use closeButton.
        if (pSavedInstanceState != null) {
            if (pSavedInstanceState.getBoolean("show_full_screen")) {
                this.fullScreenImageName = pSavedInstanceState.getString("image");
                // The image is decoded again from the cached file named in the bundle, because the
                // bitmap itself is not saved.
                this.fullScreenBitmap = BitmapFactory.decodeFile(new File(MediaStoreHelper.getStorePath(this),
                        this.fullScreenImageName).getAbsolutePath());
                this.showImageFullScreen();
            } else if (pSavedInstanceState.getBoolean("SHOW_FULL_SCREEN_VIDEO")) {
                this.videoPosition = pSavedInstanceState.getInt("position", 0);
                this.videoUri = pSavedInstanceState.getString("video_uri");
                // The URI is set again and showVideoFullScreen seeks to the saved position before
                // start, so playback resumes where it stopped.
                this.videoView.setVideoURI(Uri.parse(this.videoUri));
                this.showVideoFullScreen();
                this.videoView.start();
            }
        }

        (this.closeButton = this.imageContainer.findViewById(R.id.close)).setOnClickListener(this::animateHideOverlay);
        // View.findViewById also matches the view it is called on, so the first lookup returns
        // videoContainer itself. Its close view then delegates to closeButton.
        this.videoContainer.findViewById(R.id.fullScreenInstagramVideoHolder).findViewById(R.id.close).setOnClickListener(this::onFullScreenToggle);

        this.feedList = (RecyclerView) this.findViewById(R.id.instagramFeedList);
        this.feedList.setLayoutManager(new LinearLayoutManager(this));
        this.feedList.setAdapter(new RecyclerView.Adapter<FeedItemHolder>() {

            @Override
            public FeedItemHolder onCreateViewHolder(final ViewGroup pParent, final int pViewType) {
                return this.createItemHolder(pParent, pViewType);
            }

            @Override
            public void onBindViewHolder(final FeedItemHolder pViewHolder, final int pPosition) {
                this.bindItem(pViewHolder, pPosition);
            }

            @Override
            public int getItemCount() {
                int feedSize = 0;

                // Online, every object counts. Offline, video objects are skipped: for [image,
                // video, image] the count is 2.
                if (InstagramActivity.this.internetAvailable) {
                    if (InstagramActivity.this.content.getInstagramObjects() != null) {
                        feedSize = InstagramActivity.this.content.getInstagramObjects().size();
                    }
                } else if (InstagramActivity.this.content.getInstagramObjects() != null) {
                    //count only the objects that are not videos so that they can be displayed
                    for (final InstagramObject object : InstagramActivity.this.content.getInstagramObjects()) {
                        if ((object.getVideo() != null) && ! object.getVideo().isEmpty()) {
                            continue;
                        }
                        feedSize++;
                    }
                }

                return feedSize;
            }

            public FeedItemHolder createItemHolder(final ViewGroup pParent, final int pPosition) {
                return new FeedItemHolder(pParent);
            }

            // Offline, the method walks the list skipping videos and binds the pPosition-th
            // remaining object. For [A image, video, B image], position 1 binds B. The walk must
            // skip exactly as getItemCount does, or positions and count disagree.
            public void bindItem(final FeedItemHolder pHolder, final int pPosition) {
                if (InstagramActivity.this.internetAvailable) {
                    pHolder.bind(InstagramActivity.this.content.getInstagramObjects().get(pPosition));
                } else {
                    //only show pictures in no internet mode (we cannot stream video)
                    int position = 0;
                    for (final InstagramObject object : InstagramActivity.this.content.getInstagramObjects()) {
                        if ((object.getVideo() != null) && ! object.getVideo().isEmpty()) {
                            continue;
                        }
                        if (position == pPosition) {
                            pHolder.bind(object);
                        }
                        position++;
                    }
                }
            }
        });

        ((TextView) this.findViewById(R.id.instagramHashtagTextView)).setText("#" + this.content.getInstagramTag().toUpperCase());

        // When the content arrives with no objects, a download starts at once instead of waiting
        // for a swipe.
        if (this.content.getInstagramObjects() == null) {
            this.refreshFeed();
        }
    }

    /**
     * When playback ends, the container is hidden without the zoom-out animation that the close
     * button uses.
     */
    private void onVideoCompleted(final MediaPlayer pMediaPlayer) {
        this.hideVideoFullScreen();
    }

    private void onFullScreenToggle(final View pButton) {
        this.closeButton.performClick();
    }

    private static boolean onVideoTouch(final View v, final MotionEvent event) {
        return true;
    }

    @Override
    public void onSaveInstanceState(final Bundle pOutState) {
        // These keys must match the ones read in onCreate. Image state is checked before video
        // state there, so image wins if both flags are set.
        pOutState.putBoolean("show_full_screen", this.isImageFullScreen);
        pOutState.putBoolean("SHOW_FULL_SCREEN_VIDEO", this.isVideoFullScreen);
        // The position is saved even when no video is shown. onCreate reads it only when the video
        // flag is true.
        pOutState.putInt("position", this.videoView.getCurrentPosition());
        // The full-screen image's stored file name goes into the bundle so the image can be shown
        // again after rotation.
        pOutState.putString("image", this.fullScreenImageName);
        pOutState.putString("video_uri", this.videoUri);
        super.onSaveInstanceState(pOutState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A page view is tracked on every start, including the restart after a rotation.
        PrimoHelper.trackPage(this, ChapterParameters.ChapterType.INSTAGRAM.getName(), TrackingParameters.getInstance(this).getJsonObject((AdditionalParameters) null));
    }

    /**
     * Thumbnail and overlay stay up from openItem until the player reports it is prepared, and
     * only then does playback start.
     */
    private void onVideoPrepared(final MediaPlayer pMediaPlayer) {
        this.videoThumbnail.setVisibility(View.INVISIBLE);
        this.videoOverlay.setVisibility(View.INVISIBLE);
        this.videoView.start();
    }

    /**
     * Runs the download off the main thread and applies the result on it in onPostExecute.
     */
    private void refreshFeed() {
        new AsyncTask<Void, Void, List<InstagramObject>>() {

            protected List<InstagramObject> doInBackground(final Void pVoids[]) {
                return this.loadFeed(pVoids);
            }

            protected List<InstagramObject> loadFeed(final Void pOnlyParam[]) {
                List<InstagramObject> feed = null;
                try {
                    final String jsonString = Downloader.downloadString(InstagramActivity.this.content.getInstagramUrl());

                    final Gson gson = new Gson();
                    final Type type = new TypeToken<List<InstagramObject>>() {}.getType();
                    feed = gson.fromJson(jsonString, type);


                    // Both the photo and the user picture of each object are written to the store
                    // before the feed is returned, so the rows can decode them from disk.
                    for (final InstagramObject object : feed) {
                        // The cache file name is the URL-encoded URL. bind and openItem build the
                        // same name to read the file back, and existing files are not downloaded
                        // again.
                        if ( ! MediaStoreHelper.existFile(InstagramActivity.this, UrlHelper.urlEncode(object.getImageUrl()))) {
                            MediaStoreHelper.saveMedia(InstagramActivity.this, new URL(object.getImageUrl()).openStream(),
                                    UrlHelper.urlEncode(object.getImageUrl()));
                        }
                        if ( ! MediaStoreHelper.existFile(InstagramActivity.this, UrlHelper.urlEncode(object.getUser_picture()))) {
                            MediaStoreHelper.saveMedia(InstagramActivity.this, new URL(object.getUser_picture()).openStream(),
                                    UrlHelper.urlEncode(object.getUser_picture()));
                        }
                    }
                } catch (final IOException e) {
                    Log.e(TAG, "refreshFeed: " + e);
                    feed = null;
                }
                return feed;
            }

            protected void onPostExecute(final List<InstagramObject> pFeed) {
                this.applyFeed(pFeed);
            }

            protected void applyFeed(final List<InstagramObject> pFeed) {
                // A null feed leaves the current objects in place, while the refresh spinner is
                // stopped in every case.
                if (pFeed != null) {
                    InstagramActivity.this.content.setInstgramObjects(pFeed);
                    InstagramActivity.this.feedList.getAdapter().notifyDataSetChanged();
                }
                InstagramActivity.this.refreshLayout.setRefreshing(false);
            }
        }.execute();
    }


    private void onCloseClick(final View pButton) {
        this.onBackPressed();
    }
    /**
     * Animate the visible full screen container, then hide it when the animation ends.
     */
    private void animateHideOverlay(final View pButton) {
        // The zoom-out plays on whichever container is visible, checking the image first. If
        // neither is visible, no animation starts and the listener never runs.
        final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out);


        final View target;
        if (this.imageContainer.getVisibility() == View.VISIBLE) {
            target = this.imageContainer;
        } else if (this.videoContainer.getVisibility() == View.VISIBLE) {
            target = this.videoContainer;
        } else {
            target = null;
        }

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation pAnimation) {
            }

            @Override
            public void onAnimationRepeat(final Animation pAnimation) {
            }

            @Override
            public void onAnimationEnd(final Animation pAnimation) {

                if (target == null) {
                    return;
                }

                // Comparing with the captured target, rather than re-reading visibility, makes
                // sure the container that was animated is the one hidden.
                if (target.equals(InstagramActivity.this.imageContainer)) {
                    hideImageFullScreen();
                } else if (target.equals(InstagramActivity.this.videoContainer)) {
                    hideVideoFullScreen();
                }
            }
        });
        if (target != null) {
            target.startAnimation(fadeOut);
        }
    }


    /**
     * The bitmap is released from the view and orientation is locked back to portrait.
     */
    private void hideImageFullScreen() {
        this.fullScreenImage.setImageBitmap(null);
        this.imageContainer.setVisibility(View.INVISIBLE);
        this.isImageFullScreen = false;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * stopPlayback releases the player, so a later open must set the URI again, as openItem does.
     */
    private void hideVideoFullScreen() {
        this.videoContainer.setVisibility(View.INVISIBLE);
        this.videoThumbnail.setVisibility(View.INVISIBLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.isVideoFullScreen = false;

        this.videoView.stopPlayback();
    }

    private void showImageFullScreen() {
        this.fullScreenImage.setImageBitmap(this.fullScreenBitmap);
        this.imageContainer.setVisibility(View.VISIBLE);
        this.isImageFullScreen = true;
        // SCREEN_ORIENTATION_USER lets the user rotate only while the image is full screen.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    private void showVideoFullScreen() {
        this.videoContainer.setVisibility(View.VISIBLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // videoPosition is 0 for a freshly opened video and the saved position after a restore.
        this.videoView.seekTo(this.videoPosition);

        this.isVideoFullScreen = true;
    }

    /**
     * Row view for one feed object, inflated from instagram_feed_item. Its views are looked up
     * once in the constructor and reused across binds.
     */
    class FeedItemHolder extends RecyclerView.ViewHolder {
        private final TextView username;
        private final ImageView userPicture;
        private final TextView dateText;
        private final ImageView photo;
        private final TextView caption;
        private final TextView likesText;
        private final View videoIcon;

        FeedItemHolder(final ViewGroup pParent) {
            super(InstagramActivity.this.getLayoutInflater().inflate(R.layout.instagram_feed_item, pParent, false));

            this.username = (TextView) this.itemView.findViewById(R.id.instagramUserNameTextView);
            this.userPicture = (ImageView) this.itemView.findViewById(R.id.instagramUserPictureImageView);
            this.dateText = (TextView) this.itemView.findViewById(R.id.instagramDateTextView);
            this.photo = (ImageView) this.itemView.findViewById(R.id.fullScreenInstagramImage);
            this.caption = (TextView) this.itemView.findViewById(R.id.captionTextView);
            this.likesText = (TextView) this.itemView.findViewById(R.id.instagramLikesTextView);
            this.videoIcon = this.itemView.findViewById(R.id.instagramVideoIcon);
        }

        private void openItem(final InstagramObject pObject, final View pUselessView) {
            final Animation scaleUp = AnimationUtils.loadAnimation(InstagramActivity.this, R.anim.zoom_in);
            final View target;
            // A non-empty video string marks the item as a video. Offline, an alert is shown
            // instead and nothing opens.
            if ((pObject.getVideo() != null) && ! pObject.getVideo().isEmpty()) {


                if ( ! InstagramActivity.this.internetAvailable) {
                    LVAlertPopUpHelper.showAlertNet(InstagramActivity.this, false);
                    return;
                }


                // The object's cached image serves as the thumbnail shown while the video loads.
                InstagramActivity.this.fullScreenBitmap = BitmapFactory.decodeFile(new File(MediaStoreHelper.getStorePath(InstagramActivity.this),
                        UrlHelper.urlEncode(pObject.getImageUrl())).getAbsolutePath());
                InstagramActivity.this.videoThumbnail.setImageBitmap(InstagramActivity.this.fullScreenBitmap);

                //show the thumbnail and the overlay while the video loads
                InstagramActivity.this.videoThumbnail.setVisibility(View.VISIBLE);
                InstagramActivity.this.videoOverlay.setVisibility(View.VISIBLE);
                // The container is made visible before the scale-up starts, so the animation has
                // something to draw.
                InstagramActivity.this.videoContainer.setVisibility(View.VISIBLE);

                scaleUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        // Position is reset to 0 for a new video. After seekTo(100),
                        // showVideoFullScreen seeks again to videoPosition, which is now 0.
                        InstagramActivity.this.videoPosition = 0;
                        InstagramActivity.this.videoUri = pObject.getVideo();
                        InstagramActivity.this.videoView.setVideoURI(Uri.parse(pObject.getVideo()));
                        InstagramActivity.this.videoView.seekTo(100);
                        InstagramActivity.this.showVideoFullScreen();
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }
                });
                target = InstagramActivity.this.videoContainer;
            } else {
                // The file name is kept so onSaveInstanceState can store it and onCreate can
                // decode the image again after rotation.
                InstagramActivity.this.fullScreenImageName = UrlHelper.urlEncode(pObject.getImageUrl());
                InstagramActivity.this.fullScreenBitmap = BitmapFactory.decodeFile(new File(MediaStoreHelper.getStorePath(InstagramActivity.this),
                        UrlHelper.urlEncode(pObject.getImageUrl())).getAbsolutePath());
                InstagramActivity.this.imageContainer.setVisibility(View.VISIBLE);

                scaleUp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        // The bitmap is set and the full-screen flag raised only once the zoom-in
                        // ends.
                        InstagramActivity.this.showImageFullScreen();
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }
                });
                target = InstagramActivity.this.imageContainer;
            }


            target.startAnimation(scaleUp);
        }

        void bind(final InstagramObject pInstagramObject) {


            this.videoIcon.setVisibility((pInstagramObject.getVideo() != null) && ! pInstagramObject.getVideo().isEmpty()
                    ? View.VISIBLE : View.GONE);

            this.username.setText(pInstagramObject.getUser_name());

            // If the cached file is missing, BitmapFactory.decodeFile returns null and the view
            // shows no image.
            this.photo.setImageBitmap(BitmapFactory.decodeFile(new File(MediaStoreHelper.getStorePath(InstagramActivity.this),
                    UrlHelper.urlEncode(pInstagramObject.getImageUrl())).getAbsolutePath()));
            // The click listener is set again on every bind, because recycled holders move to
            // other objects.
            this.itemView.setOnClickListener(aView -> this.openItem(pInstagramObject, aView));

            this.userPicture.setImageBitmap(BitmapFactory.decodeFile(new File(MediaStoreHelper.getStorePath(InstagramActivity.this),
                    UrlHelper.urlEncode(pInstagramObject.getUser_picture())).getAbsolutePath()));
            this.caption.setText(pInstagramObject.getCaption());

            // The date is in epoch seconds, hence ×1000. diffInDays is truncated to whole days.
            final Date date = new Date(pInstagramObject.getDate() * 1000L);
            final Date d2 = new java.util.Date();
            final int diffInDays = (int) TimeUnit.DAYS.convert(d2.getTime() - date.getTime(), TimeUnit.MILLISECONDS);
            // 400 days gives "1a", 45 gives "1m", 10 gives "1sem", 3 gives "3j", and 0 gives "1j"
            // so the label never shows zero.
            final String daysAgo =
                    diffInDays >= 365 ? (diffInDays / 365) + "a" :
                            diffInDays >= 30 ? (diffInDays / 30) + "m" :
                                    diffInDays < 7 ? (diffInDays == 0 ? 1 : diffInDays) + "j" :
                                            (diffInDays / 7) + "sem";
            this.dateText.setText(daysAgo);
            // The like count is followed by fixed text, not a string resource, so it does not
            // follow the locale.
            this.likesText.setText(pInstagramObject.getLikes() + " J'aime");
        }
    }
}
