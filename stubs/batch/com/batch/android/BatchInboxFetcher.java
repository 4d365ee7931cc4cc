// Stand-in for the push SDK's inbox fetcher (com.batch.android, served by no registry): there is
// no inbox server, so every fetch succeeds with no notifications.
package com.batch.android;

import java.util.ArrayList;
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

    private final List<BatchInboxNotificationContent> fetched = new ArrayList<>();
    private int maxPageSize = 20;

    BatchInboxFetcher() {}

    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    public List<BatchInboxNotificationContent> getFetchedNotifications() {
        return new ArrayList<>(fetched);
    }

    public void fetchNewNotifications(OnNewNotificationsFetchedListener listener) {
        listener.onFetchSuccess(new ArrayList<>(), false, true);
    }

    public void fetchNextPage(OnNextPageFetchedListener listener) {
        listener.onFetchSuccess(new ArrayList<>(), true);
    }

    public void markAsRead(BatchInboxNotificationContent notification) {
        notification.unread = false;
    }

    public void markAsDeleted(BatchInboxNotificationContent notification) {
        fetched.remove(notification);
    }
}
