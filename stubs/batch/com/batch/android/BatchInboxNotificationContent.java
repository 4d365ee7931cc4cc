// Stand-in for the push SDK's inbox entry (com.batch.android, served by no registry).
package com.batch.android;

import java.util.Date;

public final class BatchInboxNotificationContent {

    private final String identifier;
    private final String title;
    private final String body;
    private final Date date;
    private final BatchPushPayload pushPayload;
    boolean unread = true;

    BatchInboxNotificationContent(String identifier, String title, String body, Date date, BatchPushPayload pushPayload) {
        this.identifier = identifier;
        this.title = title;
        this.body = body;
        this.date = date;
        this.pushPayload = pushPayload;
    }

    public String getNotificationIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Date getDate() {
        return date;
    }

    public boolean isUnread() {
        return unread;
    }

    public BatchPushPayload getPushPayload() {
        return pushPayload;
    }
}
