// Stand-in for the push SDK's inbox fetcher (com.batch.android, served by no registry): it pages
// through the user's inbox on the inbox server (the setting batch.inbox.url, by default a server on
// this machine: stubs/server), holding the user's authentication key, keeps what it fetched, and
// sends read and delete marks back. The listeners are called on the main thread, as the SDK does.
package com.batch.android;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BatchInboxFetcher {

    public interface OnNewNotificationsFetchedListener {
        void onFetchSuccess(List<BatchInboxNotificationContent> notifications, boolean foundNewNotifications, boolean endReached);

        void onFetchFailure(String error);
    }

    public interface OnNextPageFetchedListener {
        void onFetchSuccess(List<BatchInboxNotificationContent> notifications, boolean endReached);

        void onFetchFailure(String error);
    }

    private interface Page {
        void fetched(List<BatchInboxNotificationContent> notifications, boolean endReached);
    }

    private interface OnFailure {
        void failed(String error);
    }

    private final String inboxUrl;
    private final String authenticationKey;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<BatchInboxNotificationContent> fetched = new ArrayList<>();
    private int maxPageSize = 20;
    /** Where the next page starts, as the server last answered. */
    private String cursor;

    BatchInboxFetcher(String userIdentifier, String authenticationKey) {
        this.inboxUrl = System.getProperty("batch.inbox.url", "http://localhost:8080/") + "batch/inbox/" + Uri.encode(userIdentifier);
        this.authenticationKey = authenticationKey;
    }

    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    public List<BatchInboxNotificationContent> getFetchedNotifications() {
        return new ArrayList<>(fetched);
    }

    /** Fetches the first page again; what was fetched before is replaced. */
    public void fetchNewNotifications(OnNewNotificationsFetchedListener listener) {
        fetchPage(null, (page, endReached) -> {
            List<String> known = new ArrayList<>();
            for (BatchInboxNotificationContent notification : fetched) known.add(notification.getNotificationIdentifier());
            boolean foundNew = false;
            for (BatchInboxNotificationContent notification : page) foundNew |= !known.contains(notification.getNotificationIdentifier());
            fetched.clear();
            fetched.addAll(page);
            listener.onFetchSuccess(page, foundNew, endReached);
        }, listener::onFetchFailure);
    }

    /**
     * Each page is appended to the kept list with no overall cap, unlike the SDK, whose fetch
     * limit stops paging once that many notifications have been fetched.
     */
    public void fetchNextPage(OnNextPageFetchedListener listener) {
        fetchPage(cursor, (page, endReached) -> {
            fetched.addAll(page);
            listener.onFetchSuccess(page, endReached);
        }, listener::onFetchFailure);
    }

    public void markAsRead(BatchInboxNotificationContent notification) {
        notification.unread = false;
        send("POST", "/" + Uri.encode(notification.getNotificationIdentifier()) + "/read");
    }

    public void markAsDeleted(BatchInboxNotificationContent notification) {
        fetched.remove(notification);
        send("DELETE", "/" + Uri.encode(notification.getNotificationIdentifier()));
    }

    private void fetchPage(String from, Page onPage, OnFailure onFailure) {
        String query = "?limit=" + maxPageSize + (from == null ? "" : "&cursor=" + Uri.encode(from));
        new Thread(() -> {
            try {
                JSONObject answer = new JSONObject(request("GET", query));
                JSONArray items = answer.getJSONArray("notifications");
                List<BatchInboxNotificationContent> page = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    BatchInboxNotificationContent notification = new BatchInboxNotificationContent(
                            item.getString("identifier"),
                            item.optString("title", null),
                            item.optString("body", null),
                            new Date(Instant.parse(item.getString("date")).toEpochMilli()),
                            new BatchPushPayload(item.optJSONObject("payload") == null ? new JSONObject() : item.getJSONObject("payload")));
                    notification.unread = item.optBoolean("unread", true);
                    page.add(notification);
                }
                boolean endReached = answer.getBoolean("endReached");
                String next = answer.optString("cursor", null);
                mainThread.post(() -> {
                    cursor = next;
                    onPage.fetched(page, endReached);
                });
            } catch (Exception e) {
                mainThread.post(() -> onFailure.failed(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    /** Sends a mark to the server; as the SDK does, a failure is not reported to the app. */
    private void send(String method, String path) {
        new Thread(() -> {
            try {
                request(method, path);
            } catch (Exception ignored) {
                // The mark is kept on this device only.
            }
        }).start();
    }

    private String request(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(inboxUrl + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-Batch-Auth", authenticationKey);
            if (connection.getResponseCode() >= 300) {
                throw new IllegalStateException("Inbox server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
