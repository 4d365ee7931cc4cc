package com.lanmezo.universal.fcm.messages;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.agent.Agent;
import com.squareup.moshi.Json;

/**
 * Push message telling that an agent was unregistered on the server ("agent-unregistered").
 */
public class AgentUnregistered {

    @Json(name = "login")
    @Nullable
    String login;

    /** The message is about {@code agent}. */
    public boolean relatesTo(@NonNull Agent agent) {
        return login != null && TextUtils.equals(login, agent.login());
    }
}
