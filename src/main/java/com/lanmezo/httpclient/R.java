package com.lanmezo.httpclient;

public final class R {
    private R() {}
}
