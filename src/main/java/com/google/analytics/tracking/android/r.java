package com.google.analytics.tracking.android;

import java.util.TimerTask;

final class r extends TimerTask {
  final p a;

  private r(p owner) {
    this.a = owner;
  }

  // Package-visible entry to the private constructor.
  r(p owner, byte dummy) {
    this(owner);
  }

  @Override
  public final void run() {
    p.access$2300(this.a);
  }
}
