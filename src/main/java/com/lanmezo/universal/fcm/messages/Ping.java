package com.lanmezo.universal.fcm.messages;

/**
 * Push message ("ping") a server sends to check the device receives its messages; it carries
 * nothing and is only posted on the bus.
 */
public class Ping {
}
