/*
 * One eagerly created instance turns a GENA subscription's current values into a flat
 * name-to-value map. The three service getters share a single reader, so every service is parsed
 * the same way. Plain variables are copied as strings, LastChange is expanded through a SAX pass,
 * and later entries overwrite earlier ones with the same name.
 */
package com.android.wiimu.upnp.sucription;

import org.teleal.cling.model.gena.GENASubscription;
import org.xml.sax.Attributes;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * Reads the values of a GENA event. The AVTransport, RenderingControl and PlayQueue services send
 * their changes as a LastChange XML document whose elements carry the value in a "val" attribute
 * (e.g. <TransportState val="PLAYING"/>); each becomes an entry of the returned map. Other
 * evented variables are added as they are.
 */
public class SubscriptionEventHandler {
    private static final SubscriptionEventHandler INSTANCE = new SubscriptionEventHandler();

    public static SubscriptionEventHandler getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getAVTransportEvent(GENASubscription subscription) {
        return readEvent(subscription);
    }

    public Map<String, String> getRenderingControlEvent(GENASubscription subscription) {
        return readEvent(subscription);
    }

    public Map<String, String> getPlayQueueEvent(GENASubscription subscription) {
        return readEvent(subscription);
    }

    /**
     * Null when the subscription holds no values.
     */
    private Map<String, String> readEvent(GENASubscription subscription) {
        // Null covers both a missing subscription and one with no values; a map that ends up empty
        // is returned as is.
        if (subscription == null || subscription.getCurrentValues().isEmpty()) {
            return null;
        }
        final Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : subscription.getCurrentValues().entrySet()) {
            // Null values are skipped instead of stored.
            if (entry.getValue() == null) {
                continue;
            }
            String value = entry.getValue().toString();
            if (!"LastChange".equals(entry.getKey())) {
                values.put(entry.getKey(), value);
                continue;
            }
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                DefaultHandler2 handler = new DefaultHandler2() {
                    @Override
                    public void startDTD(String name, String publicId, String systemId) throws SAXException {
                        // Any DOCTYPE aborts that LastChange parse, and the exception is caught
                        // below.
                        throw new SAXException("DOCTYPE is not allowed in LastChange");
                    }
                    @Override
                    public void startElement(String uri, String localName, String qName, Attributes attributes) {
                        String val = attributes.getValue("val");
                        // InstanceID wraps the values rather than being one. A repeated element
                        // name, such as Volume for two channels, keeps only the last value.
                        if (val != null && !"InstanceID".equals(qName)) {
                            values.put(qName, val);
                        }
                    }
                };
                // startDTD belongs to the lexical handler, so it is only called once the handler
                // is also registered here.
                parser.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
                parser.parse(new ByteArrayInputStream(value.getBytes("UTF-8")), handler);
            } catch (Exception e) {
                // A failed parse is only printed, and values already collected stay in the
                // returned map.
                e.printStackTrace();
            }
        }
        return values;
    }
}
