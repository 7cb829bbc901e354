package com.dorsarex.open.closed.screen.lock.unlock;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
