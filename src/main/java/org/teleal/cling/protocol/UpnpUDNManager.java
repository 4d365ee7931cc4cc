/*
 * Keeps a process-wide list of device UDN strings, guarded by a read-write lock. addUdn stores a
 * UDN only when containsUdn finds no loose match, and removeUdn drops the first stored entry that
 * loosely matches. Matching strips "uuid:" and hyphens through normalizeUdn and then treats two
 * UDNs as equal when either contains the other, ignoring case. UpnpUDNInstance is a separate
 * holder for one device's UDN, description URL and related strings.
 */
package org.teleal.cling.protocol;

import android.net.Uri;
import android.text.TextUtils;

import com.zentalia.log.ZentaliaLog;


import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.teleal.cling.model.types.UpnpDeviceType;

public class UpnpUDNManager {

    public static final UpnpUDNManager INSTANCE = new UpnpUDNManager();
    /**
     * Holds the UDNs exactly as they were given, not normalized. Read it under the read lock and
     * change it under the write lock.
     */
    public ArrayList uuids = new ArrayList<>();
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static class UpnpUDNInstance {
        public String bootid;
        public String descriptionUrl;
        public String mediaType;
        public String security;
        public String serviceName;
        public String source;
        public String udn;

        /**
         * Every field starts non-null, and mediaType defaults to the MediaRenderer header string.
         * Only udn and descriptionUrl come from the arguments.
         */
        public UpnpUDNInstance(String udn, String descriptionUrl) {
            this.udn = "";
            this.descriptionUrl = "";
            this.mediaType = UpnpDeviceType.MediaRenderer.getHeaderString();
            this.security = "";
            this.bootid = "";
            this.serviceName = "";
            this.source = "";
            this.udn = udn;
            this.descriptionUrl = descriptionUrl;
        }

        public String getBootid() {
            return this.bootid;
        }

        public String getDescriptionUrl() {
            return this.descriptionUrl;
        }

        /**
         * Returns the host part of the description URL, or null when parsing throws.
         */
        public String getIP() {
            try {
                return Uri.parse(this.descriptionUrl).getHost();
            } catch (Exception e) {
                return null;
            }
        }

        public String getMediaType() {
            return this.mediaType;
        }

        public String getSecurity() {
            return this.security;
        }

        public String getServiceName() {
            return this.serviceName;
        }

        public String getSource() {
            return this.source;
        }

        public String getUdn() {
            return this.udn;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("UpnpUDNInstance{udn='").append(this.udn).append("', descriptionUrl='")
                    .append(this.descriptionUrl).append("', mediaType='").append(this.mediaType).append("', security='")
                    .append(this.security).append("', bootid='");
            return builder.append(this.bootid).append("'}").toString();
        }
    }

    /**
     * Null or empty input gives an empty string; otherwise "uuid:12ab-34CD" becomes "12ab34CD".
     * Case is kept.
     */
    public static String normalizeUdn(String udn) {
        if (TextUtils.isEmpty(udn)) {
            return "";
        }
        if (udn.contains("uuid:")) {
            udn = udn.replaceAll("uuid:", "");
        }
        return udn.contains("-") ? udn.replaceAll("-", "") : udn;
    }

    public static boolean matchesUdn(String udn, String otherUdn) {
        if (TextUtils.isEmpty(udn) || TextUtils.isEmpty(otherUdn)) {
            return false;
        }
        String normalized = normalizeUdn(udn);
        String otherNormalized = normalizeUdn(otherUdn);
        // Matches substrings both ways. "uuid:ABCD-12" and "abcd12ef" normalize to "ABCD12" and
        // "abcd12ef", and the lowercased first lies inside the second, so they match. A short UDN
        // therefore matches any longer one that contains it.
        return normalized.toLowerCase().contains(otherNormalized.toLowerCase()) || otherNormalized.toLowerCase().contains(normalized.toLowerCase());
    }

    /**
     * Each return path unlocks by hand, so any new exit must also release the write lock.
     */
    public final void addUdn(String udn) {
        this.lock.writeLock().lock();
        if (TextUtils.isEmpty(udn)) {
            this.lock.writeLock().unlock();
            return;
        }
        if (this.uuids == null) {
            this.uuids = new ArrayList();
        }
        // Calling containsUdn here takes the read lock while this thread holds the write lock,
        // which ReentrantReadWriteLock allows.
        if (!containsUdn(udn)) {
            boolean empty = TextUtils.isEmpty(udn);
            // A UDN that normalizes to empty, such as "uuid:" alone, is not stored.
            if (!TextUtils.isEmpty(normalizeUdn(udn)) && !empty) {
                if (TextUtils.isEmpty(udn)) {
                    this.lock.writeLock().unlock();
                    return;
                }
                this.uuids.add(udn);
                ZentaliaLog.i("UPNP-SEARCH", "UpnpUDNManager add uuid: " + udn);
                this.lock.writeLock().unlock();
                return;
            }
        }
        this.lock.writeLock().unlock();
    }

    /**
     * True when any stored UDN matches udn loosely; empty or null stored entries are skipped.
     */
    public final boolean containsUdn(String udn) {
        this.lock.readLock().lock();
        if (TextUtils.isEmpty(udn)) {
            this.lock.readLock().unlock();
            return false;
        }
        ArrayList arrayList = this.uuids;
        if (arrayList == null || arrayList.size() <= 0) {
            this.lock.readLock().unlock();
            return false;
        }
        int size = this.uuids.size();
        boolean found = false;
        for (int i = 0; i < size; i++) {
            String normalized = normalizeUdn((String) this.uuids.get(i));
            if (!TextUtils.isEmpty(normalized) && matchesUdn(normalized, udn)) {
                found = true;
                break;
            }
        }
        this.lock.readLock().unlock();
        return found;
    }

    public final void removeUdn(String udn) {
        this.lock.writeLock().lock();
        if (TextUtils.isEmpty(udn)) {
            this.lock.writeLock().unlock();
            return;
        }
        String normalized = normalizeUdn(udn);
        if (TextUtils.isEmpty(normalized)) {
            this.lock.writeLock().unlock();
            return;
        }
        ArrayList arrayList = this.uuids;
        if (arrayList == null || arrayList.size() <= 0) {
            this.lock.writeLock().unlock();
            return;
        }
        int size = this.uuids.size();
        // Stops after the first loosely matching entry, so other entries that would also match
        // stay in the list.
        for (int i = 0; i < size; i++) {
            String stored = (String) this.uuids.get(i);
            String storedNormalized = normalizeUdn(stored);
            if (!TextUtils.isEmpty(storedNormalized) && matchesUdn(storedNormalized, normalized)) {
                ZentaliaLog.i("UPNP-SEARCH", "UpnpUDNManager get Removed item = " + ((String) this.uuids.get(i)));
                // Removing by value deletes the first equal string. That is this entry, because
                // any earlier equal string would have matched first.
                this.uuids.remove(stored);
                ZentaliaLog.i("UPNP-SEARCH", "UpnpUDNManager remove uuid = " + stored);
                this.lock.writeLock().unlock();
                return;
            }
        }
        this.lock.writeLock().unlock();
    }

    public static UpnpUDNManager getInstance() {
        return INSTANCE;
    }
}
