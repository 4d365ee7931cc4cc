package com.lanmezo.capabilities;

public final class R {
  private R() {}
}
