/*
 * Holds the settings of one usecase, either read from JSON:API through Moshi or built from a
 * session reference. from() maps a Reference onto the same shape the agent's identity uses: the
 * reference's settings go into the guest User and into a single bar, and the call distribution is
 * forced to ACD when the call came through it. updateRole() later replaces the guest's camera
 * side, profile, mute and USB settings and the bar after a role switch. user() and the accessors
 * that go through it choose the agent's or the guest's User from the Config's role, and fall back
 * to an empty User so they never return null.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.session.Reference;
import com.lanmezo.session.ReferenceUpdate;
import com.lanmezo.universal.api.JsonApi;
import com.lanmezo.universal.internal.model.Survey;
import com.lanmezo.universal.internal.view.CallButton;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.model.Session;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * A usecase: how calls of one kind run (how the call is distributed, each side's camera, micro
 * and buttons, recording, survey, OCR frame ...). An agent gets its usecases in its identity
 * ("usecases"); a guest's session builds one from the reference it fetched ({@link #from}).
 */
public class Usecase implements JsonApi.Included {

    /**
     * Read from the lowercase "call-distribution" strings. from() maps the reference's mode onto
     * the same three values, or onto null.
     */
    public enum CallDistribution {
        @Json(name = "code") CODE,
        @Json(name = "direct") DIRECT,
        @Json(name = "acd") ACD
    }

    /**
     * from() and updateRole() map the reference's Front and Back camera sides onto FRONT and REAR;
     * any other side gives null.
     */
    public enum VideoCapture {
        @Json(name = "front") FRONT,
        @Json(name = "rear") REAR
    }

    /**
     * The reference's Sd and Md profiles map onto these; anything else leaves the profile null.
     */
    public enum VideoProfile {
        @Json(name = "sd") SD,
        @Json(name = "md") MD
    }

    /**
     * The side named by "active-speaker", returned unchanged by activeSpeaker().
     */
    public enum ActiveSpeaker {
        @Json(name = "host") HOST,
        @Json(name = "guest") GUEST
    }

    /** Settings of one side of the call. */
    public static class User {
        /**
         * Null when the reference says to ignore consent; see from().
         */
        @Json(name = "consent")
        @Nullable
        public Reference.UseCase.Consent consent;

        @Json(name = "video-capture")
        @Nullable
        public VideoCapture videoCapture;

        /**
         * Boxed so that a missing key stays null instead of false. from() copies the reference's
         * video-out-at-startup setting into it.
         */
        @Json(name = "camera")
        @Nullable
        public Boolean camera;

        /**
         * from() copies the reference's mute setting, and updateRole() the microphone mute
         * setting.
         */
        @Json(name = "muted")
        @Nullable
        public Boolean muted;

        @Json(name = "video-profile")
        @Nullable
        public VideoProfile videoProfile;

        /**
         * These primitive flags read false when their keys are absent. They are read through
         * videoOutPointer(), videoOutWhilePicture() and isUsbCameraAllowed().
         */
        @Json(name = "video-pointer")
        boolean videoPointer;

        @Json(name = "video-out-while-picture")
        boolean videoOutWhilePicture;

        @Json(name = "usb-camera")
        boolean usbCamera;

        /**
         * getSurvey() converts this into the internal Survey model.
         */
        @Json(name = "survey")
        @Nullable
        Reference.UseCase.Survey survey;
    }

    /** Settings of the agent's side. */
    public static class Agent extends User {
    }

    /** The buttons of one bar of the call screen. */
    public static class Bar {
        /**
         * buttons(Role) looks up a bar by this role. from() and updateRole() only ever produce
         * MOBILE or ATTENDEE bars.
         */
        public enum Role {
            @Json(name = "local") LOCAL,
            @Json(name = "mobile") MOBILE,
            @Json(name = "attendee") ATTENDEE,
            @Json(name = "remote") REMOTE
        }

        @Json(name = "role")
        Role role;

        /**
         * Null when the source button list was null, and an empty array when every entry was
         * dropped by CallButton.from; see buttons(List).
         */
        @Json(name = "buttons")
        @Nullable
        CallButton[] buttons;

        /**
         * Leaves role and buttons unset. from() and updateRole() use the two-argument form.
         */
        Bar() {
        }

        Bar(@NonNull Role role, @Nullable CallButton[] buttons) {
            this.role = role;
            this.buttons = buttons;
        }
    }

    public static class Recording {
        /**
         * False when the key is missing; the Recording object itself is null when "recording" is
         * absent.
         */
        @Json(name = "auto-start")
        boolean autoStart;

        public boolean autoStart() {
            return autoStart;
        }
    }

    /** Where and how a picture taken in a call is saved. */
    public static class SavePicture {
        public enum Type {PNG, JPG}

        public enum Media {CLOUD, LOCAL}

        @Json(name = "name")
        @Nullable
        public String name;

        @Json(name = "type")
        @Nullable
        Type type;

        @Json(name = "media")
        @Nullable
        Media media;

        @Nullable
        public Type type() {
            return type;
        }

        @Nullable
        public Media media() {
            return media;
        }
    }

    /** The "multiparty" attribute comes as a boolean, a number or a string. */
    @Retention(RetentionPolicy.RUNTIME)
    @JsonQualifier
    @interface Multiparty {
    }

    public static class MultipleFormatsMultipartyAdapter {
        @FromJson
        @Multiparty
        boolean fromJson(JsonReader reader) throws IOException {
            // Example: true, 1, 2, "TRUE" and "1" all read as true, while false, 0, "yes" and "2"
            // read as false.
            switch (reader.peek()) {
                case BOOLEAN:
                    return reader.nextBoolean();
                case NUMBER:
                    // Any nonzero integer counts as true. nextInt throws when the number is a
                    // fraction such as 1.5 or is out of int range.
                    return reader.nextInt() != 0;
                case STRING:
                    final String value = reader.nextString();
                    // Only "true" is matched case-insensitively. "1" must match exactly, so " 1"
                    // reads as false.
                    return "true".equalsIgnoreCase(value) || "1".equals(value);
                default:
                    // null, objects and arrays are consumed and read as false, which leaves the
                    // reader positioned on the next value.
                    reader.skipValue();
                    return false;
            }
        }

        @ToJson
        void toJson(JsonWriter writer, @Multiparty boolean value) throws IOException {
            // Always writes a JSON boolean, whatever form the value was read from.
            writer.value(value);
        }
    }

    public static class Attributes {
        @Json(name = "hash-value")
        @Nullable
        String hashValue;

        @Json(name = "name")
        @Nullable
        String name;

        @Json(name = "call-distribution")
        @Nullable
        CallDistribution callDistribution;

        @Json(name = "partner")
        @Nullable
        String partner;

        /**
         * Holds the "rtcc-localudp-disabled" flag as is. from() copies the reference's
         * rtccLocalUdpDisabled into it, and localUdp() returns it unchanged; the same pattern
         * applies to the two flags below.
         */
        @Json(name = "rtcc-localudp-disabled")
        boolean localUdp;

        @Json(name = "rtcc-usapturn-disabled")
        boolean usapTurn;

        @Json(name = "console-ssl-plugin")
        boolean sslPlugin;

        /**
         * Boxed so a missing value stays null rather than 0. from() narrows the reference's number
         * with floatValue().
         */
        @Json(name = "ocr-collimator-ratio")
        @Nullable
        Float ocrRatio;

        @Json(name = "ocr-safe-area")
        @Nullable
        Float ocrSafeArea;

        @Json(name = "active-speaker")
        @Nullable
        ActiveSpeaker activeSpeaker;

        @Json(name = "recording")
        @Nullable
        Recording recording;

        @Json(name = "multiparty")
        @Multiparty
        boolean multiparty;

        /**
         * Read by guestGpsOnStartup(); false when the key is absent.
         */
        @Json(name = "guest-gps-on-startup")
        boolean guestGpsOnStartup;

        /**
         * JSON may carry several bars, which buttons(Role) searches in order. from() and
         * updateRole() replace the list with one bar.
         */
        @Json(name = "bars")
        @Nullable
        List<Bar> bars;

        @Json(name = "guest")
        @Nullable
        User guest;

        /**
         * from() never sets this field, so for a reference-built usecase user() of a host falls
         * back to an empty User.
         */
        @Json(name = "agent")
        @Nullable
        Agent agent;
    }

    /**
     * Kept as a string and parsed by idInt(). from() stores the reference's id through
     * String.valueOf, or null when there is none.
     */
    @Json(name = "id")
    String id;

    @Json(name = "type")
    String type = "usecases";

    /**
     * Initialised here so from(), updateRole() and the accessors dereference it without a null
     * check.
     */
    @Json(name = "attributes")
    @NonNull
    Attributes attributes = new Attributes();

    @Json(name = "product-id")
    @Nullable
    public Integer productId;

    /**
     * Reads 0 when absent; from() copies the reference's ACD request timeout.
     */
    @Json(name = "acd-request-timeout")
    public int acdRequestTimeout;

    @Json(name = "advanced-annotations")
    public boolean useAdvancedAnnotations;

    @Json(name = "take-uhd-picture")
    public boolean takeUhdSnapshot;

    @Json(name = "live-translation")
    @Nullable
    public Reference.UseCase.LiveTranslation liveTranslation;

    @Json(name = "proposition-template")
    @Nullable
    public Reference.UseCase.PropositionTemplate propositionTemplate;

    /**
     * The usecase of a session started from a reference: the reference's settings are this
     * user's (a guest or an attendee). {@code acdCalled}: the call came through the ACD.
     */
    @NonNull
    public static Usecase from(@NonNull Reference reference, @NonNull Config config, boolean acdCalled) {
        // The steps below dereference reference.useCase and reference.customization without
        // checks, so both must be present.
        final Reference.UseCase useCase = reference.useCase;
        final Usecase usecase = new Usecase();
        // Example: an id of 42 becomes "42". A null id leaves id null, and idInt() then returns
        // -1.
        usecase.id = useCase.id != null ? String.valueOf(useCase.id) : null;
        usecase.productId = reference.productId;
        usecase.acdRequestTimeout = useCase.acdRequestTimeout;
        usecase.useAdvancedAnnotations = useCase.advancedAnnotations;
        // Boolean.TRUE.equals treats a null takeUhdPicture as false.
        usecase.takeUhdSnapshot = Boolean.TRUE.equals(reference.takeUhdPicture);
        usecase.liveTranslation = useCase.liveTranslation;
        usecase.propositionTemplate = useCase.propositionTemplate;
        final Attributes attributes = usecase.attributes;
        // The hash comes from the Config, not from the reference.
        attributes.hashValue = config.hash();
        attributes.name = useCase.name;
        // acdCalled overrides the reference's mode, so a Code-mode reference reached through the
        // ACD still reads as ACD.
        attributes.callDistribution = acdCalled ? CallDistribution.ACD : callDistribution(useCase.mode);
        attributes.partner = reference.customization.acdExternal;
        attributes.localUdp = reference.customization.rtccLocalUdpDisabled;
        attributes.usapTurn = reference.customization.rtccUsapTurnDisabled;
        attributes.sslPlugin = reference.customization.sslPlugin;
        // A null ratio or safe area stays null rather than becoming 0.
        attributes.ocrRatio = useCase.ocrRatio != null ? useCase.ocrRatio.floatValue() : null;
        attributes.ocrSafeArea = useCase.ocrSafeArea != null ? useCase.ocrSafeArea.floatValue() : null;
        final User guest = new User();
        // ignoreConsent drops the guest consent, leaving it null even when the reference carries
        // one.
        guest.consent = useCase.ignoreConsent ? null : useCase.guestConsent;
        guest.videoCapture = videoCapture(useCase.videoOut);
        guest.camera = useCase.videoOutStartup;
        guest.muted = useCase.mute;
        guest.videoProfile = videoProfile(useCase.videoProfile);
        guest.videoPointer = useCase.videoPointerOut;
        guest.videoOutWhilePicture = useCase.videoOutWhilePicture;
        guest.usbCamera = useCase.allowUsbCamera;
        guest.survey = useCase.survey;
        // Only the guest side is filled here; attributes.agent stays null.
        attributes.guest = guest;
        attributes.bars = new ArrayList<>();
        // A single bar whose role is ATTENDEE for an attendee and MOBILE otherwise, holding the
        // converted local buttons.
        attributes.bars.add(new Bar(barRole(useCase.userRole), buttons(useCase.buttonsLocal)));
        return usecase;
    }

    /** Takes the settings the reference gives this user after a role switch. */
    public void updateRole(@NonNull ReferenceUpdate update) {
        final ReferenceUpdate.UseCase useCase = update.useCase;
        // Reuses the existing guest, so fields this update does not carry (consent, camera,
        // pointer, picture and survey settings) keep their values. A new User is made only when
        // none exists.
        final User guest = attributes.guest != null ? attributes.guest : new User();
        guest.videoCapture = videoCapture(useCase.cameraSide);
        guest.videoProfile = videoProfile(useCase.videoProfile);
        guest.muted = useCase.muteMicrophone;
        guest.usbCamera = useCase.usbCameraExternalSource;
        attributes.guest = guest;
        // The bars are replaced, not merged, so the previous bar and its buttons are dropped.
        attributes.bars = new ArrayList<>();
        attributes.bars.add(new Bar(barRole(useCase.userRole), buttons(useCase.buttons)));
    }

    @Nullable
    private static CallDistribution callDistribution(@Nullable Reference.CallDistribution mode) {
        // instanceof is false for null, so a null or unrecognised mode falls through to null
        // without a separate check.
        if (mode instanceof Reference.CallDistribution.Code) return CallDistribution.CODE;
        if (mode instanceof Reference.CallDistribution.Direct) return CallDistribution.DIRECT;
        if (mode instanceof Reference.CallDistribution.Acd) return CallDistribution.ACD;
        return null;
    }

    @Nullable
    private static VideoCapture videoCapture(@Nullable Reference.CameraSide side) {
        // A null or unrecognised side gives null, which leaves the guest's capture unset.
        if (side instanceof Reference.CameraSide.Front) return VideoCapture.FRONT;
        if (side instanceof Reference.CameraSide.Back) return VideoCapture.REAR;
        return null;
    }

    @Nullable
    private static VideoProfile videoProfile(@Nullable Reference.VideoProfile profile) {
        // Same fall-through as above: a null or unknown profile gives null.
        if (profile instanceof Reference.VideoProfile.Sd) return VideoProfile.SD;
        if (profile instanceof Reference.VideoProfile.Md) return VideoProfile.MD;
        return null;
    }

    @NonNull
    private static Bar.Role barRole(@NonNull Reference.UserRole role) {
        // Any role that is not Attendee maps to MOBILE.
        return role instanceof Reference.UserRole.Attendee ? Bar.Role.ATTENDEE : Bar.Role.MOBILE;
    }

    @Nullable
    private static CallButton[] buttons(@Nullable List<Reference.Button> buttons) {
        // A null list gives null, while a list whose entries all fail CallButton.from gives an
        // empty array; buttons(Role) passes either result back unchanged.
        if (buttons == null) {
            return null;
        }
        final List<CallButton> result = new ArrayList<>();
        for (Reference.Button button : buttons) {
            final CallButton callButton = CallButton.from(button);
            if (callButton != null) {
                result.add(callButton);
            }
        }
        return result.toArray(new CallButton[0]);
    }

    /** The settings of the side {@code config} plays: the agent's for a host, else the guest's. */
    @NonNull
    public User user(@NonNull Config config) {
        // A host reads the agent settings, and every other role reads the guest's.
        final User user = config.role() == Session.Role.HOST ? attributes.agent : attributes.guest;
        // Falls back to a fresh User, so the pointer, picture and USB flags read false and the
        // survey reads null when that side is missing.
        return user != null ? user : new User();
    }

    @Nullable
    public User guest() {
        return attributes.guest;
    }

    @Nullable
    public Agent agent() {
        return attributes.agent;
    }

    @Nullable
    public CallButton[] buttons(@NonNull Bar.Role role) {
        // Returns the buttons of the first bar with the given role. It returns null when there are
        // no bars, no bar matches, or the matching bar has no buttons.
        if (attributes.bars != null) {
            for (Bar bar : attributes.bars) {
                if (bar.role == role) {
                    return bar.buttons;
                }
            }
        }
        return null;
    }

    @Nullable
    public Survey getSurvey(@NonNull Config config) {
        final Reference.UseCase.Survey survey = user(config).survey;
        // Copies the immediate flag, title, button and raw fields into the internal model. Null
        // when the side chosen by the config has no survey.
        return survey != null ? new Survey(survey.immediate, survey.title, survey.button, survey.raw) : null;
    }

    /** Whether the guest's location is sent once when the call screen starts. */
    public boolean guestGpsOnStartup() {
        return attributes.guestGpsOnStartup;
    }

    public boolean isUsbCameraAllowed(@NonNull Config config) {
        // Like the two accessors below, goes through user(config), so a missing side reads false.
        return user(config).usbCamera;
    }

    public boolean videoOutPointer(@NonNull Config config) {
        return user(config).videoPointer;
    }

    public boolean videoOutWhilePicture(@NonNull Config config) {
        return user(config).videoOutWhilePicture;
    }

    @Nullable
    public Recording recording() {
        return attributes.recording;
    }

    @Nullable
    public CallDistribution callDistribution() {
        return attributes.callDistribution;
    }

    @Nullable
    public ActiveSpeaker activeSpeaker() {
        return attributes.activeSpeaker;
    }

    @Nullable
    public String hash() {
        return attributes.hashValue;
    }

    @Nullable
    public String name() {
        return attributes.name;
    }

    @Nullable
    public String partner() {
        return attributes.partner;
    }

    public boolean localUdp() {
        return attributes.localUdp;
    }

    public boolean usapTurn() {
        return attributes.usapTurn;
    }

    public boolean sslPlugin() {
        return attributes.sslPlugin;
    }

    @Nullable
    public Float ocrRatio() {
        return attributes.ocrRatio;
    }

    @Nullable
    public Float ocrSafeArea() {
        return attributes.ocrSafeArea;
    }

    public int idInt() {
        try {
            // Example: "42" gives 42. "abc", "" and a null id all throw NumberFormatException and
            // give -1.
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @NonNull
    @Override
    public String type() {
        return type;
    }

    @NonNull
    @Override
    public String id() {
        return id;
    }
}
