package app.text.validation;

import android.text.TextUtils;

import com.renvivel.perfectlib.ph.kernelctrl.sku.h_2;
import com.google.common.base.Predicate;
import io.reactivex.internal.schedulers.ExecutorScheduler;

/**
 * This predicate accepts a String that is neither null nor of length zero.
 */
public final class NonEmptyStringPredicate implements Predicate {
    public final int variant;

    public NonEmptyStringPredicate(int i) {
        this.variant = i;
    }

    @Override
    public final boolean apply(Object obj) {
        ExecutorScheduler scheduler;
        switch (variant) {
            case 0:
                scheduler = h_2.a;
                // The argument is cast to String, so passing any other type throws
                // ClassCastException.
                return !TextUtils.isEmpty((String) obj);
            default:
                scheduler = h_2.a;
                return !TextUtils.isEmpty((String) obj);
        }
    }
}
