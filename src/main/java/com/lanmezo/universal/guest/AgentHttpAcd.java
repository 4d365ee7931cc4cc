/*
 * Holds the JSON bodies of the HTTP agent queue used by GuestApi. Request is sent to ask for an
 * agent, Result is read back with the queue's id, partner, estimated time and status, and Cancel
 * carries an id to withdraw a request.
 */
package com.lanmezo.universal.guest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Locale;

/** Bodies of the HTTP agent queue: the request, its answer and the cancel. */
public final class AgentHttpAcd {
    /**
     * Only a holder for the nested types; it is never instantiated.
     */
    private AgentHttpAcd() {
    }

    public static final class Request {
        @Json(name = "city")
        final String city;
        @Json(name = "uid")
        final String uid;
        @Json(name = "case_id")
        final int caseId;
        @Json(name = "skill_set_id")
        final int skillSetId;
        @Json(name = "reference")
        final String reference;
        @Json(name = "case_report_id")
        final String caseReportId;
        @Json(name = "language")
        final String language;

        /**
         * All values but language are stored as given; uid, reference and caseReportId may be
         * null.
         */
        public Request(@NonNull Context context, @NonNull String city, @Nullable String uid, int caseId, int skillSetId,
                @Nullable String reference, @Nullable String caseReportId) {
            this.city = city;
            this.uid = uid;
            this.caseId = caseId;
            this.skillSetId = skillSetId;
            this.reference = reference;
            this.caseReportId = caseReportId;
            // The language is the code of the first locale of the context's configuration, so a
            // device set to French (Canada) sends "fr"; with no locale it stays null.
            final Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            this.language = locale != null ? locale.getLanguage() : null;
        }
    }

    public static final class Result {
        @Json(name = "data")
        Data data;

        /**
         * Null when the answer has no data object.
         */
        @Nullable
        public Data data() {
            return data;
        }

        public static final class Data {
            @Json(name = "id")
            public String id;
            @Json(name = "partner")
            public String partner;
            @Json(name = "estimated_time")
            public long estimatedTime;
            @Json(name = "status")
            public HttpAcdRequest.Status status;
        }
    }

    public static final class Cancel {
        @Json(name = "id")
        final String id;

        public Cancel(@NonNull String id) {
            this.id = id;
        }
    }
}
