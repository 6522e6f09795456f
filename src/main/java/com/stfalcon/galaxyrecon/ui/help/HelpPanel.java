/*
 * Builds a panel for one TextureInfo. The item's region becomes an icon at x = padding, its label,
 * hint and caption become three stacked texts to the icon's right, and a frame sprite is placed
 * near the icon. show and hide run animations lasting animDuration on the panel and on each of its
 * first aj() entries. hide's listener leads through HidePanelListener and HidePanelRunnable to d()
 * on this panel. Both methods read originX and originY, so b_ must be called before show.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.base.TextureInfo;

public final class HelpPanel extends org.andengine.c.e.e {
  
  // Resources.
  /** Frame texture */
  public static org.andengine.opengl.c.c.b_2 frameTexture = ResourceManager.getInstance().helpFrameRegion;
  
  /** Inner padding */
  float padding = 20;
  private float topOffset = 30;
  // Panel state information.
  private float animDuration = 0.5f;
  
  /** Panel origin X */
  float originX = aa();
  /** Panel origin Y */
  float originY = ab();
  
  ResourceManager resources;
  
  private TextureInfo item;
  
  // ------------------------------------------------
  // CONSTRUCTORS
  // ------------------------------------------------
  
  private HelpPanel(final float pWidth1, final float pHeight1, final TextureInfo pItem1) {
    super(0, 0, pWidth1, pHeight1,
        ResourceManager.getInstance().helpPanelRegion, ResourceManager.getInstance().vbom);
    r(0f);
    resources = ResourceManager.getInstance();
    item = pItem1;
    // -- Icon --
    final org.andengine.c.e.e center = new org.andengine.c.e.e(padding, (ac() - item.texture.c()) / 2,
        item.texture, resources.vbom);
    // -- Texts --
    final org.andengine.c.f.c options = new org.andengine.c.f.c(org.andengine.c.f.a_2.WORDS, V()
        - (padding * 3 + center.V()), org.andengine.e.a_2.LEFT, (byte) 0);
    // Each text starts at the icon's aa() plus V() plus 40. The wrap width given just above is the
    // panel's V() minus the icon's V() minus 60, for example 600 - 128 - 60 = 412.
    final org.andengine.c.f.b_2 title = new org.andengine.c.f.b_2(center.aa() + center.V() + padding * 2,
        topOffset, resources.titleFont, "", 50, resources.vbom);
    title.a(item.label);
    title.c(org.andengine.e.e.a_2.d);
    // This y adds topOffset to the title's ab() plus ac(), and that ab() already holds topOffset.
    // With title.ac() = 40 the result is 30 + 30 + 40 = 100, and the description repeats the same
    // step from this text.
    final org.andengine.c.f.b_2 attribute = new org.andengine.c.f.b_2(center.aa() + center.V() + padding * 2,
        topOffset
        + (title.ab() + title.ac()), resources.smallFont, "", 200, resources.vbom);
    attribute.a(item.hint);
    final org.andengine.c.f.b_2 description = new org.andengine.c.f.b_2(center.aa() + center.V() + padding * 2,
        topOffset
        + (attribute.ab() + attribute.ac()), resources.smallFont, "", 200, options,
        resources.vbom);
    description.a(item.caption);
    // -- Attach children --
    a(center);
    a(title);
    a(attribute);
    a(description);
    final org.andengine.c.e.e frame = new org.andengine.c.e.e(center.aa() - 25, center.ab() - 27,
        ResourceManager.getInstance().helpIconFrameRegion, ResourceManager.getInstance().vbom);
    a(frame);
  }
  
  public HelpPanel(final TextureInfo pItem1) {
    // frameTexture is read once, when the class is initialised, so helpFrameRegion must already be
    // set by then. Its b() and c() become this panel's pWidth1 and pHeight1.
    this(frameTexture.b(), frameTexture.c(), pItem1);
  }
  
  // ------------------------------------------------
  // PUBLIC METHODS
  // ------------------------------------------------
  
  /** Show this menu panel */
  public final void show(final boolean shouldPlaySound) {
    for (int i = 0; i < aj(); i++) {
      i(i).a(new org.andengine.c.a.a_2(animDuration, 0.0f, 1.0f));
    }
    // When shouldPlaySound is true, the j arguments run from camera.j() to originX; when false,
    // they run from 0. hide swaps the ends, going from originX to 0 or to camera.j().
    a(new org.andengine.c.a.l(
        new org.andengine.c.a.a_2(animDuration, 0.0f, 1.0f),
        shouldPlaySound ? new org.andengine.c.a.j(animDuration, resources.camera.j(), originX,
            originY, originY) : new org.andengine.c.a.j(animDuration, 0.0f, originX, originY, originY)));
  }
  
  /** Hide this menu panel */
  public final void hide(final boolean shouldPlaySound) {
    ar();
    for (int i = 0; i < aj(); i++) {
      i(i).a(new org.andengine.c.a.a_2(animDuration, 1.0f, 0.0f));
    }
    a(new org.andengine.c.a.l(
        new org.andengine.c.a.a_2(animDuration, 1.0f, 0.0f, new HidePanelListener(this)),
        shouldPlaySound ? new org.andengine.c.a.j(animDuration, originX, 0.0f, originY, originY)
            : new org.andengine.c.a.j(animDuration, originX, resources.camera.j(), originY, originY)));
  }
  
  @Override
  public final void b_(final float pX, final float pY) {
    super.b_(pX, pY);
    // originX and originY start with the aa() and ab() values taken while the constructor ran.
    // From here on they follow each b_ call, and show and hide read them.
    originX = pX;
    originY = pY;
  }
}
