/*
 * Given to the engine by HidePanelListener; running it calls d() on that listener's panel.
 */
package com.stfalcon.galaxyrecon.ui.help;

final class HidePanelRunnable implements Runnable {
  /** Owner */
  final HidePanelListener owner;

  HidePanelRunnable(final HidePanelListener pOwner1) {
    owner = pOwner1;
  }

  @Override
  public final void run() {
    owner.panel.d();
  }
}
