// Stand-in for the try-on SDK's completion filter used by BaseDownloadHandle.observe, which the
// tree does not hold: lets through only the report that reached full progress.
package com.renvivel.common.network;

import io.reactivex.functions.Predicate;

final class UntilCompletePredicate implements Predicate<DownloadReport.ProgressReport> {
    @Override
    public boolean test(DownloadReport.ProgressReport report) {
        return report.getProgress() >= 1.0;
    }
}
