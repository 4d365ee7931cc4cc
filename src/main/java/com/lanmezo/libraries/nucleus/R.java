package com.lanmezo.libraries.nucleus;

public final class R {
    private R() {}
}
