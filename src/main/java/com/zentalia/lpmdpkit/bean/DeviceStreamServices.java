/*
 * Serializable bean listing the stream services a device reports, each with an id, a version and
 * quality and audio-surround options. Lookups by id scan streamServices in order, skip null
 * entries, match ids ignoring case and return the first hit. When the list is null or the id is
 * empty, the list lookups return null and the version lookup returns "". Each isSupport check
 * reduces to whether a fixed id has a non-empty version.
 */
package com.zentalia.lpmdpkit.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DeviceStreamServices implements Serializable {
    private String version;
    private String encrypt;
    private List<StreamServicesBean> streamServices;

    public List<String> getAudioSurround(String id) {
        if (this.streamServices != null && !TextUtils.isEmpty(id)) {
            for (StreamServicesBean bean : this.streamServices) {
                // Reading bean.id directly works because the nested class's private fields are
                // visible to the outer class; "roon" would match an entry with id "Roon".
                if (bean != null && id.equalsIgnoreCase(bean.id)) {
                    return bean.getAudioSurround();
                }
            }
        }

        return null;
    }

    public String getEncrypt() {
        return this.encrypt;
    }

    public List<String> getQuality(String id) {
        if (this.streamServices != null && !TextUtils.isEmpty(id)) {
            for (StreamServicesBean bean : this.streamServices) {
                if (bean != null && id.equalsIgnoreCase(bean.id)) {
                    return bean.getQuality();
                }
            }
        }

        return null;
    }

    public String getStreamServiceVersion(String id) {
        if (this.streamServices != null && !TextUtils.isEmpty(id)) {
            for (StreamServicesBean bean : this.streamServices) {
                if (bean != null && id.equalsIgnoreCase(bean.id)) {
                    return bean.version;
                }
            }
        }

        // An empty string rather than null is returned here, so callers can test support with
        // TextUtils.isEmpty alone.
        return "";
    }

    public List<StreamServicesBean> getStreamServices() {
        return this.streamServices;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isNewVersion(String id) {
        String version = this.getStreamServiceVersion(id);
        // String comparison is character by character, not numeric: "0.9" fails while "1.0" and
        // "1.5" pass, and "10.0" passes because '0' sorts after '.'.
        return !TextUtils.isEmpty(version) && version.compareTo("1.0") >= 0;
    }

    public boolean isSupportCalmRadio() {
        // An entry present with a null or empty version counts as unsupported, the same as an
        // absent entry.
        return !TextUtils.isEmpty(this.getStreamServiceVersion("CalmRadio"));
    }

    public boolean isSupportDeezer2() {
        return !TextUtils.isEmpty(this.getStreamServiceVersion("Deezer2"));
    }

    public boolean isSupportZentaliaSpotify() {
        return !TextUtils.isEmpty(this.getStreamServiceVersion("ZentaliaSpotify"));
    }

    public boolean isSupportRoonReady() {
        return !TextUtils.isEmpty(this.getStreamServiceVersion("Roon"));
    }

    public boolean isSupportSoundCloud() {
        return !TextUtils.isEmpty(this.getStreamServiceVersion("SoundCloud"));
    }

    public boolean isSupportSoundMachine() {
        return !TextUtils.isEmpty(this.getStreamServiceVersion("soundmachine"));
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setStreamServices(List<StreamServicesBean> streamServices) {
        this.streamServices = streamServices;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One entry of the device's service list; quality and audioSurround are returned as held, so
     * changes to the returned lists show up in the bean.
     */
    public static class StreamServicesBean implements Serializable {
        private String id;
        private String version;
        private List<String> quality;
        private List<String> audioSurround;

        public List<String> getAudioSurround() {
            return this.audioSurround;
        }

        public String getId() {
            return this.id;
        }

        public List<String> getQuality() {
            return this.quality;
        }

        public String getVersion() {
            return this.version;
        }

        public void setAudioSurround(List<String> audioSurround) {
            this.audioSurround = audioSurround;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQuality(List<String> quality) {
            this.quality = quality;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Service id strings. Roon, SoundCloud, ZentaliaSpotify, Deezer2, CalmRadio and soundmachine
     * are the ids the isSupport checks above look up.
     */
    public static class StreamServices {
        public static final String NEW_TUNEIN = "newTuneIn";
        public static final String TUNEIN = "tunein";
        public static final String IHEARTAUDIO = "iheartaudio";
        public static final String QOBUZ = "Qobuz";
        public static final String SOUND_MACHINE = "soundmachine";
        public static final String RHAPSODY = "rhapsody";
        public static final String DEEZER = "deezer";
        public static final String PRIME = "prime";
        public static final String ROON_READY = "Roon";
        public static final String SOUND_CLOUD = "SoundCloud";
        public static final String ZENTALIA_SPOTIFY = "ZentaliaSpotify";
        public static final String DEEZER_2 = "Deezer2";
        public static final String CALM_RADIO = "CalmRadio";

        public StreamServices() {
        }
    }
}
