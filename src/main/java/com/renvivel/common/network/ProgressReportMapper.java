/*
 * Wraps each ProgressSnapshot in a SnapshotProgressReport, one report per snapshot with no
 * filtering. ProgressReportToCompleteMapper relies on the reports having this concrete type.
 */
package com.renvivel.common.network;

import io.reactivex.functions.Function;

final class ProgressReportMapper implements Function<BaseDownloadHandle.ProgressSnapshot,DownloadReport.ProgressReport> {
    @Override
    public final DownloadReport.ProgressReport apply(BaseDownloadHandle.ProgressSnapshot progressSnapshot) {
        return new BaseDownloadHandle.SnapshotProgressReport(progressSnapshot);
    }

    public ProgressReportMapper() {}
}
