/*
 * Survival level-select screen, driven by GameDataManager.getData().items instead of a chapter. It
 * mirrors SelectLevelMenuScene: initScene builds the back button and arrows, then
 * layoutSurvivalLevels places up to eight SurvivalLevelButtons in a container centred between the
 * arrows. The survival arrow listeners set active, shift pageStart by 8 and call reloadPage, which
 * fades the buttons. After 0.2 seconds, SurvivalLayoutCallback rebuilds the grid, and the rebuild
 * clears active. Leaving goes back to the main menu.
 */
package com.stfalcon.galaxyrecon.scene;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class SelectSurvivalLevelScene
        extends BaseScene {
    private static final String TAG;

    static {
        TAG = "GalaxyRecon_" + SelectSurvivalLevelScene.class.getName();
    }

    /**
     * Index of the first item shown; changed in steps of 8 by the survival arrow listeners.
     */
    int pageStart;
    org.andengine.c.e.e container;
    private ButtonSprite prevButton;
    private ButtonSprite nextButton;
    private ButtonSprite backButton;
    /**
     * Item count used by updateNavButtons; the initial 4 is overwritten in initScene before the
     * first updateNavButtons call.
     */
    private int levelCount = 4;

    /**
     * Fades from 0 to 1 to show or from 1 to 0 to hide, over 0.1 seconds; nothing is started if
     * ah() is already at the target.
     */
    private static void fadeVisibility(boolean visible, org.andengine.c.e.e sprite) {
        float original_alpha;
        float to = original_alpha = 1.0f;
        if (visible) {
            original_alpha = 0.0f;
        } else {
            to = 0.0f;
        }
        if (sprite.ah() != to) {
            sprite.a(new org.andengine.c.a.a_2(0.1f, original_alpha, to));
        }
    }

    final void layoutSurvivalLevels() {
        float first_y;
        org.andengine.opengl.c.c.b_2 region = ResourceManager.getInstance().survivalItemRegion;
        // Unlike the level menu, prevButton.V() is added here rather than excluded, so the span is
        // wider by that width.
        float available_width = this.nextButton.aa() + this.nextButton.V() - this.prevButton.aa() + this.prevButton.V();
        float vspace = this.camera.k();
        float hspace = available_width - region.b() * 4.0f;
        float scale = 1.0f;
        // The starting x of 100 is later replaced by the centred value from k(container_x).
        this.container = new org.andengine.c.e.e(100.0f, 0.0f, this.resources.defaultRegion, this.vertexManager);
        // Scale falls to 0.7 when four unscaled items leave 400 or less spare width: 1100 - 4 *
        // 200 = 300 gives 0.7.
        if (hspace <= 400.0f) {
            scale = 0.7f;
        }
        this.a((c_2) this.container);
        float gridWidth = available_width - region.b() * scale * 4.0f;
        float gridHeight = vspace - region.c() * scale * 2.0f;
        int col = 0;
        int row = 0;
        // Clearing active here ends the input lock that the arrow listeners set before reloadPage.
        this.active = false;
        int index = this.pageStart;
        // Up to eight buttons per page, four per row
        while (index < GameDataManager.getInstance().getData().items.size()) {
            ++row;
            // Counts buttons placed; the loop stops before a ninth.
            if (row > 8) break;
            if (index % 4 == 0) {
                col = 0;
            } else {
                ++col;
            }
            this.container.a(new SurvivalLevelButton(this, (region.b() * scale + gridWidth / 8.0f) * (float) col, gridHeight / 4.0f + (float) ((row - 1) / 4) * (region.c() * scale + gridHeight / 4.0f), region, index, scale));
            ++index;
        }
        float h_first = ((SurvivalLevelButton) this.container.al()).e_();
        float right_animated = (first_y = this.container.al().aa()) + h_first;
        float l_pad = this.prevButton.aa() + this.prevButton.e_();
        float r_pad = this.nextButton.aa();
        // Centres the buttons between the arrows: l_pad 80 and r_pad 1000 with right_animated 600
        // give 460 - 300 + 80 = 240.
        float container_x = (r_pad - l_pad) / 2.0f - right_animated / 2.0f + l_pad;
        this.container.k(container_x);
        float first_x = ((SurvivalLevelButton) this.container.al()).getContentY() + ((SurvivalLevelButton) this.container.al()).aw() - ((SurvivalLevelButton) this.container.ak()).getContentY();
        float b_pad = this.hudLayer.aw() - ((SurvivalLevelButton) this.container.ak()).getContentY();
        float t_pad = this.backButton.ab() - ((SurvivalLevelButton) this.container.ak()).getContentY();
        // Vertical centring between hudLayer.aw() and the back button's ab(), measured from the
        // content offsets of the al() and ak() buttons.
        this.container.l((t_pad - b_pad) / 2.0f - first_x / 2.0f + b_pad);
    }

    final void updateNavButtons() {
        // With 12 items, page 0 shows next (8 < 12) and page 8 hides it (16 < 12 fails).
        if (this.pageStart + 8 < this.levelCount) {
            SelectSurvivalLevelScene.fadeVisibility(true, this.nextButton);
        } else {
            SelectSurvivalLevelScene.fadeVisibility(false, this.nextButton);
        }
        if (this.pageStart > 0) {
            SelectSurvivalLevelScene.fadeVisibility(true, this.prevButton);
        } else {
            SelectSurvivalLevelScene.fadeVisibility(false, this.prevButton);
        }
    }

    final void reloadPage() {
        int i = 0;
        while (i < this.container.aj()) {
            ((SurvivalLevelButton) this.container.i(i)).fadeOut();
            this.b((org.andengine.c.c.d) this.container.i(i));
            ++i;
        }
        // Rebuilds once the 0.2-second fade has run its length.
        this.container.a(new org.andengine.c.a.b_2(0.2f, new SurvivalLayoutCallback(this)));
    }

    @Override
    protected final String getSceneName() {
        return "SelectSurvivalLevelScene";
    }

    @Override
    public final void initScene() {
        super.initScene();
        this.camera.a(0.0f, 0.0f);
        // Read before updateNavButtons, so the arrows reflect the real item count.
        this.levelCount = GameDataManager.getInstance().getData().items.size();
        this.initStarField();
        // 50 units in from the left, and 50 units plus its height below camera.k().
        this.backButton = new ButtonSprite(50.0f, this.camera.k() - 50.0f - this.resources.backRegion.c(), this.resources.backRegion, this, new SurvivalBackListener(this));
        this.a((c_2) this.backButton);
        org.andengine.opengl.c.c.b_2 nextBackRegion = ResourceManager.getInstance().leftArrowRegion;
        float arrow_y = this.camera.k() / 2.0f - nextBackRegion.c() / 2.0f;
        this.prevButton = new ButtonSprite(10.0f, arrow_y, nextBackRegion, this, new SurvivalPrevListener(this));
        this.prevButton.shrink();
        nextBackRegion = ResourceManager.getInstance().rightArrowRegion;
        this.nextButton = new ButtonSprite(this.camera.j() - nextBackRegion.b() - 10.0f, arrow_y, nextBackRegion, this, new SurvivalNextListener(this));
        this.prevButton.shrink();
        this.nextButton.shrink();
        this.prevButton.r(0.0f);
        this.nextButton.r(0.0f);
        this.a((c_2) this.prevButton);
        this.a((c_2) this.nextButton);
        // Called once both arrows exist, because it fades them.
        this.updateNavButtons();
        this.a(this.attachCamera());
        // Called after the arrows and back button, since the layout measures from their positions.
        this.layoutSurvivalLevels();
        this.camera.a((org.andengine.b.a.a.a_2) null);
        this.reportAnalytics();
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPause() {
        // The guard keeps super.onPause() and loadMainMenu() from running twice if the back button
        // already set active.
        if (!this.active) {
            this.active = true;
            super.onPause();
            SceneManager.getInstance().loadMainMenu();
        }
    }
}
