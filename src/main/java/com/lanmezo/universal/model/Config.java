/*
 * Holds the settings for one call session, filled through chained setters that each return this
 * and read back through same-named getters. When the role is HOST and Universal.agent() holds an
 * agent, the getters for app id, environment, hap, chat reporting and dead-party timeout return
 * the agent's values instead of the stored fields. caseReportId() prefers the GuestReady message
 * and reference() prefers the Code, so a stored value only shows through while those are null.
 * Call order matters: uri() overwrites hash, pin, uid and invitation, and role() decides which
 * source later getter calls use.
 */
package com.lanmezo.universal.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.httpclient.AuthorizationToken;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.Code;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.fcm.messages.GuestReady;

/**
 * Session configuration
 */
public class Config {

    /**
     * Fallback returned by deadPartyTimeout() whenever the resolved value is 0 or negative,
     * including the unset field.
     */
    private static final int DEFAULT_DEAD_PARTY_TIMEOUT = 60;

    /**
     * Boxed and unset by default; acdMask() and acdValue() read an unset value as 0.
     */
    private Long acdMask;
    /**
     * Same boxed, unset-by-default handling as acdMask.
     */
    private Long acdValue;

    @Nullable
    private String appId;
    /**
     * Public and written by callers directly; no setter or getter in this class touches it.
     */
    @NonNull
    public AuthorizationToken authorizationToken;
    @Nullable
    private String callNotStartedUrl;
    @Nullable
    private String calleeId;
    @Nullable
    private String caseReportId;
    @Nullable
    private Code code;
    private String displayName;
    private String displayNameMode;
    /**
     * Starts at 0, so deadPartyTimeout() returns the 60 default until a positive value is set.
     */
    private int deadPartyTimeout;
    @Nullable
    private GuestReady guestReady;
    @Nullable
    private String hap;
    @Nullable
    private String hash;
    private boolean ignoreConsent;
    @Nullable
    private String invitation;
    @Nullable
    private String mpi;
    @Nullable
    private String pin;
    @Nullable
    private String reference;
    /**
     * Defaults to GUEST, so the agent-backed getters return the stored fields until role(HOST) is
     * called.
     */
    @NonNull
    private Session.Role role = Session.Role.GUEST;
    @Nullable
    private String suffix;
    @Nullable
    private String uid;
    @NonNull
    private Uri uri;
    @Nullable
    private String urlAnnotation;
    @Nullable
    private String referrer;
    /**
     * Boxed, so reportChatContent() can return null for a non-host that never set it.
     */
    private Boolean reportChatContent;
    /**
     * Defaults to PROD; returned unless the role is HOST and an agent exists.
     */
    @NonNull
    private Environment environment = Environment.PROD;

    /**
     * 0 while the field is null.
     */
    public long acdMask() {
        return acdMask != null ? acdMask : 0;
    }

    /**
     * 0 while the field is null.
     */
    public long acdValue() {
        return acdValue != null ? acdValue : 0;
    }

    @Nullable
    public String appId() {
        // A host with an agent gets the agent's app id even if that is null; the stored field is
        // ignored.
        final Agent agent = agentIfRoleIsHost();
        if (agent != null) {
            return agent.appId();
        }
        return appId;
    }

    @Nullable
    public String callNotStartedUrl() {
        return callNotStartedUrl;
    }

    /**
     * The id of the entity the SDK wants to reach
     */
    @Nullable
    public String calleeId() {
        return calleeId;
    }

    @Nullable
    public String caseReportId() {
        // If a GuestReady message is present, its caseReportId wins even when it is null; the
        // stored id is used only without that message.
        final GuestReady guestReady = guestReady();
        return guestReady != null
                ? guestReady.caseReportId()
                : caseReportId;
    }

    @Nullable
    public Code code() {
        return code;
    }

    @NonNull
    public Config deadPartyTimeout(int deadPartyTimeout) {
        this.deadPartyTimeout = deadPartyTimeout;
        return this;
    }

    @Nullable
    public String displayName() {
        return displayName;
    }

    /**
     * Display name mode
     */
    @Nullable
    public String displayNameMode() {
        return displayNameMode;
    }

    @NonNull
    public Environment environment() {
        final Agent agent = agentIfRoleIsHost();
        if (agent != null) {
            return agent.environment();
        }
        return environment;
    }

    @Nullable
    public GuestReady guestReady() {
        return guestReady;
    }

    @Nullable
    public String hap() {
        final Agent agent = agentIfRoleIsHost();
        if (agent != null) {
            return agent.hap();
        }
        return hap;
    }

    @Nullable
    public String hash() {
        return hash;
    }

    /**
     * Skip user consent
     */
    public boolean ignoreConsent() {
        return ignoreConsent;
    }

    @Nullable
    public String invitation() {
        return invitation;
    }

    @Nullable
    public String mpi() {
        return mpi;
    }

    @Nullable
    public String pin() {
        return pin;
    }

    @Nullable
    public String reference() {
        // Same precedence as caseReportId(): a present Code supplies the reference, even a null
        // one, and the stored field is the fallback.
        final Code code = code();
        return code != null
                ? code.reference()
                : reference;
    }

    public Boolean reportChatContent() {
        // The host's agent decides via its chat transcript flag; otherwise the stored, possibly
        // null, value is returned.
        final Agent agent = agentIfRoleIsHost();
        if (agent != null) {
            return agent.chatTranscript();
        }
        return reportChatContent;
    }

    /**
     * Role of the participant in the call
     */
    @NonNull
    public Session.Role role() {
        return role;
    }

    @Nullable
    public String suffix() {
        return suffix;
    }

    /**
     * User id
     */
    @Nullable
    public String uid() {
        return uid;
    }

    /**
     * The uri used for launching the session
     */
    @NonNull
    public Uri uri() {
        return uri;
    }


    /**
     * Additional URL info
     */
    @Nullable
    public String urlAnnotation() {
        return urlAnnotation;
    }

    /**
     * ACD mask
     */
    @Nullable
    public Config acdMask(Long acdMask) {
        this.acdMask = acdMask;
        return this;
    }

    /**
     * ACD value
     */
    @Nullable
    public Config acdValue(Long acdValue) {
        this.acdValue = acdValue;
        return this;
    }

    /**
     * URL used when the call is not started
     */
    @NonNull
    public Config callNotStartedUrl(@Nullable String callNotStartedUrl) {
        this.callNotStartedUrl = callNotStartedUrl;
        return this;
    }

    /**
     * Callee to reach
     */
    @NonNull
    public Config calleeId(@Nullable String calleeId) {
        this.calleeId = calleeId;
        return this;
    }

    @NonNull
    public Config code(@Nullable Code code) {
        this.code = code;
        return this;
    }

    @NonNull
    public Config displayName(@Nullable String displayName) {
        this.displayName = displayName;
        return this;
    }

    @NonNull
    public Config displayNameMode(@Nullable String displayNameMode) {
        this.displayNameMode = displayNameMode;
        return this;
    }

    /**
     * Dead party timeout; the agent's value applies to a host.
     * The default value is used if not strictly positive.
     */
    public int deadPartyTimeout() {
        // The host's agent value replaces the stored one before the range check, so a non-positive
        // agent value also falls back. For example, stored 30 for a guest gives 30, stored 0 gives
        // 60, and an agent reporting -5 gives 60.
        int deadPartyTimeout;
        final Agent agent = agentIfRoleIsHost();
        if (agent != null) {
            deadPartyTimeout = agent.deadPartyTimeout();
        } else {
            deadPartyTimeout = this.deadPartyTimeout;
        }
        return deadPartyTimeout > 0
                ? deadPartyTimeout
                : DEFAULT_DEAD_PARTY_TIMEOUT;
    }

    /**
     * Ready message of the guest
     */
    @NonNull
    public Config guestReady(@Nullable GuestReady guestReady) {
        this.guestReady = guestReady;
        return this;
    }

    @NonNull
    public Config hash(@Nullable String hash) {
        this.hash = hash;
        return this;
    }

    /**
     * Skip user consent
     */
    @NonNull
    public Config ignoreConsent(boolean ignoreConsent) {
        this.ignoreConsent = ignoreConsent;
        return this;
    }

    @NonNull
    public Config invitation(@Nullable String invitation) {
        this.invitation = invitation;
        return this;
    }

    @NonNull
    public Config mpi(@Nullable String mpi) {
        this.mpi = mpi;
        return this;
    }

    @NonNull
    public Config pin(@Nullable String pin) {
        this.pin = pin;
        return this;
    }

    @NonNull
    public Config role(@NonNull Session.Role role) {
        this.role = role;
        return this;
    }

    @NonNull
    public Config suffix(@Nullable String suffix) {
        this.suffix = suffix;
        return this;
    }

    @NonNull
    public Config uid(@Nullable String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * The uri used to initiate a session
     * Hash, pin, uid and invitation are extracted from it
     */
    @NonNull
    public Config uri(Uri uri) {
        this.uri = uri;
        // Replaces whatever hash, pin, uid and invitation held with what the parser extracts, so
        // explicit values for those must be set after uri(), or they are lost.
        final UrlParser up = new UrlParser(uri);
        this.hash = up.getHash();
        this.pin = up.getPin();
        this.uid = up.getUid();
        this.invitation = up.getInvitation();
        return this;
    }

    /**
     * Additional URL info
     */
    @NonNull
    public Config urlAnnotation(@Nullable String urlAnnotation) {
        this.urlAnnotation = urlAnnotation;
        return this;
    }

    @NonNull
    public Config caseReportId(@Nullable String caseReportId) {
        this.caseReportId = caseReportId;
        return this;
    }

    public Config reference(@Nullable String reference) {
        this.reference = reference;
        return this;
    }

    /**
     * Application id, used unless the role is host with an agent
     */
    @NonNull
    public Config appId(@Nullable String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Backend environment, used unless the role is host with an agent
     */
    @NonNull
    public Config environment(@NonNull Environment environment) {
        this.environment = environment;
        return this;
    }

    @NonNull
    public Config hap(@Nullable String hap) {
        this.hap = hap;
        return this;
    }

    @NonNull
    public Config reportChatContent(Boolean reportChatContent) {
        this.reportChatContent = reportChatContent;
        return this;
    }

    @Nullable
    private Agent agentIfRoleIsHost() {
        // The role is read and the agent looked up on every call, so the delegating getters follow
        // the current role and agent rather than ones captured when the config was built.
        if (role == Session.Role.HOST) {
            return Universal.agent().get();
        }
        return null;
    }

}
