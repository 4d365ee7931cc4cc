/*
 * A TextureView that plays a muted video from a URI with a MediaPlayer and pushes the view's
 * rendered frames, as bitmaps, to a call's video sink while a producer is bound. Playback needs a
 * surface from the SurfaceTexture listener and a loaded URI, so startRendering is called from the
 * producer start, surface-available and loadUri paths and returns early until both exist.
 * Preparation is asynchronous: the prepared listener destroys the player if the producer is not
 * started, or resumes it, applying any saved seek position and paused flag once. A SenderHandler
 * on its own thread samples frames at the call's frame rate until rendering stops.
 */
package com.lanmezo.videoplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Toast;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI;
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper;
import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.common.MyVideoProducer;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.videoplayer.R;
import com.lanmezo.videoplayer.model.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import net.midanex.sdk.Call;
import net.midanex.sdk.Jni;
import net.midanex.sdk.Sink;
import net.midanex.sdk.VideoProducer;
import net.midanex.sdk.util.Dimension;
import net.midanex.sdk.util.ScaleType;
import net.midanex.sdk.util.ViewUtils;

@Keep
public class MyVideoProducerPlayerView extends TextureView implements VideoProducer, MyVideoProducer, TextureView.SurfaceTextureListener, MediaPlayerController {
    /**
     * Scratch objects reused by updateScaling on every size or video change, so no allocation
     * happens per layout.
     */
    private final ScaleType scaleType = ScaleType.FIT;
    private final Matrix matrix = new Matrix();
    private final RectF src = new RectF();
    private final RectF dst = new RectF();
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Used only to tag the startRendering log line.
     */
    private String who;

    /**
     * Set by onBind and cleared by onUnbind; the sender thread reads it and skips pushing while it
     * is null.
     */
    private Sink.Video sink;
    /**
     * Never null: onUnbind replaces it with a fresh default, and its frame rate sets the sender
     * interval when a player is created.
     */
    @NonNull
    private Call.Parameters parameters = new Call.Parameters();
    private Call call;
    /**
     * True between onStartProducer and onStopProducer; isMediaPlayerReady requires it, so seeks,
     * pauses and resumes are ignored while stopped.
     */
    private boolean isStarted;
    /**
     * True only after mediaPlayerInit succeeds, and false again after mediaPlayerDestroy.
     */
    private boolean isRendering;
    /**
     * While true, the sender waits TIMEOUT_PAUSED between frames instead of the frame-rate
     * interval.
     */
    private boolean isPaused;
    /**
     * Video dimensions reported by the size-changed listener; null until known and after destroy
     * or unbind, and the sender sends nothing while it is null.
     */
    @Nullable
    private Point previewSize;

    /**
     * Position and paused flag saved on surface loss or by restore(); the prepared listener
     * applies them once and then clears them through resetState.
     */
    private boolean restored;
    private int restoredSeekTo;
    private boolean restoredPaused;

    // media player
    public enum MediaPlayerState {
        IDLE, PREPARING, PREPARED, STARTED, PAUSED
    }

    @Nullable
    private Surface surface;
    @Nullable
    private Uri uri;

    @Nullable
    private MediaPlayer mp;
    /**
     * Only PREPARED, STARTED and PAUSED count as ready; destroy and failed init return to IDLE.
     */
    private MediaPlayerState mpState = MediaPlayerState.IDLE;

    @Nullable
    private VideoPlayerBar bar;
    @NonNull
    private final Dimension measureDim = new Dimension();

    private SenderHandler senderHandler;

    private AdvancedAnnotationsWrapper advancedAnnotationsWrapper;
    private CapabilitiesRepository capabilitiesRepository;

    private OnPlayerCallback playerCallback;
    private boolean snapshotOption;

    public MyVideoProducerPlayerView(Context context) {
        super(context);
        init();
    }

    public MyVideoProducerPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoProducerPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Skipped in the layout editor so no listener or identity lookup runs there.
     */
    private void init() {
        if (isInEditMode()) {
            return;
        }
        who = ViewUtils.whoami(this);
        setSurfaceTextureListener(this);
    }

    // universal call

    @UiThread
    @Override
    public void onBind(@NonNull Call call, @NonNull Sink.Video sink) {
        Logger.INSTANCE.d("onBind()");
        this.call = call;
        this.sink = sink;
        this.parameters = call.parameters();
    }

    @UiThread
    @Override
    public void onUnbind() {
        Logger.INSTANCE.d("onUnbind()");
        isStarted = false;
        isPaused  = false;
        parameters = new Call.Parameters();
        call = null;
        sink = null;
        previewSize = null;
        postRequestLayout();
    }

    @UiThread
    @Override
    public void onStartProducer() {
        Logger.INSTANCE.d("onStart()");
        isStarted = true;
        isPaused  = false;
        // initWithOption must have run first, since these fields are only set there.
        advancedAnnotationsWrapper.setAnchor(this);
        advancedAnnotationsWrapper.layoutOver(this, this);
        advancedAnnotationsWrapper.resumeAnnotations(this);
        capabilitiesRepository.activateVideo();
        // Does nothing yet if no surface exists or no URI is loaded; the surface callback or
        // loadUri starts it later.
        startRendering();
    }

    @UiThread
    @Override
    public void onStopProducer() {
        Logger.INSTANCE.d("onStop()");
        isStarted = false;
        isPaused  = false;
        // resetState drops any saved position, so the next start plays from the beginning.
        capabilitiesRepository.stopVideo();
        stopRendering();
        resetState();
    }

    @Override
    public void onAttachedToWindow() {
        Logger.INSTANCE.d("onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.INSTANCE.d("onDetachedFromWindow()");
        super.onDetachedFromWindow();
    }

    @UiThread
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a known video size the view measures to the video's proportions; otherwise it
        // follows the parent's specs alone.
        if (previewSize != null) {
            ViewUtils.measureWithPreviewSize(measureDim, previewSize, widthMeasureSpec, heightMeasureSpec);
        } else {
            ViewUtils.measureWithSpecs(measureDim, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(measureDim.width, measureDim.height);
    }

    @UiThread
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The transform and the annotation overlay both depend on the view's size, so both are
        // recomputed here.
        updateScaling();
        advancedAnnotationsWrapper.layoutOver(this, this);
    }

    @UiThread
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.INSTANCE.d("onSurfaceTextureAvailable(" + width + ", " + height + ")");
        // MediaPlayer needs a Surface, so the texture is wrapped here and released when the
        // texture is destroyed.
        this.surface = new Surface(surface);
        startRendering();
    }

    @UiThread
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logger.INSTANCE.d("onSurfaceTextureSizeChanged(" + width + ", " + height + ")");
    }

    @UiThread
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger.INSTANCE.d("onSurfaceTextureDestroyed()");
        // The position is read before stopRendering, which nulls the player; when a new surface
        // arrives the prepared listener resumes from it.
        if (isMediaPlayerReady(mp)) {
            restored = true;
            restoredSeekTo = mp.getCurrentPosition();
            restoredPaused = !mp.isPlaying();
        }
        final Surface oldSurface = this.surface;
        this.surface = null;
        stopRendering();
        if (oldSurface != null) {
            oldSurface.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @AnyThread
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @AnyThread
    @Override
    public void pause() {
        Logger.INSTANCE.d("pause()");
        mediaPlayerPause();
    }

    @AnyThread
    @Override
    public void resume() {
        Logger.INSTANCE.d("resume()");
        mediaPlayerResume();
    }

    @AnyThread
    @Override
    public void startSeek() {
        Logger.INSTANCE.d("startSeek()");
        // Posted so the callback runs on the UI thread; setOnPlayerCallback must have been called.
        post(() -> playerCallback.onPlayerStartSeek());
    }

    @AnyThread
    @Override
    public void seekTo(int msec) {
        Logger.INSTANCE.d("seekTo(" + msec + ")");
        // Ignored until the player is prepared and the producer started.
        if (!isMediaPlayerReady(mp)) {
            return;
        }
        mp.seekTo(msec);
    }


    @Override
    public void setVisibility(int visibility) {
        // The bar follows this view's visibility.
        super.setVisibility(visibility);
        if (bar != null) {
            bar.setVisibility(visibility);
        }
    }

    // internal
    @AnyThread
    public void showBar() {
        Logger.INSTANCE.d("showBar()");
        // Skipped while nothing is prepared; off the main thread it re-posts itself, and the
        // readiness check runs again there.
        if (!isMediaPlayerReady(mp) || bar == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            bar.show();
        } else {
            post(this::showBar);
        }
    }

    @SuppressLint("WrongThread")
    @AnyThread
    public void hideBar() {
        Logger.INSTANCE.d("hideBar()");
        // Unlike showBar this needs no ready player, so mediaPlayerDestroy can hide the bar while
        // tearing down.
        if (bar == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            bar.hide();
        } else {
            post(() -> hideBar());
        }
    }


    // public

    public void loadUri(@NonNull Uri uri) {
        Logger.INSTANCE.d("loadUri(" + uri + ")");
        this.uri = uri;
        // Start rendering if view not already rendering a media player
        // Else update media player by restarting the rendering
        if (isRendering) {
            restartRendering();
        } else {
            startRendering();
        }
    }

    public void unloadUri() {
        Logger.INSTANCE.d("unloadUri()");
        // When nothing is rendering the URI is kept as it is.
        if (uri != null && isRendering) {
            uri = null;
            stopRendering();
        }
    }

    public void restore(@Nullable VideoPlayer state) {
        // The restore fields are set before loadUri so the prepared listener of the new player
        // applies them; a null state or null URI is ignored.
        if (state != null && state.getUri() != null) {
            restored = true;
            restoredSeekTo = state.getSeek();
            restoredPaused = state.getPaused();
            loadUri(state.getUri());
        }
    }

    public void setOnPlayerCallback(OnPlayerCallback callback) {
        playerCallback = callback;
    }


    public void setVideoPlayerBar(VideoPlayerBar videoPlayerBar) {
        this.bar = videoPlayerBar;
        // The bar starts with this view's visibility and controls playback through this view.
        videoPlayerBar.setVisibility(getVisibility());
        bar.setMediaPlayerController(this);
    }

    // producer view interface
    @UiThread
    @Override
    public
    @Nullable
    Point getPreviewSize() {
        return previewSize;
    }

    // restore media player

    public void resetState() {
        restored = false;
        restoredSeekTo = 0;
        restoredPaused = false;
    }

    // internal

    @AnyThread
    private void stopRendering() {
        Logger.INSTANCE.d("stopRendering()");
        // A layout pass is requested because destroy clears previewSize, which changes how
        // onMeasure sizes the view.
        if (!isRendering) {
            return;
        }
        mediaPlayerDestroy();
        post(() -> requestLayout());
    }


    private void restartRendering() {
        Logger.INSTANCE.d("restartRendering()");
        // Both steps are skipped unless started and rendering; stop clears isRendering, so start's
        // guard passes again.
        if (!isStarted || !isRendering) {
            return;
        }
        stopRendering();
        startRendering();
    }

    @AnyThread
    private void startRendering() {
        Logger.INSTANCE.d("startRendering() " + who);
        // Each of the three inputs must be present and no player may exist yet; a second call
        // while rendering does nothing.
        if (surface == null || isRendering || uri == null) {
            return;
        }
        mediaPlayerInit();
        // Posted because this can run off the UI thread, while scaling and layout must run on it.
        post(() -> {
            updateScaling();
            requestLayout();
        });
    }

    @UiThread
    private void updateScaling() {
        // src is the view rectangle (left and top stay 0); without a video size the content size
        // equals the view size, so the scaling gets the view's own dimensions.
        src.right = getWidth();
        src.bottom = getHeight();

        final float srcWidth = previewSize == null ? src.right : previewSize.x;
        final float srcHeight = previewSize == null ? src.bottom : previewSize.y;

        // dst is where content of the given size lands inside the view under FIT; mapping src onto
        // dst gives the TextureView transform.
        ViewUtils.applyScalingTo(scaleType, dst, srcWidth, srcHeight, src.right, src.bottom);

        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);

        setTransform(matrix);
    }

    @AnyThread
    private void postRequestLayout() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private boolean isMediaPlayerReady(MediaPlayer mp) {
        // Requires a player, a started producer, active rendering and a finished preparation,
        // meaning PREPARED, STARTED or PAUSED.
        return mp != null && isStarted && isRendering
                && mpState != MediaPlayerState.IDLE
                && mpState != MediaPlayerState.PREPARING;
    }

    /**
     * Each method is invoked through post, so it runs on the UI thread.
     */
    public interface OnPlayerCallback {

        @UiThread
        void onPlayerStop();

        @UiThread
        void onPlayerStart();

        @UiThread
        void onPlayerPause();

        @UiThread
        void onPlayerResume();

        @UiThread
        void onPlayerStartSeek();
    }

    // internal

    public void initWithOption(
            AdvancedAnnotationsWrapper advancedAnnotationsWrapper,
            CapabilitiesRepository capabilitiesRepository,
            boolean snapshotOption) {
        // Must run before onStartProducer, onSizeChanged, pause and resume, which dereference
        // these fields.
        this.advancedAnnotationsWrapper = advancedAnnotationsWrapper;
        this.capabilitiesRepository = capabilitiesRepository;
        this.snapshotOption = snapshotOption;
    }

    @Override
    public int getCurrentPosition() {
        // 0 when no prepared player exists, so callers such as the bar get a value in every state.
        if (!isMediaPlayerReady(mp)) {
            return 0;
        }
        return mp.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (!isMediaPlayerReady(mp)) {
            return 0;
        }
        return mp.getDuration();
    }

    @Nullable
    public VideoPlayer saveState() {
        // With no URI there is nothing to save; before preparation the state restarts at 0 and
        // playing.
        if (uri == null) {
            return null;
        }
        VideoPlayer state = new VideoPlayer();
        state.setUri(uri);
        if (isMediaPlayerReady(mp)) {
            state.setSeek(getCurrentPosition());
            state.setPaused(!isPlaying());
        } else {
            state.setSeek(0);
            state.setPaused(false);
        }

        return state;
    }

    @Override
    public boolean isPlaying() {
        return isMediaPlayerReady(mp) && mp.isPlaying();
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    public void seekToRelative(int relative) {
        Logger.INSTANCE.d("seekToRelative(" + relative + ")");
        if (!isMediaPlayerReady(mp)) {
            return;
        }
        // Clamped to [0, duration]: at 5000 of 8000 ms, +5000 gives min(10000, 8000) = 8000, and
        // -7000 gives -2000, raised to 0.
        final int curr = Math.min(mp.getCurrentPosition() + relative, mp.getDuration());
        mp.seekTo(Math.max(0, curr));
    }

    @Nullable
    public Bitmap snapshot() {
        // Returns a copy of the last frame captured by the sender thread, so the caller's bitmap
        // stays valid after FINISH recycles the buffer; snapshotOption decides whether the copy is
        // mutable.
        if (senderHandler == null) {
            return null;
        }
        final Bitmap bitmap = senderHandler.bmp;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        getParent();
        final Bitmap bmp = bitmap.copy(bitmap.getConfig(), snapshotOption);
        // Swap the red and blue channels of the copy
        Jni.nConvertBGR2RGB(bmp);
        return bmp;
    }

    /**
     * Runs a self-rescheduling SEND loop on a dedicated HandlerThread; the weak reference lets the
     * view be collected, which ends the loop through teardown.
     */
    public static class SenderHandler extends Handler {

        public static final int SEND = 1;
        public static final int FINISH = 2;
        /**
         * Frame interval in ms while paused; timeout below is the playing interval, 30 ms until
         * updateTimeout sets it from the frame rate.
         */
        private static final int TIMEOUT_PAUSED = 200;
        private final HandlerThread handler;
        private final WeakReference<MyVideoProducerPlayerView> player;
        private long timeout = 30;
        private boolean isTeardown;
        /**
         * Capture buffer reused between frames and recycled on FINISH.
         */
        private Bitmap bmp;

        private SenderHandler(HandlerThread handler, MyVideoProducerPlayerView player) {
            super(handler.getLooper());
            this.handler = handler;
            this.player = new WeakReference<>(player);
        }

        public static SenderHandler create(MyVideoProducerPlayerView player) {
            // The thread is started before the handler is built on its looper, and the first SEND
            // is queued at once.
            final HandlerThread thread = new HandlerThread("VideoPlayerHandlerThread");
            thread.start();
            final SenderHandler handler = new SenderHandler(thread, player);
            handler.sendEmptyMessage(SEND);
            return handler;
        }

        @Override
        public void handleMessage(Message msg) {
            // After teardown, late SEND messages are dropped and only FINISH runs.
            if (isTeardown && msg.what != FINISH) {
                return;
            }

            switch (msg.what) {
                case SEND:
                    // get view
                    final MyVideoProducerPlayerView player = this.player.get();
                    if (player == null) {
                        teardown();
                        return;
                    }

                    final long now = SystemClock.elapsedRealtime();

                    // send frame
                    boolean hasSendFrame = false;
                    final Sink.Video sink   = player.sink;
                    final Point  previewSize = player.previewSize;
                    try {
                        // A frame is captured only while rendering, with a bound sink and a known
                        // video size.
                        if (player.isRendering && sink != null && previewSize != null) {
                            final int viewWidth = player.getWidth();
                            final int viewHeight = player.getHeight();

                            // Scales so the long side fits 640 and the short side 480 with the
                            // aspect kept: a 1080x1920 view gives rw 0.333 and rh 0.444, so ratio
                            // 0.333 and a 360x640 bitmap; a 320x240 view gets ratio 2, giving
                            // 640x480.
                            final float rw = 640f / Math.max(viewWidth, viewHeight);
                            final float rh = 480f / Math.min(viewWidth, viewHeight);
                            final float ratio = Math.min(rw, rh);
                            int width = (int) ((float) (viewWidth) * ratio);
                            int height = (int) ((float) (viewHeight) * ratio);


                            // A new buffer is allocated only when the target size changes or the
                            // old one was recycled.
                            if (bmp == null
                                    || bmp.isRecycled()
                                    || bmp.getWidth() != width
                                    || bmp.getHeight() != height) {
                                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            }
                            // TextureView.getBitmap draws the current content into the given
                            // bitmap at that size.
                            bmp = player.getBitmap(bmp);

                            hasSendFrame = sink.push(bmp);
                        }
                    } catch (Exception e) {
                        Logger.INSTANCE.e(e.getMessage());
                    }

                    // update delay depending on send times
                    final long timeout = player.isPaused ? TIMEOUT_PAUSED : this.timeout;
                    final long elapsed = SystemClock.elapsedRealtime() - now;
                    sendEmptyMessageDelayed(SEND, hasSendFrame ? Math.max(0, timeout - elapsed) : timeout);
                    break;
                case FINISH:
                    // Recycles the buffer, stops the thread's looper and drops the view reference.
                    if (bmp != null) {
                        bmp.recycle();
                        bmp = null;
                    }
                    handler.quit();
                    this.player.clear();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        public void teardown() {
            // Pending SENDs are removed first so FINISH runs next; the flag makes repeated calls
            // send FINISH only once.
            removeCallbacksAndMessages(null);
            if (!isTeardown) {
                sendEmptyMessage(FINISH);
                isTeardown = true;
            }
        }

        public void updateTimeout(Call.Parameters params) {
            // 1000 ms divided by the frame rate, truncated: 30 fps gives 33 ms.
            timeout = (long) (1000f / params.videoFramerate());
        }
    }

    /**
     * At the end of playback the video is paused and rewound; pause skips MediaPlayer.pause
     * because the completed player no longer reports playing.
     */
    private final MediaPlayer.OnCompletionListener completionListener = mp -> {
        Logger.INSTANCE.d("onCompletion()");
        MyVideoProducerPlayerView.this.pause();
        MyVideoProducerPlayerView.this.seekTo(0);
    };

    // media player implementation

    @SuppressLint("WrongThread")
    @AnyThread
    private void mediaPlayerInit() {
        Logger.INSTANCE.d("mediaPlayerInit()");
        try {
            // Any failure below releases the partly built player and leaves isRendering false, so
            // no sender starts.
            mpState = MediaPlayerState.IDLE;
            mp = new MediaPlayer();
            // Muted, so the video plays without local audio.
            mp.setVolume(0, 0);
            mp.setOnCompletionListener(completionListener);
            mp.setOnPreparedListener(preparedListener);
            mp.setOnErrorListener(errorListener);
            mp.setOnInfoListener(infoListener);
            mp.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mp.setDataSource(getContext().getApplicationContext(), uri);
            mp.setSurface(surface);
            mp.setLooping(false);
            // Returns at once; onPrepared continues the startup later.
            mp.prepareAsync();
            mpState = MediaPlayerState.PREPARING;
        } catch (Exception e) {
            Logger.INSTANCE.e("Error while creating the MediaPlayer", e);
            if (mp != null) {
                mp.release();
                mp = null;
            }
            mpState = MediaPlayerState.IDLE;
            return;
        }

        // Set only after setup succeeded; the sender then starts at the interval derived from the
        // current call parameters.
        isRendering = true;

        senderHandler = MyVideoProducerPlayerView.SenderHandler.create(this);
        senderHandler.updateTimeout(parameters);

        DataChannelAction.STARTED_PLAYER.send();
        post(() -> playerCallback.onPlayerStart());
    }

    @AnyThread
    private void mediaPlayerDestroy() {
        Logger.INSTANCE.d("mediaPlayerDestroy()");

        // The bar is hidden first so it cannot act on the player being released.
        hideBar();

        // The sender stops before the player is released, so no frame is captured from a torn-down
        // surface.
        if (senderHandler != null) {
            senderHandler.teardown();
            senderHandler = null;
        }

        if (mp != null) {
            mp.stop();
            mp.reset();
            mp.release();
            mp = null;
        }
        // previewSize is cleared so the next measure uses the parent's specs, and IDLE makes
        // isMediaPlayerReady false.
        isRendering = false;
        isPaused  = false;
        previewSize = null;
        mpState = MediaPlayerState.IDLE;

        DataChannelAction.STOPPED_PLAYER.send();
        post(() -> playerCallback.onPlayerStop());
    }

    private void mediaPlayerPause() {
        Logger.INSTANCE.d("mediaPlayerPause()");
        // Pausing also switches annotations to DrawDrop and notifies the capabilities repository,
        // the data channel and the callback.
        if (!isMediaPlayerReady(mp)) {
            return;
        }
        isPaused = true;
        capabilitiesRepository.pauseVideo();
        if (mp.isPlaying()) {
            mp.pause();
        }
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.DrawDrop);
        mpState = MediaPlayerState.PAUSED;
        DataChannelAction.PAUSED_PLAYER.send();
        post(() -> playerCallback.onPlayerPause());
    }

    private void mediaPlayerResume() {
        Logger.INSTANCE.d("mediaPlayerResume()");
        if (!isMediaPlayerReady(mp)) {
            return;
        }
        isPaused = false;
        capabilitiesRepository.resumeVideo();
        // Starts only when not already playing; if start throws, a message is shown and unloadUri
        // destroys the player, skipping the state changes below.
        if (!mp.isPlaying()) {
            try {
                mp.start();
            }
            // Playback could not start: warn and drop the file
            catch (final RuntimeException e) {
                Toast.makeText(getContext(), R.string.universal_call_error_video_file, Toast.LENGTH_SHORT).show();
                unloadUri();
                return;
            }
        }
        advancedAnnotationsWrapper.selectStandaloneMode(this, AdvancedAnnotationsAPI.StandaloneMode.Pointer);
        mpState = MediaPlayerState.STARTED;
        showBar();
        DataChannelAction.RESUMED_PLAYER.send();
        post(() -> playerCallback.onPlayerResume());
    }


    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Logger.INSTANCE.d("onPrepared()");
            // PREPARED is set first because seekTo and mediaPlayerResume check isMediaPlayerReady,
            // which rejects PREPARING.
            mpState = MediaPlayerState.PREPARED;
            // If the producer stopped or rendering ended while preparing, the player is discarded.
            if (!isStarted || !isRendering) {
                mediaPlayerDestroy();
            } else {
                if (restored) {
                    Logger.INSTANCE.d("use restored values (seek:" + restoredSeekTo + ", paused:" + restoredPaused + ")");
                    seekTo(restoredSeekTo);
                    // A paused restore still resumes first, so the bar shows and resume
                    // notifications are sent, then pauses at the restored position.
                    if (restoredPaused) {
                        mediaPlayerResume();
                        mediaPlayerPause();
                    } else {
                        mediaPlayerResume();
                    }
                    // Saved values are used once; later preparations start fresh.
                    resetState();
                } else {
                    mediaPlayerResume();
                }
            }
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.INSTANCE.d("onError(what:" + what + " extra:" + extra);
            // Any player error stops the whole producer, and returning true marks the error
            // handled, so the completion listener is not invoked.
            onStopProducer();
            return true;
        }
    };

    /**
     * Returning false leaves every info event unhandled.
     */
    private final MediaPlayer.OnInfoListener infoListener = (mp, what, extra) -> false;

    private final MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Logger.INSTANCE.d("onVideoSizeChanged(width:" + width + " height:" + height);
            // The new size drives onMeasure, scaling and frame sending; the posted layout leads to
            // onSizeChanged, which recomputes the transform when the size changes.
            previewSize = new Point(width, height);
            postRequestLayout();
        }
    };

}
