/*
 * Drives an app bar's background colour from a running ValueAnimator. On each frame it reads the
 * animated float and derives one colour from it through MaterialColors. It sets that colour on the
 * shape drawable, and tints the layout's x field when y equals the stored tintColor. It then
 * notifies the layout's two listener collections: entries in r are called only while the drawable
 * reports a fill colour, and entries in s receive the raw animated value.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBarLayout;
    public final ColorStateList colorStateList;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer tintColor;

    public AppBarColorUpdateListener(AppBarLayout appBarLayout, ColorStateList colorStateList, MaterialShapeDrawable materialShapeDrawable, Integer num) {
        this.appBarLayout = appBarLayout;
        this.colorStateList = colorStateList;
        this.shapeDrawable = materialShapeDrawable;
        this.tintColor = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.B;
        AppBarLayout appBarLayout = this.appBarLayout;
        // The animator must produce Float values; any other type throws ClassCastException at this
        // cast.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        int color = MaterialColors.e(animatedValue, appBarLayout.w, this.colorStateList.getDefaultColor());
        // A single-colour list makes the drawable use the derived colour in every state.
        ColorStateList valueOf = ColorStateList.valueOf(color);
        MaterialShapeDrawable materialShapeDrawable = this.shapeDrawable;
        materialShapeDrawable.n(valueOf);
        // Both checks are needed because x may be null and the tint applies only for a matching y;
        // Integer.equals compares values, so a null tintColor never matches.
        if (appBarLayout.x != null) {
            Integer num = appBarLayout.y;
            if (num != null && num.equals(this.tintColor)) {
                appBarLayout.x.setTint(color);
            }
        }
        ArrayList arrayList = appBarLayout.r;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AppBarLayout.LiftOnScrollListener liftOnScrollListener = (AppBarLayout.LiftOnScrollListener) it.next();
                // The fill-colour check is repeated for each listener, so an empty r list skips it
                // entirely.
                if (materialShapeDrawable.getFillColor() != null) {
                    liftOnScrollListener.a();
                }
            }
        }
        AbstractCollection set = appBarLayout.s;
        if (!set.isEmpty()) {
            Iterator it2 = set.iterator();
            // Progress listeners get the same value that produced the colour, so their progress
            // stays in step with it.
            while (it2.hasNext()) {
                ((AppBarLayout.LiftOnScrollProgressListener) it2.next()).a(animatedValue);
            }
        }
    }
}
