package com.zentalia.bonjour.model;

/**
 * Constants of the speaker discovery.
 */
public class ZentaliaConstants {
    /** mDNS service type the speakers announce (the NSD manager's own default). */
    public static final String regType = "_zentalia._tcp";
}
