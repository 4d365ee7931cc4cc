package com.lanmezo.gpslocation;

final public class R {
    private R() {}
}
