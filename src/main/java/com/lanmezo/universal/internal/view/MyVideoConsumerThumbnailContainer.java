/*
 * Shows a horizontally scrolling row of thumbnail views, one per call participant, and keeps it in
 * step with the participant list. updateConsumers reuses, adds or trims the children of the single
 * inner container so each participant's video goes to the thumbnail at its position. The row
 * scrolls sideways only when its content is wider than the view and the gesture has not moved
 * vertically past the touch slop. configure must run first; until then updatePosition,
 * onSizeChanged and onVisibilityChange do nothing. updatePosition creates the FloatingListener
 * once, and later visibility changes restart it inside a recomputed safe rectangle.
 */
package com.lanmezo.universal.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.internal.ui.videoplayer.VideoPlayerWrapper;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.SystemUiHelper;

import net.midanex.sdk.Participant;
import net.midanex.sdk.util.OldLogger;

@SuppressWarnings("WeakerAccess")
public class MyVideoConsumerThumbnailContainer extends HorizontalScrollView {

    private static final OldLogger log = OldLogger.get(OldLogger.Internal.VIDEO_CONSUMER);

    @NonNull
    private final Rect floatingRect = new Rect();

    private ViewGroup container;

    /**
     * Recomputed on each ACTION_DOWN and cleared by a vertical drag; while it is false the gesture
     * is neither intercepted nor accepted.
     */
    private boolean scrollable = true;

    private boolean isDragging;

    /**
     * Stays 0 in the layout editor because init returns early there.
     */
    private int touchSlop;

    private int initialY;

    private boolean isConfigured = false;

    private SystemUiHelper systemUiHelper;

    private SystemBarConfig systemBarConfig;

    private VideoPlayerWrapper videoPlayerWrapper;

    private Session session;

    @Nullable
    private FloatingListener floatingListener;

    public MyVideoConsumerThumbnailContainer(Context context) {
        super(context);
        init();
    }

    public MyVideoConsumerThumbnailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoConsumerThumbnailContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * New thumbnails are appended hidden, fill the full height and take their width from their own
     * measurement; the participant is then given the view as its video consumer.
     */
    private void addThumbnail(@NonNull Participant participant) {
        MyVideoConsumerThumbnailView thumbnail = createThumbnail();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(thumbnail, layoutParams);
        participant.videoConsumer(thumbnail);
    }

    /**
     * Compares the view's width with the content width plus padding minus margins. Example:
     * content 500, padding 10 and 10, margins 5 and 5 gives 510, so a 400-wide view can scroll and
     * a 510-wide one cannot. The view needs FrameLayout layout params, and this returns false
     * while no container is set.
     */
    private boolean canScroll() {
        boolean value = false;
        if (container != null) {
            int childWidth = container.getWidth();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            int width = getWidth();
            int realSize = childWidth + getPaddingLeft() + getPaddingRight() - lp.leftMargin - lp.rightMargin;
            if (width < realSize) {
                value = true;
            }
        }
        return value;
    }

    private MyVideoConsumerThumbnailView createThumbnail() {
        MyVideoConsumerThumbnailView thumbnail = new MyVideoConsumerThumbnailView(getContext());
        thumbnail.setVisibility(GONE);
        return thumbnail;
    }

    @SuppressLint("InflateParams")
    private void init() {
        if (isInEditMode()) {
            return;
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void removeThumbnails(int fromIndex) {
        container.removeViews(fromIndex, container.getChildCount() - fromIndex);
    }

    public void configure(SystemUiHelper shu, SystemBarConfig sbc, VideoPlayerWrapper vpw, Session session) {
        systemUiHelper = shu;
        systemBarConfig = sbc;
        videoPlayerWrapper = vpw;
        isConfigured = true;
        this.session = session;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The container is only taken from the inflated layout, so the first child must be the
        // ViewGroup that holds the thumbnails.
        container = (ViewGroup) getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollable = canScroll();
                initialY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getY();
                // Only vertical movement is measured; once it passes the slop, horizontal
                // scrolling stays off until the next ACTION_DOWN.
                if (Math.abs(currentY - initialY) > touchSlop) {
                    scrollable = false;
                    isDragging = true;
                }
                break;
            // ACTION_UP falls through to ACTION_CANCEL; both clear the drag flag.
            case MotionEvent.ACTION_UP:
                isDragging = false;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        // Returning false leaves the events with the children instead of this scroll view.
        if (!scrollable) {
            return false;
        }
        if (isDragging) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isConfigured) {
            return;
        }
        if (floatingListener != null) {
            floatingListener.fixPosition(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        // Declining ACTION_DOWN makes Android withhold the rest of the gesture from this view, so
        // a row that cannot scroll never scrolls.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (scrollable && !isDragging) {
                return super.onTouchEvent(ev);
            }
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void onVisibilityChange() {
        if (!isConfigured) {
            return;
        }
        if (floatingListener != null) {
            FloatingListener.getSafeRect(floatingListener, floatingRect, 0, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());
            floatingListener.restart(floatingRect);
        }
    }

    /**
     * Walks the children and the participants together, starting at index 1 when withSelf is false
     * so that the first participant is skipped. Example: three participants, withSelf false, one
     * child: the child is bound to participants[1], then a thumbnail is added for participants[2].
     * With four children, two participants and withSelf true, children 2 and 3 are removed.
     */
    public void updateConsumers(@NonNull Participant[] participants, boolean withSelf) {
        int participantIndex = withSelf ? 0 : 1;
        int participantCount = withSelf ? participants.length : participants.length - 1;
        int max = Math.max(container.getChildCount(), participantCount);
        for (int i = 0; i < max; i++) {
            @SuppressLint("WrongViewCast") MyVideoConsumerThumbnailView thumbnail = (MyVideoConsumerThumbnailView) container.getChildAt(i);
            Participant participant = participantIndex < participants.length ? participants[participantIndex] : null;
            if (thumbnail == null && participant == null) {
                break;
            } else if (thumbnail == null) {
                addThumbnail(participant);
            } else if (participant == null) {
                removeThumbnails(i);
                break;
            } else if (participant.videoConsumer() != thumbnail) {
                participant.videoConsumer(thumbnail);
            } else {
                thumbnail.postInvalidate();
            }
            participantIndex += 1;
        }
    }

    public void updatePosition() {
        if (!isConfigured) {
            return;
        }
        if (floatingListener == null) {
            // Created only once; later calls keep the existing listener. The flag is true only for
            // the HOST role.
            floatingListener = new FloatingListener(this, true,session.config.role() == Session.Role.HOST);
            FloatingListener.getSafeRect(floatingListener, floatingRect, 0, systemUiHelper, systemBarConfig, videoPlayerWrapper, getContext());
            floatingListener.start(floatingRect);
        }
    }
}
