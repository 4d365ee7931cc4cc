package com.lanteren.foundation.logger;

public final class R {

  private R() {

  }
}
