package com.lanmezo.analyticsagentsession;

public final class R {
  private R() {}
}
