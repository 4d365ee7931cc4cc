package com.lanmezo.getmedia;

public final class R {

    private R() {}
}
