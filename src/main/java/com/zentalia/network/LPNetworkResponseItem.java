package com.zentalia.network;

/**
 * The text body of an HTTP response, as handed to an LPNetworkListener.
 */
public class LPNetworkResponseItem {
    public String body;
}
