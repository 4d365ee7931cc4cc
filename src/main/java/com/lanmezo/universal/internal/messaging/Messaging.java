package com.lanmezo.universal.internal.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.internal.model.DataChannelParser;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat of a call: the messages sent and received in it, in order, and the text typed but not
 * sent yet. One per call, kept while the call is the engine's current one.
 */
public final class Messaging {

    private static Messaging current;

    private final Rtcc rtcc;
    @Nullable
    private final Call call;
    private final List<Message> messages = new ArrayList<>();
    @Nullable
    private String pending;

    private Messaging(@NonNull Rtcc rtcc, @Nullable Call call) {
        this.rtcc = rtcc;
        this.call = call;
    }

    @NonNull
    public static synchronized Messaging from(@NonNull Rtcc rtcc, @Nullable Call call) {
        if (current == null || current.call != call) {
            current = new Messaging(rtcc, call);
        }
        return current;
    }

    public synchronized void onMessageReceived(@NonNull Message.Incoming message, @NonNull Session session) {
        messages.add(message);
    }

    /** Sends the text to the peer; the returned message tells whether the data channel took it. */
    @NonNull
    public synchronized Message.Outgoing send(@NonNull String content, @NonNull Session session) {
        final User user = rtcc.user();
        final Message.Outgoing message = Message.newOutgoingMessage()
                .content(content)
                .uid(user != null ? user.uidLocal() : null)
                .role(session.config.role().name().toLowerCase())
                .timestamp(System.currentTimeMillis())
                .build();
        message.success(DataChannelAction.MESSAGING.send(DataChannelParser.Messaging.toJson(message)));
        messages.add(message);
        pending = null;
        return message;
    }

    @NonNull
    public synchronized List<Message> get() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    @Nullable
    public String getPendingMessage() {
        return pending;
    }

    public void setPending(@Nullable String pending) {
        this.pending = pending;
    }
}
