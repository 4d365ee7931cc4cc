/*
 * Turns a progress report into a FileCompleteReport that holds the same key and file as its
 * snapshot.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ProgressReportToCompleteMapper implements Function<DownloadReport.ProgressReport, DownloadReport.CompleteReport> {
    @Override
    public final DownloadReport.CompleteReport apply(DownloadReport.ProgressReport progressReport) {
        // The cast accepts only a SnapshotProgressReport, as made by ProgressReportMapper, and any
        // other ProgressReport implementation throws ClassCastException here.
        final BaseDownloadHandle.SnapshotProgressReport report = (BaseDownloadHandle.SnapshotProgressReport) progressReport;
        final BaseDownloadHandle.ProgressSnapshot snapshot = report.snapshot;
        return new BaseDownloadHandle.FileCompleteReport(snapshot.key, snapshot.file); }

    public ProgressReportToCompleteMapper() {}
}
