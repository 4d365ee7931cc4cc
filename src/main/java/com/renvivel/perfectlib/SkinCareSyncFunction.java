/*
 * Maps a base-URLs response to a Completable that brings stored skin-care recommendation data up
 * to date. It compares the response's lastModified and the requested survey and setting IDs with
 * the values last stored in preferences; when all match it returns a completable around a
 * TaskCallable, otherwise it stages the new values on the shared editor and builds downloads.
 * Survey content, recommendation settings and, when forceSync is set, one more task run together
 * through Completable.mergeArray. The cancelable, callback, editor and pending reference are
 * handed on to those download and transform stages.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.NullBaseURLsException;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.BaseUrlsResponse;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public final class SkinCareSyncFunction implements Function {
    public final DownloadTaskCancelable cancelable;
    public final RecommendationHandler.SyncServerCallback callback;
    public final SharedPreferences.Editor editor;
    public final boolean forceSync;
    public final AtomicReference pending;
    public final String settingId;
    public final String surveyId;

    public SkinCareSyncFunction(String surveyId, String settingId, SharedPreferences.Editor editor, DownloadTaskCancelable downloadTaskCancelable, RecommendationHandler.SyncServerCallback syncServerCallback, boolean forceSync, AtomicReference atomicReference) {
        this.surveyId = surveyId;
        this.settingId = settingId;
        this.editor = editor;
        this.cancelable = downloadTaskCancelable;
        this.callback = syncServerCallback;
        this.forceSync = forceSync;
        this.pending = atomicReference;
    }

    @Override
    public final Object apply(Object obj) {
        long lastModified;
        Completable completable;
        final BaseUrlsResponse.BaseUrlsResult baseUrlsResult = ((BaseUrlsResponse) obj).result;
        // A missing result gives -1, which the staleness test below treats as needing a sync.
        if (baseUrlsResult != null) {
            lastModified = baseUrlsResult.lastModified;
        } else {
            lastModified = -1;
        }
        final String surveyId = this.surveyId;
        final String settingId = this.settingId;
        // Sync runs when the server gives no positive timestamp, when the stored one is older (an
        // absent one defaults to Long.MIN_VALUE, so it always is), or when either ID differs from
        // the stored one. For example, stored 100 and server 100 with the same IDs is up to date,
        // while server 120 or a new surveyId triggers a sync.
        if (lastModified <= 0
                || SkinCare3RecommendationHandler.Preferences.preferences.getLong("LAST_MODIFIED", Long.MIN_VALUE) < lastModified
                || !surveyId.equals(SkinCare3RecommendationHandler.Preferences.preferences.getString("LAST_SURVEY_ID", null))
                || !settingId.equals(SkinCare3RecommendationHandler.Preferences.preferences.getString("LAST_SETTING_ID", null))) {
            // The new IDs and timestamp are only put on the editor here; this method never commits
            // them, so they persist only if the editor is applied elsewhere.
            this.editor.putString("LAST_SURVEY_ID", surveyId).putString("LAST_SETTING_ID", settingId).putLong("LAST_MODIFIED", lastModified);
            if (baseUrlsResult == null) {
                Log.log(3, "SkinCare3RecommendationHandler", "[syncServerInternal] no recommendation data");
                // With no result at all, existing recommendation data is cleared and the sync
                // completes at once with nothing to download.
                SkinCare3RecommendationHandler.clearRecommendationData();
                completable = CompletableEmpty.INSTANCE;
            } else {
                if (baseUrlsResult.baseURLs == null) {
                    // Thrown from apply, so the surrounding stream receives it as an error instead
                    // of a completable.
                    throw new NullBaseURLsException("BaseURLs is Null.");
                }
                Completable surveyCompletable;
                // An empty surveyId skips only the survey download; the setting download still
                // runs.
                if (TextUtils.isEmpty(surveyId)) {
                    surveyCompletable = CompletableEmpty.INSTANCE;
                } else {
                    String uri = Uri.parse(baseUrlsResult.baseURLs.surveyContentUrl).buildUpon().appendQueryParameter("surveyId", surveyId).build().toString();
                    // Cancellation is checked once here, while the pipeline is built; the deferred
                    // downloads start only when the returned completable is subscribed.
                    this.cancelable.throwIfCanceled();
                    // The survey body is downloaded with DownloadCallable mode 0 and passed to a
                    // MultiTaskConsumer holding the editor and callback; errors reach a handler
                    // and still propagate, and the value is dropped when the Single becomes a
                    // Completable.
                    surveyCompletable = new CompletableFromSingle<>(new SingleDoOnError<>(new SingleDefer<>(new DownloadCallable(this.cancelable, uri, 0)).doOnSuccess(new MultiTaskConsumer(6, this.editor, this.callback)), new SelraTiaSkuResultHandler(12)));
                }
                String settingUri = Uri.parse(baseUrlsResult.baseURLs.recommendationSettingUrlV2).buildUpon().appendQueryParameter("settingId", settingId).build().toString();
                // The settings body, downloaded with mode 1, is flat-mapped through a
                // LambdaFunction holding the editor, callback and cancelable, observed on success
                // and on error, then turned into a completable by ProductTransformFunction, which
                // also receives forceSync and the pending reference.
                Completable settingCompletable = new SingleFlatMapCompletable<>(new SingleDoOnError<>(new SingleFlatMap<>(new SingleDefer<>(new DownloadCallable(this.cancelable, settingUri, 1)), new LambdaFunction(this.editor, this.callback, this.cancelable, 3)).doOnSuccess(new SelraTiaSkuResultHandler(13)), new SelraTiaSkuResultHandler(14)), new ProductTransformFunction(this.cancelable, this.callback, this.forceSync, this.pending, 5));
                if (this.forceSync) {
                    // A forced sync adds a third task built from GlCallable, subscribed on the io
                    // scheduler.
                    completable = new CompletableFromCallable(new GlCallable(21, this.cancelable, this.callback)).subscribeOn(Schedulers.io());
                } else {
                    completable = CompletableEmpty.INSTANCE;
                }
                // mergeArray subscribes to all three at once and completes only after each
                // completes; the first error ends the merge and disposes the rest.
                completable = Completable.mergeArray(surveyCompletable, settingCompletable, completable);
            }
        } else {
            Log.log(3, "SkinCare3RecommendationHandler", "[syncServerInternal] up-to-date");
            // When nothing changed, no download is built and a completable around TaskCallable(2)
            // is returned instead.
            completable = new CompletableFromCallable(new TaskCallable(2));
        }
        return completable;
    }
}
