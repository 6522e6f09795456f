/*
 * Listener handed to the hiding animation in HelpPanel.hide. Its two-argument a passes a
 * HidePanelRunnable to the panel's resources.engine; its one-argument a does nothing.
 */
package com.stfalcon.galaxyrecon.ui.help;

final class HidePanelListener implements org.andengine.c.a.g {
  /** The panel being hidden */
  final HelpPanel panel;

  HidePanelListener(final HelpPanel pPanel1) {
    panel = pPanel1;
  }

  @Override
  public final void a(final Object pTag1) {}

  @Override
  public final void a(final org.andengine.e.i.f pEntity1, final Object pData1) {
    panel.resources.engine.a(new HidePanelRunnable(this));
  }
}
