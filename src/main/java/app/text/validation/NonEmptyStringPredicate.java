/*
 * Guava predicate that accepts a string only when TextUtils.isEmpty reports it as neither null nor
 * zero-length; both variants behave the same.
 */
package app.text.validation;

import android.text.TextUtils;

import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.google.common.base.Predicate;
import io.reactivex.Scheduler;

public final class NonEmptyStringPredicate implements Predicate {
    public final int variant;

    public NonEmptyStringPredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean apply(Object obj) {
        Scheduler scheduler;
        switch (variant) {
            case 0:
                scheduler = SkuManager.scheduler;
                // A non-String argument makes the cast throw a ClassCastException rather than
                // returning false.
                return !TextUtils.isEmpty((String) obj);
            default:
                scheduler = SkuManager.scheduler;
                return !TextUtils.isEmpty((String) obj);
        }
    }
}
