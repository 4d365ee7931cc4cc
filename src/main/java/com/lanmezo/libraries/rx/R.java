package com.lanmezo.libraries.rx;

public final class R {
    private R() {}
}
