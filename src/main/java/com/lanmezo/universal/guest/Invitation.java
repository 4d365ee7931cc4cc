/*
 * Parsed form of a conference invitation. The "conferenceInvitation" object names a conference id,
 * and each accessor looks that conference up in the "conferences" array and reads one of its
 * fields, giving null when the conference is absent. uid() goes one step further: it finds the
 * member in the "members" array whose id equals the conference's host id and returns that member's
 * login.
 */
package com.lanmezo.universal.guest;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class Invitation {
    @Json(name = "conferenceInvitation")
    private Data data;
    @Json(name = "conferences")
    private Conference[] conferences;
    @Json(name = "members")
    private Member[] members;

    public boolean isExpired() {
        Conference conference = conference();
        // An invitation counts as expired when its conference can't be found, or when that
        // conference's "expired" value is non-empty; a null or empty string means still valid.
        return (conference == null || !TextUtils.isEmpty(conference.expired));
    }

    public @Nullable String mpi() {
        Conference conference = conference();
        if (conference == null) {
            return null;
        }
        return conference.mpi;
    }

    public @Nullable String suffix() {
        return data.suffix;
    }

    public @Nullable
    String uid() {
        Conference conference = conference();
        if (conference == null) {
            return null;
        }
        int hostId = conference.hostId;
        // This is a linear scan in which the first member whose id equals the host id wins; if no
        // member matches, the result is null.
        for(Member member : members) {
            if (member.id == hostId) {
                return member.login;
            }
        }
        return null;
    }

    public @Nullable
    String caseReportId() {
        Conference conference = conference();
        if (conference == null) {
            return null;
        }
        return conference.caseReportId;
    }

    @Nullable
    public Conference conference() {
        int conferenceId = data.conferenceId;
        Conference[] conferenceList = conferences;
        // A missing or empty array yields null, so the accessors built on conference() return
        // null, and isExpired returns true.
        if (conferenceList == null || conferenceList.length == 0) {
            return null;
        }
        for (Conference conference: conferenceList) {
            // If several conferences share the id, the first one in the array is used.
            if (conference.id == conferenceId) {
                return conference;
            }
        }
        return null;
    }

    public static class Data {
        @Json(name = "id")
        int id;
        @Json(name = "conference")
        int conferenceId;
        @Json(name = "suffix")
        String suffix;

        private Data() {}
    }

    public static class Member {
        @Json(name = "id")
        int id;

        @Json(name = "login")
        String login;

        private Member() {}
    }

    public static class Conference {
        @Json(name = "id")
        int id;

        @Json(name = "case_id")
        String caseReportId;

        @Json(name = "host")
        int hostId;

        @Json(name = "expired")
        String expired;

        @Json(name = "mpi")
        String mpi;
    }
}
