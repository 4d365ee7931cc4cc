// Stand-in for the try-on SDK's progress-snapshot mapper used by BaseDownloadHandle.observe, which
// the tree does not hold: wraps each snapshot as a progress report.
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ReportFilterPredicate implements Function<BaseDownloadHandle.ProgressSnapshot, DownloadReport.ProgressReport> {
    @Override
    public DownloadReport.ProgressReport apply(BaseDownloadHandle.ProgressSnapshot snapshot) {
        return new BaseDownloadHandle.SnapshotProgressReport(snapshot);
    }
}
