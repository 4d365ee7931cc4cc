package com.lanmezo.common;

public final class R {
    private R() {
        // This class is not publicly instantiable.
    }
}
