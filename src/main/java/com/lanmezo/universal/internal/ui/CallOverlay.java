/*
 * Keeps one app-wide floating window that shows a call participant's video, with buttons to reopen
 * the full call screen or hang up. show() and hide() go through a lazily created singleton. doShow
 * adds an invisible full-screen root window used only to measure the screen, then the draggable
 * call window, and registers for call-bus events; doHide reverses these steps. Audio, participant
 * and video events rebind which participant feeds the video view, and an ended call hides the
 * overlay. The call window's position is saved as screen fractions when it is removed and reused
 * the next time it is added, until terminate() clears it.
 */
package com.lanmezo.universal.internal.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.internal.view.CallButton;
import com.lanmezo.universal.internal.view.CallOverlayConsumerView;
import com.lanmezo.universal.internal.view.ViewUtils;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.Feature;
import com.lanmezo.universal.util.UiUtils;

import java.util.concurrent.TimeUnit;

import net.midanex.sdk.Call;
import net.midanex.sdk.Participant;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.AudioEvent;
import net.midanex.sdk.event.call.ParticipantEvent;
import net.midanex.sdk.event.call.ParticipantsEvent;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.event.call.VideoEvent;

@Keep
public class CallOverlay implements View.OnClickListener {
    /**
     * Holds only the application context (see instance()), so this static reference can outlive
     * activities; it is written under double-checked locking in instance().
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static volatile CallOverlay singleton;

    /**
     * Shows the overlay at its saved position, or at the top-left default when none is saved.
     */
    public static void show(@NonNull Context context) {
        show(context, null);
    }

    /**
     * When the overlay is already up, non-null coordinates only move the window there with an
     * animation, and null leaves it in place. Otherwise doShow may still refuse to show, in which
     * case isShown stays false.
     */
    public static void show(@NonNull Context context, @Nullable Coordinates coordinates) {
        final CallOverlay overlay = instance(context);
        if (!overlay.isShown) {
            overlay.doShow(coordinates);
        } else {
            if (coordinates != null) {
                overlay.moveCallViewTo(coordinates.percentX, coordinates.percentY, true, coordinates.margin);
            }
        }
    }

    /**
     * Clamps value into [min, max]; e.g. minMax(-400, 520, 400) returns 400. If min exceeds max,
     * max wins.
     */
    private static int minMax(int min, int value, int max) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Window type for the measuring root view: application-overlay on API 26 and later,
     * system-overlay below.
     */
    @SuppressLint("InlinedApi")
    private static int getRootType() {
        return SdkUtilsKt.isAtLeastSdk26() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
    }

    /**
     * Window type for the visible call view: application-overlay on API 26 and later, phone-type
     * below.
     */
    @SuppressLint("InlinedApi")
    private static int getViewType() {
        return SdkUtilsKt.isAtLeastSdk26() ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public static void hide(@NonNull Context context) {
        // Returns before calling instance(), so hiding never creates the singleton.
        if (singleton == null) {
            return;
        }

        final CallOverlay overlay = instance(context);
        if (overlay.isShown) {
            overlay.doHide();
        }
    }

    /**
     * Double-checked lazy creation: the volatile field is read once without the lock, then re-read
     * under it, so concurrent first calls through this method build a single overlay. The instance
     * keeps the application context, not the caller's.
     */
    @NonNull
    public static CallOverlay instance(@NonNull Context context) {
        CallOverlay singleton = CallOverlay.singleton;
        if (singleton == null) {
            synchronized (ScreenCastOverlay.class) {
                singleton = CallOverlay.singleton;
                if (singleton == null) {
                    CallOverlay.singleton = singleton = new CallOverlay(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    public static boolean isShown() {
        final CallOverlay singleton = CallOverlay.singleton;
        return singleton != null && singleton.isShown;
    }

    /**
     * Hides the overlay and forgets the saved position, so the next show without coordinates
     * starts at the top-left default instead of where the window was last left.
     */
    public static void terminate(@NonNull Context context) {
        final CallOverlay singleton = CallOverlay.singleton;
        if (singleton != null) {
            hide(context);
            singleton.coordinates = null;
        }
    }

    /**
     * Time window in which a second tap on hang-up ends the call: 5000 ms.
     */
    private static final long HANGUP_TAP_TIMEOUT = TimeUnit.SECONDS.toMillis(5);

    /**
     * True between a successful doShow and doHide; the event handlers, the drag handler and the
     * move animation check it before touching views.
     */
    private boolean isShown = false;
    /**
     * Cleared by disable() and never set back in this class; while it is false, doShow refuses to
     * show.
     */
    private boolean isEnable = true;
    /**
     * elapsedRealtime of the last hang-up tap that showed the confirm prompt; starts at 0.
     */
    private long lastHangupTry;

    @NonNull
    private final Context context;
    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final WindowManager windowManager;

    /**
     * Inflated call window; null whenever the overlay is hidden.
     */
    @Nullable
    private ViewGroup callView;

    /**
     * Video view inside callView that a participant renders into; released in removeCallView.
     */
    @Nullable
    private CallOverlayConsumerView consumerView;

    /**
     * Invisible full-screen window whose width and height bound every position computed for
     * callView.
     */
    @Nullable
    private View rootView;

    /**
     * Last position as screen fractions. doShow writes it from the caller, removeCallView writes
     * it from the window, and addCallView reads it.
     */
    @Nullable
    private Coordinates coordinates;

    /**
     * Registers the activity lifecycle callbacks once, when the singleton is built; they show and
     * hide the overlay as call screens stop and start. Registration is skipped if the application
     * context is not an Application.
     */
    private CallOverlay(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.universal_Theme));
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new CallOverlayLifecycle());
        }
    }

    /**
     * Builds the call window, adds it invisible and scaled to 0, places it, then animates it to
     * full size. It must run after addRootView, because moveCallViewTo and the drag handler do
     * nothing while rootView is null.
     */
    @SuppressLint("InflateParams")
    private void addCallView() {
        callView = (ViewGroup) inflater.inflate(R.layout.universal_view_overlay_call, null);
        callView.findViewById(R.id.universal_overlay_fullscreen).setOnClickListener(this);
        callView.findViewById(R.id.universal_overlay_hangup).setOnClickListener(this);
        consumerView = callView.findViewById(R.id.universal_overlay_video_consumer);

        // Not focusable and not touch-modal, so key input and touches outside the small window
        // reach the app underneath.
        final WindowManager.LayoutParams callLayoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                getViewType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSPARENT
        );

        // FLAG_SECURE keeps the video out of screenshots and non-secure displays while the
        // secure-screen setting is on.
        if (Boolean.TRUE.equals(Universal.settings().secureScreen().get())) {
            callLayoutParams.flags = callLayoutParams.flags | WindowManager.LayoutParams.FLAG_SECURE;
        }

        callView.setScaleX(0f);
        callView.setScaleY(0f);
        callView.setAlpha(0f);

        ViewUtils.addViewSilently(windowManager, callView, callLayoutParams);

        // With no saved position, fractions (0, 0) with margin put the window in the top-left
        // corner, 8 dp in from each edge.
        if (coordinates != null) {
            moveCallViewTo(coordinates.percentX, coordinates.percentY, false, coordinates.margin);
        } else {
            moveCallViewTo(0, 0, false, true);
        }

        callView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        // Positions are offsets from the screen centre, so the legal range is plus or minus half
        // the free space: with a 1080 px wide root and a 280 px wide window, x runs from -400 to
        // 400.
        callView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Ignores touches that arrive after hiding or before the root view exists.
                if (rootView == null || callView == null || !isShown) {
                    return false;
                }
                final WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
                final int minX = -((rootView.getWidth() - view.getWidth()) / 2);
                final int maxX = ((rootView.getWidth() - view.getWidth()) / 2);
                final int minY = -((rootView.getHeight() - view.getHeight()) / 2);
                final int maxY = ((rootView.getHeight() - view.getHeight()) / 2);

                switch (event.getActionMasked()) {
                    // Records the clamped start position and the raw screen touch point; returning
                    // true is what makes the following MOVE and UP events arrive.
                    case MotionEvent.ACTION_DOWN:
                        initialX = minMax(minX, params.x, maxX);
                        initialY = minMax(minY, params.y, maxY);
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;

                    // The new position is the start plus the finger's travel, clamped; e.g. start
                    // x 300 and a drag of +200 px give 500, clamped to 400. UP and CANCEL apply
                    // the last point as well.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        int x = initialX + (int) (event.getRawX() - initialTouchX);
                        int y = initialY + (int) (event.getRawY() - initialTouchY);
                        params.x = minMax(minX, x, maxX);
                        params.y = minMax(minY, y, maxY);
                        windowManager.updateViewLayout(view, params);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Adds an undrawn, untouchable, fully transparent full-screen window; its measured size gives
     * the screen bounds used to place the call window.
     */
    private void addRootView() {
        rootView = new View(context) {{
            setWillNotDraw(true);
        }};
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                getRootType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSPARENT
        );
        params.alpha = 0;
        ViewUtils.addViewSilently(windowManager, rootView, params);
    }

    /**
     * Shrinks and fades the view, then hides it and removes it from the window manager in a posted
     * runnable, so removal runs after the animation callback has returned.
     */
    private void animateAndRemove(final View view, final WindowManager windowManager) {
        view.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtils.removeViewSilently(windowManager, view, false);
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Unregisters first so no bus event updates views during teardown. The call view goes before
     * the root view because removeCallView reads the root size to save the position; in the other
     * order the position would be lost and the call view removed without animation.
     */
    private void doHide() {
        Rtcc.instance().bus().unregister(this);
        removeCallView();
        removeRootView();
        isShown = false;
    }

    /**
     * Refuses when the feature is off, when the overlay was disabled, or when overlay permission
     * is missing, in which case it posts a notification asking for it. Non-null coordinates
     * replace the saved position. isShown is set before updateViews, which returns early while it
     * is false.
     */
    private void doShow(@Nullable Coordinates coordinates) {
        if (!Feature.CALL_OVERLAY.isEnabled(context) || !isEnable) {
            Universal.logger().w(Feature.CALL_OVERLAY.message(context));
            return;
        }
        if (!UiUtils.canDrawOverlays(context)) {
            Universal.logger().w("Manifest.permission.SYSTEM_ALERT_WINDOW not granted");
            UniversalNotification.OVERLAY_PERMISSION_REQUIRED.show(context);
            return;
        }
        if (coordinates != null) {
            this.coordinates = coordinates;
        }
        UniversalNotification.OVERLAY_PERMISSION_REQUIRED.cancel(context);
        Rtcc.instance().bus().register(this);
        addRootView();
        addCallView();
        isShown = true;
        updateViews();
    }

    /**
     * Moves the call window to a point given as screen fractions, optionally animated and
     * optionally kept 8 dp off the edges.
     */
    private void moveCallViewTo(final float percentX, final float percentY, final boolean animate, final boolean margin) {
        if (callView == null || rootView == null) {
            return;
        }
        // Before its first layout the window has no size, so the move is retried on the next frame
        // until width and height are non-zero.
        if (callView.getWidth() == 0 || callView.getHeight() == 0) {
            callView.post(new Runnable() {
                @Override
                public void run() {
                    moveCallViewTo(percentX, percentY, animate, margin);
                }
            });
            return;
        }

        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) callView.getLayoutParams();
        final int startX = params.x;
        final int startY = params.y;
        final int minX = -((rootView.getWidth() - callView.getWidth()) / 2);
        final int maxX = ((rootView.getWidth() - callView.getWidth()) / 2);
        final int minY = -((rootView.getHeight() - callView.getHeight()) / 2);
        final int maxY = ((rootView.getHeight() - callView.getHeight()) / 2);
        final float marginPx = (float) (margin ? UiUtils.dp2px(8, inflater.getContext().getResources()) : 0);

        // Converts each fraction to a centre offset as (percent - 0.5) * root size, clamped inside
        // the margins. E.g. percentX 0 on a 1080 px root gives -540; with a 280 px window and
        // marginPx 24, that is clamped to -376.
        final int endX = minMax((int) (minX + marginPx), (int) ((percentX - 0.5f) * rootView.getWidth()), (int) (maxX - marginPx));
        final int endY = minMax((int) (minY + marginPx), (int) ((percentY - 0.5f) * rootView.getHeight()), (int) (maxY - marginPx));
        if (!animate) {
            params.x = endX;
            params.y = endY;
            windowManager.updateViewLayout(callView, params);
            return;
        }

        // Animates a fraction from 0 to 1 and interpolates linearly from the current offsets to
        // the target; it cancels itself once the overlay is hidden or the call view is gone.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (callView == null || !isShown) {
                    animation.cancel();
                    return;
                }
                float fraction = animation.getAnimatedFraction();
                params.x = (int) (startX * (1 - fraction) + endX * fraction);
                params.y = (int) (startY * (1 - fraction) + endY * fraction);
                windowManager.updateViewLayout(callView, params);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Releases the participant's video only if it still renders into this overlay's view, so a
     * consumer set elsewhere is left alone.
     */
    private void removeCallView() {
        if (consumerView != null) {
            final Participant participant = consumerView.participant();
            if (participant != null && participant.videoConsumer() == consumerView) {
                participant.releaseVideoConsumer();
            }
            consumerView = null;
        }

        if (callView != null) {
            if (rootView != null) {
                final WindowManager.LayoutParams callLayoutParams = (WindowManager.LayoutParams) callView.getLayoutParams();
                // Inverse of moveCallViewTo: offset / root size + 0.5. E.g. x -376 on a 1080 px
                // root saves about 0.152. margin is false, so the restored window is clamped only
                // to the screen.
                final float x = (float) callLayoutParams.x / rootView.getWidth();
                final float y = (float) callLayoutParams.y / rootView.getHeight();
                coordinates = new Coordinates(x + 0.5f, y + 0.5f, false);
                animateAndRemove(callView, windowManager);
            } else {
                // With no root view to measure, the window is removed at once and no position is
                // saved.
                ViewUtils.removeViewSilently(windowManager, callView, false);
            }
            callView = null;
        }
    }

    private void removeRootView() {
        if (rootView != null) {
            ViewUtils.removeViewSilently(windowManager, rootView, false);
            rootView = null;
        }
    }

    /**
     * With no current call the overlay hides itself. Otherwise the first conference participant,
     * or the call's single participant, gets the consumer view while video is being received; when
     * it is not, the existing consumer is left in place.
     */
    private void updateViews() {
        final Call call = Rtcc.instance().call().get();
        if (call == null) {
            hide(context);
            return;
        }
        if (callView == null || consumerView == null || !isShown) {
            return;
        }

        final boolean receiving = call.video().isReceiving();
        Participant participant = null;
        if (call.isConference()) {
            final Participant[] participants = call.conference().participants();
            if (participants.length > 0) {
                participant = participants[0];
            }
        } else {
            participant = call.participant();
        }

        if (receiving && participant != null) {
            participant.videoConsumer(consumerView);
        }
    }

    /**
     * Blocks later shows but does not hide an overlay that is already on screen.
     */
    public void disable() {
        this.isEnable = false;
    }

    /**
     * Audio, participant, participants and video events all re-run updateViews to rebind the video
     * source.
     */
    @Event
    public void onAudioEvent(AudioEvent event) {
        updateViews();
    }

    @Event
    public void onCallStatusEvent(StatusEvent event) {
        // Only the ENDED status hides the overlay; any other status leaves it up.
        if (event.status() == Call.Status.ENDED) {
            hide(context);
        }
    }

    /**
     * Fullscreen opens the call screen only while a call exists. Hang-up needs two taps within 5
     * s: a tap more than 5 s after the recorded one shows a prompt and records its time. A quicker
     * tap reports the hang-up when a session and a call exist, then interrupts the scenario in
     * either case.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Callback.n(v);
        try {
            final int id = v.getId();
            if (id == R.id.universal_overlay_fullscreen) {
                if (Rtcc.instance().call().get() != null) {
                    CallActivity.start(context);
                }
            } else if (id == R.id.universal_overlay_hangup) {
                final long now = SystemClock.elapsedRealtime();
                if ((now - lastHangupTry) > HANGUP_TAP_TIMEOUT) {
                    Toast.makeText(context, R.string.universal_call_hangup_again, Toast.LENGTH_LONG).show();
                    lastHangupTry = now;
                } else {
                    final Session session = Session.get();
                    final Call call = Rtcc.instance().call().get();
                    if (session != null && call != null) {
                        CaseReportComponentKt.getCaseReportComponent().getCaseReportRepository().onUserAction(
                                session, CallButton.HANGUP, false, call, session.remoteState);
                    }
                    Universal.scenario().interrupt();
                }
            }
            Callback.o();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable e) {
            Callback.o();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            throw e;
        }
    }

    /**
     * Animated move to the event's screen fractions, without the edge margin.
     */
    @Event
    public void onLocationEvent(LocationEvent event) {
        moveCallViewTo(event.x, event.y, true, false);
    }

    @Event
    public void onParticipantEvent(ParticipantEvent event) {
        updateViews();
    }

    @Event
    public void onParticipantsEvent(ParticipantsEvent event) {
        updateViews();
    }

    @Event
    public void onVideoEvent(VideoEvent event) {
        updateViews();
    }

    /**
     * Position as screen fractions: 0 is the left or top edge, 0.5 the centre, 1 the right or
     * bottom edge. margin keeps the window 8 dp from the edges when the position is applied.
     */
    public class Coordinates {
        private final float percentX;
        private final float percentY;
        private final boolean margin;

        public Coordinates(final float percentX, final float percentY, final boolean margin) {
            this.percentX = percentX;
            this.percentY = percentY;
            this.margin = margin;
        }
    }

    /**
     * Bus event asking the overlay to move; x and y are screen fractions, as in Coordinates.
     */
    public static class LocationEvent {
        private final float x;
        private final float y;

        public LocationEvent(final float x, final float y) {
            this.x = x;
            this.y = y;
        }
    }
}
