/*
 * Level-select screen for the chapter returned by GameDataManager.getSelectedChapter(). initScene
 * sets up the planet background, back button and two arrows, then calls layoutLevels, which places
 * up to eight LevelButtons in a fresh container centred between the arrows. The arrow listeners
 * change pageStart in steps of 8, then call updateNavButtons and reloadPage. reloadPage fades the
 * current buttons and, after 0.2 seconds, LevelLayoutCallback rebuilds the grid. The shared active
 * flag blocks navigation and level starts until layoutLevels clears it.
 */
package com.stfalcon.galaxyrecon.scene;

import android.util.Log;

import com.stfalcon.galaxyrecon.core.GameDataManager;
import com.stfalcon.galaxyrecon.core.ResourceManager;
import com.stfalcon.galaxyrecon.core.SceneManager;
import com.stfalcon.galaxyrecon.shop2.WeaponSlot;
import com.stfalcon.galaxyrecon.base.ButtonSprite;

import org.andengine.c.c_2;

public class SelectLevelMenuScene
        extends BaseScene {
    /**
     * Log tag prefixed with "GalaxyRecon_" and the full class name.
     */
    static final String TAG;

    static {
        TAG = "GalaxyRecon_" + SelectLevelMenuScene.class.getName();
    }

    /**
     * Chapter whose entries feed the grid; each LevelButton reads selected and price from it.
     */
    WeaponSlot levelPack;
    /**
     * Index of the first entry on the page; initScene and the arrow listeners only set it to
     * multiples of 8.
     */
    int pageStart;
    /**
     * Replaced by each layoutLevels call; the old one is only processed through d() in
     * LevelLayoutRunnable.
     */
    org.andengine.c.e.e levelContainer;
    private org.andengine.c.e.e background;
    private ButtonSprite prevButton;
    private ButtonSprite nextButton;
    private ButtonSprite backButton;
    private float gridWidth;
    private float gridHeight;
    private final int defaultSpacing = 225;

    /**
     * Runs a 0.1-second a_2 from 0 to 1 when visible, or from 1 to 0 otherwise. It is skipped when
     * ah() already equals the target, so repeated calls do not restart a finished fade.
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

    final void layoutLevels() {
        org.andengine.opengl.c.c.b_2 region = ResourceManager.getInstance().levelItemRegion;
        // Span from the left edge of prevButton to the right edge of nextButton, taken from their
        // aa() and V().
        float available_width = this.nextButton.aa() + this.nextButton.V() - this.prevButton.aa();
        float vspace = this.camera.k();
        float hspace = available_width - region.b() * 4.0f;
        float scale = 1.0f;
        this.levelContainer = new org.andengine.c.e.e(0.0f, 0.0f, (org.andengine.opengl.c.c.c) this.resources.defaultRegion, this.vertexManager);
        // Narrow screens shrink the buttons: with available_width 1200 and a 220-wide region,
        // hspace is 1200 - 880 = 320, so scale becomes 0.7.
        if (hspace <= 400.0f) {
            scale = 0.7f;
        }
        this.a((c_2) this.levelContainer);
        // What remains of width and height after four scaled columns and two scaled rows; it
        // becomes the gaps between cells.
        this.gridWidth = available_width - region.b() * scale * 4.0f;
        this.gridHeight = vspace - region.c() * scale * 2.0f;
        // Re-enables input here, after the new page is built, rather than when an arrow is tapped.
        this.active = false;
        int col = 0;
        int row = 0;
        int index = this.pageStart;
        // Up to eight buttons per page, four per row
        while (index < this.levelPack.entries.size()) {
            ++row;
            // row counts buttons placed, not grid rows; the ninth pass stops the loop.
            if (row > 8) break;
            // Column comes from the entry index, so with pageStart a multiple of 8, indices 8 to
            // 11 get columns 0 to 3.
            if (index % 4 == 0) {
                col = 0;
            } else {
                ++col;
            }
            this.levelContainer.a(new LevelButton(this, (region.b() * scale + this.gridWidth / 8.0f) * (float) col, this.gridHeight / 4.0f + (float) ((row - 1) / 4) * (region.c() * scale + this.gridHeight / 4.0f), (org.andengine.opengl.c.c.b_2) this.resources.levelItemRegion, index, scale));
            ++index;
        }
        // Guards the centring maths against a page with no buttons.
        if (this.levelContainer.al() != null) {
            float first_x;
            float h_first = ((LevelButton) this.levelContainer.al()).e_();
            float right_animated = (first_x = this.levelContainer.al().aa()) + h_first;
            float l_pad = this.prevButton.aa() + this.prevButton.e_();
            float r_pad = this.nextButton.aa();
            // Centres the span between the arrows: with l_pad 100, r_pad 1100 and right_animated
            // 800, container_x is 500 - 400 + 100 = 200.
            float container_x = (r_pad - l_pad) / 2.0f - right_animated / 2.0f + l_pad;
            this.levelContainer.k(container_x);
            float first_y = ((LevelButton) this.levelContainer.al()).getContentY() + ((LevelButton) this.levelContainer.al()).aw() - ((LevelButton) this.levelContainer.ak()).getContentY();
            float b_pad = this.hudLayer.aw() - ((LevelButton) this.levelContainer.ak()).getContentY();
            float t_pad = this.backButton.ab() - ((LevelButton) this.levelContainer.ak()).getContentY();
            // The same centring applied vertically, between hudLayer.aw() and the back button's
            // ab(), using the content offsets of the al() and ak() buttons.
            this.levelContainer.l((t_pad - b_pad) / 2.0f - first_y / 2.0f + b_pad);
        }
    }

    final void updateNavButtons() {
        Log.v(TAG, new StringBuilder().append("I ").append(this.pageStart).toString());
        // Next shows only if entries exist past this page. With 16 entries and pageStart 8, 16 <
        // 16 fails and the arrow hides.
        if (this.pageStart + 8 < this.levelPack.entries.size()) {
            SelectLevelMenuScene.fadeVisibility(true, this.nextButton);
        } else {
            SelectLevelMenuScene.fadeVisibility(false, this.nextButton);
        }
        if (this.pageStart > 0) {
            SelectLevelMenuScene.fadeVisibility(true, this.prevButton);
        } else {
            SelectLevelMenuScene.fadeVisibility(false, this.prevButton);
        }
    }

    final void reloadPage() {
        int i = 0;
        while (i < this.levelContainer.aj()) {
            ((LevelButton) this.levelContainer.i(i)).fadeOut();
            this.b((org.andengine.c.c.d) this.levelContainer.i(i));
            ++i;
        }
        // The 0.2 delay equals the button fade, so the new grid is laid out only once the old one
        // has faded.
        this.levelContainer.a(new org.andengine.c.a.b_2(0.2f, new LevelLayoutCallback(this)));
    }

    @Override
    protected final String getSceneName() {
        return "SelectLevelMenuScene";
    }

    @Override
    public final void initScene() {
        super.initScene();
        this.camera.a(0.0f, 0.0f);
        this.initStarField();
        this.levelPack = GameDataManager.getInstance().getSelectedChapter();
        org.andengine.opengl.c.c.b_2 planetTexture = ResourceManager.getInstance().getPlanetCloseTexture(this.levelPack.target);
        this.background = new org.andengine.c.e.e(this.camera.g() - planetTexture.b(), this.camera.i() - planetTexture.c(), planetTexture, this.vertexManager);
        this.a((c_2) this.background);
        // Reopening after a level beyond index 7 starts on the second page; no later page is
        // chosen here.
        if (GameDataManager.getInstance().getSelectedLevelIndex() > 7) {
            this.pageStart = 8;
        }
        // Placed 50 units in from the left, and 50 units plus its height below camera.i().
        this.backButton = new ButtonSprite(50.0f, this.camera.i() - this.resources.backRegion.c() - 50.0f, this.resources.backRegion, this, new LevelBackListener(this));
        this.a((c_2) this.backButton);
        org.andengine.opengl.c.c.b_2 nextBackRegion = ResourceManager.getInstance().leftArrowRegion;
        float arrow_y = this.camera.k() / 2.0f - nextBackRegion.c() / 2.0f;
        this.prevButton = new ButtonSprite(10.0f, arrow_y, nextBackRegion, this, new PrevPageListener(this));
        this.prevButton.shrink();
        this.nextButton = new ButtonSprite(this.camera.j() - (nextBackRegion = ResourceManager.getInstance().rightArrowRegion).b() - 10.0f, arrow_y, nextBackRegion, this, new NextPageListener(this));
        this.prevButton.shrink();
        this.nextButton.shrink();
        this.prevButton.r(0.0f);
        this.nextButton.r(0.0f);
        this.a((c_2) this.prevButton);
        this.a((c_2) this.nextButton);
        // Runs after both arrows exist, because it reads and fades them.
        this.updateNavButtons();
        this.a(this.attachCamera());
        // Must follow the arrows and back button, since the grid position is measured from them.
        this.layoutLevels();
        this.camera.a((org.andengine.b.a.a.a_2) null);
        this.reportAnalytics();
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onPause() {
        // The active guard ensures super.onPause() and loadStats() run only once, even if a back
        // tap already set active.
        if (!this.active) {
            this.active = true;
            super.onPause();
            SceneManager.getInstance().loadStats();
        }
    }
}
