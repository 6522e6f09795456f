/*
 * Pages through a list of TextureInfo tips one HelpPanel at a time, with arrow buttons at both
 * sides and a back button. setTips swaps in the list and calls showNext, which moves currentIndex
 * from -1 to 0. The arrow listeners move currentIndex and call showTip, which hides the old panel
 * and adds a new one. showTip reads buttons created in initScene, so setTips must follow
 * initScene.
 */
package com.stfalcon.galaxyrecon.ui.help;

import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.scene.BaseScene;
import com.stfalcon.galaxyrecon.base.ButtonSprite;
import com.stfalcon.galaxyrecon.base.TextureInfo;

import java.util.ArrayList;

import org.andengine.c.c_2;

public final class InfoTipsScene extends BaseScene {
  private float margin;
  // -----------------------------------------------------
  // INSTANCE VARIABLES
  // -----------------------------------------------------
  private ButtonSprite prevButton;
  private ButtonSprite nextButton;
  private HelpPanel panel;
  private ButtonSprite backButton;
  public ArrayList<TextureInfo> tips = new ArrayList<>();
  int currentIndex = -1;
  
  void showTip(final int theIndex, final boolean shouldSlide) {
    // An out-of-range index returns with nothing changed here, but the caller's change to
    // currentIndex stays.
    if ((theIndex < 0) || (theIndex >= tips.size())) {
      return;
    } else {
      if (panel != null) {
        panel.hide(shouldSlide);
      }
    }
    panel = new HelpPanel(tips.get(theIndex));
    // x centres the panel across camera.j(). y is the back button's ab() minus the panel's ac(),
    // halved: 600 and 400 give 100.
    panel.b_((camera.j() - panel.V()) / 2,
        (backButton.ab() - panel.ac()) / 2);
    panel.show(shouldSlide);
    a((c_2) panel);
    // These checks use currentIndex, not theIndex. With 10 tips and index 9, prev gets true and
    // next gets false.
    prevButton.c(currentIndex > 0);
    nextButton.c(currentIndex >= (tips.size() - 1) ? false : true);
  }
  
  final void showNext() {
    showTip(++currentIndex, true);
  }
  
  public final void setTips(final ArrayList<TextureInfo> pTips1) {
    tips = pTips1;
    showNext();
  }
  
  @Override
  public final void initScene() {
    super.initScene();
    initStarField();
    J();
    org.andengine.c.a_2 tmp = new org.andengine.c.a_2(0, 0);
    // - Main Layout -
    final org.andengine.c.a_2 mainLayer = tmp;
    a(mainLayer);
    
    margin = 10;
    org.andengine.opengl.c.c.b_2 tex = resourceManager.prevArrowRegion;
    ButtonSprite tmpButton = new ButtonSprite(margin,
        (camera.k() - tex.c()) / 2, tex, this, new PrevTipListener(this));
    prevButton = tmpButton;
    prevButton.c(false);
    
    tex = resourceManager.nextArrowRegion;
    // Mirrors the left arrow from the right side, for example 800 - 64 - 10 = 726.
    tmpButton = new ButtonSprite(camera.j() - tex.b()
        - margin, (camera.k() - tex.c()) / 2, tex, this,
        new NextTipListener(this));
    nextButton = tmpButton;
    
    mainLayer.a(prevButton);
    mainLayer.a(nextButton);
    tmpButton = new ButtonSprite(50, camera.k()
        - resourceManager.backButtonRegion.c() - 50, ResourceManager.getInstance().backButtonRegion,
        this, new InfoTipsBackListener(this));
    backButton = tmpButton;
    mainLayer.a(backButton);
    b(false);
    
    reportAnalytics();
  }
  
  @Override
  public final void onPause() {
    SceneManager.getInstance().loadComicsScene();
  }
  
  @Override
  public final void onCreate() {}
  
  @Override
  protected final String getSceneName() {
    return "InfoTipsScene";
  }
  
}
