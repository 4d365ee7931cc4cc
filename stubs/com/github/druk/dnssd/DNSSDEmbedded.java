// Stand-in for the DNS-SD library com.github.andriydruk:dnssd (not served): the members the speaker SDK calls.
package com.github.druk.dnssd;

import android.content.Context;

/** The embedded-daemon variant; here the same multicast DNS engine as DNSSDBindable. */
public class DNSSDEmbedded extends DNSSD {
    public DNSSDEmbedded(Context context, long stopTimeout) {
        super(context);
    }
}
