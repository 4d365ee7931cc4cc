/*
 * Accepts a progress report only when its value, read as a double, is exactly 1, so 0.999 fails
 * and 1.0 passes.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Predicate;

final class ProgressCompletePredicate implements Predicate<DownloadReport.ProgressReport> {
    @Override
    public final boolean test(DownloadReport.ProgressReport progressReport) {
        return progressReport.getValue().doubleValue() == 1;
    }

    public ProgressCompletePredicate() {}
}
