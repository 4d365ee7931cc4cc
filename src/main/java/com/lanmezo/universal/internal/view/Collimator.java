/*
 * Computes a centered framing rectangle of a given width-to-height ratio inside an owner view,
 * shrinks it by a safe-area fraction, and draws it as a dimmed surround, an outline and four
 * L-shaped corner marks. init loads paints and sizes from resources and then calls updateRect,
 * which caches the rectangle and the corner path. draw only uses those cached shapes, so ratio or
 * safe-area changes appear only after the next updateRect or init.
 */
package com.lanmezo.universal.internal.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanmezo.universal.R;

class Collimator {
    /**
     * Ratio is the frame's width divided by its height; safeArea is the fraction of the frame
     * trimmed from each side.
     */
    private float ratio = 0;
    private float safeArea = 0;
    private boolean show = false;
    private float cornerLength;

    /**
     * Cached frame in owner pixels; draw and isValid read it, and only updateRect rewrites it.
     */
    private final Rect rect = new Rect();
    private final Paint edgesPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.STROKE);
        setStrokeCap(Cap.ROUND);
        setStrokeJoin(Join.ROUND);
    }};
    private final Paint cornersPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.STROKE);
        setStrokeCap(Cap.SQUARE);
        setStrokeJoin(Join.ROUND);
    }};
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Style.FILL);
    }};
    private final Path corners = new Path();

    public void ratio(float value) {
        // A negative value is stored as its magnitude, so -0.75 becomes 0.75.
        if (value < 0)
            value *= -1;
        ratio = value;
    }

    public void safeArea(float value) {
        if (value < 0)
            value *= -1;
        safeArea = value;
    }

    public float ratio() {
        return ratio;
    }

    public float safeArea() {
        return safeArea;
    }

    public Collimator() {
        super();
    }

    public void draw(@NonNull final Canvas canvas) {
        // Nothing is drawn until show(true) has been called and the cached frame passes isValid.
        if (!show || !isValid())
            return;

        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // Four bands cover the canvas outside the frame with the background colour; the side and
        // bottom bands start one pixel past rect.right and rect.bottom. The outline and corners
        // are drawn last so they sit on top.
        canvas.drawRect(0, 0, w, rect.top, backgroundPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, backgroundPaint);
        canvas.drawRect(rect.right + 1, rect.top, w, rect.bottom + 1, backgroundPaint);
        canvas.drawRect(0, rect.bottom + 1, w, h, backgroundPaint);
        canvas.drawRect(rect, edgesPaint);
        canvas.drawPath(corners, cornersPaint);
    }

    public void init(View owner) {
        final Context context = owner.getContext();
        final Resources res = context.getResources();
        edgesPaint.setStrokeWidth(res.getDimension(R.dimen.universal_collimator_edge_stroke_width));
        edgesPaint.setPathEffect(new CornerPathEffect(res.getDimension(R.dimen.universal_collimator_corner_stroke_width)));
        edgesPaint.setColor(ContextCompat.getColor(context, com.lanmezo.graphik.R.color.universal_collimator_edge));
        cornersPaint.setStrokeWidth(res.getDimension(R.dimen.universal_collimator_corner_stroke_width));
        cornersPaint.setPathEffect(new CornerPathEffect(res.getDimension(R.dimen.universal_collimator_corner_stroke_width)));
        cornersPaint.setColor(ContextCompat.getColor(context, com.lanmezo.graphik.R.color.universal_collimator_corner));
        cornerLength = res.getDimension(R.dimen.universal_collimator_corner_length);
        backgroundPaint.setColor(ContextCompat.getColor(context, com.lanmezo.graphik.R.color.universal_collimator_background));

        // cornerLength is read just above because updateRect uses it to size the corner marks.
        updateRect(owner.getWidth(), owner.getHeight());
    }

    public boolean isValid() {
        // A zero ratio or a safeArea of 0.5 or more leaves no positive width or height after
        // rounding, so it fails here.
        return ratio > 0f
                && safeArea >= 0f
                && safeArea < 1f
                && rect.width() > 0
                && rect.height() > 0;
    }

    public void show(boolean value) {
        this.show = value;
    }
    public void updateRect(int width, int height) {
        final RectF area;
        // Fits the widest frame of this ratio: width 1080, height 1920, ratio 0.75 gives 1080/0.75
        // = 1440 <= 1920, so 1080x1440; otherwise the height is used fully and width becomes ratio
        // * height.
        if (width / ratio <= height)
            area = new RectF(0, 0, width, width / ratio);
        else
            area = new RectF(0, 0, ratio * height, height);

        // Insets each side by the fraction, so the total shrink is twice safeArea: with 0.1,
        // 1080x1440 becomes 864x1152. It is then centered, here at (108, 384), and rounded outward
        // to whole pixels.
        area.inset(area.width() * safeArea, area.height() * safeArea);
        area.offsetTo((width - area.width()) / 2, (height - area.height()) / 2);
        area.roundOut(rect);

        // Mark length is capped at half the frame side, so the two marks on one side never
        // overlap.
        int edgeHeight = Math.min(rect.height() / 2, (int) cornerLength);
        int edgeWidth = Math.min(rect.width() / 2, (int) cornerLength);
        corners.reset();
        // Each mark is one moveTo plus two lineTo calls, tracing an L from a side into a corner
        // and along the next side, clockwise from top-left.
        corners.moveTo(rect.left, rect.top + edgeHeight);
        corners.lineTo(rect.left, rect.top);
        corners.lineTo(rect.left + edgeWidth, rect.top);
        corners.moveTo(rect.right - edgeWidth, rect.top);
        corners.lineTo(rect.right, rect.top);
        corners.lineTo(rect.right, rect.top + edgeHeight);
        corners.moveTo(rect.right, rect.bottom - edgeHeight);
        corners.lineTo(rect.right, rect.bottom);
        corners.lineTo(rect.right - edgeWidth, rect.bottom);
        corners.moveTo(rect.left + edgeWidth, rect.bottom);
        corners.lineTo(rect.left, rect.bottom);
        corners.lineTo(rect.left, rect.bottom - edgeHeight);
    }
}
