// Stand-in for the DNS-SD library com.github.andriydruk:dnssd (not served): the members the speaker SDK calls.
package com.github.druk.dnssd;

import android.content.Context;

/** The system-daemon variant; here the same multicast DNS engine as DNSSDEmbedded. */
public class DNSSDBindable extends DNSSD {
    public DNSSDBindable(Context context) {
        super(context);
    }
}
