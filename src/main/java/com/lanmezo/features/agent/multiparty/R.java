package com.lanmezo.features.agent.multiparty;

public final class R {

    private R() {}
}
