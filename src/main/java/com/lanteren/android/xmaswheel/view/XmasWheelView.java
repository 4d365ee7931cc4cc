/*
 * Builds a spinnable wheel of eight image windows laid out on a circle, with an optional remove
 * button per window and a centre text view. A full-size overlay child receives the touches and
 * passes each one to a gesture detector. Dragging turns the inner container by the change in touch
 * angle about its centre, and a release with almost no turn is reported as a click. A fling starts
 * a background task that turns and slows the wheel step by step on the UI thread. With
 * lockIntoPlace set, a released drag and a fling that runs to its end both snap to the nearest 45
 * degrees and report a one-based position through RotateListener; onMeasure makes the view a
 * square from the screen width, and onLayout places the windows on the first square layout.
 */
package com.lanteren.android.xmaswheel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import androidx.core.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanteren.android.R;

import java.util.ArrayList;
import java.util.List;

public class XmasWheelView extends RelativeLayout {

    /**
     * Called on release when the total turn stays strictly between -2 and 2 degrees; it receives
     * the overlay view, not this wheel.
     */
    public View.OnClickListener onWheelClicked;
    /**
     * Told the one-based position, 1 to 8, after a snap and after rotateTo.
     */
    public RotateListener rotateListener;
    /**
     * Receives the zero-based window index of the remove button that was tapped.
     */
    public OnRemoveClicked onRemoveClicked;
    /**
     * The running fling, or null when none. onFling sets it and the task's onPostExecute clears
     * it, so at most one fling runs at a time.
     */
    private FlingTask flingTask;
    /**
     * Padding in pixels put on every window when remove buttons are shown.
     */
    private int removeButtonOffset = 8;
    /**
     * These flags are set from XML attributes in initFromAttributes. In the constructor without
     * attributes they keep the Java default false, including showNumbers, whose attribute default
     * is true.
     */
    private boolean enableFling;
    private boolean showNumbers;
    private boolean lockIntoPlace;
    private boolean showRemoveButtons;

    /**
     * Window views in creation order. Index 0 sits at the top of the wheel, and indices run
     * clockwise in 45 degree steps, as placed by onLayout.
     */
    private List<ImageView> windows = new ArrayList<>();
    /**
     * One remove container per window, with the same index as in windows. It stays empty unless
     * showRemoveButtons was set.
     */
    private final List<View> windowsRemoveViews = new ArrayList<>();
    /**
     * The 45 degree step and the literal 8 used by the snapping and rotateTo arithmetic match this
     * count.
     */
    private final int noOfWindows = 8;

    /**
     * Rotated as one unit, carrying the background, the windows and the remove buttons.
     */
    private final RelativeLayout mainContainer;
    private final View overlay;
    /**
     * Shown while a window is being dragged; its top-left margin follows the finger.
     */
    private final ImageView draggedImageView;
    private final ImageView backgroundImageView;
    private final TextView centreTextView;

    /**
     * Gesture callbacks fed from the overlay's touch handler; only onFling changes any state.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // With fling disabled the gesture is left unhandled, and the wheel stays where the
            // drag left it.
            if (enableFling) {
                // A horizontal swipe should turn the wheel the opposite way below its centre than
                // above it, so the sign is flipped when the gesture began in the lower half. Only
                // the horizontal velocity is used.
                if (e1.getY() > mainContainer.getHeight() / 2) {
                    velocityX = -velocityX;
                }
                // A fling while one is already spinning stops it instead of starting another.
                if (flingTask == null) {
                    flingTask = new FlingTask(velocityX);
                    flingTask.execute();
                } else {
                    flingTask.interrupt();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

    };
    private final GestureDetectorCompat wheelGestureDetector;

    /**
     * Code-only constructor. It builds the same child tree as the other two but reads no
     * attributes, so no remove buttons are created.
     */
    public XmasWheelView(Context context) {
        super(context);
        setClickable(true);
        setLongClickable(true);
        // The detector must exist before the overlay forwards events to it; it calls back into
        // gestureListener.
        wheelGestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        backgroundImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams backgroundImageViewLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundImageView.setLayoutParams(backgroundImageViewLP);
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImageView.setImageResource(R.drawable.wheel_2);

        // This contains all the windows and draggables
        mainContainer = new RelativeLayout(getContext());
        // The background is the first child, so the windows added next draw over it, and all of
        // them rotate together.
        mainContainer.addView(backgroundImageView);

        // Adds the 8 windows
        for (int i = 0; i < noOfWindows; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            windows.add(imageView);
            mainContainer.addView(imageView);
        }
        // Full-size touch surface. Its fields hold per-gesture state: the window being dragged
        // (null while rotating), the last touch angle, and the total angle turned since the down.
        overlay = new View(getContext()) {
            public ImageView windowView;
            float startAngle, angleMoved;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // The detector sees every event first, so it can spot a fling in the same stream
                // that this handler uses for dragging.
                wheelGestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture resets the total turn used for tap detection and records
                        // the starting angle.
                        angleMoved = 0;
                        startAngle = (float) getAngleFrom(event.getX(), event.getY());
                        // The hit test uses raw screen coordinates, unlike the view-local ones
                        // used for angles.
                        windowView = findWindowViewAt(event.getRawX(), event.getRawY());
                        if (windowView != null) {
                            // Only a visible window can be picked up; it is hidden while the
                            // dragged copy is shown in its place.
                            if (windowView.getVisibility() == VISIBLE) {
                                draggedImageView.setImageResource(R.drawable.testbag);
                                draggedImageView.setVisibility(VISIBLE);
                                windowView.setVisibility(INVISIBLE);
                            } else {
                                windowView = null;
                            }
                        }
                        // Touching the wheel stops a running fling. The interrupted task ends
                        // without snapping, and this gesture's release then decides any snapping.
                        if (flingTask != null) {
                            flingTask.interrupt();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (windowView == null) {
                            // Turns by the change in angle since the last event. Crossing the
                            // 0/360 line gives a jump near ±360 that the wrap below cancels. For
                            // example, a move from 358 to 3 degrees gives -355, and a rotation of
                            // 20 becomes -335, wrapped to 25, the same as turning +5.
                            float newAngle = (float) getAngleFrom(event.getX(), event.getY());
                            float moveWheelAngle = newAngle - startAngle;
                            angleMoved += moveWheelAngle;
                            float rotateTo = mainContainer.getRotation() + moveWheelAngle;
                            // With the rotation in [0, 360) and a change smaller than 360 in size,
                            // the sum lies in (-360, 720). One add or one modulo therefore brings
                            // it back into [0, 360).
                            if (rotateTo < 0) {
                                rotateTo += 360;
                            } else if (rotateTo >= 360) {
                                rotateTo %= 360f;
                            }
                            mainContainer.setRotation(rotateTo);
                            startAngle = newAngle;
                        } else {
                            // Move the dragged view around
                            RelativeLayout.LayoutParams draggedImageParams = (RelativeLayout.LayoutParams) draggedImageView.getLayoutParams();
                            // Setting the params object back on the view requests a layout, so the
                            // new margins take effect.
                            draggedImageParams.leftMargin = (int) event.getX();
                            draggedImageParams.topMargin = (int) event.getY();
                            draggedImageView.setLayoutParams(draggedImageView.getLayoutParams());
                         }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A total turn under 2 degrees either way counts as a tap, and then no
                        // snapping happens.
                        if ((onWheelClicked != null) && (angleMoved < 2 && angleMoved > -2)) {
                            onWheelClicked.onClick(this);
                        } else {
                            if (lockIntoPlace) {
                                // Lock the wheel
                                mainContainer.setRotation(Math.round(mainContainer.getRotation() / 45) * 45);
                                if (rotateListener != null) {
                                    // Maps the snapped angle to a one-based position. 90 gives 8 -
                                    // 2 = 6, then 7; 315 gives 1, then 2; 0 or 360 gives 8, which
                                    // becomes 1. So positions run from 1 to 8 and fall as the
                                    // rotation grows.
                                    int roundedAngle = Math.round(mainContainer.getRotation() / 45) * 45;
                                    if (roundedAngle == 360) {
                                        roundedAngle = 0;
                                    }
                                    int i = 8 - roundedAngle / 45;
                                    if (i == 8) {
                                        i = 1;
                                    } else {
                                        i++;
                                    }
                                    rotateListener.onRotatePosition(i);
                                }
                            }
                            // The dragged copy is hidden on any release that is not a tap.
                            draggedImageView.setVisibility(INVISIBLE);
                        }
                        break;
                }
                // Consuming every event keeps the rest of the gesture coming to the overlay after
                // the down.
                return true;
            }
        };
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Child order sets drawing order: the overlay at the bottom, then the wheel, the centre
        // text and the dragged image on top. Touches go to the topmost child that takes them, so
        // they reach the overlay when the views above do not consume them.
        addView(overlay);
        addView(mainContainer);
        centreTextView = new TextView(getContext());
        RelativeLayout.LayoutParams ctvp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ctvp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centreTextView);

        // Created last so it draws above the wheel. The overlay reads this field only when touches
        // arrive, after construction has finished.
        draggedImageView = new ImageView(getContext());
        addView(draggedImageView);
    }

    /**
     * Inflation constructor. It builds the same child tree as the code-only constructor, then
     * reads the XmasWheelView attributes with no default style.
     */
    public XmasWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setLongClickable(true);
        wheelGestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        backgroundImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams backgroundImageViewLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundImageView.setLayoutParams(backgroundImageViewLP);
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImageView.setImageResource(R.drawable.wheel_2);

        // This contains all the windows and draggables
        mainContainer = new RelativeLayout(getContext());
        mainContainer.addView(backgroundImageView);

        // Adds the 8 windows
        for (int i = 0; i < noOfWindows; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            windows.add(imageView);
            mainContainer.addView(imageView);
        }
        overlay = new View(getContext()) {
            public ImageView windowView;
            float startAngle, angleMoved;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                wheelGestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        angleMoved = 0;
                        startAngle = (float) getAngleFrom(event.getX(), event.getY());
                        windowView = findWindowViewAt(event.getRawX(), event.getRawY());
                        if (windowView != null) {
                            if (windowView.getVisibility() == VISIBLE) {
                                draggedImageView.setImageResource(R.drawable.testbag);
                                draggedImageView.setVisibility(VISIBLE);
                                windowView.setVisibility(INVISIBLE);
                            } else {
                                windowView = null;
                            }
                        }
                        if (flingTask != null) {
                            flingTask.interrupt();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (windowView == null) {
                            float newAngle = (float) getAngleFrom(event.getX(), event.getY());
                            float moveWheelAngle = newAngle - startAngle;
                            angleMoved += moveWheelAngle;
                            float rotateTo = mainContainer.getRotation() + moveWheelAngle;
                            if (rotateTo < 0) {
                                rotateTo += 360;
                            } else if (rotateTo >= 360) {
                                rotateTo %= 360f;
                            }

                            mainContainer.setRotation(rotateTo);
                            startAngle = newAngle;
                        } else {
                            // Move the dragged view around
                            RelativeLayout.LayoutParams draggedImageParams = (RelativeLayout.LayoutParams) draggedImageView.getLayoutParams();
                            draggedImageParams.leftMargin = (int) event.getX();
                            draggedImageParams.topMargin = (int) event.getY();
                            draggedImageView.setLayoutParams(draggedImageView.getLayoutParams());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Check to see if a wheel has been clicked
                        if ((onWheelClicked != null) && (angleMoved < 2 && angleMoved > -2)) {
                            onWheelClicked.onClick(this);
                        } else {
                            if (lockIntoPlace) {
                                // Lock the wheel
                                mainContainer.setRotation(Math.round(mainContainer.getRotation() / 45) * 45);
                                if (rotateListener != null) {
                                    int roundedAngle = Math.round(mainContainer.getRotation() / 45) * 45;
                                    if (roundedAngle == 360) {
                                        roundedAngle = 0;
                                    }
                                    int i = 8 - roundedAngle / 45;
                                    if (i == 8) {
                                        i = 1;
                                    } else {
                                        i++;
                                    }
                                    rotateListener.onRotatePosition(i);
                                }
                            }
                            draggedImageView.setVisibility(INVISIBLE);
                        }
                        break;
                }
                return true;
            }
        };
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlay);
        addView(mainContainer);
        centreTextView = new TextView(getContext());
        RelativeLayout.LayoutParams ctvp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ctvp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centreTextView);
        draggedImageView = new ImageView(getContext());
        addView(draggedImageView);


        // Must run after mainContainer exists, because the remove buttons are added to it.
        initFromAttributes(getContext(), getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.XmasWheelView, 0, 0));
    }

    /**
     * Style constructor. It works like the two-argument one, but passes defStyle as the default
     * style attribute when reading attributes.
     */
    public XmasWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setLongClickable(true);
        wheelGestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        backgroundImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams backgroundImageViewLP = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImageViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundImageView.setLayoutParams(backgroundImageViewLP);
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImageView.setImageResource(R.drawable.wheel_2);

        // This contains all the windows and draggables
        mainContainer = new RelativeLayout(getContext());
        mainContainer.addView(backgroundImageView);

        // Adds the 8 windows
        for (int i = 0; i < noOfWindows; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            windows.add(imageView);
            mainContainer.addView(imageView);
        }
        overlay = new View(getContext()) {
            public ImageView windowView;
            float startAngle, angleMoved;

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                wheelGestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        angleMoved = 0;
                        startAngle = (float) getAngleFrom(event.getX(), event.getY());
                        windowView = findWindowViewAt(event.getRawX(), event.getRawY());
                        if (windowView != null) {
                            if (windowView.getVisibility() == VISIBLE) {
                                draggedImageView.setImageResource(R.drawable.testbag);
                                draggedImageView.setVisibility(VISIBLE);
                                windowView.setVisibility(INVISIBLE);
                            } else {
                                windowView = null;
                            }
                        }
                        if (flingTask != null) {
                            flingTask.interrupt();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (windowView == null) {
                            float newAngle = (float) getAngleFrom(event.getX(), event.getY());
                            float moveWheelAngle = newAngle - startAngle;
                            angleMoved += moveWheelAngle;
                            float rotateTo = mainContainer.getRotation() + moveWheelAngle;
                            if (rotateTo < 0) {
                                rotateTo += 360;
                            } else if (rotateTo >= 360) {
                                rotateTo %= 360f;
                            }

                            mainContainer.setRotation(rotateTo);
                            startAngle = newAngle;
                        } else {
                            // Move the dragged view around
                            RelativeLayout.LayoutParams draggedImageParams = (RelativeLayout.LayoutParams) draggedImageView.getLayoutParams();
                            draggedImageParams.leftMargin = (int) event.getX();
                            draggedImageParams.topMargin = (int) event.getY();
                            draggedImageView.setLayoutParams(draggedImageView.getLayoutParams());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Check to see if a wheel has been clicked
                        if ((onWheelClicked != null) && (angleMoved < 2 && angleMoved > -2)) {
                            onWheelClicked.onClick(this);
                        } else {
                            if (lockIntoPlace) {
                                // Lock the wheel
                                mainContainer.setRotation(Math.round(mainContainer.getRotation() / 45) * 45);
                                if (rotateListener != null) {
                                    int roundedAngle = Math.round(mainContainer.getRotation() / 45) * 45;
                                    if (roundedAngle == 360) {
                                        roundedAngle = 0;
                                    }
                                    int i = 8 - roundedAngle / 45;
                                    if (i == 8) {
                                        i = 1;
                                    } else {
                                        i++;
                                    }
                                    rotateListener.onRotatePosition(i);
                                }
                            }
                            draggedImageView.setVisibility(INVISIBLE);
                        }
                        break;
                }
                return true;
            }
        };
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlay);
        addView(mainContainer);
        centreTextView = new TextView(getContext());
        RelativeLayout.LayoutParams ctvp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ctvp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centreTextView);
        draggedImageView = new ImageView(getContext());
        addView(draggedImageView);

        initFromAttributes(getContext(), getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.XmasWheelView, defStyle, 0));
    }

    /**
     * Attribute indices follow the XmasWheelView styleable order: 0 showNumbers, 1
     * showRemoveButtons, 2 enableFling, 3 lockIntoPlace. Defaults apply when an attribute is
     * absent. The TypedArray is recycled once read.
     */
    private void initFromAttributes(Context context, TypedArray styledAttributes) {
        showNumbers = styledAttributes.getBoolean(0, true);
        lockIntoPlace = styledAttributes.getBoolean(3, false);
        showRemoveButtons = styledAttributes.getBoolean(1, false);
        enableFling = styledAttributes.getBoolean(2, false);
        styledAttributes.recycle();

        // Builds one remove container per window, index for index, each invisible until
        // setRemovebuttonAtWindowVisibility shows it. As children of mainContainer they turn with
        // the wheel, and onLayout later sizes and places them over their windows.
        if (showRemoveButtons) {
            for (int i = 0; i < getNumberOfWindows(); i++) {
                RelativeLayout removeView = new RelativeLayout(getContext());

                ImageView removeImageView = new ImageView(getContext()) {
                    public final Paint paint = new Paint();

                    {
                        // A CLEAR transfer mode makes drawing with this paint erase the covered
                        // pixels to transparent instead of painting a colour.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        paint.setColor(Color.TRANSPARENT);
                    }

                    @Override
                    protected void onDraw(Canvas canvas) {
                        // Erases the top-right quarter of this view's canvas first, then draws the
                        // image over it.
                        canvas.drawRect(canvas.getWidth() / 2, 0, canvas.getWidth(), canvas.getHeight() / 2, paint);
                        super.onDraw(canvas);
                    }
                };
                removeImageView.setImageResource(R.drawable.wheel_remove_thumb);
                removeImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Copied to a final local so each listener reports its own window index, 0 to 7.
                final int finalI = i;
                removeImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRemoveClicked != null) {
                            onRemoveClicked.onClicked(finalI);
                        }
                    }
                });
                ((RelativeLayout.LayoutParams) removeImageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The ALIGN_PARENT_RIGHT rule set above pins the thumb to the right edge of its
                // container.
                removeView.setVisibility(INVISIBLE);
                removeView.addView(removeImageView);
                windowsRemoveViews.add(removeView);
                mainContainer.addView(removeView);

            }
        }
    }

    /**
     * Returns the angle of a point around the centre of mainContainer, in degrees in [0, 360).
     * Screen y grows downward, so angles grow clockwise: right of centre is 0, below is 90, left
     * is 180 and above is 270. For example, (500, 900) in a 1000-wide container gives atan2(400,
     * 0) = 90.
     */
    public double getAngleFrom(final float x, final float y) {
        // Integer division halves the size and drops any odd pixel.
        final double deltaX = x - (mainContainer.getWidth() / 2);
        final double deltaY = y - (mainContainer.getHeight() / 2);

        final double rads = Math.atan2(deltaY, deltaX);     // radians
        double angle = Math.toDegrees(rads);
        // atan2 returns values in (-180, 180]; adding 360 to negatives maps -90, above the centre,
        // to 270.
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }


    // Hit-testing of windows is not implemented; no window is ever found
    public ImageView findWindowViewAt(final float x, final float y) {
        return null;
    }

    /**
     * Makes the window placement in onLayout run once, on the first square layout, so later size
     * changes do not move the windows.
     */
    boolean isFirst = true;
    /**
     * Screen size filled by onMeasure on each pass, reusing one object.
     */
    private Point windowSize = new Point();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Layout work waits for a square size, which onMeasure produces.
        if (getMeasuredWidth() == getMeasuredHeight()) {
            if (isFirst) {
                // Make the background image cover the whole view
                ViewGroup.MarginLayoutParams backgroundImageViewLP = (ViewGroup.MarginLayoutParams) backgroundImageView.getLayoutParams();
                backgroundImageViewLP.width = getMeasuredWidth();
                backgroundImageViewLP.height = getMeasuredHeight();

                isFirst = false;
                // Window centres lie on a circle whose radius is this fraction of half the width.
                // Each window's side is the width divided by imageRatio, so a width of 1000 gives
                // a radius of 420.93 and 156-pixel windows.
                final float radiusRatio = 0.8418605f;
                final float imageRatio = 6.3876653f;
                final float radius = getWidth() * radiusRatio / 2;

                for (int i = 0; i < noOfWindows; i++) {
                    ImageView imgView = windows.get(i);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();

                    // Size the window relative to the wheel
                    params.width = (int) (getWidth() / imageRatio);
                    params.height = (int) (getWidth() / imageRatio);

                    // Work out where to position the top left of the imageview
                    int angle = i * 360 / noOfWindows;
                    // Starts at -90 so window 0 is at the top, then steps 45 degrees clockwise.
                    angle -= 90;
                    // The point on the circle minus half the window size gives the top-left. For
                    // width 1000 and i = 0: x = 0 + 500 - 78 = 422 and y = -420.93 + 500 - 78 =
                    // 1.07, stored as 1. getWidth serves both axes because the view is square
                    // here.
                    float x = (float) ((Math.cos(Math.toRadians(angle)) * radius) + (getWidth() / 2));
                    x -= params.width / 2f;
                    float y = (float) ((Math.sin(Math.toRadians(angle)) * radius) + (getWidth() / 2));
                    y -= params.height / 2f;

                    params.leftMargin = (int) x;
                    params.topMargin = (int) y;

                    imgView.setLayoutParams(imgView.getLayoutParams());
                    // Turns each window so its top faces outward: window 0 stays upright, and
                    // window 2 on the right turns 90 degrees.
                    imgView.setRotation(angle + 90);

                    // Each remove container takes the same size, position and rotation as its
                    // window, so it lies exactly over it.
                    if (showRemoveButtons) {
                        imgView.setPadding(removeButtonOffset, removeButtonOffset, removeButtonOffset, removeButtonOffset);

                        View windowRemoveView = windowsRemoveViews.get(i);
                        ViewGroup.MarginLayoutParams windowRemoveViewLayoutParams = (ViewGroup.MarginLayoutParams) windowRemoveView.getLayoutParams();
                        windowRemoveViewLayoutParams.width = (int) (getWidth() / imageRatio);
                        windowRemoveViewLayoutParams.height = (int) (getWidth() / imageRatio);

                        windowRemoveViewLayoutParams.leftMargin = (int) x;
                        windowRemoveViewLayoutParams.topMargin = (int) y;

                        windowRemoveView.setRotation(angle + 90);
                    }
                }

                // Change the draggedImageView
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) draggedImageView.getLayoutParams();

                // Size the dragged image like a window
                params.width = (int) (getWidth() / imageRatio);
                params.height = (int) (getWidth() / imageRatio);
                draggedImageView.setLayoutParams(params);

                // Without showNumbers the background wheel image is hidden, and only the windows
                // show.
                if (!showNumbers) {
                    backgroundImageView.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * The specs go only to super; the result is then replaced by a square sized from the screen
     * width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get the screen size
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(windowSize);

        int measuredWidth;
        int measuredHeight;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (showNumbers) {
            // Enlarge the wheel and shift it partly off the left edge
            measuredWidth = windowSize.x + 260;
            measuredHeight = windowSize.x + 260;
            setMeasuredDimension(measuredWidth, measuredHeight);
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin = -260;
        } else {
            measuredWidth = windowSize.x;
            measuredHeight = windowSize.x;
            setMeasuredDimension(measuredWidth, measuredHeight);

        }
    }

    /**
     * Always 8; also used to size the remove-button list.
     */
    public int getNumberOfWindows() {
        return noOfWindows;
    }

    /**
     * i is the zero-based window index, 0 at the top and clockwise from there; outside 0 to 7 the
     * list throws IndexOutOfBoundsException.
     */
    public void setImageAtWindow(final int i, Bitmap bitmap) {
        windows.get(i).setImageBitmap(bitmap);
    }

    /**
     * drawable is a resource id, with the same index rule as the Bitmap overload.
     */
    public void setImageAtWindow(final int i, final int drawable) {
        windows.get(i).setImageResource(drawable);
    }

    /**
     * Takes a zero-based window index and reports it one-based. The rotation (8 - i) * 45 agrees
     * with the snapping map: i = 1 gives 315, which snapping also reports as 2, and i = 0 gives
     * 360, a full turn, reported as 1.
     */
    public void rotateTo(final int i) {
        final int value = (noOfWindows - i) * 45;
        mainContainer.setRotation(value);
        if (rotateListener != null) {
            rotateListener.onRotatePosition(i + 1);
        }
    }

    /**
     * which is 0 to 7 and visible is a View visibility constant. The list is filled only when
     * showRemoveButtons was set; otherwise any index throws.
     */
    public void setRemovebuttonAtWindowVisibility(final int which, final int visible) {
        windowsRemoveViews.get(which).setVisibility(visible);
    }

    public interface RotateListener {
        public void onRotatePosition(int position);
    }

    public interface OnRemoveClicked {
        public void onClicked(int which);
    }

    /**
     * Spins the wheel after a fling. The background thread only paces the frames, publishing a
     * progress update every 10 ms, while each update on the UI thread turns the wheel by the
     * current velocity and cuts it by 2 percent. The task ends when the velocity is 0.01 degrees
     * per step or less, or after interrupt.
     */
    private class FlingTask extends AsyncTask<Void, Void, Void> {

        double velocity;
        double rotation;
        private boolean interrupt;

        FlingTask(float velocity) {
            // Scales pixels per second to degrees per step. For example, 4000 px/s gives 2 degrees
            // per step, which decays below 0.01 after about 263 steps and turns the wheel about
            // 100 degrees in all (2 / 0.02).
            this.velocity = velocity / 2000.0f;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the loop, so the spin continues from the rotation the
            // drag left.
            rotation = mainContainer.getRotation();
        }

        @Override
        protected Void doInBackground(Void[] params) {
            // onProgressUpdate changes the velocity on the UI thread, so this loop stops only once
            // those updates have decayed it.
            while (Math.abs(velocity) > 0.01 && !interrupt) {
                try {
                    publishProgress();
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void[] values) {
            super.onProgressUpdate(values);
            // For example, 359 + 2 = 361 is wrapped below to 1, and -30 becomes 330, because
            // Java's % keeps the sign of the dividend.
            rotation += velocity;

            // Keeps the rotation in [0, 360), as the snapping code expects.
            rotation = ((rotation % 360) + 360) % 360;
            mainContainer.setRotation((float) rotation);

            // Each step keeps 98 percent of the speed.
            velocity *= 0.98;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing the field lets the next fling start a new task.
            flingTask = null;
            // A fling that ran to its end locks the wheel and reports the position it stopped at.
            if (!interrupt && lockIntoPlace) {
                // Uses the same 45 degree snap and one-based mapping as a drag release. For
                // example, a stop at 200 snaps to 180 (200 / 45 = 4.44, rounded to 4) and reports
                // 8 - 4 + 1 = 5.
                mainContainer.setRotation(Math.round(mainContainer.getRotation() / 45) * 45);
                if (rotateListener != null) {
                    int roundedAngle = Math.round(mainContainer.getRotation() / 45) * 45;
                    if (roundedAngle == 360) {
                        roundedAngle = 0;
                    }
                    int i = 8 - roundedAngle / 45;
                    if (i == 8) {
                        i = 1;
                    } else {
                        i++;
                    }
                    rotateListener.onRotatePosition(i);
                }
            }
        }

        /**
         * Only sets a flag. The loop sees it at its next check, within about 10 ms, and
         * onPostExecute then skips snapping.
         */
        public void interrupt() {
            interrupt = true;
        }
    }

    /**
     * A sixth of the width, for example 223 for a 1340-wide wheel.
     */
    public int getOffScreenAmount() {
        return getWidth() / 6;
    }
}
