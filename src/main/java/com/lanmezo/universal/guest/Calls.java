/*
 * Models the JSON:API "calls" resource both ways: ready() builds the outgoing body, and
 * nextAction() reads the server's answer of the same shape.
 */
package com.lanmezo.universal.guest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.model.Session;
import com.squareup.moshi.Json;

/** The guest's "calls" resource: tells the agent the guest is ready, answers the next action. */
public final class Calls {

    public enum Action {
        @Json(name = "call") CALL,
        @Json(name = "wait") WAIT
    }

    /**
     * Fixed JSON:API resource type of the body.
     */
    @Json(name = "type")
    final String type = "calls";

    @Json(name = "attributes")
    final Attributes attributes;

    private Calls(Attributes attributes) {
        this.attributes = attributes;
    }

    @NonNull
    public static Calls ready(@NonNull Session session) {
        // The outgoing body has status "ready", the session's reference and no next action; that
        // field is only filled from answers.
        return new Calls(new Attributes("ready", session.reference(), null));
    }

    @Nullable
    public Action nextAction() {
        // Null when the answer lacks attributes or next_action.
        return attributes != null ? attributes.nextAction : null;
    }

    static final class Attributes {
        @Json(name = "status")
        final String status;
        @Json(name = "reference")
        final String reference;
        @Json(name = "next_action")
        final Action nextAction;

        Attributes(String status, String reference, Action nextAction) {
            this.status = status;
            this.reference = reference;
            this.nextAction = nextAction;
        }
    }
}
