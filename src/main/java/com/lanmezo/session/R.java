package com.lanmezo.session;

public final class R {
  private R() {
  }
}
