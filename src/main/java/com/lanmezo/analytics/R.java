package com.lanmezo.analytics;

public final class R {
  private R() {}
}
