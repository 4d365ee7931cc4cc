// Stand-in for the try-on SDK's completion mapper used by BaseDownloadHandle.observe, which the
// tree does not hold: turns the full-progress report into a complete report carrying its file.
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class CompleteReportPredicate implements Function<DownloadReport.ProgressReport, DownloadReport.CompleteReport> {
    @Override
    public DownloadReport.CompleteReport apply(DownloadReport.ProgressReport report) {
        BaseDownloadHandle.SnapshotProgressReport snapshotReport = (BaseDownloadHandle.SnapshotProgressReport) report;
        return new BaseDownloadHandle.FileCompleteReport(snapshotReport.key, snapshotReport.snapshot.file);
    }
}
