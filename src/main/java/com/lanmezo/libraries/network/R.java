package com.lanmezo.libraries.network;

public final class R {
    private R() {}
}
